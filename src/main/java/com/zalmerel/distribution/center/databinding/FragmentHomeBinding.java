/*
 * Binds the fragment_home layout: two Buttons (btnDispatch, btnSearchOrder) and two TextViews
 * (txtDispatchNumber, txtLastSync) on a ConstraintLayout root. Either inflate overload inflates
 * the layout and passes the root to bind, and bind can also wrap a view tree inflated elsewhere.
 * bind finds the four views by id in declaration order. It returns a binding only if none is null,
 * and otherwise throws naming the missing one.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

@SuppressWarnings("unused")
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed through getRoot for use as the fragment's content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDispatch;

  @NonNull
  public final Button btnSearchOrder;

  @NonNull
  public final TextView txtDispatchNumber;

  @NonNull
  public final TextView txtLastSync;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDispatch,
      @NonNull Button btnSearchOrder, @NonNull TextView txtDispatchNumber,
      @NonNull TextView txtLastSync) {
    this.rootView = rootView;
    this.btnDispatch = btnDispatch;
    this.btnSearchOrder = btnSearchOrder;
    this.txtDispatchNumber = txtDispatchNumber;
    this.txtLastSync = txtLastSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root itself, which bind then
    // searches and casts.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the id that came back null.
    int id;
    missingId: {
      id = R.id.btnDispatch;
      // findViewById searches the root and its descendants, so the buttons may sit at any depth.
      Button btnDispatch = rootView.findViewById(id);
      if (btnDispatch == null) {
        break missingId;
      }

      id = R.id.btnSearchOrder;
      Button btnSearchOrder = rootView.findViewById(id);
      if (btnSearchOrder == null) {
        break missingId;
      }

      id = R.id.txtDispatchNumber;
      TextView txtDispatchNumber = rootView.findViewById(id);
      if (txtDispatchNumber == null) {
        break missingId;
      }

      id = R.id.txtLastSync;
      TextView txtLastSync = rootView.findViewById(id);
      if (txtLastSync == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnDispatch, btnSearchOrder,
          txtDispatchNumber, txtLastSync);
    }
    // Example: with both buttons present but txtDispatchNumber absent, the break happens with id =
    // R.id.txtDispatchNumber, and txtLastSync is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
