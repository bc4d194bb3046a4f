/*
 * Binds the template_share_qris layout to a QR image, a header container, a timer row, a
 * RelativeLayout container and five AppTextView fields. Both inflate overloads create the view
 * tree and call bind, which collects nine children by ID in declaration order into final public
 * fields. Callers either get a fully populated instance or a NullPointerException naming the first
 * absent ID. The root must also be a ConstraintLayout for the final cast to succeed.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateShareQrisBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutTimer;

    /**
     * The only RelativeLayout-typed view here; the lookup in bind casts to this type, so the view
     * with ID layout_total_paid_share must be a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout layoutTotalPaidShare;

    /**
     * bind only finds this ImageView by R.id.qris and sets no image on it.
     */
    @NonNull
    public final ImageView qris;

    @NonNull
    public final LinearLayout qrisHeader;

    @NonNull
    public final AppTextView tvExpired;

    @NonNull
    public final AppTextView tvInvoiceNumberShare;

    @NonNull
    public final AppTextView tvMessageShare;

    /**
     * Its ID name tv_title is also used by TemplateToolbarDialogV2Binding, so both resolve to the
     * same R.id value; each binding searches only under its own root, so the two fields refer to
     * different views.
     */
    @NonNull
    public final AppTextView tvTitle;

    @NonNull
    public final AppTextView tvValueShare;

    /**
     * Parameter order matches the field order and the argument order in bind; swapping two
     * same-typed arguments, such as two AppTextView ones, would still compile but bind views to
     * the wrong fields.
     */
    private TemplateShareQrisBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutTimer, @NonNull RelativeLayout layoutTotalPaidShare,
            @NonNull ImageView qris, @NonNull LinearLayout qrisHeader,
            @NonNull AppTextView tvExpired, @NonNull AppTextView tvInvoiceNumberShare,
            @NonNull AppTextView tvMessageShare, @NonNull AppTextView tvTitle,
            @NonNull AppTextView tvValueShare) {
        this.rootView = rootView;
        this.layoutTimer = layoutTimer;
        this.layoutTotalPaidShare = layoutTotalPaidShare;
        this.qris = qris;
        this.qrisHeader = qrisHeader;
        this.tvExpired = tvExpired;
        this.tvInvoiceNumberShare = tvInvoiceNumberShare;
        this.tvMessageShare = tvMessageShare;
        this.tvTitle = tvTitle;
        this.tvValueShare = tvValueShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateShareQrisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateShareQrisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; attaching is done below so bind receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.template_share_qris, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateShareQrisBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The nine lookups run in sequence, so if both qris and tv_title were absent, only qris
        // would be reported, because its check comes first.
        missingId: {
            id = R.id.layout_timer;
            LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimer == null) {
                break missingId;
            }

            id = R.id.layout_total_paid_share;
            RelativeLayout layoutTotalPaidShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotalPaidShare == null) {
                break missingId;
            }

            id = R.id.qris;
            ImageView qris = ViewBindings.findChildViewById(rootView, id);
            if (qris == null) {
                break missingId;
            }

            id = R.id.qris_header;
            LinearLayout qrisHeader = ViewBindings.findChildViewById(rootView, id);
            if (qrisHeader == null) {
                break missingId;
            }

            id = R.id.tv_expired;
            AppTextView tvExpired = ViewBindings.findChildViewById(rootView, id);
            if (tvExpired == null) {
                break missingId;
            }

            id = R.id.tv_invoice_number_share;
            AppTextView tvInvoiceNumberShare = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceNumberShare == null) {
                break missingId;
            }

            id = R.id.tv_message_share;
            AppTextView tvMessageShare = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageShare == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_value_share;
            AppTextView tvValueShare = ViewBindings.findChildViewById(rootView, id);
            if (tvValueShare == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all nine lookups succeed, so a wrong root
            // type is reported after every missing ID has been ruled out.
            return new TemplateShareQrisBinding((ConstraintLayout) rootView, layoutTimer,
                    layoutTotalPaidShare, qris, qrisHeader, tvExpired, tvInvoiceNumberShare,
                    tvMessageShare, tvTitle, tvValueShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the full resource name that getResourceName
        // returns for the ID that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
