/*
 * Resolves the activity_view_report layout into a RecyclerView and a Toolbar under a
 * ConstraintLayout root. inflate creates the layout and attaches it if asked before passing the
 * root to bind. bind returns a binding only when both views exist, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivityViewReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewReports;

  @NonNull
  public final Toolbar toolbar;

  private ActivityViewReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewReports, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewReports = recyclerViewReports;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller places the returned root, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards lets bind always receive the report
    // layout's root.
    View root = inflater.inflate(R.layout.activity_view_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerViewReports is resolved first, so if both views are missing, its name is the one
      // reported.
      id = R.id.recyclerViewReports;
      RecyclerView recyclerViewReports = rootView.findViewById(id);
      if (recyclerViewReports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Both views are non-null here. The cast needs the root to be a ConstraintLayout.
      return new ActivityViewReportBinding((ConstraintLayout) rootView, recyclerViewReports, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
