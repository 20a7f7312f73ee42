/*
 * Binds the multiple-account screen: an AppBarLayout, a Toolbar and a RecyclerView, all found
 * under a ConstraintLayout root. Callers either inflate activity_multiple_account through inflate,
 * which forwards to bind, or call bind on a tree that was already inflated. bind walks the
 * children in a fixed order and constructs the holder only after every lookup succeeds.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zalmerel.distribution.center.R;

public final class ActivityMultipleAccountBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerViewMultipleAccount;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private ActivityMultipleAccountBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, RecyclerView recyclerViewMultipleAccount, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.recyclerViewMultipleAccount = recyclerViewMultipleAccount;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with parent null and attachToParent false.
     */
    public static ActivityMultipleAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMultipleAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // During inflation, parent is used only for layout params. Adding the root to it happens
        // afterwards, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_multiple_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMultipleAccountBinding bind(View rootView) {
        // id mirrors the ID about to be looked up. With appBarLayout and the RecyclerView present
        // but no toolbar, id ends at R.id.toolbar and the exception names it.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.recyclerViewMultipleAccount;
            RecyclerView recyclerViewMultipleAccount = rootView.findViewById(R.id.recyclerViewMultipleAccount);
            if (recyclerViewMultipleAccount != null) {
                id = R.id.toolbar;
                Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    return new ActivityMultipleAccountBinding((ConstraintLayout) rootView, appBarLayout, recyclerViewMultipleAccount, toolbar);
                }
            }
        }
        // Any failed check falls through to this line, with id pointing at the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
