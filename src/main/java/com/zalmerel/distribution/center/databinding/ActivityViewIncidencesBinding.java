/*
 * Gives typed references to the activity_view_incidences layout: a RecyclerView, a
 * SwipeRefreshLayout, a Toolbar and three TextViews under a ConstraintLayout root. The layout is
 * built by inflate and resolved by bind, or bind is called on an existing tree. The resulting
 * object only holds references and adds no behavior of its own. bind checks the six ids in field
 * order and throws a NullPointerException with the first missing id's resource name, so an
 * instance always has every field set.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivityViewIncidencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById searches the whole tree, so the RecyclerView is found whether or not it is nested
   * inside the SwipeRefreshLayout.
   */
  @NonNull
  public final RecyclerView recyclerViewIncidences;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshIncidences;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDispatchNumber;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtOrderId;

  /**
   * Private, so construction goes through bind and no field can be null.
   */
  private ActivityViewIncidencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewIncidences,
      @NonNull SwipeRefreshLayout swipeRefreshIncidences, @NonNull Toolbar toolbar,
      @NonNull TextView txtDispatchNumber, @NonNull TextView txtMessage,
      @NonNull TextView txtOrderId) {
    this.rootView = rootView;
    this.recyclerViewIncidences = recyclerViewIncidences;
    this.swipeRefreshIncidences = swipeRefreshIncidences;
    this.toolbar = toolbar;
    this.txtDispatchNumber = txtDispatchNumber;
    this.txtMessage = txtMessage;
    this.txtOrderId = txtOrderId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewIncidencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewIncidencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the view returned is the incidences root and not the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.activity_view_incidences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the constructor call casts it.
   */
  @NonNull
  public static ActivityViewIncidencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewIncidences;
      RecyclerView recyclerViewIncidences = rootView.findViewById(id);
      if (recyclerViewIncidences == null) {
        break missingId;
      }

      // If recyclerViewIncidences exists but swipeRefreshIncidences does not, id now equals
      // R.id.swipeRefreshIncidences, and that name appears in the exception.
      id = R.id.swipeRefreshIncidences;
      SwipeRefreshLayout swipeRefreshIncidences = rootView.findViewById(id);
      if (swipeRefreshIncidences == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDispatchNumber;
      TextView txtDispatchNumber = rootView.findViewById(id);
      if (txtDispatchNumber == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = rootView.findViewById(id);
      if (txtOrderId == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ActivityViewIncidencesBinding((ConstraintLayout) rootView, recyclerViewIncidences,
          swipeRefreshIncidences, toolbar, txtDispatchNumber, txtMessage, txtOrderId);
    }
    // getResourceName converts the numeric id into its readable package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
