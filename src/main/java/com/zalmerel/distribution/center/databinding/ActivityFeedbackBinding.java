/*
 * Holds typed references to the feedback screen's text input and toolbar, built either by
 * inflating activity_feedback or by binding an existing view tree. bind checks that both views
 * exist before it calls the private constructor, so any instance has both fields set.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    public final EditText editFeedback;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private ActivityFeedbackBinding(ConstraintLayout rootView, EditText editFeedback, Toolbar toolbar) {
        this.rootView = rootView;
        this.editFeedback = editFeedback;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent decides whether the new root is added to parent. The inflater itself is never
     * told to attach.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedbackBinding bind(View rootView) {
        // If editFeedback is absent, id stays at its ID and the exception message names it.
        // Otherwise id moves on to the toolbar.
        int id = R.id.editFeedback;
        EditText editFeedback = rootView.findViewById(R.id.editFeedback);
        if (editFeedback != null) {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                // Casting the root to ConstraintLayout assumes the layout's top element is one.
                return new ActivityFeedbackBinding((ConstraintLayout) rootView, editFeedback, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
