/*
 * Binds the template_toolbar_gradient layout to a back image, a page title and a second image on a
 * ConstraintLayout root. Both inflate overloads create the views and call bind. bind finds the
 * three children by ID in that order and either fills the final fields through the private
 * constructor or throws, naming the first missing ID.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateToolbarGradientBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final AppTextView pageTitle;

    /**
     * A second ImageView beside btnBack, bound from R.id.toolbar_additional_action; bind only
     * finds it and sets no image or listener on it.
     */
    @NonNull
    public final ImageView toolbarAdditionalAction;

    private TemplateToolbarGradientBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull AppTextView pageTitle,
            @NonNull ImageView toolbarAdditionalAction) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.pageTitle = pageTitle;
        this.toolbarAdditionalAction = toolbarAdditionalAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateToolbarGradientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateToolbarGradientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the returned root is this layout's own view;
        // attaching to parent happens only through the addView below.
        View root = inflater.inflate(R.layout.template_toolbar_gradient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateToolbarGradientBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // btn_back and page_title are also the IDs used by TemplateToolbarBinding, but this
            // binding differs by its ConstraintLayout root and the extra action image.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.page_title;
            AppTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            // Checked last, so a break here means both btn_back and page_title were found and only
            // toolbar_additional_action is missing.
            id = R.id.toolbar_additional_action;
            ImageView toolbarAdditionalAction = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAdditionalAction == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three lookups have succeeded.
            return new TemplateToolbarGradientBinding((ConstraintLayout) rootView, btnBack,
                    pageTitle, toolbarAdditionalAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
