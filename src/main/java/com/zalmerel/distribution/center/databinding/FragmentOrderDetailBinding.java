/*
 * Binds the fragment_order_detail layout: a product RecyclerView plus six TextViews for date,
 * dispatch id, group name, municipality, order id and province, under a ConstraintLayout root.
 * inflate inflates the layout, attaches it to parent if asked, and delegates to bind. bind runs
 * seven id lookups in a fixed order and stops at the first null. The binding is built only after
 * all seven succeed, so a caller never receives one with an unresolved field.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

@SuppressWarnings("unused")
public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * List of products, looked up first in bind.
   */
  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDispatchId;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView txtMunicipality;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtProvince;

  private FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewProducts, @NonNull TextView txtDate,
      @NonNull TextView txtDispatchId, @NonNull TextView txtGroupName,
      @NonNull TextView txtMunicipality, @NonNull TextView txtOrderId,
      @NonNull TextView txtProvince) {
    this.rootView = rootView;
    this.recyclerViewProducts = recyclerViewProducts;
    this.txtDate = txtDate;
    this.txtDispatchId = txtDispatchId;
    this.txtGroupName = txtGroupName;
    this.txtMunicipality = txtMunicipality;
    this.txtOrderId = txtOrderId;
    this.txtProvince = txtProvince;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout's root instead of parent. parent
    // still gives the root its layout params. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Set before each of the seven lookups, so a failed one leaves its id here for the error
    // message.
    int id;
    // A break from any lookup skips the return and falls through to the throw.
    missingId: {
      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = rootView.findViewById(id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDispatchId;
      TextView txtDispatchId = rootView.findViewById(id);
      if (txtDispatchId == null) {
        break missingId;
      }

      id = R.id.txtGroupName;
      TextView txtGroupName = rootView.findViewById(id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txtMunicipality;
      TextView txtMunicipality = rootView.findViewById(id);
      if (txtMunicipality == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = rootView.findViewById(id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtProvince;
      TextView txtProvince = rootView.findViewById(id);
      if (txtProvince == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root must be a ConstraintLayout, or the cast
      // throws.
      return new FragmentOrderDetailBinding((ConstraintLayout) rootView, recyclerViewProducts,
          txtDate, txtDispatchId, txtGroupName, txtMunicipality, txtOrderId, txtProvince);
    }
    // Example: if txtMunicipality is absent, recyclerViewProducts, txtDate, txtDispatchId and
    // txtGroupName were found, id is R.id.txtMunicipality, and the last two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
