/*
 * Binds the fragment_orders layout: a ProgressBar, an orders RecyclerView, and TextViews for group
 * name and size, on a ConstraintLayout root. Both inflate overloads funnel into bind, which can
 * also wrap a tree inflated elsewhere. bind resolves the four views in order, and the label break
 * turns the first null lookup into a NullPointerException that names its id. On success every
 * field is set once and never reassigned.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

@SuppressWarnings("unused")
public final class FragmentOrdersBinding implements ViewBinding {
  /**
   * The tree's top view, given back by getRoot. bind casts the passed view to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewOrders;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView txtSize;

  private FragmentOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewOrders,
      @NonNull TextView txtGroupName, @NonNull TextView txtSize) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewOrders = recyclerViewOrders;
    this.txtGroupName = txtGroupName;
    this.txtSize = txtSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return this layout's root rather than parent. Attaching, if
    // requested, follows by hand.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    // parent is Nullable in the signature, but this call needs it non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, read after a break to build the message.
    int id;
    missingId: {
      id = R.id.progressBar;
      // Lookup order is progressBar, recyclerViewOrders, txtGroupName, txtSize, and a break skips
      // every later check.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrders;
      RecyclerView recyclerViewOrders = rootView.findViewById(id);
      if (recyclerViewOrders == null) {
        break missingId;
      }

      id = R.id.txtGroupName;
      TextView txtGroupName = rootView.findViewById(id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txtSize;
      TextView txtSize = rootView.findViewById(id);
      if (txtSize == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws.
      return new FragmentOrdersBinding((ConstraintLayout) rootView, progressBar,
          recyclerViewOrders, txtGroupName, txtSize);
    }
    // Example: if progressBar is missing, no other id is checked and the message names
    // progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
