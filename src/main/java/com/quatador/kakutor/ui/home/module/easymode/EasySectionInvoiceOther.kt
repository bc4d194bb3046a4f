/*
 * Fragment that shows one "other" transaction (other income, other cost or expenses cost) in the
 * shared transaction-detail template, reading the nested "data" object of the JSON passed in.
 * onCreateView only inflates the binding, and onViewCreated fills every field. It picks the amount
 * field by type, reformats the date through the server offset zone, marks the status as paid, and
 * hides the contact, due date, item, total and divider sections. When the JSON is null, nothing is
 * filled.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.TemplateEasyTransactionDetailBinding
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("SetTextI18n")
class EasySectionInvoiceOther(
    private val otherTransaction: JSONObject?,
    private val type: String? = null,
    private val withActionButton: Boolean = false
) : AppFragment() {
    private lateinit var binding: TemplateEasyTransactionDetailBinding
    /**
     * Built in onViewCreated from the stored server offset setting, before any date is formatted.
     */
    private var _soz: ServerOffsetZone? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TemplateEasyTransactionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _soz = ServerOffsetZone(spManager.serverOffsetTimeZone)
        otherTransaction?.let {
            val otherObj = try {
                otherTransaction.getJSONObject("data")
            } catch (e: JSONException) {
                Log.e(TAG, "getting data from json", e)
                // Leaves the template with its default contents when "data" is missing or is not
                // an object.
                return
            }

            val note = otherObj.getStringFromJson("note")
            val invoiceNumber = otherObj.getStringFromJson("trxNo")
            val invoiceDate = otherObj.getStringFromJson("date")
            val date = FormatterUtil.stringToCalendar(invoiceDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // The type picks the field, for example "OTHER_COST" reads "paid". A null or unknown
            // type shows 0.0, and the same amount fills both the value and total texts.
            val nominal = when (type) {
                "OTHER_INCOME" -> otherObj.getDoubleFromJson("total")
                "OTHER_COST", "EXPENSES_COST" -> otherObj.getDoubleFromJson("paid")
                else -> 0.0
            }
            binding.tvInvoiceValue.text =
                getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(nominal))
            binding.tvTotalInvoice.text =
                getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(nominal))
            binding.tvInvoiceNumber.text = invoiceNumber
            binding.tvInvoiceDate.text = date?.let {
                // The parsed date's millis are rendered in the server offset zone and then parsed
                // back. If any step yields null, the date text becomes null.
                val normalDate = _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    ?.let { serverDate ->
                        FormatterUtil.stringToCalendar(serverDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    }
                normalDate?.let { calendar -> FormatterUtil.dateToShortString(calendar) }
            }
            binding.layoutContact.visibility = View.GONE
            // An empty note is shown as "-".
            binding.tvNote.text = if (note.isEmpty()) "-" else note

            binding.tvInvoiceStatus.text = "Lunas"
            binding.tvInvoiceStatus.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_paid)
            binding.tvInvoiceStatus.setTextColor(
                resources.getColor(R.color.green_80, null)
            )
            binding.layoutDueDate.visibility = View.GONE
            // The action row is shown only when the constructor flag asks for it.
            binding.layoutBtnAction.visibility = if (withActionButton) View.VISIBLE else View.GONE

            binding.layoutItems.visibility = View.GONE
            binding.layoutTotal.visibility = View.GONE
            binding.divider1.visibility = View.GONE
        }
    }
}
