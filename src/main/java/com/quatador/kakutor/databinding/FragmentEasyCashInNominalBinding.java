/*
 * Binds the views of the fragment_easy_cash_in_nominal layout to typed final fields, so callers
 * can reach them without their own id lookups. Control runs from either inflate overload into
 * bind. The inflate overloads inflate the layout and may attach it to a parent. bind looks up
 * every required child by id and only then calls the private constructor. If any lookup fails,
 * bind throws a NullPointerException naming that id, so no binding is ever built with a null
 * field. The root ConstraintLayout is held twice, as rootView and as coordinator, and both refer
 * to the same object.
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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Holds only final references into one inflated view tree and keeps no other state, so a binding
 * stays tied to the root that was passed to bind. If the layout is inflated again, a new binding
 * must be made from the new root.
 */
public final class FragmentEasyCashInNominalBinding implements ViewBinding {
    /**
     * Outermost view of the inflated tree, handed out by getRoot. It is the same object as the
     * public coordinator field, because bind uses the root itself for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An AppTextView, while btnAddAttachment2 below is an ImageView, so the two attachment
     * controls need different calls to change their content. The same split holds for
     * btnAddProduct, an ImageView, and btnAddProduct2, an AppTextView.
     */
    @NonNull
    public final AppTextView btnAddAttachment;

    @NonNull
    public final ImageView btnAddAttachment2;

    @NonNull
    public final ImageView btnAddProduct;

    @NonNull
    public final AppTextView btnAddProduct2;

    /**
     * A LinearLayout rather than a button class, so any click handling must be set on the layout
     * itself with setOnClickListener.
     */
    @NonNull
    public final LinearLayout btnExpandOptionalInformation;

    @NonNull
    public final AppTextView btnSesuaikanNominal;

    /**
     * Not a separate child: bind assigns the root view here, so changes made through coordinator
     * and through getRoot act on one view.
     */
    @NonNull
    public final ConstraintLayout coordinator;

    /**
     * Declared as a plain View, so whatever view class the layout puts under this id binds without
     * a cast error.
     */
    @NonNull
    public final View dividerAdditionalInformation;

    /**
     * dpdCustomerName and dpdCustomerNameMandatory are two distinct views with separate ids, and
     * both must exist in the layout for bind to succeed.
     */
    @NonNull
    public final AppAdvanceButton dpdCustomerName;

    @NonNull
    public final AppAdvanceButton dpdCustomerNameMandatory;

    @NonNull
    public final AppAdvanceButton dpdPaymentMethod;

    /**
     * A TextInputLayout, so the typed text is reached through its getEditText(), while error and
     * helper text are set on the layout itself.
     */
    @NonNull
    public final TextInputLayout etDownPayment;

    @NonNull
    public final TextInputLayout etNote;

    /**
     * A different view from btnExpandOptionalInformation, with its own id, although both are
     * LinearLayouts.
     */
    @NonNull
    public final LinearLayout expandOptionalInformation;

    @NonNull
    public final LinearLayout fieldCapitalLayout;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final AppTextView labelTags;

    @NonNull
    public final LinearLayout layoutInfoModal;

    @NonNull
    public final LinearLayout layoutInformationInvoice;

    @NonNull
    public final LinearLayout layoutKeuntungan;

    @NonNull
    public final LinearLayout layoutLabelSesuaikanModal;

    @NonNull
    public final LinearLayout layoutLabelSesuaikanNominal;

    @NonNull
    public final LinearLayout layoutMandatoryContact;

    @NonNull
    public final LinearLayout layoutOptionalContact;

    @NonNull
    public final LinearLayout layoutOptionalInformation;

    @NonNull
    public final LinearLayout layoutSesuaiNominal;

    @NonNull
    public final LinearLayout layoutSisaBayar;

    @NonNull
    public final LinearLayout layoutUnpaidFields;

    /**
     * Nothing in this class sets an adapter on either RecyclerView, so each list stays empty until
     * a caller supplies one.
     */
    @NonNull
    public final RecyclerView listProductCart;

    @NonNull
    public final RecyclerView recyclerAttachment;

