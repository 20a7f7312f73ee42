/*
 * View binding for the report header. inflate() creates the layout detached and passes its root to
 * bind(), which resolves the four header text views by id and stores them with the root. bind()
 * also works on a header already placed inside another layout, because findViewById only searches
 * the given view and what lies below it.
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

/**
 * Binding for layout_header, the header included as @id/header in the report fragments.
 */
public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dispatch;

  @NonNull
  public final TextView reportTitle;

  private LayoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView centerName,
      @NonNull TextView date, @NonNull TextView dispatch, @NonNull TextView reportTitle) {
    this.rootView = rootView;
    this.centerName = centerName;
    this.date = date;
    this.dispatch = dispatch;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is the included header's root, which must be a LinearLayout. Any missing id aborts
   * with NullPointerException naming that id.
   */
  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the id that was not found. For
    // example, if centerName and date exist but dispatch does not, the message names dispatch.
    missingId: {
      id = R.id.centerName;
      TextView centerName = rootView.findViewById(id);
      if (centerName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dispatch;
      TextView dispatch = rootView.findViewById(id);
      if (dispatch == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      TextView reportTitle = rootView.findViewById(id);
      if (reportTitle == null) {
        break missingId;
      }

      return new LayoutHeaderBinding((LinearLayout) rootView, centerName, date, dispatch,
          reportTitle);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
