/*
 * Binds the option container and two text views of the adapter_log layout to typed fields. The
 * inflate overloads produce the view and call bind, and bind also works on an already inflated
 * view. bind resolves btnOption, txtSubtitle and txtTitle in that order. It returns a binding only
 * if each is found, and otherwise throws with the name of the first one missing.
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

/**
 * btnOption is typed as a RelativeLayout, so the layout element with that id must be one for the
 * assignment in bind to work.
 */
public final class AdapterLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnOption;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private AdapterLogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnOption,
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
  public static AdapterLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment disabled, parent contributes only layout params; the view is added to parent
    // just below, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Any failed lookup exits this labeled block to the throw, leaving the return unreachable for
    // incomplete layouts.
    missingId: {
      id = R.id.btnOption;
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

      // The root must be a LinearLayout to pass this cast.
      return new AdapterLogBinding((LinearLayout) rootView, btnOption, txtSubtitle, txtTitle);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
