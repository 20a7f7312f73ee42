/*
 * Binds the bottom_sheet_filter_incidences layout, a NestedScrollView containing a search button
 * and three filter selectors for dispatch, distributor and order. Each selector is represented by
 * three views that share a suffix: a TextInputLayout label, a LinearLayout container and a
 * TextView showing the value. The inflate overloads create the tree and pass its root to bind,
 * which resolves all ten views by ID, in field order, and throws on the first that is absent. A
 * returned binding therefore exposes every selector view, so callers can fill or read any of the
 * three filters without null checks.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zalmerel.distribution.center.R;

public final class BottomSheetFilterIncidencesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSearchIncidences;

  /**
   * The three label fields are TextInputLayouts, one per filter, matching by suffix the lyt and
   * text fields below.
   */
  @NonNull
  public final TextInputLayout labelSpinnerDispatch;

  @NonNull
  public final TextInputLayout labelSpinnerDistributor;

  @NonNull
  public final TextInputLayout labelSpinnerOrder;

  /**
   * These LinearLayouts are the containers of the three selectors, paired by suffix with a label
   * and a text view.
   */
  @NonNull
  public final LinearLayout lytSpinnerDispatch;

  @NonNull
  public final LinearLayout lytSpinnerDistributor;

  @NonNull
  public final LinearLayout lytSpinnerOrder;

  /**
   * The TextViews of the three selectors, paired by suffix with the label and container fields
   * above.
   */
  @NonNull
  public final TextView textSpinnerDispatch;

  @NonNull
  public final TextView textSpinnerDistributor;

  @NonNull
  public final TextView textSpinnerOrder;

  /**
   * Takes the views in the same order in which bind finds them; changing the parameter order means
   * changing the call at the end of bind to match.
   */
  private BottomSheetFilterIncidencesBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSearchIncidences, @NonNull TextInputLayout labelSpinnerDispatch,
      @NonNull TextInputLayout labelSpinnerDistributor, @NonNull TextInputLayout labelSpinnerOrder,
      @NonNull LinearLayout lytSpinnerDispatch, @NonNull LinearLayout lytSpinnerDistributor,
      @NonNull LinearLayout lytSpinnerOrder, @NonNull TextView textSpinnerDispatch,
      @NonNull TextView textSpinnerDistributor, @NonNull TextView textSpinnerOrder) {
    this.rootView = rootView;
    this.btnSearchIncidences = btnSearchIncidences;
    this.labelSpinnerDispatch = labelSpinnerDispatch;
    this.labelSpinnerDistributor = labelSpinnerDistributor;
    this.labelSpinnerOrder = labelSpinnerOrder;
    this.lytSpinnerDispatch = lytSpinnerDispatch;
    this.lytSpinnerDistributor = lytSpinnerDistributor;
    this.lytSpinnerOrder = lytSpinnerOrder;
    this.textSpinnerDispatch = textSpinnerDispatch;
    this.textSpinnerDistributor = textSpinnerDistributor;
    this.textSpinnerOrder = textSpinnerOrder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterIncidencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the sheet's root is detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterIncidencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the NestedScrollView root itself comes back; when
    // attachToParent is true, addView attaches it, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_filter_incidences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterIncidencesBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in sequence inside this labeled block; after a break, id names the view that
    // failed, and views later in the sequence are not searched.
    missingId: {
      // The button is checked first, so a missing button is reported before any selector view.
      id = R.id.btnSearchIncidences;
      Button btnSearchIncidences = rootView.findViewById(id);
      if (btnSearchIncidences == null) {
        break missingId;
      }

      // Label lookups for dispatch, distributor and order come before the container lookups, which
      // come before the text lookups; with several views absent, the one reported follows this
      // order.
      id = R.id.labelSpinnerDispatch;
      TextInputLayout labelSpinnerDispatch = rootView.findViewById(id);
      if (labelSpinnerDispatch == null) {
        break missingId;
      }

      id = R.id.labelSpinnerDistributor;
      TextInputLayout labelSpinnerDistributor = rootView.findViewById(id);
      if (labelSpinnerDistributor == null) {
        break missingId;
      }

      id = R.id.labelSpinnerOrder;
      TextInputLayout labelSpinnerOrder = rootView.findViewById(id);
      if (labelSpinnerOrder == null) {
        break missingId;
      }

      // Container lookups for the three selectors.
      id = R.id.lytSpinnerDispatch;
      LinearLayout lytSpinnerDispatch = rootView.findViewById(id);
      if (lytSpinnerDispatch == null) {
        break missingId;
      }

      id = R.id.lytSpinnerDistributor;
      LinearLayout lytSpinnerDistributor = rootView.findViewById(id);
      if (lytSpinnerDistributor == null) {
        break missingId;
      }

      id = R.id.lytSpinnerOrder;
      LinearLayout lytSpinnerOrder = rootView.findViewById(id);
      if (lytSpinnerOrder == null) {
        break missingId;
      }

      // Text view lookups, last in the sequence; if only textSpinnerOrder were absent, every other
      // view would already have been found before the break.
      id = R.id.textSpinnerDispatch;
      TextView textSpinnerDispatch = rootView.findViewById(id);
      if (textSpinnerDispatch == null) {
        break missingId;
      }

      id = R.id.textSpinnerDistributor;
      TextView textSpinnerDistributor = rootView.findViewById(id);
      if (textSpinnerDistributor == null) {
        break missingId;
      }

      id = R.id.textSpinnerOrder;
      TextView textSpinnerOrder = rootView.findViewById(id);
      if (textSpinnerOrder == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a NestedScrollView; another root type throws
      // ClassCastException here.
      return new BottomSheetFilterIncidencesBinding((NestedScrollView) rootView,
          btnSearchIncidences, labelSpinnerDispatch, labelSpinnerDistributor, labelSpinnerOrder,
          lytSpinnerDispatch, lytSpinnerDistributor, lytSpinnerOrder, textSpinnerDispatch,
          textSpinnerDistributor, textSpinnerOrder);
    }
    // Builds the exception text from the resource name of the ID that failed, so the message
    // identifies which of the ten views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
