/*
 * Holds typed references to the views of the activity_properties_pdf layout, which has a
 * ConstraintLayout root. Those views are an app bar with a toolbar, four EditText fields, the
 * three spinner-paper views and a save button. Callers get an instance either from inflate, which
 * builds the layout and passes its root to bind, or from bind on a view tree they already have.
 * bind checks all ten required children before it constructs anything, so a returned instance
 * never has a null field. The first missing view ends the lookup with a NullPointerException that
 * names its resource.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmerel.distribution.center.R;

public final class ActivityPropertiesPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editBottom;

  @NonNull
  public final EditText editLeft;

  @NonNull
  public final EditText editRight;

  @NonNull
  public final EditText editTop;

  @NonNull
  public final TextInputLayout labelSpinnerPaper;

  @NonNull
  public final LinearLayout lytSpinnerPaper;

  @NonNull
  public final TextView textSpinnerPaper;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every view has been checked for null. It only
   * stores the references and does no lookup.
   */
  private ActivityPropertiesPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnSave, @NonNull EditText editBottom,
      @NonNull EditText editLeft, @NonNull EditText editRight, @NonNull EditText editTop,
      @NonNull TextInputLayout labelSpinnerPaper, @NonNull LinearLayout lytSpinnerPaper,
      @NonNull TextView textSpinnerPaper, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.editBottom = editBottom;
    this.editLeft = editLeft;
    this.editRight = editRight;
    this.editTop = editTop;
    this.labelSpinnerPaper = labelSpinnerPaper;
    this.lytSpinnerPaper = lytSpinnerPaper;
    this.textSpinnerPaper = textSpinnerPaper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertiesPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertiesPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root and not the
    // parent. A given parent still supplies LayoutParams for the root, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_properties_pdf, parent, false);
    // Adding after inflation keeps the return value the layout's own root, which is what bind
    // needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertiesPdfBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after an early break it still holds the id that was not found,
    // and the throw can name it.
    int id;
    // Each break skips construction and falls through to the exception. The block returns only
    // when all ten lookups succeed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editBottom;
      EditText editBottom = rootView.findViewById(id);
      if (editBottom == null) {
        break missingId;
      }

      // Example: if editLeft is absent, appBarLayout, btnSave and editBottom are found first. id
      // is then set to R.id.editLeft, the null check breaks out, and the message ends with the
      // editLeft resource name. Views later in the order are never checked.
      id = R.id.editLeft;
      EditText editLeft = rootView.findViewById(id);
      if (editLeft == null) {
        break missingId;
      }

      id = R.id.editRight;
      EditText editRight = rootView.findViewById(id);
      if (editRight == null) {
        break missingId;
      }

      id = R.id.editTop;
      EditText editTop = rootView.findViewById(id);
      if (editTop == null) {
        break missingId;
      }

      id = R.id.labelSpinnerPaper;
      TextInputLayout labelSpinnerPaper = rootView.findViewById(id);
      if (labelSpinnerPaper == null) {
        break missingId;
      }

      id = R.id.lytSpinnerPaper;
      LinearLayout lytSpinnerPaper = rootView.findViewById(id);
      if (lytSpinnerPaper == null) {
        break missingId;
      }

      id = R.id.textSpinnerPaper;
      TextView textSpinnerPaper = rootView.findViewById(id);
      if (textSpinnerPaper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is why all the public fields can be
      // @NonNull.
      return new ActivityPropertiesPdfBinding((ConstraintLayout) rootView, appBarLayout, btnSave,
          editBottom, editLeft, editRight, editTop, labelSpinnerPaper, lytSpinnerPaper,
          textSpinnerPaper, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name, such as
    // package:id/editLeft. It throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
