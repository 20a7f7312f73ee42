/*
 * Binds the fragment_dispatch_summary_report layout, a ConstraintLayout holding a nested header
 * section, a RecyclerView, a TabLayout and a total TextView. bind finds the header's root view and
 * passes it to LayoutHeaderBinding.bind, keeping that binding in the header field so the header's
 * views are reached through it. The other three views are then resolved by ID, and any absent one
 * aborts with NullPointerException naming its ID. The inflate overloads produce the tree and
 * delegate to bind.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalmerel.distribution.center.R;

public final class FragmentDispatchSummaryReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding of its own for the included header, not a plain View.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerViewReport;

  @NonNull
  public final TabLayout tabLayoutViewDispatch;

  @NonNull
  public final TextView total;

  private FragmentDispatchSummaryReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderBinding header, @NonNull RecyclerView recyclerViewReport,
      @NonNull TabLayout tabLayoutViewDispatch, @NonNull TextView total) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerViewReport = recyclerViewReport;
    this.tabLayoutViewDispatch = tabLayoutViewDispatch;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the ConstraintLayout root is returned; the parent
    // only supplies layout params, and addView attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dispatch_summary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchSummaryReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the header's root is checked here; requirements on its inner views belong to
      // LayoutHeaderBinding.bind.
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before the remaining views are checked, so a missing list, tab
      // bar or total is reported only after this call has returned.
      LayoutHeaderBinding binding_header = LayoutHeaderBinding.bind(header);

      // The remaining lookups run as recyclerViewReport, tabLayoutViewDispatch, then total; a
      // break leaves id on the first one not found.
      id = R.id.recyclerViewReport;
      RecyclerView recyclerViewReport = rootView.findViewById(id);
      if (recyclerViewReport == null) {
        break missingId;
      }

      id = R.id.tabLayoutViewDispatch;
      TabLayout tabLayoutViewDispatch = rootView.findViewById(id);
      if (tabLayoutViewDispatch == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentDispatchSummaryReportBinding((ConstraintLayout) rootView, binding_header,
          recyclerViewReport, tabLayoutViewDispatch, total);
    }
    // The exception message carries the resource name of the ID that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
