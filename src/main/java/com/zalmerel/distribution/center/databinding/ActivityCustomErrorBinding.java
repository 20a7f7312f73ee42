/*
 * Binds the custom error screen's LinearLayout to typed fields: a details text and three buttons
 * named close, restart and send. inflate builds the layout from activity_custom_error and then
 * calls bind. bind resolves each view by ID in a fixed order and stops at the first one absent.
 * The fields are final once built, so callers wire listeners through the public fields and show
 * getRoot.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivityCustomErrorBinding implements ViewBinding {
    public final Button closeButton;
    public final TextView errorDetails;
    public final Button restartButton;
    private final LinearLayout rootView;
    public final Button sendButton;

    private ActivityCustomErrorBinding(LinearLayout rootView, Button closeButton, TextView errorDetails, Button restartButton, Button sendButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.errorDetails = errorDetails;
        this.restartButton = restartButton;
        this.sendButton = sendButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut for a detached inflate, with a null parent and no attach.
     */
    public static ActivityCustomErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCustomErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root to parent only when asked. A null parent with
        // attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.activity_custom_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCustomErrorBinding bind(View rootView) {
        // Checks run closeButton, errorDetails, restartButton, then sendButton. id is reassigned
        // before each lookup, so the exception names the first missing one.
        int id = R.id.closeButton;
        Button closeButton = rootView.findViewById(R.id.closeButton);
        if (closeButton != null) {
            id = R.id.errorDetails;
            TextView errorDetails = rootView.findViewById(R.id.errorDetails);
            if (errorDetails != null) {
                id = R.id.restartButton;
                Button restartButton = rootView.findViewById(R.id.restartButton);
                if (restartButton != null) {
                    id = R.id.sendButton;
                    Button sendButton = rootView.findViewById(R.id.sendButton);
                    if (sendButton != null) {
                        return new ActivityCustomErrorBinding((LinearLayout) rootView, closeButton, errorDetails, restartButton, sendButton);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
