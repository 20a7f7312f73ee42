/*
 * Wraps the log screen layout: an app bar, a toolbar and a RecyclerView, all under a
 * ConstraintLayout root. inflate turns activity_log_mode into views and passes the root to bind.
 * bind looks up the three children by ID and builds the holder only once all three are found.
 * Because the fields are final and public, callers use them directly and need no later lookups.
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

public final class ActivityLogModeBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerViewLogs;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private ActivityLogModeBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, RecyclerView recyclerViewLogs, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.recyclerViewLogs = recyclerViewLogs;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate with a null parent and no attaching.
     */
    public static ActivityLogModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLogModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout itself; the addView call after it is the only way
        // the root gets attached.
        View root = inflater.inflate(R.layout.activity_log_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLogModeBinding bind(View rootView) {
        // Lookups go appBarLayout, recyclerViewLogs, then toolbar, and id tracks the first missing
        // one. For example, a missing RecyclerView makes the message report recyclerViewLogs even
        // though appBarLayout was found.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.recyclerViewLogs;
            RecyclerView recyclerViewLogs = rootView.findViewById(R.id.recyclerViewLogs);
            if (recyclerViewLogs != null) {
                id = R.id.toolbar;
                Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    return new ActivityLogModeBinding((ConstraintLayout) rootView, appBarLayout, recyclerViewLogs, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
