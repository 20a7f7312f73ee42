/*
 * Binds the order detail screen: a ConstraintLayout with a toolbar and a FragmentContainerView.
 * inflate builds activity_order_detail and calls bind. bind requires both children and otherwise
 * throws, naming the first one absent.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
    public final FragmentContainerView fragmentContent;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private ActivityOrderDetailBinding(ConstraintLayout rootView, FragmentContainerView fragmentContent, Toolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContent = fragmentContent;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Detached inflate: no parent is given and nothing is attached.
     */
    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOrderDetailBinding bind(View rootView) {
        // fragmentContent is checked before toolbar, so if both are absent the message names
        // fragmentContent.
        int id = R.id.fragmentContent;
        FragmentContainerView fragmentContent = rootView.findViewById(R.id.fragmentContent);
        if (fragmentContent != null) {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                // The root is cast to ConstraintLayout to match getRoot's return type.
                return new ActivityOrderDetailBinding((ConstraintLayout) rootView, fragmentContent, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
