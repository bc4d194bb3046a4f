/*
 * Binds the template_toolbar_dialog_with_clear_button layout, whose root is a LinearLayout, to a
 * clear text, a dismiss image and a title text. Both inflate overloads create the view tree and
 * pass its root to bind. bind searches the three IDs in the order clear, dismiss, title and
 * reports the first one missing through a NullPointerException. Otherwise it builds an immutable
 * binding.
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

public final class TemplateToolbarDialogWithClearButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed AppTextView; the generic lookup in bind requires the view with ID btn_clear to be an
     * AppTextView or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final AppTextView btnClear;

    @NonNull
    public final ImageView btnDismiss;

    @NonNull
    public final AppTextView dialogTitle;

    private TemplateToolbarDialogWithClearButtonBinding(@NonNull LinearLayout rootView,
            @NonNull AppTextView btnClear, @NonNull ImageView btnDismiss,
            @NonNull AppTextView dialogTitle) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnDismiss = btnDismiss;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateToolbarDialogWithClearButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateToolbarDialogWithClearButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so parent only shapes layout params; the optional addView below
        // attaches the returned root.
        View root = inflater.inflate(R.layout.template_toolbar_dialog_with_clear_button, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateToolbarDialogWithClearButtonBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_clear;
            AppTextView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            // If btn_clear was found but this lookup fails, id now holds R.id.btn_dismiss, and the
            // message names btn_dismiss.
            id = R.id.btn_dismiss;
            ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            AppTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; any other root type throws
            // ClassCastException after all three lookups pass.
            return new TemplateToolbarDialogWithClearButtonBinding((LinearLayout) rootView, btnClear,
                    btnDismiss, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
