/*
 * Binds the fragment_product_summary_distributor_municipality_report layout: a header include, a
 * report RecyclerView and a subtitle TextView on a ConstraintLayout root. inflate inflates the
 * layout, optionally adds it to parent, and calls bind. bind checks header, then
 * recyclerViewReport, then subtitle. It builds the nested header binding as soon as the header
 * view is found and throws on the first id that resolves to null. Its shape matches
 * FragmentProductSummaryReportBinding, differing only in the layout it inflates.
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
public final class FragmentProductSummaryDistributorMunicipalityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included header view, giving typed access to its children.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerViewReport;

  @NonNull
  public final TextView subtitle;

  private FragmentProductSummaryDistributorMunicipalityReportBinding(
      @NonNull ConstraintLayout rootView, @NonNull LayoutHeaderBinding header,
      @NonNull RecyclerView recyclerViewReport, @NonNull TextView subtitle) {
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
  public static FragmentProductSummaryDistributorMunicipalityReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSummaryDistributorMunicipalityReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root passed on to bind. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_product_summary_distributor_municipality_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSummaryDistributorMunicipalityReportBinding bind(
      @NonNull View rootView) {
    // On a break this still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Created once header is known to be non-null, before the RecyclerView and subtitle lookups.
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
      return new FragmentProductSummaryDistributorMunicipalityReportBinding(
          (ConstraintLayout) rootView, binding_header, recyclerViewReport, subtitle);
    }
    // Example: header and recyclerViewReport found but subtitle missing leaves id = R.id.subtitle,
    // and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
