/*
 * Binds the bottom_sheet_setting layout, a NestedScrollView with four tappable rows and a TextView
 * for an update version. The rows are typed as LinearLayout rather than Button, so callers attach
 * click listeners to these containers. The inflate overloads inflate the sheet and call bind,
 * which finds the five views by ID and throws on the first absent one. Every field of a returned
 * binding is therefore set.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class BottomSheetSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each btn field is a LinearLayout row; only View and LinearLayout methods are available on it,
   * not Button ones.
   */
  @NonNull
  public final LinearLayout btnAboutApp;

  @NonNull
  public final LinearLayout btnApkSetting;

  @NonNull
  public final LinearLayout btnLogMode;

  @NonNull
  public final LinearLayout btnPaperSetting;

  /**
   * The one TextView in the sheet, separate from the four rows.
   */
  @NonNull
  public final TextView txtUpdateVersion;

  private BottomSheetSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnAboutApp, @NonNull LinearLayout btnApkSetting,
      @NonNull LinearLayout btnLogMode, @NonNull LinearLayout btnPaperSetting,
      @NonNull TextView txtUpdateVersion) {
    this.rootView = rootView;
    this.btnAboutApp = btnAboutApp;
    this.btnApkSetting = btnApkSetting;
    this.btnLogMode = btnLogMode;
    this.btnPaperSetting = btnPaperSetting;
    this.txtUpdateVersion = txtUpdateVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only contributes layout params, and
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSettingBinding bind(@NonNull View rootView) {
    int id;
    // The four rows are checked before the text view; a break leaves id on the first view not
    // found.
    missingId: {
      id = R.id.btnAboutApp;
      LinearLayout btnAboutApp = rootView.findViewById(id);
      if (btnAboutApp == null) {
        break missingId;
      }

      id = R.id.btnApkSetting;
      LinearLayout btnApkSetting = rootView.findViewById(id);
      if (btnApkSetting == null) {
        break missingId;
      }

      id = R.id.btnLogMode;
      LinearLayout btnLogMode = rootView.findViewById(id);
      if (btnLogMode == null) {
        break missingId;
      }

      id = R.id.btnPaperSetting;
      LinearLayout btnPaperSetting = rootView.findViewById(id);
      if (btnPaperSetting == null) {
        break missingId;
      }

      id = R.id.txtUpdateVersion;
      TextView txtUpdateVersion = rootView.findViewById(id);
      if (txtUpdateVersion == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new BottomSheetSettingBinding((NestedScrollView) rootView, btnAboutApp, btnApkSetting,
          btnLogMode, btnPaperSetting, txtUpdateVersion);
    }
    // The message gives the resource name of the missing view rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
