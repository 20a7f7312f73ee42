/*
 * Binds the activity_view_log layout to an AppBarLayout, a Toolbar and a TextView under a
 * ConstraintLayout root. inflate creates the views and calls bind. bind resolves the three ids in
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zalmerel.distribution.center.R;

public final class ActivityViewLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtViewLog;

  private ActivityViewLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar, @NonNull TextView txtViewLog) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.txtViewLog = txtViewLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, already cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityViewLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value this layout's root. A parent, if present, only
    // supplies LayoutParams until addView below.
    View root = inflater.inflate(R.layout.activity_view_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error. appBarLayout is tried first, then toolbar, then
      // txtViewLog, and the first absent one is the one reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtViewLog;
      TextView txtViewLog = rootView.findViewById(id);
      if (txtViewLog == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other type throws ClassCastException here.
      return new ActivityViewLogBinding((ConstraintLayout) rootView, appBarLayout, toolbar,
          txtViewLog);
    }
    // Example: with txtViewLog missing, id holds R.id.txtViewLog, and its package:id/txtViewLog
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
