/*
 * Turns a list of Notification records into styled rows for a recycler adapter that has a title
 * and footer. For each row, setContent parses and shifts the date, fills in the texts and wires
 * the accept, reject and row clicks to the NotificationListener. It then calls setStatusNotif,
 * which calls setTypeNotif for SEND and READ, then setIconNotif, and last applies type overrides
 * for chargeback and rejected-disbursement rows. Each later step can overwrite visibility,
 * background, text or click handling set by an earlier one, so their order decides the final look.
 * getItemViewType gives the last row, or a single row, the value 2.
 */
package com.quatador.kakutor.adapter.notification

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.NotificationListener
import com.quatador.kakutor.constants.NotificationStatus
import com.quatador.kakutor.constants.NotificationType
import com.quatador.kakutor.databinding.ItemListNotificationBinding
import com.quatador.kakutor.model.response.Notification
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import java.util.Calendar

/**
 * The activity is used only at construction, to read the stored server offset time zone.
 * onBindView indexes the notifications list directly, and getObjectCount reports its size.
 */
class NotificationAdapter(
    activity: AppActivity,
    private val notifications: List<Notification>,
    private val listener: NotificationListener
) : RecyclerWithTitleAndFooterAdapterContext<NotificationAdapter.NotificationViewHolder>(activity, false) {


    /**
     * Built once from the spManager setting when the adapter is created, so a later change to that
     * setting does not affect rows bound by this adapter.
     */
    private var serverOffsetZone: ServerOffsetZone? = ServerOffsetZone(activity.spManager.serverOffsetTimeZone)
    /**
     * Fallback icon resource per type, used only when a notification has no thumbnail URL. A type
     * missing from this map, such as MITRA_ADD_REQUEST, yields a null load model.
     */
    private var mapOfIcon: Map<NotificationType, Int> = mapOf(
        NotificationType.TRX_ADD_REQUEST to R.drawable.ic_invoice_blue,
        NotificationType.TRX_ADD_ACCEPT to R.drawable.ic_invoice_blue,
        NotificationType.TRX_ADD_REFUSE to R.drawable.ic_invoice_refuse,
        NotificationType.TRX_EDIT_REQUEST to R.drawable.ic_invoice_edit,
        NotificationType.TRX_EDIT_ACCEPT to R.drawable.ic_invoice_edit_blue,
        NotificationType.TRX_EDIT_REFUSE to R.drawable.ic_invoice_edit_red,
        NotificationType.PAYMENT_UPDATE_REQUEST to R.drawable.ic_invoice_payment_green,
        NotificationType.PAYMENT_CONFIRM_REQUEST to R.drawable.ic_invoice_payment_green,
        NotificationType.PAYMENT_EDIT_REQUEST to R.drawable.ic_invoice_edit,
        NotificationType.PAYMENT_EDIT_ACCEPT to R.drawable.ic_invoice_edit,
        NotificationType.PAYMENT_EDIT_REFUSE to R.drawable.ic_invoice_edit,
        NotificationType.TRX_DELETE_REQUEST to R.drawable.ic_invoice_delete,
        NotificationType.TRX_DELETE_REFUSE to R.drawable.ic_invoice_delete,
        NotificationType.TRX_DELETE_ACCEPT to R.drawable.ic_invoice_delete,
        NotificationType.LABA_PAY_RECEPTION_SUCCESS to R.drawable.ic_laba_pay_payment_success,
        NotificationType.LABA_PAY_RECEPTION_EXPIRED to R.drawable.ic_laba_pay_exp_list,
        NotificationType.LABA_PAY_MERCHANT_VERIFICATION_VERIFIED to R.drawable.ic_laba_pay_gradient,
        NotificationType.LABA_PAY_MERCHANT_VERIFICATION_REJECTED to R.drawable.ic_laba_pay_dispute,
        NotificationType.LABA_PAY_RECEPTION_REFUND_SUCCESS to R.drawable.ic_laba_pay_refund,
        NotificationType.LABA_PAY_RECEPTION_CHARGEBACK to R.drawable.ic_laba_pay_dispute,
        NotificationType.LABA_PAY_DISBURSEMENT_REJECTED to R.drawable.ic_labapay_disbursement_red,
        NotificationType.LABA_PAY_DISBURSEMENT_SUCCEED to R.drawable.ic_laba_pay_disbursment,
        NotificationType.LABA_PAY_MERCHANT_FROZEN to R.drawable.ic_laba_pay_red,

        )

    inner class NotificationViewHolder : RecyclerWithTitleFooterViewHolder {
        constructor(view: View, viewType: Int) : super(view, viewType)

        fun setContent(notif: Notification) {
            // Server timestamps are parsed with a literal 'Z' pattern. The result is nullable, and
            // the safe calls below skip each later step when a parse fails.
            val date = FormatterUtil.stringToCalendar(
                notif.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )
            // Round trip: the parsed millis are reformatted through the server offset zone and
            // parsed again, so the shown time reflects that zone and not the raw server string.
            var dateStr = date?.timeInMillis?.let {
                serverOffsetZone?.formatFromServer(
                    it,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
            }
            val dateFinal = dateStr?.let {
                FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }
            val binding = ItemListNotificationBinding.bind(itemView)
            binding.apply {
                tvMessage.text = notif.message
                tvStatus.text = notif.statusDesc
                // If any step of the date chain yielded null, the row shows the current time
                // instead.
                tvTime.text = FormatterUtil.dateToFullDateStringWithTime(dateFinal ?: Calendar.getInstance())
                // Views are recycled, so the action row is hidden first; status and type handling
                // below may show it again.
                layoutAction.visibility = View.GONE
                // Listeners are reassigned on every bind so they capture this row's notification
                // and not one from a recycled row.
                btnAccept.setOnClickListener {
                    listener.onAccept(notif)
                }
                btnReject.setOnClickListener {
                    listener.onRefuse(notif)
                }
                root.setOnClickListener {
                    listener.onClick(notif)
                }
                // Default description; MERCHANT_FROZEN in setTypeNotif and
                // LABA_PAY_DISBURSEMENT_REJECTED below replace it.
                tvDesc.text = notif.data?.labaPay?.desc
                // Status styling runs before the icon load and the type switch, so both of those
                // can override what it sets.
                setStatusNotif(binding, notif)
                // A type or status string that has no matching enum constant is looked up as null.
                // Such a notification gets no type icon and no type- or status-specific handling.
                val type = NotificationType.values().firstOrNull { it.name == notif.type }
                setIconNotif(notif.data?.imageThumbnailUrl, type, binding)
                // For AVOID or CANCEL, a second Glide load into imgNotif follows setIconNotif, and
                // Glide replaces the earlier request on the same view, so the cancel drawable is
                // what the row ends up showing.
                if (notif.status == "AVOID" || notif.status == "CANCEL") {
                    Glide.with(itemView.context).load(R.drawable.ic_invoice_cancel).apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(CenterCrop(), RoundedCorners(16))
                    ).into(imgNotif)
                }
                // Final type-specific overrides. They run after the status styling regardless of
                // status.
                when (type) {

                    NotificationType.LABA_PAY_RECEPTION_CHARGEBACK -> {
                        // setTypeNotif shows the action row for chargebacks with SEND or READ
                        // status without checking isConfirmable, so the action row's visibility is
                        // decided again here from that flag.
                        layoutAction.visibility =
                            if (notif?.data?.labaPay?.isConfirmable == true) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        if (notif?.data?.labaPay?.isConfirmable == true) {
                            root.background = ContextCompat.getDrawable(itemView.context,R.color.white)
                        } else {
                            // A non-confirmable chargeback is greyed out, loses its subtext, and
                            // gets an empty click listener, so tapping the row no longer reaches
                            // listener.onClick.
                            root.background = ContextCompat.getDrawable(itemView.context,R.color.grey_20)
                            tvSubdesc.visibility = View.GONE
                            root.setOnClickListener {

                            }
                        }
                    }
                    NotificationType.LABA_PAY_DISBURSEMENT_REJECTED -> {
                        // A rejected disbursement shows the disbursement note in place of the
                        // LabaPay description.
                        tvDesc.text = notif?.data?.labaPayDisbursement?.note
                    }
                    else -> Unit
                }

            }
        }


        // Looks up the raw status string among NotificationStatus names. An unknown string
        // resolves to null and leaves the row as setContent prepared it. Example: "CONFIRM" gives
        // green text with a check icon tinted green and a white background.
        private fun setStatusNotif(binding: ItemListNotificationBinding, notif: Notification) {
            binding.apply {
                when (NotificationStatus.values().firstOrNull { it.name == notif.status }) {
                    NotificationStatus.CONFIRM, NotificationStatus.ACCEPT -> {
                        tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_80))
                        val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_rounded_circle_check)
                        // SRC_IN keeps the icon's shape but paints it entirely in green_80.
                        drawable?.colorFilter =
                            PorterDuffColorFilter(ContextCompat.getColor(itemView.context, R.color.green_80), PorterDuff.Mode.SRC_IN)
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

                        layoutAction.visibility = View.GONE
                        tvStatus.visibility = View.VISIBLE
                        root.background = ContextCompat.getDrawable(itemView.context,R.color.white)
                    }
                    NotificationStatus.REFUSE -> {
                        tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_50))
                        val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_rounded_cancel)
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

                        layoutAction.visibility = View.GONE
                        tvStatus.visibility = View.VISIBLE
                        root.background = ContextCompat.getDrawable(itemView.context,R.color.white)
                    }

                    // Only SEND and READ rows go on to type handling that can show action buttons.
                    // SEND uses a blue_10 background, while READ uses white.
                    NotificationStatus.SEND -> {
                        tvStatus.visibility = View.GONE
                        setTypeNotif(notif.type, binding)
                        root.background = ContextCompat.getDrawable(itemView.context,R.color.blue_10)
                    }

                    NotificationStatus.READ -> {
                        root.setOnClickListener {
                            listener.onClick(notif)
                        }
                        tvStatus.visibility = View.GONE
                        setTypeNotif(notif.type, binding)
                        root.background = ContextCompat.getDrawable(itemView.context,R.color.white)
                    }

                    NotificationStatus.AVOID, NotificationStatus.CANCEL -> {
                        tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_80))
                        // Clears any check or cancel icon a recycled row may still carry from a
                        // CONFIRM or REFUSE bind.
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                        layoutAction.visibility = View.GONE
                        tvStatus.visibility = View.VISIBLE
                        root.background = ContextCompat.getDrawable(itemView.context, R.color.grey_20)
                    }
                    null -> Unit
                }
            }
        }

        // Takes the raw type string and looks it up again. It first resets the description,
        // subtext and reject button, then configures the action row per type. A null lookup falls
        // to the else branch and hides the actions.
        private fun setTypeNotif(type: String, binding: ItemListNotificationBinding) {
            binding.apply {
                tvDesc.visibility = View.GONE
                tvSubdesc.visibility = View.GONE
                btnReject.visibility = View.VISIBLE
                when (NotificationType.values().firstOrNull { it.name == type }) {
                    // A chargeback offers only the confirm button, with a fixed subtext.
                    // setContent may hide these again based on isConfirmable.
                    NotificationType.LABA_PAY_RECEPTION_CHARGEBACK -> {
                        tvDesc.visibility = View.VISIBLE
                        layoutAction.visibility = View.VISIBLE
                        btnReject.visibility=View.GONE
                        tvShow.visibility = View.GONE
                        btnAccept.text = itemView.context.getString(R.string.konfirmasi_transaksi)
                        tvSubdesc.text = "Maksimal 3 hari"
                        tvSubdesc.visibility=View.VISIBLE
                    }
                    // Add requests get reject and accept labels and also show tvShow. The edit,
                    // delete and payment branches below hide tvShow.
                    NotificationType.MITRA_ADD_REQUEST, NotificationType.TRX_ADD_REQUEST -> {
                        layoutAction.visibility = View.VISIBLE
                        btnReject.text = itemView.context.getString(R.string.tolak)
                        btnAccept.text = itemView.context.getString(R.string.terima)
                        tvShow.visibility = View.VISIBLE
                    }

                    NotificationType.TRX_EDIT_REQUEST, NotificationType.TRX_DELETE_REQUEST -> {
                        layoutAction.visibility = View.VISIBLE
                        btnReject.text = itemView.context.getString(R.string.tolak)
                        btnAccept.text = itemView.context.getString(R.string.lihat)
                        tvShow.visibility = View.GONE
                    }
                    NotificationType.PAYMENT_UPDATE_REQUEST, NotificationType.PAYMENT_CONFIRM_REQUEST, NotificationType.PAYMENT_EDIT_REQUEST -> {
                        layoutAction.visibility = View.VISIBLE
                        btnReject.text = itemView.context.getString(R.string.abaikan)
                        btnAccept.text = itemView.context.getString(R.string.lihat)
                        tvShow.visibility = View.GONE
                    }
                    NotificationType.LABA_PAY_DISBURSEMENT_REJECTED -> {
                        layoutAction.visibility = View.GONE
                        tvShow.visibility = View.GONE
                        tvDesc.visibility = View.VISIBLE
                        tvSubdesc.visibility = View.GONE
                    }
                    // Frozen merchant: one contact button with a headset icon at its start, fixed
                    // warning texts, and the status label hidden.
                    NotificationType.LABA_PAY_MERCHANT_FROZEN -> {
                        layoutAction.visibility = View.VISIBLE
                        tvDesc.visibility = View.VISIBLE
                        tvSubdesc.visibility = View.VISIBLE
                        tvShow.visibility = View.GONE
                        btnReject.visibility = View.GONE
                        tvStatus.visibility = View.GONE
                        tvDesc.text = "Aktifitas LabaPay kamu terindikasi melakukan kecurangan. Untuk mengaktifkan LabaPay kamu, silakan hubungi kontak kami"
                        tvSubdesc.text = "Maksimal 7 hari, atau akun akan dinonaktifkan permanen"
                        btnAccept.text = itemView.context.getString(R.string.hubungi_kami)
                        val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_account_headphone)
                        btnAccept.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null)
                    }
                    else -> {
                        layoutAction.visibility = View.GONE
                    }
                }
            }
        }

        // Chooses a non-empty thumbnail URL if one is present, otherwise the type's mapped
        // resource. Example: an empty image with TRX_EDIT_REFUSE loads ic_invoice_edit_red with
        // ic_partner as the placeholder. An empty image with a null type loads a null model.
        private fun setIconNotif(image: String?, type: NotificationType?, binding: ItemListNotificationBinding) {
            val dataImg = if (image.isNullOrEmpty()) {
                type?.let { mapOfIcon[it] }
            } else {
                image
            }
            Glide.with(itemView.context).load(dataImg).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))
            ).placeholder(
                if (!image.isNullOrEmpty()) {
                    R.drawable.ic_invoice_blue
                } else {
                    R.drawable.ic_partner
                }
            ).into(binding.imgNotif)
        }
    }

    /**
     * Called by the base adapter to create a holder for an inflated row view.
     */
    override fun buildViewHolder(view: View, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(view, viewType)
    }

    override fun getObjectCount(): Int {
        return notifications.size
    }

    /**
     * The position is used as a direct index into notifications.
     */
    override fun onBindView(holder: NotificationViewHolder, position: Int) {
        holder.setContent(notifications[position])
    }

    /**
     * Worked cases: with itemCount 3, position 0 gives 0, position 1 gives -1 and position 2 gives
     * 2. With itemCount 1, position 0 gives 2. Every row except the last therefore gets a distinct
     * non-positive value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (
            if (position == 0) {
                itemCount <= 1
            } else {
                position == itemCount - 1
            }
        )
            2
        else
            position * -1
    }

    /**
     * Every row inflates this single layout, which ItemListNotificationBinding.bind in setContent
     * expects.
     */
    override fun getLayoutRes(): Int {
        return R.layout.item_list_notification
    }
}
