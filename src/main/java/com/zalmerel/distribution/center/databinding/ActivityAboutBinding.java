/*
 * Gives typed access to the about screen's views. inflate builds the layout and hands it to bind,
 * which looks up the logo image, toolbar and features text by ID and wraps them, with the root, in
 * one holder whose fields are final. Callers read the public fields and use getRoot as the
 * screen's content view.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivityAboutBinding implements ViewBinding {
    public final ImageView imgLogoUpdate;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final TextView txtFeatures;

    private ActivityAboutBinding(ConstraintLayout rootView, ImageView imgLogoUpdate, Toolbar toolbar, TextView txtFeatures) {
        this.rootView = rootView;
        this.imgLogoUpdate = imgLogoUpdate;
        this.toolbar = toolbar;
        this.txtFeatures = txtFeatures;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so no parent layout params are applied to the
     * root.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false, so the inflater never attaches the root itself. Attaching happens in the
        // addView call below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        // id always holds the view being checked, so a failed lookup reports that view. For
        // example, a missing toolbar leaves id at R.id.toolbar, and the message names it.
        int id = R.id.imgLogoUpdate;
        ImageView imgLogoUpdate = rootView.findViewById(R.id.imgLogoUpdate);
        if (imgLogoUpdate != null) {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                id = R.id.txtFeatures;
                TextView txtFeatures = rootView.findViewById(R.id.txtFeatures);
                if (txtFeatures != null) {
                    // The root must be a ConstraintLayout; otherwise the cast throws
                    // ClassCastException instead of the missing-view message.
                    return new ActivityAboutBinding((ConstraintLayout) rootView, imgLogoUpdate, toolbar, txtFeatures);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
