/*
 * Gives typed access to the four TextViews of R.layout.adapter_order_summary_products, whose root
 * is a LinearLayout. inflate builds the tree and forwards its root to bind. bind resolves the four
 * children in order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class AdapterOrderSummaryProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBarcode;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textQuantity;

  private AdapterOrderSummaryProductsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBarcode, @NonNull TextView textName, @NonNull TextView textNumber,
      @NonNull TextView textQuantity) {
    this.rootView = rootView;
    this.textBarcode = textBarcode;
    this.textName = textName;
    this.textNumber = textNumber;
    this.textQuantity = textQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderSummaryProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderSummaryProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself, which bind needs; the parent, if any,
    // only shapes layout params.
    View root = inflater.inflate(R.layout.adapter_order_summary_products, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderSummaryProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // Order matters only for reporting: if textName and textQuantity are both absent, textName is
    // named because it is looked up first.
    missingId: {
      id = R.id.textBarcode;
      TextView textBarcode = rootView.findViewById(id);
      if (textBarcode == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNumber;
      TextView textNumber = rootView.findViewById(id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.textQuantity;
      TextView textQuantity = rootView.findViewById(id);
      if (textQuantity == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all four
      // children were found.
      return new AdapterOrderSummaryProductsBinding((LinearLayout) rootView, textBarcode, textName,
          textNumber, textQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
