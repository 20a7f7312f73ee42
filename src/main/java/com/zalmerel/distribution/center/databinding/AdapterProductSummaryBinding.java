/*
 * Gives typed access to the views of R.layout.adapter_product_summary: an ImageView, a
 * LinearLayout, a RecyclerView and two TextViews under a LinearLayout root. Inflation goes through
 * either overload into bind, which looks up the five children in declaration order and constructs
 * the binding only when all exist. Otherwise bind reports the first missing id in a
 * NullPointerException. The instance holds only references into the tree that getRoot returns.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class AdapterProductSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final LinearLayout layoutItemView;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private AdapterProductSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicator, @NonNull LinearLayout layoutItemView,
      @NonNull RecyclerView recyclerViewItems, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.layoutItemView = layoutItemView;
    this.recyclerViewItems = recyclerViewItems;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no layout params from a container are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true, inflate would return parent, not the layout root
    // that bind searches.
    View root = inflater.inflate(R.layout.adapter_product_summary, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // If imageViewIndicator is missing, none of the other four views is searched and the message
    // ends in ':id/imageViewIndicator'.
    missingId: {
      id = R.id.imageViewIndicator;
      ImageView imageViewIndicator = rootView.findViewById(id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      id = R.id.layoutItemView;
      LinearLayout layoutItemView = rootView.findViewById(id);
      if (layoutItemView == null) {
        break missingId;
      }

      id = R.id.recyclerViewItems;
      RecyclerView recyclerViewItems = rootView.findViewById(id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = rootView.findViewById(id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the passed root is not a LinearLayout.
      return new AdapterProductSummaryBinding((LinearLayout) rootView, imageViewIndicator,
          layoutItemView, recyclerViewItems, textSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
