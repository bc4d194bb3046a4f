/*
 * Collects cash ("KAS") opening balances, either as one typed amount for a default account or as a
 * list of accounts that each carry their own amount. On view creation it observes the view model's
 * list and error LiveData and then requests the current data. The list observer puts a single
 * non-editable item into viewModel.listDefault and everything else into the local list shown by
 * the adapter. Adding or editing goes through AddCashBankOpeningBalanceDialog and a view model
 * call whose JSON result updates the local list, after which countTotal recomputes the sum and
 * picks the input field or the total view. Leaving the step by next, back or close posts the list
 * and the typed amount and waits for that call to finish.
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
import com.quatador.kakutor.databinding.FragmentOpeningBalanceCashBinding
import com.quatador.kakutor.dialog.opening_balance.AddCashBankOpeningBalanceDialog
import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OpeningBalanceActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil

class CashOpeningBalanceFragment : OpeningBalanceContext() {

    /**
     * Must be assigned before onViewCreated runs, since that method and countTotal call it
     * straight away.
     */
    override lateinit var listener: OpeningBalanceActivity.OpeningBalanceListener
    /**
     * Posts the current cash state and suspends until the returned Job completes, so the step
     * moves on only after submission. It returns false only when there is no user token, because
     * the let block otherwise yields Unit.
     */
    override suspend fun onNext(): Boolean {
        userToken?.let { token ->
            viewModel.requestSubmitCashBankBo(
                token, "KAS", OpeningBalanceRequest(
                    listCashBankBo.size, FormatterUtil.stringToLong(binding.etPriceCash.editText?.text.toString()), null, null, listCashBankBo
                )
            ) { }.join()
        }?: return false
        return true
    }

    /**
     * Sends the same submission as onNext, so going back also saves what was entered.
     */
    override suspend fun onBack(): Boolean {
        userToken?.let { token ->
            viewModel.requestSubmitCashBankBo(
                token, "KAS", OpeningBalanceRequest(
                    listCashBankBo.size, FormatterUtil.stringToLong(binding.etPriceCash.editText?.text.toString()), null, null, listCashBankBo
                )
            ) { }.join()
        }?: return false
        return true
    }

    /**
     * Sends the same submission again, so closing the flow keeps the entered balances.
     */
    override suspend fun onClose(): Boolean {
        userToken?.let { token ->
            viewModel.requestSubmitCashBankBo(
                token, "KAS", OpeningBalanceRequest(
                    listCashBankBo.size, FormatterUtil.stringToLong(binding.etPriceCash.editText?.text.toString()), null, null, listCashBankBo
                )
            ) { }.join()
        }?: return false
        return true
    }

    private lateinit var binding: FragmentOpeningBalanceCashBinding
    private lateinit var adapterCashBankBo: CashBankBoAdapter
    /**
     * Passed to the adapter as its data, and every change to it here is followed by
     * notifyDataSetChanged.
     */
    val listCashBankBo: MutableList<OpeningBalanceCashBankItem> = mutableListOf()
    /**
     * Recomputed from zero by countTotal on each call.
     */
    private var total = 0L
    /**
     * Numeric value of the amount field, kept up to date by a text watcher and used as the default
     * account's amount when the first list item is added.
     */
    var firstAmount: Long = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpeningBalanceCashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listener.changePositiveButtonText(getString(R.string.lewati))
        // The callback gives the tapped row's position, which onEdit uses to index listCashBankBo.
        adapterCashBankBo = CashBankBoAdapter(listCashBankBo, "cash") { pos ->
            onEdit(pos)
        }

        binding.rcCash.adapter = adapterCashBankBo

        // Sets the positive button to lanjut when a positive amount is typed or the list already
        // has items, and to lewati otherwise; for example, clearing the field while the list is
        // empty shows lewati.
        binding.etPriceCash.editText?.addTextChangedListener(
            AppTextWatchers.Currency(
                appContext, binding.etPriceCash.editText!!
            ) { value ->
                if (FormatterUtil.currencyToDouble(value) > 0 || listCashBankBo.isNotEmpty()) {
                    listener.changePositiveButtonText(getString(R.string.lanjut))
                } else {
                    listener.changePositiveButtonText(getString(R.string.lewati))
                }
            }
        )

        // A second watcher on the same field, which also fires when countTotal calls setText, so
        // firstAmount follows loaded totals too.
        binding.etPriceCash.editText?.addTextChangedListener(
            AppTextWatchers.GetValueAsNumberDecimal{
                firstAmount = it.toLong()
            }
        )

        binding.btnAddCash.setOnClickListener {
            AddCashBankOpeningBalanceDialog("KAS", null, object: ActionCashBankListener {
                // When the list is empty, this expects viewModel.listDefault to hold at least one
                // item, because it reads index 0.
                override fun onSubmit(model: OpeningBalanceCashBankItem) {
                    // The default account joins the list with the amount typed before the first item
                    if (listCashBankBo.isEmpty()) {
                        // listDefault is cleared because its amount is now in the list, and
                        // countTotal would otherwise count it twice.
                        viewModel.listDefault[0].amount = firstAmount
                        listCashBankBo.add(viewModel.listDefault.first())
                        viewModel.listDefault.clear()
                    }

                    submitCashItem(model)
                }

                override fun onCancel() { }

            }, null, null).show(childFragmentManager, "dialog_add_cash")
        }

        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.listCashBankBo.observe(viewLifecycleOwner) { it ->
            it?.let {
                // Both lists are emptied first so that a new emission replaces what was shown
                // instead of adding to it.
                listCashBankBo.clear()
                viewModel.listDefault.clear()

                // A lone non-editable item is kept out of the adapter's list. For example, one
                // server item with isEditable false leaves listCashBankBo empty, so countTotal
                // shows its amount in the input field.
                if (it.size == 1 && !it.first().isEditable == true) viewModel.listDefault.addAll(it)
                else listCashBankBo.addAll(it)

                countTotal()
                adapterCashBankBo.notifyDataSetChanged()
                listener.showLoading(false)
            }
        }

        viewModel.liveError.observe(viewLifecycleOwner) { it ->
            it?.let {
                showPopupWarning(binding.coordinator, it.message, AppContext.PopupState.ERROR)
                // Resetting to null stops the same error from being shown again when the observer
                // re-attaches.
                viewModel.liveError.value = null
                listener.showLoading(false)
            }
        }

        // The observers are registered before the request so that its response reaches them.
        getInit()
    }

    private fun getInit() {
        userToken?.let {
            viewModel.getDataCashBankBo(it, "KAS")
        }
    }


    private fun onEdit(pos: Int) {
        val token = userToken ?: return
        // Requests the item's detail by an id that must be non-null. The dialog below opens
        // straight away with the row's current values and does not wait for that call.
        viewModel.getCashBankDetail(token, listCashBankBo[pos].id!!)


        AddCashBankOpeningBalanceDialog("KAS", null,
            object : ActionCashBankListener {
                override fun onSubmit(model: OpeningBalanceCashBankItem) {
                    editCashItem(model, pos)
                }

                override fun onCancel() { }
            }, listCashBankBo[pos], null
        ).show(childFragmentManager, "dialog_add_bank")
    }

    /**
     * Stores the dialog's values on the view model for postCreateCoa to use. The amount must be
     * non-null.
     */
    fun submitCashItem(model: OpeningBalanceCashBankItem) {
        userToken?.let {
            viewModel.name = model.name
            viewModel.id = model.id
            viewModel.amount = model.amount!!
            // On success, the new account gets its id, name and icon from the returned JSON and
            // the amount and thumbnail from the dialog. It is marked editable, then the sum and
            // the list are refreshed.
            viewModel.postCreateCoa(it, "KAS") { json ->
                listCashBankBo.add(OpeningBalanceCashBankItem(
                    getStringFromJson(json, "id"),
                    getStringFromJson(json, "name"),
                    null,
                    model.amount,
                    getStringFromJson(json, "iconId"),
                    getStringFromJson(json, "iconId"),
                    model.iconThumbnailUrl,
                    true
                ))

                countTotal()
                adapterCashBankBo.notifyDataSetChanged()
            }
        }
    }

    /**
     * Adds the amounts of both lists, counting null as zero; for example, a default item of 50000
     * and a new one of 20000 give 70000.
     */
    private fun countTotal() {
        total = 0L

        listCashBankBo.forEach {
            total += it.amount ?: 0
        }

        if (viewModel.listDefault.isNotEmpty()) {
            viewModel.listDefault.forEach {
                total += it.amount ?: 0
            }
        }

        // Two or more items, or a single editable one, show the read-only total and always set
        // lanjut.
        if (listCashBankBo.size > 1) {
            binding.etPriceCash.visibility = View.GONE
            binding.layoutTotal.visibility = View.VISIBLE
            binding.tvTotal.text = appContext.getString(
                R.string.dynamic_currency,
                FormatterUtil.longToSeparateNumber(total)
            )


            listener.changePositiveButtonText(getString(R.string.lanjut))
        } else {
            if (listCashBankBo.size == 1 && listCashBankBo.first().isEditable == true) {
                binding.etPriceCash.visibility = View.GONE
                binding.layoutTotal.visibility = View.VISIBLE
                binding.tvTotal.text = appContext.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(total)
                )

                listener.changePositiveButtonText(getString(R.string.lanjut))
            } else {
                // Reached with an empty list or with only the non-editable default item. The sum
                // is written back into the input, which triggers both watchers.
                binding.etPriceCash.visibility = View.VISIBLE
                binding.layoutTotal.visibility = View.GONE
                binding.etPriceCash.editText?.setText(appContext.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(total)
                ))

                // This runs after setText and sets the same label as the watcher.
                if (total > 0 || listCashBankBo.isNotEmpty()) {
                    listener.changePositiveButtonText(getString(R.string.lanjut))
                } else {
                    listener.changePositiveButtonText(getString(R.string.lewati))
                }
            }
        }
    }

    private fun editCashItem(model: OpeningBalanceCashBankItem, pos: Int) {
        userToken?.let {
            viewModel.name = model.name
            viewModel.id = model.id
            viewModel.amount = model.amount!!
            // The non-editable default item at position 0 only has its amount updated locally,
            // without calling editCoa.
            if (pos == 0 && listCashBankBo[0].isEditable == false) {
                listCashBankBo[pos].amount = model.amount
                countTotal()
                adapterCashBankBo.notifyDataSetChanged()
            } else {
                // Any other row is edited through the view model and replaced by an item built
                // from the returned JSON, keeping the dialog's amount and thumbnail.
                viewModel.editCoa(it, "KAS") { json ->
                    listCashBankBo.set(pos, OpeningBalanceCashBankItem(
                        getStringFromJson(json, "id"),
                        getStringFromJson(json, "name"),
                        getStringFromJson(json, "parentId"),
                        model.amount,
                        getStringFromJson(json, "iconId"),
                        getStringFromJson(json, "iconId"),
                        model.iconThumbnailUrl
                    ))
                    countTotal()
                    adapterCashBankBo.notifyDataSetChanged()
                }
            }
        }
    }
}
