/*
 * Binds the fragment_provider_listing_report layout: a header include, a report RecyclerView and a
 * total TextView on a ConstraintLayout root. It has the same structure as
 * FragmentDistributorListingReportBinding, differing only in the layout inflated. The inflate
 * overloads create the tree and delegate to bind. bind resolves each view in order and wraps the
 * header in its own binding, throwing as soon as one id is not found.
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
public final class FragmentProviderListingReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included header, made in bind from the view with id header.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerViewReport;

  @NonNull
  public final TextView total;

  private FragmentProviderListingReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderBinding header, @NonNull RecyclerView recyclerViewReport,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerViewReport = recyclerViewReport;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderListingReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderListingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_provider_listing_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProviderListingReportBinding bind(@NonNull View rootView) {
    // Tracks which id is being resolved, so the failure message can report it.
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Made only after header proves non-null, and before recyclerViewReport and total are
      // checked.
      LayoutHeaderBinding binding_header = LayoutHeaderBinding.bind(header);

      id = R.id.recyclerViewReport;
      RecyclerView recyclerViewReport = rootView.findViewById(id);
      if (recyclerViewReport == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new FragmentProviderListingReportBinding((ConstraintLayout) rootView, binding_header,
          recyclerViewReport, total);
    }
    // Example: if total is the only missing view, id equals R.id.total when the block exits, and
    // the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
