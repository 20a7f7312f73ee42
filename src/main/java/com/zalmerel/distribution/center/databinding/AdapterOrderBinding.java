/*
 * Binds the adapter_order layout's indicator image, product item layout, product list and two text
 * views to final fields. The inflate overloads create the view and pass it to bind, which also
 * accepts existing views. bind resolves five ids in a fixed order and creates the binding only
 * when all are present. A missing view stops the lookups and causes a NullPointerException
 * carrying the first missing id's resource name.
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
 * Every public field refers to a view inside getRoot's hierarchy, checked by bind before
 * construction.
 */
public final class AdapterOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final LinearLayout layoutProductItem;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that callers cannot supply null or unrelated views, because construction only
   * happens after bind's checks.
   */
  private AdapterOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicator, @NonNull LinearLayout layoutProductItem,
      @NonNull RecyclerView recyclerViewProducts, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.layoutProductItem = layoutProductItem;
    this.recyclerViewProducts = recyclerViewProducts;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static AdapterOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here defers attachment while still letting parent supply layout params; the branch
    // below attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw that follows it, so only a
    // fully resolved set of five views reaches the constructor.
    missingId: {
      id = R.id.imageViewIndicator;
      ImageView imageViewIndicator = rootView.findViewById(id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      id = R.id.layoutProductItem;
      LinearLayout layoutProductItem = rootView.findViewById(id);
      if (layoutProductItem == null) {
        break missingId;
      }

      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = rootView.findViewById(id);
      if (recyclerViewProducts == null) {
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

      // The layout's root must be a LinearLayout for this cast and for getRoot's return type.
      return new AdapterOrderBinding((LinearLayout) rootView, imageViewIndicator, layoutProductItem,
          recyclerViewProducts, txtSubtitle, txtTitle);
    }
    // Because id was set just before the failed lookup, its resource name identifies exactly which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
