/*
 * Binds the template_toolbar layout, whose root is a LinearLayout, to two typed fields, a back
 * image and a page title text. Both inflate overloads create the views and call bind. bind finds
 * both children by ID, back button first, and either constructs the binding or throws naming the
 * missing ID.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateToolbarBinding implements ViewBinding {
    /**
     * Typed LinearLayout, so getRoot returns a LinearLayout and bind's final cast requires a
     * LinearLayout root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final AppTextView pageTitle;

    private TemplateToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull AppTextView pageTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.pageTitle = pageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, so the inflater always returns this layout's
        // root rather than parent.
        View root = inflater.inflate(R.layout.template_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateToolbarBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_back;
            // btn_back is also looked up by TemplateToolbarGradientBinding; the search is confined
            // to this binding's root, so the fields there and here refer to separate views.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.page_title;
            AppTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // have succeeded.
            return new TemplateToolbarBinding((LinearLayout) rootView, btnBack, pageTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
