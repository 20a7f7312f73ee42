/*
 * Binds the fragment_dispatch layout, a ConstraintLayout holding a ProgressBar and a RecyclerView.
 * The inflate overloads inflate the layout and hand its root to bind. bind checks the progress bar
 * and then the list, throwing NullPointerException that names the first absent ID. A returned
 * binding gives the fragment direct access to both views and to the root through getRoot.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class FragmentDispatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewDispatch;

  private FragmentDispatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewDispatch) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewDispatch = recyclerViewDispatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false so that the root is returned for binding; a
    // parent, if given, provides layout params, and attaching is done by addView only on request.
    View root = inflater.inflate(R.layout.fragment_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is looked up first; if both views were absent, the error would name
    // progressBar.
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

      // The root must be a ConstraintLayout for this cast to succeed, or ClassCastException is
      // thrown.
      return new FragmentDispatchBinding((ConstraintLayout) rootView, progressBar,
          recyclerViewDispatch);
    }
    // Reached only when a lookup inside the block broke out; id still holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
