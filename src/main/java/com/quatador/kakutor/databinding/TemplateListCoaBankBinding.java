/*
 * Binds the template_list_coa_bank layout, whose ConstraintLayout root is held privately as
 * rootView and also publicly as coordinatorLayout. Alongside the root, the binding holds an image,
 * a linear container, a RecyclerView and a text view, found by ID in that order. Both inflate
 * overloads route through bind. bind throws for the first missing ID; otherwise it fills every
 * field in one constructor call.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateListCoaBankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed ConstraintLayout and set to the root view itself, the same object getRoot returns, so
     * it needs no ID of its own.
     */
    @NonNull
    public final ConstraintLayout coordinatorLayout;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Only the reference is bound; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rcChildCoa;

    @NonNull
    public final AppTextView tvValue;

    private TemplateListCoaBankBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout coordinatorLayout, @NonNull ImageView imgIcon,
            @NonNull LinearLayout layoutContent, @NonNull RecyclerView rcChildCoa,
            @NonNull AppTextView tvValue) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.imgIcon = imgIcon;
        this.layoutContent = layoutContent;
        this.rcChildCoa = rcChildCoa;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateListCoaBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateListCoaBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so the inflater returns the layout's own root
        // even when a parent is given.
        View root = inflater.inflate(R.layout.template_list_coa_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateListCoaBankBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type fails with
            // ClassCastException at once; no break can occur before the first assignment to id
            // below, which keeps id definitely assigned for the error path.
            ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.rc_child_coa;
            // The generic lookup casts to RecyclerView, so the layout view with ID rc_child_coa
            // must be a RecyclerView or a subclass.
            RecyclerView rcChildCoa = ViewBindings.findChildViewById(rootView, id);
            if (rcChildCoa == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // rootView is cast again here and is the same object as coordinatorLayout, so both
            // fields point at one view.
            return new TemplateListCoaBankBinding((ConstraintLayout) rootView, coordinatorLayout,
                    imgIcon, layoutContent, rcChildCoa, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
