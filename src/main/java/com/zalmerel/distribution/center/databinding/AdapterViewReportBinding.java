/*
 * Binds the adapter_view_report layout, a LinearLayout whose only required child is the txtTitle
 * TextView. The inflate overloads inflate the layout and call bind; bind finds txtTitle and
 * throws, naming the ID, when it is absent. A returned binding pairs the root with its title view.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class AdapterViewReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  private AdapterViewReportBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form keeps the root detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lends layout params, and addView below attaches
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewReportBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, a break here always means txtTitle was not found.
    missingId: {
      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new AdapterViewReportBinding((LinearLayout) rootView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
