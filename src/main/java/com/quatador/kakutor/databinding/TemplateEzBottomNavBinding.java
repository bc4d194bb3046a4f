/*
 * Holds typed references to the views of the template_ez_bottom_nav layout so callers reach its
 * buttons, labels and containers without their own lookups. Both inflate overloads end in bind,
 * which can also be called directly on a view inflated elsewhere. bind resolves eleven child views
 * by ID in a fixed order and hands them to the private constructor. The result is immutable, since
 * every field is final and set once. Construction either yields an instance with every view
 * present or throws, naming the first ID that was not found.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateEzBottomNavBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; its
     * ConstraintLayout type comes from the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public and final so callers use the view directly; bind throws rather than pass null, so
     * this is never null on a built instance.
     */
    @NonNull
    public final AppButton btnSave;

    @NonNull
    public final AppButton btnSaveNew;

    @NonNull
    public final LinearLayout btnSubmit;

    @NonNull
    public final LinearLayout btnSubmitAndNew;

    @NonNull
    public final LinearLayout btnSubmitToSubmit;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerSubmitFirst;

    @NonNull
    public final AppTextView labelTotalNominal;

    @NonNull
    public final LinearLayout layoutBottomNav;

    @NonNull
    public final LinearLayout layoutOptionSubmit;

    @NonNull
    public final LinearLayout nominalLayout;

    @NonNull
    public final AppTextView tvTotalNominal;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor itself checks nothing and only stores references.
     */
    private TemplateEzBottomNavBinding(@NonNull ConstraintLayout rootView, @NonNull AppButton btnSave,
            @NonNull AppButton btnSaveNew, @NonNull LinearLayout btnSubmit,
            @NonNull LinearLayout btnSubmitAndNew, @NonNull LinearLayout btnSubmitToSubmit,
            @NonNull View dividerSubmitFirst, @NonNull AppTextView labelTotalNominal,
            @NonNull LinearLayout layoutBottomNav, @NonNull LinearLayout layoutOptionSubmit,
            @NonNull LinearLayout nominalLayout, @NonNull AppTextView tvTotalNominal) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSaveNew = btnSaveNew;
        this.btnSubmit = btnSubmit;
        this.btnSubmitAndNew = btnSubmitAndNew;
        this.btnSubmitToSubmit = btnSubmitToSubmit;
        this.dividerSubmitFirst = dividerSubmitFirst;
        this.labelTotalNominal = labelTotalNominal;
        this.layoutBottomNav = layoutBottomNav;
        this.layoutOptionSubmit = layoutOptionSubmit;
        this.nominalLayout = nominalLayout;
        this.tvTotalNominal = tvTotalNominal;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast; it is the
     * same object bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and stays detached.
     */
    @NonNull
    public static TemplateEzBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateEzBottomNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater uses parent only to build layout params;
        // attaching is done separately below so that the returned view is this layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.template_ez_bottom_nav, parent, false);
        // A true flag with a null parent fails at addView with a NullPointerException, so true
        // must be paired with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateEzBottomNavBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup skip the constructor call with a single break;
        // because lookups run in this order, only the first missing ID is reported even when
        // several are absent.
        missingId: {
            id = R.id.btn_save;
            // The lookup looks among the root's children, and its generic result is cast to the
            // declared type at this assignment, so a view with this ID but an unrelated class
            // throws ClassCastException rather than yielding null.
            AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_save_new;
            AppButton btnSaveNew = ViewBindings.findChildViewById(rootView, id);
            // For example, if btn_save is found but btn_save_new is not, id now holds
            // R.id.btn_save_new, and the break carries that value to the error message.
            if (btnSaveNew == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btn_submit_and_new;
            LinearLayout btnSubmitAndNew = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitAndNew == null) {
                break missingId;
            }

            id = R.id.btn_submit_to_submit;
            LinearLayout btnSubmitToSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitToSubmit == null) {
                break missingId;
            }

            id = R.id.divider_submit_first;
            View dividerSubmitFirst = ViewBindings.findChildViewById(rootView, id);
            if (dividerSubmitFirst == null) {
                break missingId;
            }

            id = R.id.label_total_nominal;
            AppTextView labelTotalNominal = ViewBindings.findChildViewById(rootView, id);
            if (labelTotalNominal == null) {
                break missingId;
            }

            id = R.id.layout_bottom_nav;
            LinearLayout layoutBottomNav = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomNav == null) {
                break missingId;
            }

            id = R.id.layout_option_submit;
            LinearLayout layoutOptionSubmit = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionSubmit == null) {
                break missingId;
            }

            id = R.id.nominal_layout;
            LinearLayout nominalLayout = ViewBindings.findChildViewById(rootView, id);
            if (nominalLayout == null) {
                break missingId;
            }

            id = R.id.tv_total_nominal;
            AppTextView tvTotalNominal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalNominal == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here, only after all eleven lookups have passed.
            return new TemplateEzBottomNavBinding((ConstraintLayout) rootView, btnSave, btnSaveNew,
                    btnSubmit, btnSubmitAndNew, btnSubmitToSubmit, dividerSubmitFirst,
                    labelTotalNominal, layoutBottomNav, layoutOptionSubmit, nominalLayout,
                    tvTotalNominal);
        }
        // Reached only through a break, so id is the failed lookup, giving a name such as
        // "com.quatador.kakutor:id/btn_save" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
