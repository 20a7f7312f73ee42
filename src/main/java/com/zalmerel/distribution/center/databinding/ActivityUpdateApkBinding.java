/*
 * Binds the activity_update_apk layout, which has a LinearLayout root, to ten typed view fields.
 * These are three buttons, an image, a RelativeLayout, a toolbar and four text views. inflate
 * creates the layout and passes its root to bind, which finds each child by id in a fixed order.
 * If all are present, bind builds the binding through the private constructor. Otherwise it throws
 * a NullPointerException carrying the resource name of the first absent id, and later ids go
 * unchecked.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivityUpdateApkBinding implements ViewBinding {
  /**
   * Kept private. getRoot exposes it as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final Button btnInstallApp;

  @NonNull
  public final Button btnRechazar;

  @NonNull
  public final ImageView imgLogoUpdate;

  @NonNull
  public final RelativeLayout rlyInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtInfoUpdate;

  @NonNull
  public final TextView txtVersionInstalled;

  @NonNull
  public final TextView txtVersionUpdate;

  /**
   * Stores the references as given. Every argument has already been null-checked by bind, which is
   * its only caller.
   */
  private ActivityUpdateApkBinding(@NonNull LinearLayout rootView, @NonNull Button btnAceptar,
      @NonNull Button btnInstallApp, @NonNull Button btnRechazar, @NonNull ImageView imgLogoUpdate,
      @NonNull RelativeLayout rlyInfo, @NonNull Toolbar toolbar, @NonNull TextView txt,
      @NonNull TextView txtInfoUpdate, @NonNull TextView txtVersionInstalled,
      @NonNull TextView txtVersionUpdate) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnInstallApp = btnInstallApp;
    this.btnRechazar = btnRechazar;
    this.imgLogoUpdate = imgLogoUpdate;
    this.rlyInfo = rlyInfo;
    this.toolbar = toolbar;
    this.txt = txt;
    this.txtInfoUpdate = txtInfoUpdate;
    this.txtVersionInstalled = txtVersionInstalled;
    this.txtVersionUpdate = txtVersionUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. inflate therefore returns the
    // new root instead of parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_update_apk, parent, false);
    // The add happens before bind runs, so if bind throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Buttons are checked first. A layout without btnAceptar fails here, with no further
      // lookups.
      id = R.id.btnAceptar;
      Button btnAceptar = rootView.findViewById(id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnInstallApp;
      Button btnInstallApp = rootView.findViewById(id);
      if (btnInstallApp == null) {
        break missingId;
      }

      id = R.id.btnRechazar;
      Button btnRechazar = rootView.findViewById(id);
      if (btnRechazar == null) {
        break missingId;
      }

      id = R.id.imgLogoUpdate;
      ImageView imgLogoUpdate = rootView.findViewById(id);
      if (imgLogoUpdate == null) {
        break missingId;
      }

      id = R.id.rlyInfo;
      // findViewById returns whichever view owns the id, cast to the declared type. A view of
      // another class under rlyInfo would raise ClassCastException rather than reach the null
      // check.
      RelativeLayout rlyInfo = rootView.findViewById(id);
      if (rlyInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtInfoUpdate;
      TextView txtInfoUpdate = rootView.findViewById(id);
      if (txtInfoUpdate == null) {
        break missingId;
      }

      id = R.id.txtVersionInstalled;
      TextView txtVersionInstalled = rootView.findViewById(id);
      if (txtVersionInstalled == null) {
        break missingId;
      }

      id = R.id.txtVersionUpdate;
      TextView txtVersionUpdate = rootView.findViewById(id);
      if (txtVersionUpdate == null) {
        break missingId;
      }

      // All ten references are non-null at this point.
      return new ActivityUpdateApkBinding((LinearLayout) rootView, btnAceptar, btnInstallApp,
          btnRechazar, imgLogoUpdate, rlyInfo, toolbar, txt, txtInfoUpdate, txtVersionInstalled,
          txtVersionUpdate);
    }
    // Example: a layout with every view but txtVersionUpdate passes nine checks. id is then
    // R.id.txtVersionUpdate, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
