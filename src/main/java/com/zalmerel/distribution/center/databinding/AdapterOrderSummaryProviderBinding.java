/*
 * Wraps R.layout.adapter_order_summary_provider, a LinearLayout root with one RecyclerView and one
 * TextView, in typed final fields. inflate creates the tree and passes its root to bind, which
 * finds both children by id and constructs the binding only if neither is missing.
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

public final class AdapterOrderSummaryProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final TextView textProduct;

  private AdapterOrderSummaryProviderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewItems, @NonNull TextView textProduct) {
    this.rootView = rootView;
    this.recyclerViewItems = recyclerViewItems;
    this.textProduct = textProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderSummaryProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderSummaryProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attaching, if asked for, follows
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_order_summary_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderSummaryProviderBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // If recyclerViewItems is absent, textProduct is not searched and the exception names
    // recyclerViewItems.
    missingId: {
      id = R.id.recyclerViewItems;
      RecyclerView recyclerViewItems = rootView.findViewById(id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.textProduct;
      TextView textProduct = rootView.findViewById(id);
      if (textProduct == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new AdapterOrderSummaryProviderBinding((LinearLayout) rootView, recyclerViewItems,
          textProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
