/*
 * Exposes the nested list and the provider-name text of the adapter_incidences layout as typed
 * fields. The inflate overloads create the view and delegate to bind, which also accepts views
 * inflated elsewhere. bind resolves recyclerViewIncidencesItems and then txtProviderName. It
 * returns a binding when both are found and throws naming whichever is missing first.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

/**
 * Both public fields and the root are final and non-null once bind has returned.
 */
public final class AdapterIncidencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewIncidencesItems;

  @NonNull
  public final TextView txtProviderName;

  private AdapterIncidencesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewIncidencesItems, @NonNull TextView txtProviderName) {
    this.rootView = rootView;
    this.recyclerViewIncidencesItems = recyclerViewIncidencesItems;
    this.txtProviderName = txtProviderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIncidencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIncidencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment disabled so parent only shapes layout params; the manual addView
    // below attaches the view when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_incidences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIncidencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // A null result from either lookup breaks to the throw after this block, so the return runs
    // only when both views exist.
    missingId: {
      id = R.id.recyclerViewIncidencesItems;
      RecyclerView recyclerViewIncidencesItems = rootView.findViewById(id);
      if (recyclerViewIncidencesItems == null) {
        break missingId;
      }

      id = R.id.txtProviderName;
      TextView txtProviderName = rootView.findViewById(id);
      if (txtProviderName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type raises a ClassCastException.
      return new AdapterIncidencesBinding((LinearLayout) rootView, recyclerViewIncidencesItems,
          txtProviderName);
    }
    // id still refers to the lookup that failed, so its resource name identifies the missing view
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
