/*
 * Maps the adapter_group_order layout onto typed, final view fields. The inflate overloads create
 * the view and delegate to bind, and bind can also be called on a view inflated elsewhere. bind
 * checks five ids in declaration order: the image indicator, the item layout, the nested list and
 * two text views. It returns a binding only when every one resolves, and otherwise throws with the
 * name of the first id that did not.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

/**
 * Once constructed, each public field refers to a view already confirmed present inside getRoot's
 * hierarchy.
 */
public final class AdapterGroupOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final LinearLayout layoutItemView;

  @NonNull
  public final RecyclerView recyclerViewOrderItems;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private AdapterGroupOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicator, @NonNull LinearLayout layoutItemView,
      @NonNull RecyclerView recyclerViewOrderItems, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.layoutItemView = layoutItemView;
    this.recyclerViewOrderItems = recyclerViewOrderItems;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, so nothing is attached and no parent-derived layout params are
   * applied.
   */
  @NonNull
  public static AdapterGroupOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params; the explicit addView below performs the
    // attach step solely when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_group_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGroupOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both txtSubtitle
    // and txtTitle were absent, only txtSubtitle would be reported.
    missingId: {
      id = R.id.imageViewIndicator;
      ImageView imageViewIndicator = rootView.findViewById(id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      id = R.id.layoutItemView;
      LinearLayout layoutItemView = rootView.findViewById(id);
      if (layoutItemView == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderItems;
      RecyclerView recyclerViewOrderItems = rootView.findViewById(id);
      if (recyclerViewOrderItems == null) {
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

      // Casting the root assumes the layout's top element is a LinearLayout, which is the type
      // getRoot returns.
      return new AdapterGroupOrderBinding((LinearLayout) rootView, imageViewIndicator,
          layoutItemView, recyclerViewOrderItems, txtSubtitle, txtTitle);
    }
    // Resolves the last assigned id to its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
