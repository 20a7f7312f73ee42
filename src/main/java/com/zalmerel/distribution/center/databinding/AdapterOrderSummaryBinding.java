/*
 * Keeps typed references to the views of R.layout.adapter_order_summary, so row code reaches its
 * three LinearLayouts, three ImageViews, two RecyclerViews and three TextViews without looking
 * them up again. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * every child by id and only then calls the private constructor, and it also works on a tree that
 * already exists. Every field is final and points into the tree that getRoot returns.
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

public final class AdapterOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final LinearLayout btnShowSummary;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final ImageView imageViewIndicator1;

  @NonNull
  public final ImageView imageViewIndicator2;

  @NonNull
  public final LinearLayout layoutItemView;

  @NonNull
  public final RecyclerView recyclerViewDetailItems;

  @NonNull
  public final RecyclerView recyclerViewSummaryItems;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotalOrders;

  private AdapterOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnShowDetail, @NonNull LinearLayout btnShowSummary,
      @NonNull ImageView imageViewIndicator, @NonNull ImageView imageViewIndicator1,
      @NonNull ImageView imageViewIndicator2, @NonNull LinearLayout layoutItemView,
      @NonNull RecyclerView recyclerViewDetailItems, @NonNull RecyclerView recyclerViewSummaryItems,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle, @NonNull TextView textTotalOrders) {
    this.rootView = rootView;
    this.btnShowDetail = btnShowDetail;
    this.btnShowSummary = btnShowSummary;
    this.imageViewIndicator = imageViewIndicator;
    this.imageViewIndicator1 = imageViewIndicator1;
    this.imageViewIndicator2 = imageViewIndicator2;
    this.layoutItemView = layoutItemView;
    this.recyclerViewDetailItems = recyclerViewDetailItems;
    this.recyclerViewSummaryItems = recyclerViewSummaryItems;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.textTotalOrders = textTotalOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater gives the root no layout params from a container.
   */
  @NonNull
  public static AdapterOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater.inflate returns the parent
    // rather than the new root, and bind would search the wrong view. The parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.adapter_order_summary, parent, false);
    // Attaching happens by hand after inflation, so when attachToParent is true the parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id in field order, or ClassCastException
   * if rootView is not a LinearLayout; findViewById searches rootView and its descendants.
   */
  @NonNull
  public static AdapterOrderSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.btnShowDetail;
      LinearLayout btnShowDetail = rootView.findViewById(id);
      if (btnShowDetail == null) {
        break missingId;
      }

      id = R.id.btnShowSummary;
      LinearLayout btnShowSummary = rootView.findViewById(id);
      if (btnShowSummary == null) {
        break missingId;
      }

      id = R.id.imageViewIndicator;
      ImageView imageViewIndicator = rootView.findViewById(id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      id = R.id.imageViewIndicator1;
      ImageView imageViewIndicator1 = rootView.findViewById(id);
      if (imageViewIndicator1 == null) {
        break missingId;
      }

      id = R.id.imageViewIndicator2;
      ImageView imageViewIndicator2 = rootView.findViewById(id);
      if (imageViewIndicator2 == null) {
        break missingId;
      }

      id = R.id.layoutItemView;
      LinearLayout layoutItemView = rootView.findViewById(id);
      if (layoutItemView == null) {
        break missingId;
      }

      id = R.id.recyclerViewDetailItems;
      RecyclerView recyclerViewDetailItems = rootView.findViewById(id);
      if (recyclerViewDetailItems == null) {
        break missingId;
      }

      id = R.id.recyclerViewSummaryItems;
      RecyclerView recyclerViewSummaryItems = rootView.findViewById(id);
      if (recyclerViewSummaryItems == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = rootView.findViewById(id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotalOrders;
      TextView textTotalOrders = rootView.findViewById(id);
      if (textTotalOrders == null) {
        break missingId;
      }

      return new AdapterOrderSummaryBinding((LinearLayout) rootView, btnShowDetail,
          btnShowSummary, imageViewIndicator, imageViewIndicator1, imageViewIndicator2,
          layoutItemView, recyclerViewDetailItems, recyclerViewSummaryItems, textSubTitle,
          textTitle, textTotalOrders);
    }
    // getResourceName turns the int id into a readable name; if only textTitle were missing, the
    // message would end in ':id/textTitle'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
