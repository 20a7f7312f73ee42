/*
 * Binds the adapter_product_summary_item layout, a LinearLayout holding five TextViews for bar
 * code, name, number, provider ID and quantity. The inflate overloads create the view tree and
 * pass its root to bind. bind finds each TextView once by ID, in a fixed order, and throws if any
 * is absent, so callers of a returned binding can set text on all five fields without null checks.
 * getRoot returns the root that was bound, for use as the row's view.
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

public final class AdapterProductSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBarCode;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtProviderID;

  @NonNull
  public final TextView txtQuantity;

  private AdapterProductSummaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBarCode, @NonNull TextView txtName, @NonNull TextView txtNumber,
      @NonNull TextView txtProviderID, @NonNull TextView txtQuantity) {
    this.rootView = rootView;
    this.txtBarCode = txtBarCode;
    this.txtName = txtName;
    this.txtNumber = txtNumber;
    this.txtProviderID = txtProviderID;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets matching layout params; because the
    // inflater's own attach flag is false, the root is returned and attached separately when
    // asked.
    View root = inflater.inflate(R.layout.adapter_product_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked as txtBarCode, txtName, txtNumber, txtProviderID, then txtQuantity; if
    // txtNumber were absent, id would hold R.id.txtNumber, and the last two would never be looked
    // up.
    missingId: {
      id = R.id.txtBarCode;
      TextView txtBarCode = rootView.findViewById(id);
      if (txtBarCode == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = rootView.findViewById(id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtProviderID;
      TextView txtProviderID = rootView.findViewById(id);
      if (txtProviderID == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      TextView txtQuantity = rootView.findViewById(id);
      if (txtQuantity == null) {
        break missingId;
      }

      return new AdapterProductSummaryItemBinding((LinearLayout) rootView, txtBarCode, txtName,
          txtNumber, txtProviderID, txtQuantity);
    }
    // getResourceName turns the numeric ID into its resource name so the exception text names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
