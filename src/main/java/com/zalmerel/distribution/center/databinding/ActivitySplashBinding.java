/*
 * Gives typed access to the activity_splash layout, whose RelativeLayout root holds one ImageView
 * and two TextViews. Instances come only from bind, called directly or through inflate. bind
 * checks imgLogoUpdate, textAppName and textInfo in that order and stops at the first one missing
 * with a NullPointerException that names it.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogoUpdate;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textInfo;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLogoUpdate, @NonNull TextView textAppName, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imgLogoUpdate = imgLogoUpdate;
    this.textAppName = textAppName;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the splash root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still identifies the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.imgLogoUpdate;
      ImageView imgLogoUpdate = rootView.findViewById(id);
      if (imgLogoUpdate == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = rootView.findViewById(id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      // Only reached after all three lookups return non-null views.
      return new ActivitySplashBinding((RelativeLayout) rootView, imgLogoUpdate, textAppName,
          textInfo);
    }
    // Example: if textInfo is absent, the first two lookups pass and id is left as R.id.textInfo.
    // The message is then "Missing required view with ID: " followed by that id's
    // package:id/textInfo name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
