/*
 * Binds the template_header_transaction_success layout to a check image, a title text, another
 * image, and the root itself exposed a second time as layoutHeader. Both inflate overloads build
 * the layout and delegate to bind. bind looks up three children by ID, stops at the first that is
 * missing, and passes them with the root to the private constructor.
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

public final class TemplateHeaderTransactionSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icCheck;

    /**
     * Refers to the same object as rootView, so changes made through either field affect the one
     * view.
     */
    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final AppTextView tvTitleTransaction;

    @NonNull
    public final ImageView wormWhite;

    private TemplateHeaderTransactionSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icCheck, @NonNull ConstraintLayout layoutHeader,
            @NonNull AppTextView tvTitleTransaction, @NonNull ImageView wormWhite) {
        this.rootView = rootView;
        this.icCheck = icCheck;
        this.layoutHeader = layoutHeader;
        this.tvTitleTransaction = tvTitleTransaction;
        this.wormWhite = wormWhite;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateHeaderTransactionSuccessBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateHeaderTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens separately so the view passed
        // to bind is this layout's own root.
        View root = inflater.inflate(R.layout.template_header_transaction_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateHeaderTransactionSuccessBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ic_check;
            ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
            if (icCheck == null) {
                break missingId;
            }

            // layoutHeader is the root itself, taken by a cast rather than an ID lookup, so no
            // missing-ID check applies to it; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

            id = R.id.tv_title_transaction;
            AppTextView tvTitleTransaction = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTransaction == null) {
                break missingId;
            }

            id = R.id.worm_white;
            ImageView wormWhite = ViewBindings.findChildViewById(rootView, id);
            if (wormWhite == null) {
                break missingId;
            }

            // rootView is cast a second time; both casts yield the same object, so rootView and
            // layoutHeader end up identical.
            return new TemplateHeaderTransactionSuccessBinding((ConstraintLayout) rootView, icCheck,
                    layoutHeader, tvTitleTransaction, wormWhite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Failures surface as a NullPointerException carrying the resource name rather than a null
        // return, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
