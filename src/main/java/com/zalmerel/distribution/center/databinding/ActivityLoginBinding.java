/*
 * Binds the login screen: two RelativeLayouts named btnBack and btnHelp, a login Button and a logo
 * image, under a ConstraintLayout root. inflate builds activity_login and delegates to bind. bind
 * resolves the four views in order and throws on the first missing one, so a returned holder never
 * has a null field.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalmerel.distribution.center.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final RelativeLayout btnBack;
    public final RelativeLayout btnHelp;
    public final Button btnLogin;
    public final ImageView imgLogoUpdate;
    private final ConstraintLayout rootView;

    private ActivityLoginBinding(ConstraintLayout rootView, RelativeLayout btnBack, RelativeLayout btnHelp, Button btnLogin, ImageView imgLogoUpdate) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnHelp = btnHelp;
        this.btnLogin = btnLogin;
        this.imgLogoUpdate = imgLogoUpdate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Detached variant: there is no parent and nothing is attached.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given it supplies the root's layout params, but attaching is left to
        // the addView below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // Each lookup first updates id. So when btnLogin is absent, the message reports btnLogin
        // even though btnBack and btnHelp were found.
        int id = R.id.btnBack;
        RelativeLayout btnBack = rootView.findViewById(R.id.btnBack);
        if (btnBack != null) {
            id = R.id.btnHelp;
            RelativeLayout btnHelp = rootView.findViewById(R.id.btnHelp);
            if (btnHelp != null) {
                id = R.id.btnLogin;
                Button btnLogin = rootView.findViewById(R.id.btnLogin);
                if (btnLogin != null) {
                    id = R.id.imgLogoUpdate;
                    ImageView imgLogoUpdate = rootView.findViewById(R.id.imgLogoUpdate);
                    if (imgLogoUpdate != null) {
                        // rootView is cast here. A root that is not a ConstraintLayout would fail
                        // with ClassCastException rather than the missing-view message.
                        return new ActivityLoginBinding((ConstraintLayout) rootView, btnBack, btnHelp, btnLogin, imgLogoUpdate);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
