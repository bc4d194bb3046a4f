/*
 * View binding for the activity_account_edit_profile layout. inflate builds the view tree without
 * attaching it, adds it to the parent if asked, then passes the root to bind. bind looks up each
 * required child by id and wraps the two included layouts in their own binding classes. It then
 * builds this immutable holder, or throws a NullPointerException naming the first id that was not
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;

@SuppressWarnings("unused") 
public final class ActivityAccountEditProfileBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout btnChangePassword;
    @NonNull
    public final ImageView btnPickImage;
    /**
     * The root view itself, cast rather than looked up, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout coordinatorLayout;
    @NonNull
    public final TextInputLayout etAddress;
    @NonNull
    public final TextInputLayout etEmail;
    @NonNull
    public final TextInputLayout etFullname;
    @NonNull
    public final TextInputLayout etPhone;
    @NonNull
    public final ImageView imgProfile;
    /**
     * layoutBottomAction and toolbar are nested binding objects for included layouts, not plain
     * views.
     */
    @NonNull
    public final TemplateBottomActionBinding layoutBottomAction;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TemplateToolbarDialogV2Binding toolbar;

    private ActivityAccountEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull LinearLayout btnChangePassword, @NonNull ImageView btnPickImage,
            @NonNull ConstraintLayout coordinatorLayout, @NonNull TextInputLayout etAddress,
            @NonNull TextInputLayout etEmail, @NonNull TextInputLayout etFullname,
            @NonNull TextInputLayout etPhone, @NonNull ImageView imgProfile,
            @NonNull TemplateBottomActionBinding layoutBottomAction, @NonNull LinearLayout linearLayout2,
            @NonNull TemplateToolbarDialogV2Binding toolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnChangePassword = btnChangePassword;
        this.btnPickImage = btnPickImage;
        this.coordinatorLayout = coordinatorLayout;
        this.etAddress = etAddress;
        this.etEmail = etEmail;
        this.etFullname = etFullname;
        this.etPhone = etPhone;
        this.imgProfile = imgProfile;
        this.layoutBottomAction = layoutBottomAction;
        this.linearLayout2 = linearLayout2;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters from the XML are not applied by the inflater;
     * use the three-argument form when a parent is known.
     */
    @NonNull
    public static ActivityAccountEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, because inflating with attach set to true
        // returns the parent instead of the layout root. Adding the view by hand afterwards lets
        // bind always receive the layout root.
        View root = inflater.inflate(R.layout.activity_account_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountEditProfileBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the error message can name the
        // view that was missing.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below; only the path
        // where all lookups succeed returns from inside it.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_change_password;
            LinearLayout btnChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePassword == null) {
                break missingId;
            }

            id = R.id.btn_pick_image;
            ImageView btnPickImage = ViewBindings.findChildViewById(rootView, id);
            if (btnPickImage == null) {
                break missingId;
            }

            // The root is the constraint layout itself, so no lookup or null check is needed here.
            ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

            id = R.id.et_address;
            TextInputLayout etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_email;
            TextInputLayout etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_fullname;
            TextInputLayout etFullname = ViewBindings.findChildViewById(rootView, id);
            if (etFullname == null) {
                break missingId;
            }

            id = R.id.et_phone;
            TextInputLayout etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.img_profile;
            ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.layout_bottom_action;
            // Looked up as a plain View and handed to the nested binding's bind, which checks the
            // children of that included layout itself.
            View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomAction == null) {
                break missingId;
            }
            TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

            return new ActivityAccountEditProfileBinding((ConstraintLayout) rootView, btnBack,
                    btnChangePassword, btnPickImage, coordinatorLayout, etAddress, etEmail, etFullname, etPhone,
                    imgProfile, binding_layoutBottomAction, linearLayout2, binding_toolbar);
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
