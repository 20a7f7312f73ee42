/*
 * View binding for the search sheet layout. inflate() builds the view tree and hands its root to
 * bind(), which looks up the four child views by id and keeps them as final fields beside the
 * root. bind() returns either a binding with every view found or no binding at all, so a built
 * binding never holds a null field.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

/**
 * Binding for fragment_search_product, the search bottom sheet. textSpinnerDispatch carries the
 * chosen dispatch id in its tag.
 */
public final class FragmentSearchProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearchProduct;

  @NonNull
  public final LinearLayout lytSpinnerDispatch;

  @NonNull
  public final RecyclerView recyclerViewSearchProduct;

  @NonNull
  public final TextView textSpinnerDispatch;

  private FragmentSearchProductBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSearchProduct, @NonNull LinearLayout lytSpinnerDispatch,
      @NonNull RecyclerView recyclerViewSearchProduct, @NonNull TextView textSpinnerDispatch) {
    this.rootView = rootView;
    this.editSearchProduct = editSearchProduct;
    this.lytSpinnerDispatch = lytSpinnerDispatch;
    this.recyclerViewSearchProduct = recyclerViewSearchProduct;
    this.textSpinnerDispatch = textSpinnerDispatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params and is never attached here. This way
    // bind() receives the layout's own root, not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_search_product, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. Any missing id aborts with NullPointerException naming that id.
   */
  @NonNull
  public static FragmentSearchProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found. For example, if the edit text and the spinner layout exist but the RecyclerView does
    // not, id ends as R.id.recyclerViewSearchProduct.
    missingId: {
      id = R.id.editSearchProduct;
      EditText editSearchProduct = rootView.findViewById(id);
      if (editSearchProduct == null) {
        break missingId;
      }

      id = R.id.lytSpinnerDispatch;
      LinearLayout lytSpinnerDispatch = rootView.findViewById(id);
      if (lytSpinnerDispatch == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchProduct;
      RecyclerView recyclerViewSearchProduct = rootView.findViewById(id);
      if (recyclerViewSearchProduct == null) {
        break missingId;
      }

      id = R.id.textSpinnerDispatch;
      TextView textSpinnerDispatch = rootView.findViewById(id);
      if (textSpinnerDispatch == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new FragmentSearchProductBinding((LinearLayout) rootView, editSearchProduct,
          lytSpinnerDispatch, recyclerViewSearchProduct, textSpinnerDispatch);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
