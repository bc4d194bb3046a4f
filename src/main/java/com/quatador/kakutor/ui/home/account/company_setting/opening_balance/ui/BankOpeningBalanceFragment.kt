/*
 * Collects the company's bank opening balances, either as one amount typed into a currency field
 * or as a list of bank accounts added and edited through a dialog. On view creation it wires the
 * adapter, two text watchers and the add button, then observes view model data and requests icons
 * and existing bank entries. New or edited entries go through the view model's postCreateCoa or
 * editCoa, and the callbacks write the result into the local list. countTotal then recomputes the
 * sum, switches between the amount field and the total layout, and sets the positive button text.
 * onNext, onBack and onClose each send the current list and field amount under "BANK" and wait for
 * that request to finish.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.opening_balance.CashBankBoAdapter
import com.quatador.kakutor.app.ActionCashBankListener
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.FragmentOpeningBalanceBankBinding
import com.quatador.kakutor.dialog.opening_balance.AddCashBankOpeningBalanceDialog
import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OpeningBalanceActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil

class BankOpeningBalanceFragment : OpeningBalanceContext() {

    private lateinit var binding: FragmentOpeningBalanceBankBinding
    /**
     * Filled by the listIconBank observer and handed to every add or edit dialog.
     */
    private val listIcon: MutableList<CashBankResponse> = mutableListOf()
    /**
     * Shared by reference with the adapter, so each change here is followed by
     * notifyDataSetChanged; index 0 can hold the default account moved in from
     * viewModel.listDefault.
     */
    private val listCashBankBo: MutableList<OpeningBalanceCashBankItem> = mutableListOf()

    /**
     * Rebuilt from zero on every countTotal call, so it never carries over a previous sum.
     */
    private var total: Long = 0

    private lateinit var adapterCashBankBo: CashBankBoAdapter
    override lateinit var listener: OpeningBalanceActivity.OpeningBalanceListener
    /**
     * Last numeric value of the amount field, kept by the second watcher and given to the default
     * account when the first extra bank is added.
     */
    private var firstAmount = 0L

    override suspend fun onNext(): Boolean {
        // Without a token nothing is submitted and false is returned.
        val token = userToken ?: return false

        // Sends the entry count, the amount parsed from the field text, two null fields and the
        // list itself.
        val request = OpeningBalanceRequest(
            listCashBankBo.size, FormatterUtil.stringToLong(binding.etPriceBank.editText?.text.toString()), null, null, listCashBankBo
        )
        // The callback is empty; join suspends until the submit job completes, so the caller only
        // moves on afterwards.
        viewModel.requestSubmitCashBankBo(token, "BANK", request) {}.join()
        return true
    }

    override suspend fun onBack(): Boolean {
        val token = userToken ?: return false

        val request = OpeningBalanceRequest(
            listCashBankBo.size, FormatterUtil.stringToLong(binding.etPriceBank.editText?.text.toString()), null, null, listCashBankBo
        )
        viewModel.requestSubmitCashBankBo(token, "BANK", request) {}.join()
        return true
    }

    override suspend fun onClose(): Boolean {
        val token = userToken ?: return false

        val request = OpeningBalanceRequest(
            listCashBankBo.size, FormatterUtil.stringToLong(binding.etPriceBank.editText?.text.toString()), null, null, listCashBankBo
        )
        viewModel.requestSubmitCashBankBo(token, "BANK", request) {}.join()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpeningBalanceBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the skip label until an amount or an entry exists.
        listener.changePositiveButtonText(getString(R.string.lewati))

        adapterCashBankBo = CashBankBoAdapter(listCashBankBo, "bank") {
            onEdit(it)
        }
        binding.rcBank.adapter = adapterCashBankBo

        // A positive amount, or an existing entry, switches the label to continue. For example,
        // clearing the field while two accounts are listed still shows continue.
        binding.etPriceBank.editText?.addTextChangedListener(
            AppTextWatchers.Currency(
                appContext, binding.etPriceBank.editText!!
            ) {
                if (FormatterUtil.currencyToDouble(it) > 0) {
                    listener.changePositiveButtonText(getString(R.string.lanjut))
                } else {
                    if (listCashBankBo.isEmpty()) {
                        listener.changePositiveButtonText(getString(R.string.lewati))
                    } else {
                        listener.changePositiveButtonText(getString(R.string.lanjut))
                    }
                }
            })

        // A second watcher on the same field keeps firstAmount in step with the typed value.
        binding.etPriceBank.editText?.addTextChangedListener(
            AppTextWatchers.GetValueAsNumberDecimal {
                firstAmount = it.toLong()
            })

        binding.btnAddBank.setOnClickListener {
            // Opened with no existing item and no position, unlike the dialog in onEdit.
            AddCashBankOpeningBalanceDialog("BANK", listIcon, listener = object :
                ActionCashBankListener {
                override fun onSubmit(model: OpeningBalanceCashBankItem) {
                    // the default account joins the list with the amount typed so far
                    if (listCashBankBo.isEmpty()) {
                        // The single entry kept aside by the observer takes the typed amount and
                        // moves to index 0. listDefault is then cleared so that countTotal does
                        // not count it twice.
                        viewModel.listDefault[0].amount = firstAmount
                        listCashBankBo.add(viewModel.listDefault.first())
                        viewModel.listDefault.clear()
                    }
                    submitBankItem(model)
                }

                override fun onCancel() {}
            }, null, null).show(childFragmentManager, "dialog_add_bank")
        }

        // Runs after the adapter is assigned because the list observer calls notifyDataSetChanged
        // on it.
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.listIconBank.observe(viewLifecycleOwner) {
            it?.let {
                listIcon.clear()
                listIcon.addAll(it)
            }
        }

        // Replaces the local list wholesale with each server result.
        viewModel.listCashBankBo.observe(viewLifecycleOwner) {
            it?.let {
                listCashBankBo.clear()
                viewModel.listDefault.clear()
                // a single entry is kept aside as the default account
                if (it.size == 1) {
                    // For example, if the server returns one account with amount 500000, the list
                    // stays empty, the entry sits in listDefault, and countTotal writes 500000
                    // into the field.
                    viewModel.listDefault.addAll(it)
                } else {
                    listCashBankBo.addAll(it)
                }
                countTotal()
                adapterCashBankBo.notifyDataSetChanged()
                listener.showLoading(false)
            }
        }

        viewModel.liveError.observe(viewLifecycleOwner) {
            it?.let {
                showPopupWarning(binding.coordinator, it.message, AppContext.PopupState.ERROR)
                // Resetting to null stops the same error from showing again when the observer
                // re-attaches.
                viewModel.liveError.value = null
                listener.showLoading(false)
            }
        }
        // Requested only after the observers are registered so the responses reach them.
        getInit()
    }

    private fun getInit() {
        val token = userToken ?: return
        viewModel.getDataIcon(token)
        viewModel.getDataCashBankBo(token, "BANK")
    }

    /**
     * Requests the entry's detail, then opens the dialog prefilled with the item and its position;
     * a submit from it goes to editBankItem.
     */
    private fun onEdit(position: Int) {
        val token = userToken ?: return
        viewModel.getCashBankDetail(token, listCashBankBo[position].id!!)
        AddCashBankOpeningBalanceDialog(
            "BANK", listIcon, listener = object : ActionCashBankListener {
                override fun onSubmit(model: OpeningBalanceCashBankItem) {
                    editBankItem(model, position)
                }

                override fun onCancel() {
                }

            }, listCashBankBo[position], position
        ).show(childFragmentManager, "dialog_add_bank")
    }

    private fun submitBankItem(model: OpeningBalanceCashBankItem) {
        val token = userToken ?: return

        // The view model carries these fields for postCreateCoa to send.
        viewModel.name = model.name
        viewModel.iconId = model.iconId ?: ""
        viewModel.id = model.id
        viewModel.amount = model.amount!!
        viewModel.postCreateCoa(token, "BANK") {
            // Built from the JSON response with a null parent id; the amount and thumbnail come
            // from the dialog model rather than the response.
            val item = OpeningBalanceCashBankItem(
                getStringFromJson(it, "id"), getStringFromJson(it, "name"), null, model.amount,
                getStringFromJson(it, "iconId"),
                getStringFromJson(it, "iconUrl"),
                model.iconThumbnailUrl,
            )
            listCashBankBo.add(item)
            countTotal()
            adapterCashBankBo.notifyDataSetChanged()
        }
    }

    /**
     * Adds up every amount in the list and in listDefault, counting a null amount as 0. For
     * example, entries of 100000 and 250000 give 350000; with two entries the field is hidden and
     * the total layout shows the sum.
     */
    private fun countTotal() {
        total = 0
        for (x in listCashBankBo) {
            total += x.amount ?: 0L
        }
        if (viewModel.listDefault.isNotEmpty()) {
            for (x in viewModel.listDefault) {
                total += x.amount ?: 0L
            }
        }
        if (listCashBankBo.size > 1) {
            binding.etPriceBank.visibility = View.GONE
            binding.layoutTotal.visibility = View.VISIBLE
            binding.tvTotal.text =
                appContext.getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(total))
            listener.changePositiveButtonText(getString(R.string.lanjut))
        } else {
            binding.etPriceBank.visibility = View.VISIBLE
            binding.layoutTotal.visibility = View.GONE
            // Writing the formatted total back into the field also fires both text watchers, which
            // updates firstAmount and the button label.
            binding.etPriceBank.editText?.setText(
                appContext.getString(
                    R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(total)
                )
            )
            // With one or no entries, continue shows when the sum is positive or any entry exists,
            // and skip shows otherwise.
            if (total > 0 || listCashBankBo.isNotEmpty()) {
                listener.changePositiveButtonText(getString(R.string.lanjut))
            } else {
                listener.changePositiveButtonText(getString(R.string.lewati))
            }
        }

    }

    private fun editBankItem(model: OpeningBalanceCashBankItem, position: Int) {
        val token = userToken ?: return
        viewModel.name = model.name
        viewModel.iconId = model.iconId!!
        viewModel.id = model.id
        viewModel.amount = model.amount!!
        // The first entry, where the default account is placed, is changed only locally with no
        // editCoa call. Its amount reaches the server with the list in onNext, onBack or onClose.
        if (position == 0) {
            listCashBankBo[position].amount = model.amount
            countTotal()
            adapterCashBankBo.notifyDataSetChanged()
        } else {
            viewModel.editCoa(token, "BANK") {
                val item = OpeningBalanceCashBankItem(
                    getStringFromJson(it, "id"),
                    getStringFromJson(it, "name"),
                    getStringFromJson(it, "parentId"),
                    model.amount,
                    getStringFromJson(it, "iconId"),
                    getStringFromJson(it, "iconUrl"),
                    model.iconThumbnailUrl,
                )
                // Overwrites the entry in place with the server's response, keeping the amount
                // from the dialog.
                listCashBankBo[position] = item
                countTotal()
                adapterCashBankBo.notifyDataSetChanged()
            }
        }
    }
}