    /**
     * Holds the tabs the layout declares plus any a caller adds; this class registers no tab
     * listener.
     */
    @NonNull
    public final TabLayout tabInvoiceStatus;

    /**
     * Despite the tv prefix this is a TextInputLayout, not a text view, so its value is read and
     * written through getEditText().
     */
    @NonNull
    public final TextInputLayout tvCapitalValue;

    @NonNull
    public final AppTextView tvCartCounter;

    @NonNull
    public final AppTextView tvDownPaymentHelper;

    /**
     * tvDueDate and tvInvoiceDate are typed AppAdvanceButton, like the dpd fields, unlike the
     * other tv fields, which are AppTextView. Code that treats all tv fields alike must allow for
     * this.
     */
    @NonNull
    public final AppAdvanceButton tvDueDate;

    @NonNull
    public final AppTextView tvInformationOptional;

    @NonNull
    public final AppAdvanceButton tvInvoiceDate;

    @NonNull
    public final AppTextView tvInvoiceStatus;

    @NonNull
    public final AppTextView tvKeuntungan;

    @NonNull
    public final AppTextView tvKeuntunganLabel;

    @NonNull
    public final AppTextView tvSisaBayar;

    @NonNull
    public final AppTextView tvSisaBayarLabel;

    @NonNull
    public final AppTextView txtLabelSesuaikan;

    @NonNull
    public final AppTextView txtLabelSesuaikanModal;

    @NonNull
    public final AppTextView txtLabelSesuaikanNominal;

    @NonNull
    public final AppTextView txtNextValueSesuaikan;

    @NonNull
    public final AppTextView txtNextValueSesuaikanModal;

    @NonNull
    public final AppTextView txtPrevValueSesuaikan;

    @NonNull
    public final AppTextView txtPrevValueSesuaikanModal;

