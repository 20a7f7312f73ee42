/*
 * Binds the four text views of the adapter_incidence_item layout to final fields. Both inflate
 * overloads build the view and pass it to bind, which also serves views inflated by other means.
 * bind resolves txtAmount, txtOrders, txtProblem and txtProduct in that order. It constructs the
 * binding only if all four resolve, and otherwise throws naming the first one missing.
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

/**
 * Holds only TextViews beneath a LinearLayout root, and every field is guaranteed non-null by
 * bind's checks.
 */
public final class AdapterIncidenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtOrders;

  @NonNull
  public final TextView txtProblem;

  @NonNull
  public final TextView txtProduct;

  private AdapterIncidenceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtAmount,
      @NonNull TextView txtOrders, @NonNull TextView txtProblem, @NonNull TextView txtProduct) {
    this.rootView = rootView;
    this.txtAmount = txtAmount;
    this.txtOrders = txtOrders;
    this.txtProblem = txtProblem;
    this.txtProduct = txtProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIncidenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be supplied, since the view is added to it after
   * inflation.
   */
  @NonNull
  public static AdapterIncidenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the view; parent still supplies layout
    // params, and attachment is left to the branch below.
    View root = inflater.inflate(R.layout.adapter_incidence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIncidenceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // A miss at any step jumps past the return to the throw, so no partially filled binding can
    // escape.
    missingId: {
      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtOrders;
      TextView txtOrders = rootView.findViewById(id);
      if (txtOrders == null) {
        break missingId;
      }

      id = R.id.txtProblem;
      TextView txtProblem = rootView.findViewById(id);
      if (txtProblem == null) {
        break missingId;
      }

      id = R.id.txtProduct;
      TextView txtProduct = rootView.findViewById(id);
      if (txtProduct == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw instead of returning.
      return new AdapterIncidenceItemBinding((LinearLayout) rootView, txtAmount, txtOrders,
          txtProblem, txtProduct);
    }
    // The id of the failed lookup is converted to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
