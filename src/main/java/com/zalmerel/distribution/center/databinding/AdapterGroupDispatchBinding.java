/*
 * Gives typed access to the views of the adapter_group_dispatch layout, so callers need no lookups
 * of their own. A caller either inflates the layout through one of the two inflate overloads,
 * which pass the new view on to bind, or hands an already inflated view to bind directly. bind
 * looks up six child views by id in a fixed order and builds the binding only when it finds all of
 * them. If one is absent, it throws and names the first missing id. Every field is final and is
 * set once in the private constructor.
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
 * Instances come only from bind, which refuses to construct one unless every lookup succeeded, so
 * no public field is ever null.
 */
public final class AdapterGroupDispatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final LinearLayout layoutItemView;

  @NonNull
  public final RecyclerView recyclerViewDispatchItems;

  @NonNull
  public final TextView textDispatch;

  @NonNull
  public final TextView textSubtitle2;

  @NonNull
  public final TextView textTotalOrders;

  /**
   * Private so that the only way to construct a binding is through bind, after each view has been
   * checked.
   */
  private AdapterGroupDispatchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicator, @NonNull LinearLayout layoutItemView,
      @NonNull RecyclerView recyclerViewDispatchItems, @NonNull TextView textDispatch,
      @NonNull TextView textSubtitle2, @NonNull TextView textTotalOrders) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.layoutItemView = layoutItemView;
    this.recyclerViewDispatchItems = recyclerViewDispatchItems;
    this.textDispatch = textDispatch;
    this.textSubtitle2 = textSubtitle2;
    this.textTotalOrders = textTotalOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static AdapterGroupDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the inflater build layout params suited to parent
    // without attaching the view. Attachment then happens by hand, and only when requested, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_group_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGroupDispatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping the return,
    // so the constructor only ever receives a complete set of views.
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

      id = R.id.recyclerViewDispatchItems;
      RecyclerView recyclerViewDispatchItems = rootView.findViewById(id);
      if (recyclerViewDispatchItems == null) {
        break missingId;
      }

      id = R.id.textDispatch;
      TextView textDispatch = rootView.findViewById(id);
      if (textDispatch == null) {
        break missingId;
      }

      id = R.id.textSubtitle2;
      TextView textSubtitle2 = rootView.findViewById(id);
      if (textSubtitle2 == null) {
        break missingId;
      }

      id = R.id.textTotalOrders;
      TextView textTotalOrders = rootView.findViewById(id);
      if (textTotalOrders == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; a root of any other type fails this cast with a
      // ClassCastException.
      return new AdapterGroupDispatchBinding((LinearLayout) rootView, imageViewIndicator,
          layoutItemView, recyclerViewDispatchItems, textDispatch, textSubtitle2, textTotalOrders);
    }
    // id still holds the lookup that failed, and it is turned into its full resource name for the
    // message. For example, a layout without textTotalOrders reports that name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