    /**
     * Private, so bind is the only way to build an instance. It stores each argument without
     * checking it and relies on bind having already rejected nulls. The parameter order must match
     * the argument order in bind, because many neighbouring parameters share a type and a swap
     * would still compile.
     */
    private FragmentEasyCashInNominalBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppTextView btnAddAttachment,
        @NonNull ImageView btnAddAttachment2,
        @NonNull ImageView btnAddProduct,
        @NonNull AppTextView btnAddProduct2,
        @NonNull LinearLayout btnExpandOptionalInformation,
        @NonNull AppTextView btnSesuaikanNominal,
        @NonNull ConstraintLayout coordinator,
        @NonNull View dividerAdditionalInformation,
        @NonNull AppAdvanceButton dpdCustomerName,
        @NonNull AppAdvanceButton dpdCustomerNameMandatory,
        @NonNull AppAdvanceButton dpdPaymentMethod,
        @NonNull TextInputLayout etDownPayment,
        @NonNull TextInputLayout etNote,
        @NonNull LinearLayout expandOptionalInformation,
        @NonNull LinearLayout fieldCapitalLayout,
        @NonNull LinearLayout formContainer,
        @NonNull AppTextView labelTags,
        @NonNull LinearLayout layoutInfoModal,
        @NonNull LinearLayout layoutInformationInvoice,
        @NonNull LinearLayout layoutKeuntungan,
        @NonNull LinearLayout layoutLabelSesuaikanModal,
        @NonNull LinearLayout layoutLabelSesuaikanNominal,
        @NonNull LinearLayout layoutMandatoryContact,
        @NonNull LinearLayout layoutOptionalContact,
        @NonNull LinearLayout layoutOptionalInformation,
        @NonNull LinearLayout layoutSesuaiNominal,
        @NonNull LinearLayout layoutSisaBayar,
        @NonNull LinearLayout layoutUnpaidFields,
        @NonNull RecyclerView listProductCart,
        @NonNull RecyclerView recyclerAttachment,
        @NonNull TabLayout tabInvoiceStatus,
        @NonNull TextInputLayout tvCapitalValue,
        @NonNull AppTextView tvCartCounter,
        @NonNull AppTextView tvDownPaymentHelper,
        @NonNull AppAdvanceButton tvDueDate,
        @NonNull AppTextView tvInformationOptional,
        @NonNull AppAdvanceButton tvInvoiceDate,
        @NonNull AppTextView tvInvoiceStatus,
        @NonNull AppTextView tvKeuntungan,
        @NonNull AppTextView tvKeuntunganLabel,
        @NonNull AppTextView tvSisaBayar,
        @NonNull AppTextView tvSisaBayarLabel,
        @NonNull AppTextView txtLabelSesuaikan,
        @NonNull AppTextView txtLabelSesuaikanModal,
        @NonNull AppTextView txtLabelSesuaikanNominal,
        @NonNull AppTextView txtNextValueSesuaikan,
        @NonNull AppTextView txtNextValueSesuaikanModal,
        @NonNull AppTextView txtPrevValueSesuaikan,
        @NonNull AppTextView txtPrevValueSesuaikanModal
    ) {
        // Each field takes the parameter of the same name. Being final, the fields can never be
        // pointed at other views after construction, even though they are public.
        this.rootView = rootView;
        this.btnAddAttachment = btnAddAttachment;
        this.btnAddAttachment2 = btnAddAttachment2;
        this.btnAddProduct = btnAddProduct;
        this.btnAddProduct2 = btnAddProduct2;
        this.btnExpandOptionalInformation = btnExpandOptionalInformation;
        this.btnSesuaikanNominal = btnSesuaikanNominal;
        this.coordinator = coordinator;
        this.dividerAdditionalInformation = dividerAdditionalInformation;
        this.dpdCustomerName = dpdCustomerName;
        this.dpdCustomerNameMandatory = dpdCustomerNameMandatory;
        this.dpdPaymentMethod = dpdPaymentMethod;
        this.etDownPayment = etDownPayment;
        this.etNote = etNote;
        this.expandOptionalInformation = expandOptionalInformation;
        this.fieldCapitalLayout = fieldCapitalLayout;
        this.formContainer = formContainer;
        this.labelTags = labelTags;
        this.layoutInfoModal = layoutInfoModal;
        this.layoutInformationInvoice = layoutInformationInvoice;
        this.layoutKeuntungan = layoutKeuntungan;
        this.layoutLabelSesuaikanModal = layoutLabelSesuaikanModal;
        this.layoutLabelSesuaikanNominal = layoutLabelSesuaikanNominal;
        this.layoutMandatoryContact = layoutMandatoryContact;
        this.layoutOptionalContact = layoutOptionalContact;
        this.layoutOptionalInformation = layoutOptionalInformation;
        this.layoutSesuaiNominal = layoutSesuaiNominal;
        this.layoutSisaBayar = layoutSisaBayar;
        this.layoutUnpaidFields = layoutUnpaidFields;
        this.listProductCart = listProductCart;
        this.recyclerAttachment = recyclerAttachment;
        this.tabInvoiceStatus = tabInvoiceStatus;
        this.tvCapitalValue = tvCapitalValue;
        this.tvCartCounter = tvCartCounter;
        this.tvDownPaymentHelper = tvDownPaymentHelper;
        this.tvDueDate = tvDueDate;
        this.tvInformationOptional = tvInformationOptional;
        this.tvInvoiceDate = tvInvoiceDate;
        this.tvInvoiceStatus = tvInvoiceStatus;
        this.tvKeuntungan = tvKeuntungan;
        this.tvKeuntunganLabel = tvKeuntunganLabel;
        this.tvSisaBayar = tvSisaBayar;
        this.tvSisaBayarLabel = tvSisaBayarLabel;
        this.txtLabelSesuaikan = txtLabelSesuaikan;
        this.txtLabelSesuaikanModal = txtLabelSesuaikanModal;
        this.txtLabelSesuaikanNominal = txtLabelSesuaikanNominal;
        this.txtNextValueSesuaikan = txtNextValueSesuaikan;
        this.txtNextValueSesuaikanModal = txtNextValueSesuaikanModal;
        this.txtPrevValueSesuaikan = txtPrevValueSesuaikan;
        this.txtPrevValueSesuaikanModal = txtPrevValueSesuaikanModal;
    }

    /**
     * Meets the ViewBinding contract by handing back the outermost view, the one a caller places
     * on screen or in a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as coordinator, so no lookup or cast happens here.
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent. The root then gets no layout params from a parent,
     * so the layout_ attributes on its XML element are dropped.
     */
    @NonNull
    public static FragmentEasyCashInNominalBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent together with attachToParent false, so the attach branch never runs
        // and never meets the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so parent only supplies layout params, and this
     * method adds the view itself when attachToParent is true. Precondition: parent must be
     * non-null when attachToParent is true, or the addView call throws a NullPointerException.
     */
    @NonNull
    public static FragmentEasyCashInNominalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here, even with attachment off, makes the inflater build the root's
        // layout params from parent, so the root keeps its XML size once it is added.
        View root = inflater.inflate(R.layout.fragment_easy_cash_in_nominal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if it throws, root has already been added to parent
        // when the exception reaches the caller.
        return bind(root);
    }

    /**
     * Checks the required child ids one at a time in a fixed order and stops at the first absent
     * one, so only the earliest missing id in this order is reported. Example: if both et_note and
     * tv_due_date are absent, the exception names et_note, because et_note is checked first. Each
     * lookup's result type is inferred from the declared local, so a view of the wrong class under
     * a correct id fails at that assignment with ClassCastException, not with the missing-id
     * error.
     */
    @NonNull
    public static FragmentEasyCashInNominalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // id is set just before each lookup, so when a null result breaks out of this block, id
        // still holds the id that failed and the code after the block can name it.
        missingId: {
            id = R.id.btn_add_attachment;
            // ViewBindings.findChildViewById searches only the children of rootView, never
            // rootView itself, and returns null when no child has the id.
            AppTextView btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAttachment == null) {
                break missingId;
            }

            id = R.id.btn_add_attachment_2;
            ImageView btnAddAttachment2 = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAttachment2 == null) {
                break missingId;
            }

            id = R.id.btn_add_product;
            ImageView btnAddProduct = ViewBindings.findChildViewById(rootView, id);
            if (btnAddProduct == null) {
                break missingId;
            }

            id = R.id.btn_add_product_2;
            AppTextView btnAddProduct2 = ViewBindings.findChildViewById(rootView, id);
            if (btnAddProduct2 == null) {
                break missingId;
            }

            id = R.id.btn_expand_optional_information;
            LinearLayout btnExpandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
            if (btnExpandOptionalInformation == null) {
                break missingId;
            }

            id = R.id.btn_sesuaikan_nominal;
            AppTextView btnSesuaikanNominal = ViewBindings.findChildViewById(rootView, id);
            if (btnSesuaikanNominal == null) {
                break missingId;
            }

            // The root needs no lookup. A root that is not a ConstraintLayout fails here with
            // ClassCastException, but only after the six lookups above have passed.
            ConstraintLayout coordinator = (ConstraintLayout) rootView;

            id = R.id.divider_additional_information;
            // The target type is View, so this lookup can fail only by absence, never by class.
            View dividerAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
            if (dividerAdditionalInformation == null) {
                break missingId;
            }

            id = R.id.dpd_customer_name;
            AppAdvanceButton dpdCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (dpdCustomerName == null) {
                break missingId;
            }

            id = R.id.dpd_customer_name_mandatory;
            AppAdvanceButton dpdCustomerNameMandatory = ViewBindings.findChildViewById(rootView, id);
            if (dpdCustomerNameMandatory == null) {
                break missingId;
            }

            id = R.id.dpd_payment_method;
            AppAdvanceButton dpdPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (dpdPaymentMethod == null) {
                break missingId;
            }

            id = R.id.et_down_payment;
            TextInputLayout etDownPayment = ViewBindings.findChildViewById(rootView, id);
            if (etDownPayment == null) {
                break missingId;
            }

            id = R.id.et_note;
            TextInputLayout etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote == null) {
                break missingId;
            }

            id = R.id.expand_optional_information;
            LinearLayout expandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
            if (expandOptionalInformation == null) {
                break missingId;
            }

            id = R.id.field_capital_layout;
            LinearLayout fieldCapitalLayout = ViewBindings.findChildViewById(rootView, id);
            if (fieldCapitalLayout == null) {
                break missingId;
            }

            id = R.id.form_container;
            LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.label_tags;
            AppTextView labelTags = ViewBindings.findChildViewById(rootView, id);
            if (labelTags == null) {
                break missingId;
            }

            id = R.id.layout_info_modal;
            LinearLayout layoutInfoModal = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfoModal == null) {
                break missingId;
            }

            id = R.id.layout_information_invoice;
            LinearLayout layoutInformationInvoice = ViewBindings.findChildViewById(rootView, id);
            if (layoutInformationInvoice == null) {
                break missingId;
            }

            id = R.id.layout_keuntungan;
            LinearLayout layoutKeuntungan = ViewBindings.findChildViewById(rootView, id);
            if (layoutKeuntungan == null) {
                break missingId;
            }

            id = R.id.layout_label_sesuaikan_modal;
            LinearLayout layoutLabelSesuaikanModal = ViewBindings.findChildViewById(rootView, id);
            if (layoutLabelSesuaikanModal == null) {
                break missingId;
            }

            id = R.id.layout_label_sesuaikan_nominal;
            LinearLayout layoutLabelSesuaikanNominal = ViewBindings.findChildViewById(rootView, id);
            if (layoutLabelSesuaikanNominal == null) {
                break missingId;
            }

            id = R.id.layout_mandatory_contact;
            LinearLayout layoutMandatoryContact = ViewBindings.findChildViewById(rootView, id);
            if (layoutMandatoryContact == null) {
                break missingId;
            }

            id = R.id.layout_optional_contact;
            LinearLayout layoutOptionalContact = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionalContact == null) {
                break missingId;
            }

            id = R.id.layout_optional_information;
            LinearLayout layoutOptionalInformation = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionalInformation == null) {
                break missingId;
            }

            id = R.id.layout_sesuai_nominal;
            LinearLayout layoutSesuaiNominal = ViewBindings.findChildViewById(rootView, id);
            if (layoutSesuaiNominal == null) {
                break missingId;
            }

            id = R.id.layout_sisa_bayar;
            LinearLayout layoutSisaBayar = ViewBindings.findChildViewById(rootView, id);
            if (layoutSisaBayar == null) {
                break missingId;
            }

            id = R.id.layout_unpaid_fields;
            LinearLayout layoutUnpaidFields = ViewBindings.findChildViewById(rootView, id);
            if (layoutUnpaidFields == null) {
                break missingId;
            }

            id = R.id.list_product_cart;
            RecyclerView listProductCart = ViewBindings.findChildViewById(rootView, id);
            if (listProductCart == null) {
                break missingId;
            }

            id = R.id.recycler_attachment;
            RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAttachment == null) {
                break missingId;
            }

            id = R.id.tab_invoice_status;
            TabLayout tabInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tabInvoiceStatus == null) {
                break missingId;
            }

            id = R.id.tv_capital_value;
            TextInputLayout tvCapitalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCapitalValue == null) {
                break missingId;
            }

            id = R.id.tv_cart_counter;
            AppTextView tvCartCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvCartCounter == null) {
                break missingId;
            }

            id = R.id.tv_down_payment_helper;
            AppTextView tvDownPaymentHelper = ViewBindings.findChildViewById(rootView, id);
            if (tvDownPaymentHelper == null) {
                break missingId;
            }

            id = R.id.tv_due_date;
            AppAdvanceButton tvDueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDueDate == null) {
                break missingId;
            }

            id = R.id.tv_information_optional;
            AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
            if (tvInformationOptional == null) {
                break missingId;
            }

            id = R.id.tv_invoice_date;
            AppAdvanceButton tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceDate == null) {
                break missingId;
            }

            id = R.id.tv_invoice_status;
            AppTextView tvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceStatus == null) {
                break missingId;
            }

            id = R.id.tv_keuntungan;
            AppTextView tvKeuntungan = ViewBindings.findChildViewById(rootView, id);
            if (tvKeuntungan == null) {
                break missingId;
            }

            id = R.id.tv_keuntungan_label;
            AppTextView tvKeuntunganLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvKeuntunganLabel == null) {
                break missingId;
            }

            id = R.id.tv_sisa_bayar;
            AppTextView tvSisaBayar = ViewBindings.findChildViewById(rootView, id);
            if (tvSisaBayar == null) {
                break missingId;
            }

            id = R.id.tv_sisa_bayar_label;
            AppTextView tvSisaBayarLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSisaBayarLabel == null) {
                break missingId;
            }

            id = R.id.txt_label_sesuaikan;
            AppTextView txtLabelSesuaikan = ViewBindings.findChildViewById(rootView, id);
            if (txtLabelSesuaikan == null) {
                break missingId;
            }

            id = R.id.txt_label_sesuaikan_modal;
            AppTextView txtLabelSesuaikanModal = ViewBindings.findChildViewById(rootView, id);
            if (txtLabelSesuaikanModal == null) {
                break missingId;
            }

            id = R.id.txt_label_sesuaikan_nominal;
            AppTextView txtLabelSesuaikanNominal = ViewBindings.findChildViewById(rootView, id);
            if (txtLabelSesuaikanNominal == null) {
                break missingId;
            }

            id = R.id.txt_next_value_sesuaikan;
            AppTextView txtNextValueSesuaikan = ViewBindings.findChildViewById(rootView, id);
            if (txtNextValueSesuaikan == null) {
                break missingId;
            }

            id = R.id.txt_next_value_sesuaikan_modal;
            AppTextView txtNextValueSesuaikanModal = ViewBindings.findChildViewById(rootView, id);
            if (txtNextValueSesuaikanModal == null) {
                break missingId;
            }

            id = R.id.txt_prev_value_sesuaikan;
            AppTextView txtPrevValueSesuaikan = ViewBindings.findChildViewById(rootView, id);
            if (txtPrevValueSesuaikan == null) {
                break missingId;
            }

            id = R.id.txt_prev_value_sesuaikan_modal;
            AppTextView txtPrevValueSesuaikanModal = ViewBindings.findChildViewById(rootView, id);
            if (txtPrevValueSesuaikanModal == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, so the constructor receives
            // no nulls. rootView is cast again for the rootView field, giving the same object as
            // coordinator.
            return new FragmentEasyCashInNominalBinding((ConstraintLayout) rootView, btnAddAttachment,
                    btnAddAttachment2, btnAddProduct, btnAddProduct2, btnExpandOptionalInformation,
                    btnSesuaikanNominal, coordinator, dividerAdditionalInformation, dpdCustomerName,
                    dpdCustomerNameMandatory, dpdPaymentMethod, etDownPayment, etNote,
                    expandOptionalInformation, fieldCapitalLayout, formContainer, labelTags,
                    layoutInfoModal, layoutInformationInvoice, layoutKeuntungan,
                    layoutLabelSesuaikanModal, layoutLabelSesuaikanNominal, layoutMandatoryContact,
                    layoutOptionalContact, layoutOptionalInformation, layoutSesuaiNominal,
                    layoutSisaBayar, layoutUnpaidFields, listProductCart, recyclerAttachment,
                    tabInvoiceStatus, tvCapitalValue, tvCartCounter, tvDownPaymentHelper,
                    tvDueDate, tvInformationOptional, tvInvoiceDate, tvInvoiceStatus,
                    tvKeuntungan, tvKeuntunganLabel, tvSisaBayar, tvSisaBayarLabel,
                    txtLabelSesuaikan, txtLabelSesuaikanModal, txtLabelSesuaikanNominal,
                    txtNextValueSesuaikan, txtNextValueSesuaikanModal, txtPrevValueSesuaikan,
                    txtPrevValueSesuaikanModal);
        }
        // Turns the int id back into its resource name for the message, in the form
        // package:type/entry. For example, a missing et_note yields a name ending in :id/et_note.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so a caller never gets a binding with an absent view.
        // The inflate overloads do not catch it, so it passes straight to their callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
