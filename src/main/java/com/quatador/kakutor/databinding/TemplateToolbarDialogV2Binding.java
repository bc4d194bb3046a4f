/*
 * Binds the template_toolbar_dialog_v2 layout to a dismiss image and a title text on a
 * ConstraintLayout root. Both inflate overloads produce the view and delegate to bind. bind
 * resolves btn_dismiss, then tv_title, and fails with a NullPointerException naming whichever is
 * absent first.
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

public final class TemplateToolbarDialogV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.btn_dismiss, the same ID TemplateToolbarDialogWithClearButtonBinding uses;
     * each binding searches its own root, so the references stay separate.
     */
    @NonNull
    public final ImageView btnDismiss;

    @NonNull
    public final AppTextView tvTitle;

    private TemplateToolbarDialogV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnDismiss, @NonNull AppTextView tvTitle) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateToolbarDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateToolbarDialogV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout params, so the view given to bind is
        // the layout root itself.
        View root = inflater.inflate(R.layout.template_toolbar_dialog_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateToolbarDialogV2Binding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_dismiss;
            ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            // Reached only once btn_dismiss is found, so a break here always reports tv_title.
            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both child lookups have passed at this point, so the only remaining failure is a
            // ClassCastException if the root is not a ConstraintLayout.
            return new TemplateToolbarDialogV2Binding((ConstraintLayout) rootView, btnDismiss, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
