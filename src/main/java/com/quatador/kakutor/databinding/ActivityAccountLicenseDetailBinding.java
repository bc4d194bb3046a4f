/*
 * View binding for the activity_account_license_detail layout. It follows the same path as the
 * other bindings: inflate builds the tree and bind finds nine required children by id. bind then
 * builds the holder, or throws a NullPointerException naming the missing id. The fields are
 * declared after the methods; Java member order does not change how they are initialised.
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
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

@SuppressWarnings("unused")
public final class ActivityAccountLicenseDetailBinding implements ViewBinding {
    /**
     * Returns the layout's root constraint layout, which bind casts from the view it is given.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountLicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and adds the view by hand, so bind receives the layout
     * root rather than the parent.
     */
    public static ActivityAccountLicenseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_license_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountLicenseDetailBinding bind(View rootView) {
        // Remembers the id being looked up, so the exception after a break names the missing view.
        int id;
        // A null from any lookup breaks out of this block to the throw; when every lookup
        // succeeds, the method returns from inside it.
        missingId:
        {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            // findChildViewById is generic, so the cast to AppTextView happens at this assignment.
            // A view with this id but a different class fails with ClassCastException, not the
            // missing-view error.
            AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_update;
            AppButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.layout_status;
            LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.rc_licence;
            RecyclerView rcLicence = ViewBindings.findChildViewById(rootView, id);
            if (rcLicence == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_period;
            AppTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            // Arguments must match the private constructor's parameter order; several share a
            // type, so a swap would still compile.
            return new ActivityAccountLicenseDetailBinding((ConstraintLayout) rootView, btnBack,
                    btnCancel, btnUpdate, layoutStatus, layoutToolbar,
                    layoutTop, rcLicence, tvDesc, tvPeriod
            );
        }
        // Reached only through a break, with id still holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final AppTextView btnCancel;

    @NonNull
    public final AppButton btnUpdate;

    @NonNull
    public final LinearLayout layoutStatus;

    @NonNull
    public final LinearLayout layoutToolbar;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final RecyclerView rcLicence;

    @NonNull
    public final AppTextView tvDesc;

    @NonNull
    public final AppTextView tvPeriod;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has found
     * to be non-null.
     */
    private ActivityAccountLicenseDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
                                                @NonNull AppTextView btnCancel, @NonNull AppButton btnUpdate, @NonNull LinearLayout layoutStatus,
                                                @NonNull LinearLayout layoutToolbar, @NonNull LinearLayout layoutTop, @NonNull RecyclerView rcLicence,
                                                @NonNull AppTextView tvDesc, @NonNull AppTextView tvPeriod
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.layoutStatus = layoutStatus;
        this.layoutToolbar = layoutToolbar;
        this.layoutTop = layoutTop;
        this.rcLicence = rcLicence;
        this.tvDesc = tvDesc;
        this.tvPeriod = tvPeriod;
    }
}
