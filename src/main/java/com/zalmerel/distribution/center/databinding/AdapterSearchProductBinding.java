/*
 * Binds the adapter_search_product layout, a LinearLayout row with four TextViews for provider,
 * code, name and quantity of a product. The inflate overloads produce the row and delegate to
 * bind. bind looks up each TextView by ID and, on the first absent one, throws
 * NullPointerException naming it. A returned binding therefore has all four text fields set and
 * ready to be filled.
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

public final class AdapterSearchProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtProductByProvider;

  @NonNull
  public final TextView txtProductCode;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductQuantity;

  private AdapterSearchProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtProductByProvider, @NonNull TextView txtProductCode,
      @NonNull TextView txtProductName, @NonNull TextView txtProductQuantity) {
    this.rootView = rootView;
    this.txtProductByProvider = txtProductByProvider;
    this.txtProductCode = txtProductCode;
    this.txtProductName = txtProductName;
    this.txtProductQuantity = txtProductQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container-specific layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always handled outside the inflater so the returned value is the row's root,
    // never the parent; attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.adapter_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view, so the
    // code after it can report exactly which view is absent.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even when
      // every child was found.
      return new AdapterSearchProductBinding((LinearLayout) rootView, txtProductByProvider,
          txtProductCode, txtProductName, txtProductQuantity);
    }
    // Only reached through a break, which means one required ID had no matching view in the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
