/*
 * Maps the adapter_multiple_account layout's option container, image indicator and two text views
 * onto final fields. The inflate overloads create the view and pass it to bind, and bind can also
 * take a view inflated by other code. bind looks up the four ids in declaration order. It
 * constructs the binding only when every lookup succeeds, and otherwise throws naming the first id
 * it could not find.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

/**
 * Since instances come solely from bind, every public field is non-null, and btnOption is expected
 * to be a RelativeLayout in the layout.
 */
public final class AdapterMultipleAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnOption;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private AdapterMultipleAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnOption, @NonNull ImageView imageViewIndicator,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.imageViewIndicator = imageViewIndicator;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, without a parent, so no container-based layout params are applied.
   */
  @NonNull
  public static AdapterMultipleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMultipleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params but not for attachment; the addView below attaches the
    // view on request and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.adapter_multiple_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMultipleAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, with imageViewIndicator missing, neither text
    // view is checked and the exception names imageViewIndicator.
    missingId: {
      id = R.id.btnOption;
      RelativeLayout btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.imageViewIndicator;
      ImageView imageViewIndicator = rootView.findViewById(id);
      if (imageViewIndicator == null) {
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

      // Assumes the inflated root is a LinearLayout; a different root type fails at this cast.
      return new AdapterMultipleAccountBinding((LinearLayout) rootView, btnOption, imageViewIndicator,
          txtSubtitle, txtTitle);
    }
    // Resolves the id of the failed lookup to its resource name for a descriptive error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
