/*
 * Holds typed references to the views of R.layout.adapter_order_summary_detail: a LinearLayout, a
 * RecyclerView and two TextViews under a LinearLayout root. The inflate overloads create the tree
 * and hand its root to bind. bind finds every child by id before the private constructor stores
 * them, so an instance never carries a null view.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class AdapterOrderSummaryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItemView;

  @NonNull
  public final RecyclerView recyclerViewProvider;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textOrderNumber;

  private AdapterOrderSummaryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItemView, @NonNull RecyclerView recyclerViewProvider,
      @NonNull TextView textAddress, @NonNull TextView textOrderNumber) {
    this.rootView = rootView;
    this.layoutItemView = layoutItemView;
    this.recyclerViewProvider = recyclerViewProvider;
    this.textAddress = textAddress;
    this.textOrderNumber = textOrderNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderSummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderSummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return this layout's root, which is the view bind must
    // search.
    View root = inflater.inflate(R.layout.adapter_order_summary_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderSummaryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // The first lookup to return null breaks out of this block and leaves its id for the message
    // below; a root that is not a LinearLayout throws ClassCastException at the cast instead.
    missingId: {
      id = R.id.layoutItemView;
      LinearLayout layoutItemView = rootView.findViewById(id);
      if (layoutItemView == null) {
        break missingId;
      }

      id = R.id.recyclerViewProvider;
      RecyclerView recyclerViewProvider = rootView.findViewById(id);
      if (recyclerViewProvider == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textOrderNumber;
      TextView textOrderNumber = rootView.findViewById(id);
      if (textOrderNumber == null) {
        break missingId;
      }

      return new AdapterOrderSummaryDetailBinding((LinearLayout) rootView, layoutItemView,
          recyclerViewProvider, textAddress, textOrderNumber);
    }
    // If only textAddress were absent, the message would end in ':id/textAddress'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
