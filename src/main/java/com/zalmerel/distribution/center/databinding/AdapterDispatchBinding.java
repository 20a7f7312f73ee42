/*
 * Binds the adapter_dispatch layout: a LinearLayout root holding a RelativeLayout named btnOption
 * and two TextViews. Both inflate overloads end in bind, which looks up btnOption, txtSubtitle and
 * txtTitle in that order. It throws a NullPointerException naming the first one absent, so every
 * returned binding has all three set.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class AdapterDispatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, not Button, so the click target is a layout container.
   */
  @NonNull
  public final RelativeLayout btnOption;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private AdapterDispatchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnOption,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDispatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOption;
      // The findViewById result is cast to RelativeLayout. A view of another class with this id
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = rootView.findViewById(id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null. The root must be a LinearLayout for the
      // cast.
      return new AdapterDispatchBinding((LinearLayout) rootView, btnOption, txtSubtitle, txtTitle);
    }
    // Example: without txtTitle, id is left as R.id.txtTitle, and the message ends with its
    // package:id/txtTitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
