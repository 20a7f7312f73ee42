/*
 * Binds R.layout.adapter_product_summary_dist_municipality to final fields for its ImageView,
 * LinearLayout, RecyclerView and two TextViews, with a LinearLayout root. The field set matches
 * AdapterProductSummaryBinding, but a different layout is inflated. Either inflate overload
 * forwards the new root to bind, which finds all five children by id before the private
 * constructor runs, so a returned instance never holds a null view. A missing child instead ends
 * in a NullPointerException naming its resource id.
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

public final class AdapterProductSummaryDistMunicipalityBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private AdapterProductSummaryDistMunicipalityBinding(@NonNull LinearLayout rootView,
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
  public static AdapterProductSummaryDistMunicipalityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductSummaryDistMunicipalityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns the layout root for bind; attaching follows below only
    // when asked for.
    View root = inflater.inflate(R.layout.adapter_product_summary_dist_municipality, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductSummaryDistMunicipalityBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // Lookup order decides the report: with textSubTitle and textTitle both absent, the message
    // names textSubTitle.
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

      return new AdapterProductSummaryDistMunicipalityBinding((LinearLayout) rootView,
          imageViewIndicator, layoutItemView, recyclerViewItems, textSubTitle, textTitle);
    }
    // For a missing textTitle, the resource name ends in ':id/textTitle', and the message is
    // 'Missing required view with ID: ' followed by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
