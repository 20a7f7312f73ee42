/*
 * Gives typed access to the child views of the adapter_product_summary_dist_municipality_item
 * layout: an indicator image, an inner LinearLayout, a nested RecyclerView and a title text. The
 * layout's root is a LinearLayout. Callers either inflate the layout through an inflate overload,
 * which hands the new root to bind, or pass an already inflated root straight to bind. bind
 * resolves every child once by ID and builds no binding if any child is absent, so each public
 * field of a returned instance is non-null and can be read without further lookups.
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

public final class AdapterProductSummaryDistMunicipalityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final LinearLayout layoutItemView;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final TextView textTitle;

  private AdapterProductSummaryDistMunicipalityItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicator, @NonNull LinearLayout layoutItemView,
      @NonNull RecyclerView recyclerViewItems, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.layoutItemView = layoutItemView;
    this.recyclerViewItems = recyclerViewItems;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductSummaryDistMunicipalityItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductSummaryDistMunicipalityItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root itself; a parent, when
    // given, only supplies layout params, and attaching is done by hand below. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_product_summary_dist_municipality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductSummaryDistMunicipalityItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the ID just tried, so a break leaves the
    // first missing view's ID for the message after the block.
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

      id = R.id.recyclerViewItems;
      RecyclerView recyclerViewItems = rootView.findViewById(id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new AdapterProductSummaryDistMunicipalityItemBinding((LinearLayout) rootView,
          imageViewIndicator, layoutItemView, recyclerViewItems, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
