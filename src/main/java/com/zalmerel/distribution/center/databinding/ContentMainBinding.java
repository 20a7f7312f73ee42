/*
 * Wraps an inflated content_main layout in a ViewBinding whose getRoot returns its
 * ConstraintLayout. Both inflate overloads end in bind, and bind casts the view, so the layout's
 * root must stay a ConstraintLayout.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

/**
 * Binding for content_main. The layout only hosts the nav_host_fragment, which is a fragment and
 * not a view, so the root is the only field.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the view itself when asked, so a true flag
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null from a Java caller is caught here and named in
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContentMainBinding((ConstraintLayout) rootView);
  }
}
