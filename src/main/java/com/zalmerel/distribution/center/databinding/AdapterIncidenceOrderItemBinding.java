/*
 * Gives typed access to three text views in the adapter_incidence_order_item layout. The inflate
 * overloads produce the view and hand it to bind, and bind can equally take an existing view. bind
 * resolves txtProblem, txtProduct and txtReportAS in order. It returns a binding only when all
 * three are present, and otherwise throws with the first missing id's name.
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

public final class AdapterIncidenceOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtProblem;

  @NonNull
  public final TextView txtProduct;

  @NonNull
  public final TextView txtReportAS;

  /**
   * Reachable only from bind, so each field is set from a view that has already been found.
   */
  private AdapterIncidenceOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtProblem, @NonNull TextView txtProduct, @NonNull TextView txtReportAS) {
    this.rootView = rootView;
    this.txtProblem = txtProblem;
    this.txtProduct = txtProduct;
    this.txtReportAS = txtReportAS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIncidenceOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIncidenceOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created with layout params from parent but left unattached; it is attached
    // afterwards only if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_incidence_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIncidenceOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // The first absent id ends this labeled block early and falls through to the exception, and
    // the later ids are not checked.
    missingId: {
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

      id = R.id.txtReportAS;
      TextView txtReportAS = rootView.findViewById(id);
      if (txtReportAS == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must have that type at its top.
      return new AdapterIncidenceOrderItemBinding((LinearLayout) rootView, txtProblem, txtProduct,
          txtReportAS);
    }
    // Builds the error text from the resource name of the id that failed, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
