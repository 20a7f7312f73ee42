/*
 * Binds the main screen, whose root is a DrawerLayout holding an included app bar section and a
 * NavigationView. bind hands the included view to AppBarMainBinding.bind, so its children are
 * bound as a nested holder, and reuses the root itself as drawerLayout. A missing included view or
 * navigation view raises a NullPointerException that names it.
 */
package com.zalmerel.distribution.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.zalmerel.distribution.center.R;

public final class ActivityMainBinding implements ViewBinding {
    public final AppBarMainBinding appBarMain;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    private final DrawerLayout rootView;

    private ActivityMainBinding(DrawerLayout rootView, AppBarMainBinding appBarMain, DrawerLayout drawerLayout, NavigationView navView) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @Override
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id starts at appBarMain and changes only after the navigation view lookup fails.
        int id = R.id.appBarMain;
        View appBarMain = rootView.findViewById(R.id.appBarMain);
        if (appBarMain != null) {
            // The nested bind runs before nav_view is checked, so any exception it throws comes
            // before the nav_view check.
            AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);
            // drawerLayout is the root, not a child, so it and rootView hold the same object.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            NavigationView navView = rootView.findViewById(R.id.nav_view);
            if (navView != null) {
                return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout, navView);
            }
            // id is set only on this path, so the message names nav_view rather than appBarMain.
            id = R.id.nav_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
