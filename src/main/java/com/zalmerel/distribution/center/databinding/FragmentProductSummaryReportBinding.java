/*
 * Binds the fragment_product_summary_report layout: a header include, a report RecyclerView and a
 * subtitle TextView on a ConstraintLayout root. Both inflate overloads inflate the layout and call
 * bind, and bind also accepts a view tree built elsewhere. bind resolves header,
 * recyclerViewReport and subtitle in that order. It wraps the header with LayoutHeaderBinding.bind
 * and throws naming the first missing id.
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

import com.zalmerel.distribution.center.R;

@SuppressWarnings("unused")
public final class FragmentProductSummaryReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed wrapper for the included header, built inside bind rather than stored as a raw View.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerViewReport;

  @NonNull
  public final TextView subtitle;

  private FragmentProductSummaryReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderBinding header, @NonNull RecyclerView recyclerViewReport,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerViewReport = recyclerViewReport;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns this layout's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_product_summary_report, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSummaryReportBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it identifies the failing view once control leaves the
    // block.
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Built from the header view right after its null check.
      LayoutHeaderBinding binding_header = LayoutHeaderBinding.bind(header);

      id = R.id.recyclerViewReport;
      RecyclerView recyclerViewReport = rootView.findViewById(id);
      if (recyclerViewReport == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new FragmentProductSummaryReportBinding((ConstraintLayout) rootView, binding_header,
          recyclerViewReport, subtitle);
    }
    // Example: a missing recyclerViewReport stops the lookups there, so subtitle is never checked
    // and the message names recyclerViewReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
