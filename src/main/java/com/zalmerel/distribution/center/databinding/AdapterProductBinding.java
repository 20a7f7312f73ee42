/*
 * Binds the five TextViews of R.layout.adapter_product, whose root is a LinearLayout, to final
 * fields so row code can set their text directly. Both inflate overloads end in bind, which
 * searches the tree for each child by id in declaration order. bind throws a NullPointerException
 * naming the first one not found, and otherwise calls the private constructor, so no field is ever
 * null.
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

public final class AdapterProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtProductByProvider;

  @NonNull
  public final TextView txtProductCode;

  @NonNull
  public final TextView txtProductId;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductQuantity;

  /**
   * Private, so bind is the only caller and every argument it passes has already been checked for
   * null.
   */
  private AdapterProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtProductByProvider, @NonNull TextView txtProductCode,
      @NonNull TextView txtProductId, @NonNull TextView txtProductName,
      @NonNull TextView txtProductQuantity) {
    this.rootView = rootView;
    this.txtProductByProvider = txtProductByProvider;
    this.txtProductCode = txtProductCode;
    this.txtProductId = txtProductId;
    this.txtProductName = txtProductName;
    this.txtProductQuantity = txtProductQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, the view bind must search; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.adapter_product, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // With txtProductCode missing, for example, the lookup stops there and the message ends in
    // ':id/txtProductCode'.
    missingId: {
      id = R.id.txtProductByProvider;
      TextView txtProductByProvider = rootView.findViewById(id);
      if (txtProductByProvider == null) {
        break missingId;
      }

      id = R.id.txtProductCode;
      TextView txtProductCode = rootView.findViewById(id);
      if (txtProductCode == null) {
        break missingId;
      }

      id = R.id.txtProductId;
      TextView txtProductId = rootView.findViewById(id);
      if (txtProductId == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = rootView.findViewById(id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductQuantity;
      TextView txtProductQuantity = rootView.findViewById(id);
      if (txtProductQuantity == null) {
        break missingId;
      }

      // ClassCastException results here if the root passed in is not a LinearLayout.
      return new AdapterProductBinding((LinearLayout) rootView, txtProductByProvider, txtProductCode,
          txtProductId, txtProductName, txtProductQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
