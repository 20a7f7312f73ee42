/*
 * Binds the three text views of the adapter_listing layout to final fields. Callers inflate
 * through either overload, which passes the result to bind, or call bind on a view they already
 * hold. bind resolves txtName, txtNumber and txtQuantity in order. It constructs the binding only
 * when all three exist, and otherwise throws naming the first missing id.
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
 * Every field holds a view confirmed by bind, and getRoot returns the LinearLayout they were found
 * under.
 */
public final class AdapterListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtQuantity;

  private AdapterListingBinding(@NonNull LinearLayout rootView, @NonNull TextView txtName,
      @NonNull TextView txtNumber, @NonNull TextView txtQuantity) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtNumber = txtNumber;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root stays detached and has no layout params derived from a container.
   */
  @NonNull
  public static AdapterListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step,
    // conditionally, and assumes parent is non-null.
    View root = inflater.inflate(R.layout.adapter_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Checks stop at the first missing view. For example, if txtNumber is absent, txtQuantity is
    // never looked up.
    missingId: {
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

      id = R.id.txtQuantity;
      TextView txtQuantity = rootView.findViewById(id);
      if (txtQuantity == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise this cast fails.
      return new AdapterListingBinding((LinearLayout) rootView, txtName, txtNumber, txtQuantity);
    }
    // Reports the failed id by resource name so the message points at the specific missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
