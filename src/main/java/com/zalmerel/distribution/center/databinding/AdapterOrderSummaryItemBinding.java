/*
 * Binds the views of R.layout.adapter_order_summary_item, a LinearLayout root holding one
 * LinearLayout and three TextViews, to final fields. Callers inflate through either overload or
 * pass an existing tree to bind. bind looks up all four children, throws if any is absent, and
 * only then builds the instance, so every field refers to a view in the tree getRoot returns.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class AdapterOrderSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItemView;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textProvinceMunicipality;

  @NonNull
  public final TextView textSalesOrders;

  private AdapterOrderSummaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItemView, @NonNull TextView textNumber,
      @NonNull TextView textProvinceMunicipality, @NonNull TextView textSalesOrders) {
    this.rootView = rootView;
    this.layoutItemView = layoutItemView;
    this.textNumber = textNumber;
    this.textProvinceMunicipality = textProvinceMunicipality;
    this.textSalesOrders = textSalesOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.adapter_order_summary_item, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderSummaryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // Lookups stop at the first missing view. For example, with textNumber absent,
    // textProvinceMunicipality and textSalesOrders are never searched and the message names
    // textNumber.
    missingId: {
      id = R.id.layoutItemView;
      LinearLayout layoutItemView = rootView.findViewById(id);
      if (layoutItemView == null) {
        break missingId;
      }

      id = R.id.textNumber;
      TextView textNumber = rootView.findViewById(id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.textProvinceMunicipality;
      TextView textProvinceMunicipality = rootView.findViewById(id);
      if (textProvinceMunicipality == null) {
        break missingId;
      }

      id = R.id.textSalesOrders;
      TextView textSalesOrders = rootView.findViewById(id);
      if (textSalesOrders == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed root is not a LinearLayout.
      return new AdapterOrderSummaryItemBinding((LinearLayout) rootView, layoutItemView, textNumber,
          textProvinceMunicipality, textSalesOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
