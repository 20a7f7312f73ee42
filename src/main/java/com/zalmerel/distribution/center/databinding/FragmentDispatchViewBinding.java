/*
 * Holds typed references to the views of the fragment_dispatch_view layout: a progress bar, a
 * dispatch RecyclerView, a TabLayout and three TextViews under a ConstraintLayout root. Callers
 * either go through an inflate overload, which ends in bind, or pass an existing root straight to
 * bind. bind looks each view up by id in a fixed order. It builds the object only when all six are
 * found, and otherwise throws an exception naming the first id it could not resolve. All fields
 * are final and set once, so a binding stays tied to the tree it was built from.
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

import com.google.android.material.tabs.TabLayout;
import com.zalmerel.distribution.center.R;

@SuppressWarnings("unused")
public final class FragmentDispatchViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewDispatch;

  @NonNull
  public final TabLayout tabLayoutViewDispatch;

  @NonNull
  public final TextView txtDispatchNumber;

  @NonNull
  public final TextView txtDistributorCenter;

  @NonNull
  public final TextView txtSize;

  private FragmentDispatchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewDispatch,
      @NonNull TabLayout tabLayoutViewDispatch, @NonNull TextView txtDispatchNumber,
      @NonNull TextView txtDistributorCenter, @NonNull TextView txtSize) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewDispatch = recyclerViewDispatch;
    this.tabLayoutViewDispatch = tabLayoutViewDispatch;
    this.txtDispatchNumber = txtDispatchNumber;
    this.txtDistributorCenter = txtDistributorCenter;
    this.txtSize = txtSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so inflate returns the layout's own root
    // rather than parent, which is what bind expects. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_dispatch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks to the throw below. Reaching the return means every view was found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewDispatch;
      RecyclerView recyclerViewDispatch = rootView.findViewById(id);
      if (recyclerViewDispatch == null) {
        break missingId;
      }

      id = R.id.tabLayoutViewDispatch;
      TabLayout tabLayoutViewDispatch = rootView.findViewById(id);
      if (tabLayoutViewDispatch == null) {
        break missingId;
      }

      id = R.id.txtDispatchNumber;
      TextView txtDispatchNumber = rootView.findViewById(id);
      if (txtDispatchNumber == null) {
        break missingId;
      }

      id = R.id.txtDistributorCenter;
      TextView txtDistributorCenter = rootView.findViewById(id);
      if (txtDistributorCenter == null) {
        break missingId;
      }

      id = R.id.txtSize;
      TextView txtSize = rootView.findViewById(id);
      if (txtSize == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentDispatchViewBinding((ConstraintLayout) rootView, progressBar,
          recyclerViewDispatch, tabLayoutViewDispatch, txtDispatchNumber, txtDistributorCenter,
          txtSize);
    }
    // Example: if only txtSize is absent, id still equals R.id.txtSize, so the message ends with
    // its name in package:id/txtSize form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
