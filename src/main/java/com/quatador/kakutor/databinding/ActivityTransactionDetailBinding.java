/*
 * Holds typed references to the views of the transaction detail screen, all built from one
 * inflated view tree. Both inflate overloads inflate R.layout.activity_transaction_detail and pass
 * the new root to bind. bind looks up each required child by id, wraps four included sub-layouts
 * in their own binding classes, and hands everything to the private constructor. If any id is
 * absent, bind stops at that id and throws a NullPointerException naming it, so any instance that
 * is returned has every field set. getRoot() and the coordinator field both refer to the inflated
 * root view.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

// From file: activity_transaction_detail.xml
public final class ActivityTransactionDetailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. It is private so callers reach it through
     * getRoot(). It is the same object that bind also stores in coordinator.
     */
    @NonNull
    private final ConstraintLayout rootView;

    
    /**
     * Typed as the project's AppButton. bind assigns the result of a generic lookup to this type,
     * so if the layout ever puts a different view class under btn_accept, that assignment throws
     * ClassCastException rather than returning a binding.
     */
    @NonNull
    public final AppButton btnAccept;

    
    @NonNull
    public final AppButton btnAcceptChargeback;

    
    /**
     * Despite the btn prefix, this is a LinearLayout. Code that treats it as a Button would fail,
     * and anything set on it applies to the whole container.
     */
    @NonNull
    public final LinearLayout btnActionConnect;

    
    @NonNull
    public final ImageView btnArrow;

    
    @NonNull
    public final ImageView btnArrowQueue;

    
    @NonNull
    public final ImageButton btnBack;

    
    @NonNull
    public final LinearLayout btnDelete;

    
    @NonNull
    public final ImageView btnEdit;

    
    @NonNull
    public final LinearLayout btnEditBottom;

    
    /**
     * Another btn-prefixed field that is really an AppTextView, not a button class. The same holds
     * for btnHelpChargeback below.
     */
    @NonNull
    public final AppTextView btnEditPayment;

    
    @NonNull
    public final LinearLayout btnExpandOptionalInformation;

    
    @NonNull
    public final LinearLayout btnExpandQueue;

    
    @NonNull
    public final AppTextView btnHelpChargeback;

    
    @NonNull
    public final LinearLayout btnInvoicePrint;

    
    @NonNull
    public final LinearLayout btnInvoiceShare;

    
    @NonNull
    public final ImageView btnMinimizeChargeback;

    
    @NonNull
    public final LinearLayout btnPrintConnect;

    
    @NonNull
    public final AppButton btnRefuse;

    
    @NonNull
    public final AppButton btnRefuseChargeback;

    
    @NonNull
    public final LinearLayout btnSend;

    
    /**
     * Not found by id. bind assigns it the root view itself, so coordinator and getRoot() are one
     * ConstraintLayout, and a change made through either one shows on both.
     */
    @NonNull
    public final ConstraintLayout coordinator;

    
    /**
     * Plain View dividers. Only View methods are available on them without a cast, and the binding
     * sets none of their properties.
     */
    @NonNull
    public final View divider1;

    
    @NonNull
    public final View divider2;

    
    @NonNull
    public final View divider3;

    
    @NonNull
    public final View divider4;

    
    @NonNull
    public final View dividerDiff;

    
    @NonNull
    public final View dividerElevation;

    
    @NonNull
    public final View dividerQris;

    
    @NonNull
    public final View dividerTab;

    
    /**
     * A nested binding rather than a view. Its root is the included view with id
     * ez_other_information_transaction, and its own children were resolved by its bind during this
     * class's bind.
     */
    @NonNull
    public final TemplateEasyOtherInformationTransactionBinding ezOtherInformationTransaction;

    
    /**
     * A nested binding over the included view ez_summary_transaction, resolved in the same pass as
     * this binding.
     */
    @NonNull
    public final TemplateEasyTransactionSummaryBinding ezSummaryTransaction;

    
    @NonNull
    public final ImageView imgIcon;

    
    @NonNull
    public final ImageView imgIconModal;

    
    @NonNull
    public final ImageView imgPartner;

    
    @NonNull
    public final ImageView imgPartnerBottom;

    
    /**
     * A plain View. Nothing in this class sets its visibility, so the name says nothing about its
     * state at runtime.
     */
    @NonNull
    public final View invisibleView;

    
    @NonNull
    public final View invisibleViewSticky;

    
    @NonNull
    public final FrameLayout invoiceSection;

    
    @NonNull
    public final LinearLayout layoutBalanceTransfer;

    
    /**
     * A nested binding for the included bottom action layout, built from the view with id
     * layout_bottom_action.
     */
    @NonNull
    public final TemplateBottomActionBinding layoutBottomAction;

    
    @NonNull
    public final LinearLayout layoutBottomActionConnect;

    
    @NonNull
    public final LinearLayout layoutBottomChargeback;

    
    /**
     * A nested binding for the included view layout_bottom_labapay. Its own fields are reached
     * through this object, not through this class.
     */
    @NonNull
    public final TemplateBottomLabapayBinding layoutBottomLabapay;

    
    @NonNull
    public final LinearLayout layoutBottomPartner;

    
    @NonNull
    public final LinearLayout layoutBtnAction;

    
    @NonNull
    public final LinearLayout layoutContentConnect;

    
    @NonNull
    public final LinearLayout layoutDescChargeback;

    
    @NonNull
    public final LinearLayout layoutDetail;

    
    @NonNull
    public final LinearLayout layoutDiff;

    
    @NonNull
    public final ConstraintLayout layoutDiffModal;

    
    @NonNull
    public final ConstraintLayout layoutDiffNominal;

    
    @NonNull
    public final LinearLayout layoutDiffProfit;

    
    @NonNull
    public final LinearLayout layoutElevation;

    
    /**
     * Typed as a plain View, so callers get only View methods here, whatever the layout declares.
     */
    @NonNull
    public final View layoutEmpty;

    
    @NonNull
    public final LinearLayout layoutHistory;

    
    @NonNull
    public final ConstraintLayout layoutInvoice;

    
    /**
     * Both the old and updated invoice containers must exist in the layout for bind to succeed.
     * The binding itself does not choose which one is shown.
     */
    @NonNull
    public final LinearLayout layoutInvoiceOld;

    
    @NonNull
    public final LinearLayout layoutInvoiceUpdated;

    
    @NonNull
    public final ConstraintLayout layoutPartner;

    
    @NonNull
    public final LinearLayout layoutPartnerContainer;

    
    @NonNull
    public final LinearLayout layoutVersionEdit;

    
    /**
     * Nothing here sets an adapter or layout manager on this list or on rcTransaction. A
     * RecyclerView shows no items until both are set by code that uses the binding.
     */
    @NonNull
    public final RecyclerView rcHistoryTransaction;

    
    @NonNull
    public final RecyclerView rcTransaction;

    
    @NonNull
    public final NestedScrollView scrollView;

    
    @NonNull
    public final View shadowChargeback;

    
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    
    /**
     * Tabs are neither added nor listened to here; both TabLayout fields come back exactly as the
     * layout declares them.
     */
    @NonNull
    public final TabLayout tabDetailHistory;

    
    @NonNull
    public final TabLayout tabInvoice;

    
    /**
     * Despite the text prefix, this is a LinearLayout container, not a text view.
     */
    @NonNull
    public final LinearLayout textQueue;

    
    /**
     * A RelativeLayout, not a Toolbar widget, so toolbar APIs such as menus do not apply to it.
     */
    @NonNull
    public final RelativeLayout toolbar;

    
    @NonNull
    public final AppTextView tvActionConnectMessage;

    
    @NonNull
    public final AppTextView tvBtnActionConnect;

    
    @NonNull
    public final AppTextView tvBtnPrint;

    
    @NonNull
    public final AppTextView tvBtnPrintConnect;

    
    @NonNull
    public final AppTextView tvBtnSend;

    
    @NonNull
    public final AppTextView tvBtnShare;

    
    @NonNull
    public final AppTextView tvDescChargeback;

    
    @NonNull
    public final AppTextView tvDiffModal;

    
    @NonNull
    public final AppTextView tvDiffNominal;

    
    @NonNull
    public final AppTextView tvFromBalance;

    
    @NonNull
    public final AppTextView tvInformation;

    
    @NonNull
    public final AppTextView tvInformationOptional;

    
    @NonNull
    public final AppTextView tvLabelDiffModal;

    
    @NonNull
    public final AppTextView tvLabelDiffNominal;

    
    @NonNull
    public final AppTextView tvMessagePartner;

    
    @NonNull
    public final AppTextView tvPartnerCode;

    
    @NonNull
    public final AppTextView tvPartnerCodeBottom;

    
    @NonNull
    public final AppTextView tvPartnerName;

    
    @NonNull
    public final AppTextView tvPartnerNameBottom;

    
    @NonNull
    public final AppTextView tvPartnerStatus;

    
    @NonNull
    public final AppTextView tvPaymentValueAfter;

    
    @NonNull
    public final AppTextView tvPaymentValueBefore;

    
    @NonNull
    public final AppTextView tvProfit;

    
    @NonNull
    public final AppTextView tvProfitLabel;

    
    @NonNull
    public final AppTextView tvQueueLength;

    
    @NonNull
    public final AppTextView tvToBalance;

    
    @NonNull
    public final AppTextView tvTrxValueAfter;

    
    @NonNull
    public final AppTextView tvTrxValueBefore;

    /**
     * Private, so instances only come from bind, either directly or through inflate. It performs
     * no checks and relies on bind having already rejected every missing view.
     */
    private ActivityTransactionDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppButton btnAccept, @NonNull AppButton btnAcceptChargeback,
            @NonNull LinearLayout btnActionConnect, @NonNull ImageView btnArrow,
            @NonNull ImageView btnArrowQueue, @NonNull ImageButton btnBack,
            @NonNull LinearLayout btnDelete, @NonNull ImageView btnEdit,
            @NonNull LinearLayout btnEditBottom, @NonNull AppTextView btnEditPayment,
            @NonNull LinearLayout btnExpandOptionalInformation,
            @NonNull LinearLayout btnExpandQueue, @NonNull AppTextView btnHelpChargeback,
            @NonNull LinearLayout btnInvoicePrint, @NonNull LinearLayout btnInvoiceShare,
            @NonNull ImageView btnMinimizeChargeback, @NonNull LinearLayout btnPrintConnect,
            @NonNull AppButton btnRefuse, @NonNull AppButton btnRefuseChargeback,
            @NonNull LinearLayout btnSend, @NonNull ConstraintLayout coordinator,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull View dividerDiff, @NonNull View dividerElevation,
            @NonNull View dividerQris, @NonNull View dividerTab,
            @NonNull TemplateEasyOtherInformationTransactionBinding ezOtherInformationTransaction,
            @NonNull TemplateEasyTransactionSummaryBinding ezSummaryTransaction,
            @NonNull ImageView imgIcon, @NonNull ImageView imgIconModal,
            @NonNull ImageView imgPartner, @NonNull ImageView imgPartnerBottom,
            @NonNull View invisibleView, @NonNull View invisibleViewSticky,
            @NonNull FrameLayout invoiceSection, @NonNull LinearLayout layoutBalanceTransfer,
            @NonNull TemplateBottomActionBinding layoutBottomAction,
            @NonNull LinearLayout layoutBottomActionConnect,
            @NonNull LinearLayout layoutBottomChargeback,
            @NonNull TemplateBottomLabapayBinding layoutBottomLabapay,
            @NonNull LinearLayout layoutBottomPartner, @NonNull LinearLayout layoutBtnAction,
            @NonNull LinearLayout layoutContentConnect,
            @NonNull LinearLayout layoutDescChargeback, @NonNull LinearLayout layoutDetail,
            @NonNull LinearLayout layoutDiff, @NonNull ConstraintLayout layoutDiffModal,
            @NonNull ConstraintLayout layoutDiffNominal,
            @NonNull LinearLayout layoutDiffProfit, @NonNull LinearLayout layoutElevation,
            @NonNull View layoutEmpty, @NonNull LinearLayout layoutHistory,
            @NonNull ConstraintLayout layoutInvoice, @NonNull LinearLayout layoutInvoiceOld,
            @NonNull LinearLayout layoutInvoiceUpdated, @NonNull ConstraintLayout layoutPartner,
            @NonNull LinearLayout layoutPartnerContainer,
            @NonNull LinearLayout layoutVersionEdit,
            @NonNull RecyclerView rcHistoryTransaction, @NonNull RecyclerView rcTransaction,
            @NonNull NestedScrollView scrollView,
            @NonNull View shadowChargeback, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TabLayout tabDetailHistory, @NonNull TabLayout tabInvoice,
            @NonNull LinearLayout textQueue, @NonNull RelativeLayout toolbar,
            @NonNull AppTextView tvActionConnectMessage,
            @NonNull AppTextView tvBtnActionConnect, @NonNull AppTextView tvBtnPrint,
            @NonNull AppTextView tvBtnPrintConnect, @NonNull AppTextView tvBtnSend,
            @NonNull AppTextView tvBtnShare, @NonNull AppTextView tvDescChargeback,
            @NonNull AppTextView tvDiffModal, @NonNull AppTextView tvDiffNominal,
            @NonNull AppTextView tvFromBalance, @NonNull AppTextView tvInformation,
            @NonNull AppTextView tvInformationOptional, @NonNull AppTextView tvLabelDiffModal,
            @NonNull AppTextView tvLabelDiffNominal, @NonNull AppTextView tvMessagePartner,
            @NonNull AppTextView tvPartnerCode, @NonNull AppTextView tvPartnerCodeBottom,
            @NonNull AppTextView tvPartnerName, @NonNull AppTextView tvPartnerNameBottom,
            @NonNull AppTextView tvPartnerStatus, @NonNull AppTextView tvPaymentValueAfter,
            @NonNull AppTextView tvPaymentValueBefore, @NonNull AppTextView tvProfit,
            @NonNull AppTextView tvProfitLabel, @NonNull AppTextView tvQueueLength,
            @NonNull AppTextView tvToBalance, @NonNull AppTextView tvTrxValueAfter,
            @NonNull AppTextView tvTrxValueBefore) {
        // Each field is final and set exactly once, here. Adding a view means adding a field, a
        // parameter, an assignment, a lookup in bind and an argument in the matching position at
        // the constructor call. Because arguments are positional, swapping two neighbours of the
        // same type, such as divider1 and divider2, would still compile but bind each field to the
        // other view.
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnAcceptChargeback = btnAcceptChargeback;
        this.btnActionConnect = btnActionConnect;
        this.btnArrow = btnArrow;
        this.btnArrowQueue = btnArrowQueue;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnEditBottom = btnEditBottom;
        this.btnEditPayment = btnEditPayment;
        this.btnExpandOptionalInformation = btnExpandOptionalInformation;
        this.btnExpandQueue = btnExpandQueue;
        this.btnHelpChargeback = btnHelpChargeback;
        this.btnInvoicePrint = btnInvoicePrint;
        this.btnInvoiceShare = btnInvoiceShare;
        this.btnMinimizeChargeback = btnMinimizeChargeback;
        this.btnPrintConnect = btnPrintConnect;
        this.btnRefuse = btnRefuse;
        this.btnRefuseChargeback = btnRefuseChargeback;
        this.btnSend = btnSend;
        this.coordinator = coordinator;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.dividerDiff = dividerDiff;
        this.dividerElevation = dividerElevation;
        this.dividerQris = dividerQris;
        this.dividerTab = dividerTab;
        this.ezOtherInformationTransaction = ezOtherInformationTransaction;
        this.ezSummaryTransaction = ezSummaryTransaction;
        this.imgIcon = imgIcon;
        this.imgIconModal = imgIconModal;
        this.imgPartner = imgPartner;
        this.imgPartnerBottom = imgPartnerBottom;
        this.invisibleView = invisibleView;
        this.invisibleViewSticky = invisibleViewSticky;
        this.invoiceSection = invoiceSection;
        this.layoutBalanceTransfer = layoutBalanceTransfer;
        this.layoutBottomAction = layoutBottomAction;
        this.layoutBottomActionConnect = layoutBottomActionConnect;
        this.layoutBottomChargeback = layoutBottomChargeback;
        this.layoutBottomLabapay = layoutBottomLabapay;
        this.layoutBottomPartner = layoutBottomPartner;
        this.layoutBtnAction = layoutBtnAction;
        this.layoutContentConnect = layoutContentConnect;
        this.layoutDescChargeback = layoutDescChargeback;
        this.layoutDetail = layoutDetail;
        this.layoutDiff = layoutDiff;
        this.layoutDiffModal = layoutDiffModal;
        this.layoutDiffNominal = layoutDiffNominal;
        this.layoutDiffProfit = layoutDiffProfit;
        this.layoutElevation = layoutElevation;
        this.layoutEmpty = layoutEmpty;
        this.layoutHistory = layoutHistory;
        this.layoutInvoice = layoutInvoice;
        this.layoutInvoiceOld = layoutInvoiceOld;
        this.layoutInvoiceUpdated = layoutInvoiceUpdated;
        this.layoutPartner = layoutPartner;
        this.layoutPartnerContainer = layoutPartnerContainer;
        this.layoutVersionEdit = layoutVersionEdit;
        this.rcHistoryTransaction = rcHistoryTransaction;
        this.rcTransaction = rcTransaction;
        this.scrollView = scrollView;
        this.shadowChargeback = shadowChargeback;
        this.swipeRefresh = swipeRefresh;
        this.tabDetailHistory = tabDetailHistory;
        this.tabInvoice = tabInvoice;
        this.textQueue = textQueue;
        this.toolbar = toolbar;
        this.tvActionConnectMessage = tvActionConnectMessage;
        this.tvBtnActionConnect = tvBtnActionConnect;
        this.tvBtnPrint = tvBtnPrint;
        this.tvBtnPrintConnect = tvBtnPrintConnect;
        this.tvBtnSend = tvBtnSend;
        this.tvBtnShare = tvBtnShare;
        this.tvDescChargeback = tvDescChargeback;
        this.tvDiffModal = tvDiffModal;
        this.tvDiffNominal = tvDiffNominal;
        this.tvFromBalance = tvFromBalance;
        this.tvInformation = tvInformation;
        this.tvInformationOptional = tvInformationOptional;
        this.tvLabelDiffModal = tvLabelDiffModal;
        this.tvLabelDiffNominal = tvLabelDiffNominal;
        this.tvMessagePartner = tvMessagePartner;
        this.tvPartnerCode = tvPartnerCode;
        this.tvPartnerCodeBottom = tvPartnerCodeBottom;
        this.tvPartnerName = tvPartnerName;
        this.tvPartnerNameBottom = tvPartnerNameBottom;
        this.tvPartnerStatus = tvPartnerStatus;
        this.tvPaymentValueAfter = tvPaymentValueAfter;
        this.tvPaymentValueBefore = tvPaymentValueBefore;
        this.tvProfit = tvProfit;
        this.tvProfitLabel = tvProfitLabel;
        this.tvQueueLength = tvQueueLength;
        this.tvToBalance = tvToBalance;
        this.tvTrxValueAfter = tvTrxValueAfter;
        this.tvTrxValueBefore = tvTrxValueBefore;
    }

    /**
     * Meets the ViewBinding contract by returning the inflated root. This is the view a caller
     * puts on screen or adds to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. The returned tree is detached, and
     * the layout attributes on its root are not resolved against any parent's layout params.
     */
    @NonNull
    public static ActivityTransactionDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the view by hand if asked. That way
     * the view given to bind is the layout's own root, never the parent, which LayoutInflater
     * would return if it attached the view itself. attachToParent true needs a non-null parent,
     * because addView is called on it.
     */
    @NonNull
    public static ActivityTransactionDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent even when not attaching lets the inflater build layout params of the
        // parent's type from the root's layout attributes.
        final View view = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
        if (attachToParent) {
            // addView appends the view after the parent's existing children. This happens before
            // bind runs, so if bind then throws, the view stays in the parent.
            parent.addView(view);
        }
        // Lookups run on the freshly inflated tree. A missing id throws from bind, so no binding
        // is returned for a partial layout.
        return bind(view);
    }

    /**
     * Can also wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout and every
     * required id appears below it.
     */
    @NonNull
    public static ActivityTransactionDetailBinding bind(@NonNull View rootView) {
        // Holds the last id attempted. It is declared outside the labeled block so that the throw
        // after the block can report which lookup failed.
        int id;
        // Each null check breaks out of this labeled block and skips the return, so control
        // reaches the throw below only for a missing view. Lookups run in alphabetical order of
        // field name, so only the first absent id in that order is reported. Example: if btn_arrow
        // were missing, the block exits after four lookups with id equal to R.id.btn_arrow, and
        // the message names that resource even if later ids are also missing.
        missingId: {
        id = R.id.btn_accept;
        // ViewBindings.findChildViewById searches the views below the root for the id and returns
        // null when none matches. That null is the only failure the checks here detect.
        AppButton btnAccept = ViewBindings.findChildViewById(rootView, id);
        if (btnAccept == null) { break missingId; }

        id = R.id.btn_accept_chargeback;
        AppButton btnAcceptChargeback = ViewBindings.findChildViewById(rootView, id);
        if (btnAcceptChargeback == null) { break missingId; }

        id = R.id.btn_action_connect;
        LinearLayout btnActionConnect = ViewBindings.findChildViewById(rootView, id);
        if (btnActionConnect == null) { break missingId; }

        id = R.id.btn_arrow;
        ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
        if (btnArrow == null) { break missingId; }

        id = R.id.btn_arrow_queue;
        ImageView btnArrowQueue = ViewBindings.findChildViewById(rootView, id);
        if (btnArrowQueue == null) { break missingId; }

        id = R.id.btn_back;
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) { break missingId; }

        id = R.id.btn_delete;
        LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
        if (btnDelete == null) { break missingId; }

        id = R.id.btn_edit;
        ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
        if (btnEdit == null) { break missingId; }

        id = R.id.btn_edit_bottom;
        LinearLayout btnEditBottom = ViewBindings.findChildViewById(rootView, id);
        if (btnEditBottom == null) { break missingId; }

        id = R.id.btn_edit_payment;
        AppTextView btnEditPayment = ViewBindings.findChildViewById(rootView, id);
        if (btnEditPayment == null) { break missingId; }

        id = R.id.btn_expand_optional_information;
        LinearLayout btnExpandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
        if (btnExpandOptionalInformation == null) { break missingId; }

        id = R.id.btn_expand_queue;
        LinearLayout btnExpandQueue = ViewBindings.findChildViewById(rootView, id);
        if (btnExpandQueue == null) { break missingId; }

        id = R.id.btn_help_chargeback;
        AppTextView btnHelpChargeback = ViewBindings.findChildViewById(rootView, id);
        if (btnHelpChargeback == null) { break missingId; }

        id = R.id.btn_invoice_print;
        LinearLayout btnInvoicePrint = ViewBindings.findChildViewById(rootView, id);
        if (btnInvoicePrint == null) { break missingId; }

        id = R.id.btn_invoice_share;
        LinearLayout btnInvoiceShare = ViewBindings.findChildViewById(rootView, id);
        if (btnInvoiceShare == null) { break missingId; }

        id = R.id.btn_minimize_chargeback;
        ImageView btnMinimizeChargeback = ViewBindings.findChildViewById(rootView, id);
        if (btnMinimizeChargeback == null) { break missingId; }

        id = R.id.btn_print_connect;
        LinearLayout btnPrintConnect = ViewBindings.findChildViewById(rootView, id);
        if (btnPrintConnect == null) { break missingId; }

        id = R.id.btn_refuse;
        AppButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
        if (btnRefuse == null) { break missingId; }

        id = R.id.btn_refuse_chargeback;
        AppButton btnRefuseChargeback = ViewBindings.findChildViewById(rootView, id);
        if (btnRefuseChargeback == null) { break missingId; }

        id = R.id.btn_send;
        LinearLayout btnSend = ViewBindings.findChildViewById(rootView, id);
        if (btnSend == null) { break missingId; }

        // The root is cast directly instead of looked up. A layout whose root is not a
        // ConstraintLayout makes this throw ClassCastException, not the missing-id exception.
        ConstraintLayout coordinator = (ConstraintLayout) rootView;

        id = R.id.divider_1;
        View divider1 = ViewBindings.findChildViewById(rootView, id);
        if (divider1 == null) { break missingId; }

        id = R.id.divider_2;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 == null) { break missingId; }

        id = R.id.divider_3;
        View divider3 = ViewBindings.findChildViewById(rootView, id);
        if (divider3 == null) { break missingId; }

        id = R.id.divider_4;
        View divider4 = ViewBindings.findChildViewById(rootView, id);
        if (divider4 == null) { break missingId; }

        id = R.id.divider_diff;
        View dividerDiff = ViewBindings.findChildViewById(rootView, id);
        if (dividerDiff == null) { break missingId; }

        id = R.id.divider_elevation;
        View dividerElevation = ViewBindings.findChildViewById(rootView, id);
        if (dividerElevation == null) { break missingId; }

        id = R.id.divider_qris;
        View dividerQris = ViewBindings.findChildViewById(rootView, id);
        if (dividerQris == null) { break missingId; }

        id = R.id.divider_tab;
        View dividerTab = ViewBindings.findChildViewById(rootView, id);
        if (dividerTab == null) { break missingId; }

        // An included layout is first found as a plain View with the same null check as any other
        // id. It is then handed to its own binding class.
        id = R.id.ez_other_information_transaction;
        View ezOtherInformationTransaction = ViewBindings.findChildViewById(rootView, id);
        if (ezOtherInformationTransaction == null) { break missingId; }
        // The nested bind resolves the included layout's children. Any exception it throws
        // propagates out of this method directly, not through the missing-id path here.
        TemplateEasyOtherInformationTransactionBinding binding_ezOtherInformationTransaction = TemplateEasyOtherInformationTransactionBinding.bind(ezOtherInformationTransaction);

        id = R.id.ez_summary_transaction;
        View ezSummaryTransaction = ViewBindings.findChildViewById(rootView, id);
        if (ezSummaryTransaction == null) { break missingId; }
        TemplateEasyTransactionSummaryBinding binding_ezSummaryTransaction = TemplateEasyTransactionSummaryBinding.bind(ezSummaryTransaction);

        id = R.id.img_icon;
        ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon == null) { break missingId; }

        id = R.id.img_icon_modal;
        ImageView imgIconModal = ViewBindings.findChildViewById(rootView, id);
        if (imgIconModal == null) { break missingId; }

        id = R.id.img_partner;
        ImageView imgPartner = ViewBindings.findChildViewById(rootView, id);
        if (imgPartner == null) { break missingId; }

        id = R.id.img_partner_bottom;
        ImageView imgPartnerBottom = ViewBindings.findChildViewById(rootView, id);
        if (imgPartnerBottom == null) { break missingId; }

        id = R.id.invisible_view;
        View invisibleView = ViewBindings.findChildViewById(rootView, id);
        if (invisibleView == null) { break missingId; }

        id = R.id.invisible_view_sticky;
        View invisibleViewSticky = ViewBindings.findChildViewById(rootView, id);
        if (invisibleViewSticky == null) { break missingId; }

        id = R.id.invoice_section;
        FrameLayout invoiceSection = ViewBindings.findChildViewById(rootView, id);
        if (invoiceSection == null) { break missingId; }

        id = R.id.layout_balance_transfer;
        LinearLayout layoutBalanceTransfer = ViewBindings.findChildViewById(rootView, id);
        if (layoutBalanceTransfer == null) { break missingId; }

        // The same two-step pattern as the ez_ includes: find the included root by id, then wrap
        // it in TemplateBottomActionBinding.
        id = R.id.layout_bottom_action;
        View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomAction == null) { break missingId; }
        TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

        id = R.id.layout_bottom_action_connect;
        LinearLayout layoutBottomActionConnect = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomActionConnect == null) { break missingId; }

        id = R.id.layout_bottom_chargeback;
        LinearLayout layoutBottomChargeback = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomChargeback == null) { break missingId; }

        // The last of the four nested bindings. It is wrapped immediately after the null check, so
        // a failure inside it stops bind before any later lookup runs.
        id = R.id.layout_bottom_labapay;
        View layoutBottomLabapay = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomLabapay == null) { break missingId; }
        TemplateBottomLabapayBinding binding_layoutBottomLabapay = TemplateBottomLabapayBinding.bind(layoutBottomLabapay);

        id = R.id.layout_bottom_partner;
        LinearLayout layoutBottomPartner = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomPartner == null) { break missingId; }

        id = R.id.layout_btn_action;
        LinearLayout layoutBtnAction = ViewBindings.findChildViewById(rootView, id);
        if (layoutBtnAction == null) { break missingId; }

        id = R.id.layout_content_connect;
        LinearLayout layoutContentConnect = ViewBindings.findChildViewById(rootView, id);
        if (layoutContentConnect == null) { break missingId; }

        id = R.id.layout_desc_chargeback;
        LinearLayout layoutDescChargeback = ViewBindings.findChildViewById(rootView, id);
        if (layoutDescChargeback == null) { break missingId; }

        id = R.id.layout_detail;
        LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
        if (layoutDetail == null) { break missingId; }

        id = R.id.layout_diff;
        LinearLayout layoutDiff = ViewBindings.findChildViewById(rootView, id);
        if (layoutDiff == null) { break missingId; }

        id = R.id.layout_diff_modal;
        ConstraintLayout layoutDiffModal = ViewBindings.findChildViewById(rootView, id);
        if (layoutDiffModal == null) { break missingId; }

        id = R.id.layout_diff_nominal;
        ConstraintLayout layoutDiffNominal = ViewBindings.findChildViewById(rootView, id);
        if (layoutDiffNominal == null) { break missingId; }

        id = R.id.layout_diff_profit;
        LinearLayout layoutDiffProfit = ViewBindings.findChildViewById(rootView, id);
        if (layoutDiffProfit == null) { break missingId; }

        id = R.id.layout_elevation;
        LinearLayout layoutElevation = ViewBindings.findChildViewById(rootView, id);
        if (layoutElevation == null) { break missingId; }

        id = R.id.layout_empty;
        View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
        if (layoutEmpty == null) { break missingId; }

        id = R.id.layout_history;
        LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
        if (layoutHistory == null) { break missingId; }

        id = R.id.layout_invoice;
        ConstraintLayout layoutInvoice = ViewBindings.findChildViewById(rootView, id);
        if (layoutInvoice == null) { break missingId; }

        id = R.id.layout_invoice_old;
        LinearLayout layoutInvoiceOld = ViewBindings.findChildViewById(rootView, id);
        if (layoutInvoiceOld == null) { break missingId; }

        id = R.id.layout_invoice_updated;
        LinearLayout layoutInvoiceUpdated = ViewBindings.findChildViewById(rootView, id);
        if (layoutInvoiceUpdated == null) { break missingId; }

        id = R.id.layout_partner;
        ConstraintLayout layoutPartner = ViewBindings.findChildViewById(rootView, id);
        if (layoutPartner == null) { break missingId; }

        id = R.id.layout_partner_container;
        LinearLayout layoutPartnerContainer = ViewBindings.findChildViewById(rootView, id);
        if (layoutPartnerContainer == null) { break missingId; }

        id = R.id.layout_version_edit;
        LinearLayout layoutVersionEdit = ViewBindings.findChildViewById(rootView, id);
        if (layoutVersionEdit == null) { break missingId; }

        // Both lists are required. A layout variant that drops either one fails here, even if the
        // screen never shows it.
        id = R.id.rc_history_transaction;
        RecyclerView rcHistoryTransaction = ViewBindings.findChildViewById(rootView, id);
        if (rcHistoryTransaction == null) { break missingId; }

        id = R.id.rc_transaction;
        RecyclerView rcTransaction = ViewBindings.findChildViewById(rootView, id);
        if (rcTransaction == null) { break missingId; }

        id = R.id.scroll_view;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) { break missingId; }

        id = R.id.shadow_chargeback;
        View shadowChargeback = ViewBindings.findChildViewById(rootView, id);
        if (shadowChargeback == null) { break missingId; }

        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) { break missingId; }

        id = R.id.tab_detail_history;
        TabLayout tabDetailHistory = ViewBindings.findChildViewById(rootView, id);
        if (tabDetailHistory == null) { break missingId; }

        id = R.id.tab_invoice;
        TabLayout tabInvoice = ViewBindings.findChildViewById(rootView, id);
        if (tabInvoice == null) { break missingId; }

        id = R.id.text_queue;
        LinearLayout textQueue = ViewBindings.findChildViewById(rootView, id);
        if (textQueue == null) { break missingId; }

        id = R.id.toolbar;
        RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) { break missingId; }

        id = R.id.tv_action_connect_message;
        AppTextView tvActionConnectMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvActionConnectMessage == null) { break missingId; }

        id = R.id.tv_btn_action_connect;
        AppTextView tvBtnActionConnect = ViewBindings.findChildViewById(rootView, id);
        if (tvBtnActionConnect == null) { break missingId; }

        id = R.id.tv_btn_print;
        AppTextView tvBtnPrint = ViewBindings.findChildViewById(rootView, id);
        if (tvBtnPrint == null) { break missingId; }

        id = R.id.tv_btn_print_connect;
        AppTextView tvBtnPrintConnect = ViewBindings.findChildViewById(rootView, id);
        if (tvBtnPrintConnect == null) { break missingId; }

        id = R.id.tv_btn_send;
        AppTextView tvBtnSend = ViewBindings.findChildViewById(rootView, id);
        if (tvBtnSend == null) { break missingId; }

        id = R.id.tv_btn_share;
        AppTextView tvBtnShare = ViewBindings.findChildViewById(rootView, id);
        if (tvBtnShare == null) { break missingId; }

        id = R.id.tv_desc_chargeback;
        AppTextView tvDescChargeback = ViewBindings.findChildViewById(rootView, id);
        if (tvDescChargeback == null) { break missingId; }

        id = R.id.tv_diff_modal;
        AppTextView tvDiffModal = ViewBindings.findChildViewById(rootView, id);
        if (tvDiffModal == null) { break missingId; }

        id = R.id.tv_diff_nominal;
        AppTextView tvDiffNominal = ViewBindings.findChildViewById(rootView, id);
        if (tvDiffNominal == null) { break missingId; }

        id = R.id.tv_from_balance;
        AppTextView tvFromBalance = ViewBindings.findChildViewById(rootView, id);
        if (tvFromBalance == null) { break missingId; }

        id = R.id.tv_information;
        AppTextView tvInformation = ViewBindings.findChildViewById(rootView, id);
        if (tvInformation == null) { break missingId; }

        id = R.id.tv_information_optional;
        AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
        if (tvInformationOptional == null) { break missingId; }

        id = R.id.tv_label_diff_modal;
        AppTextView tvLabelDiffModal = ViewBindings.findChildViewById(rootView, id);
        if (tvLabelDiffModal == null) { break missingId; }

        id = R.id.tv_label_diff_nominal;
        AppTextView tvLabelDiffNominal = ViewBindings.findChildViewById(rootView, id);
        if (tvLabelDiffNominal == null) { break missingId; }

        id = R.id.tv_message_partner;
        AppTextView tvMessagePartner = ViewBindings.findChildViewById(rootView, id);
        if (tvMessagePartner == null) { break missingId; }

        id = R.id.tv_partner_code;
        AppTextView tvPartnerCode = ViewBindings.findChildViewById(rootView, id);
        if (tvPartnerCode == null) { break missingId; }

        id = R.id.tv_partner_code_bottom;
        AppTextView tvPartnerCodeBottom = ViewBindings.findChildViewById(rootView, id);
        if (tvPartnerCodeBottom == null) { break missingId; }

        id = R.id.tv_partner_name;
        AppTextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
        if (tvPartnerName == null) { break missingId; }

        id = R.id.tv_partner_name_bottom;
        AppTextView tvPartnerNameBottom = ViewBindings.findChildViewById(rootView, id);
        if (tvPartnerNameBottom == null) { break missingId; }

        id = R.id.tv_partner_status;
        AppTextView tvPartnerStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvPartnerStatus == null) { break missingId; }

        id = R.id.tv_payment_value_after;
        AppTextView tvPaymentValueAfter = ViewBindings.findChildViewById(rootView, id);
        if (tvPaymentValueAfter == null) { break missingId; }

        id = R.id.tv_payment_value_before;
        AppTextView tvPaymentValueBefore = ViewBindings.findChildViewById(rootView, id);
        if (tvPaymentValueBefore == null) { break missingId; }

        id = R.id.tv_profit;
        AppTextView tvProfit = ViewBindings.findChildViewById(rootView, id);
        if (tvProfit == null) { break missingId; }

        id = R.id.tv_profit_label;
        AppTextView tvProfitLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvProfitLabel == null) { break missingId; }

        id = R.id.tv_queue_length;
        AppTextView tvQueueLength = ViewBindings.findChildViewById(rootView, id);
        if (tvQueueLength == null) { break missingId; }

        id = R.id.tv_to_balance;
        AppTextView tvToBalance = ViewBindings.findChildViewById(rootView, id);
        if (tvToBalance == null) { break missingId; }

        id = R.id.tv_trx_value_after;
        AppTextView tvTrxValueAfter = ViewBindings.findChildViewById(rootView, id);
        if (tvTrxValueAfter == null) { break missingId; }

        id = R.id.tv_trx_value_before;
        AppTextView tvTrxValueBefore = ViewBindings.findChildViewById(rootView, id);
        if (tvTrxValueBefore == null) { break missingId; }

        // Reached only when every lookup succeeded. The root is cast again for the rootView field,
        // which is the same object already held in coordinator, so the two fields are identical.
        return new ActivityTransactionDetailBinding((ConstraintLayout) rootView, btnAccept,
                btnAcceptChargeback, btnActionConnect, btnArrow, btnArrowQueue, btnBack, btnDelete,
                btnEdit, btnEditBottom, btnEditPayment, btnExpandOptionalInformation,
                btnExpandQueue, btnHelpChargeback, btnInvoicePrint, btnInvoiceShare,
                btnMinimizeChargeback, btnPrintConnect, btnRefuse, btnRefuseChargeback, btnSend,
                coordinator, divider1, divider2, divider3, divider4, dividerDiff, dividerElevation,
                dividerQris, dividerTab, binding_ezOtherInformationTransaction,
                binding_ezSummaryTransaction, imgIcon, imgIconModal, imgPartner, imgPartnerBottom,
                invisibleView, invisibleViewSticky, invoiceSection, layoutBalanceTransfer,
                binding_layoutBottomAction, layoutBottomActionConnect, layoutBottomChargeback,
                binding_layoutBottomLabapay, layoutBottomPartner, layoutBtnAction,
                layoutContentConnect, layoutDescChargeback, layoutDetail, layoutDiff,
                layoutDiffModal, layoutDiffNominal, layoutDiffProfit, layoutElevation, layoutEmpty,
                layoutHistory, layoutInvoice, layoutInvoiceOld, layoutInvoiceUpdated, layoutPartner,
                layoutPartnerContainer,
                layoutVersionEdit, rcHistoryTransaction, rcTransaction, scrollView, shadowChargeback,
                swipeRefresh, tabDetailHistory, tabInvoice, textQueue, toolbar,
                tvActionConnectMessage, tvBtnActionConnect, tvBtnPrint, tvBtnPrintConnect,
                tvBtnSend, tvBtnShare, tvDescChargeback, tvDiffModal, tvDiffNominal,
                tvFromBalance, tvInformation, tvInformationOptional, tvLabelDiffModal,
                tvLabelDiffNominal, tvMessagePartner, tvPartnerCode, tvPartnerCodeBottom,
                tvPartnerName, tvPartnerNameBottom, tvPartnerStatus, tvPaymentValueAfter,
                tvPaymentValueBefore, tvProfit, tvProfitLabel, tvQueueLength, tvToBalance,
                tvTrxValueAfter, tvTrxValueBefore);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message reads "Missing required view with ID: " followed by
    // that name, for example the btn_arrow entry in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
