/*
 * Gives typed access to the orders screen layout, activity_orders: a toolbar and a
 * FragmentContainerView beneath a ConstraintLayout. It has the same shape as the order detail
 * binding but inflates a different layout. bind still demands both views and builds the holder
 * only once both resolve.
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

public final class ActivityOrdersBinding implements ViewBinding {
    public final FragmentContainerView fragmentContent;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private ActivityOrdersBinding(ConstraintLayout rootView, FragmentContainerView fragmentContent, Toolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContent = fragmentContent;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens only through the addView call below, never inside the inflater call.
     */
    public static ActivityOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOrdersBinding bind(View rootView) {
        // id tracks the current lookup. A missing toolbar alone leaves id at R.id.toolbar.
        int id = R.id.fragmentContent;
        FragmentContainerView fragmentContent = rootView.findViewById(R.id.fragmentContent);
        if (fragmentContent != null) {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                return new ActivityOrdersBinding((ConstraintLayout) rootView, fragmentContent, toolbar);
            }
        }
        // getResourceName uses rootView's Resources to turn the int ID into its full name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
