package com.quatador.kakutor.ui.home.module.labapay.factorauth

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityPinInputBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.model.ChangePinRequest

class PinVerificationActivity : AppActivity() {

    private lateinit var binding: ActivityPinInputBinding

    val viewModel: PinVerificationViewModel by viewModelsFactory { PinVerificationViewModel(appContext) }
    /**
     * Tally filled in by the first pin callback and read by the second. It is reset only after a
     * rejection and in onResume, so a tally from an earlier six-digit entry can add to the next
     * one.
     */
    var count = 0
    var isReset = false

    /**
     * Relays the child screen's outcome upward, so confirming closes every screen in the chain and
     * the first caller gets the action. "created" is not relayed.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResultWithAction(result) {
            when (it) {
                "created new", "updated" , "reseted"->{
                    setResult(RESULT_OK, Intent().putExtra("action", it))
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPinInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideSoftInputKeyboard()

        val isChange = intent.getBooleanExtra("isChange", false)
        val isConfirmation = intent.getBooleanExtra("isConfirmation", false)
        val oldPin = intent.getStringExtra("oldPin")
        val currentPin = intent.getStringExtra("currentPin")
        val pinExist = intent.getBooleanExtra("isPinExist", false)
        val isNew = intent.getBooleanExtra("isNew", false)
        isReset = intent.getBooleanExtra("isReset",false)

        // Title precedence follows the flag order. With no flag set, the layout's default title
        // stays.
        if (isConfirmation) {
            binding.textTitle.text = "Konfirmasi PIN"
            binding.textMessage.text = "Masukkan ulang PIN unik kamu"
        } else if (isChange) {
            binding.textTitle.text = "Masukan PIN Lama"
        } else if (pinExist) {
            binding.textTitle.text = "Masukan PIN"
        }

        setupBackPress()

        binding.pinLayout1.requestFocus()
        binding.pinLayout1.clearPinCode()

        binding.btn0.setOnClickListener { binding.pinLayout1.addPinCode("0") }
        binding.btn1.setOnClickListener { binding.pinLayout1.addPinCode("1") }
        binding.btn2.setOnClickListener { binding.pinLayout1.addPinCode("2") }
        binding.btn3.setOnClickListener { binding.pinLayout1.addPinCode("3") }
        binding.btn4.setOnClickListener { binding.pinLayout1.addPinCode("4") }
        binding.btn5.setOnClickListener { binding.pinLayout1.addPinCode("5") }
        binding.btn6.setOnClickListener { binding.pinLayout1.addPinCode("6") }
        binding.btn7.setOnClickListener { binding.pinLayout1.addPinCode("7") }
        binding.btn8.setOnClickListener { binding.pinLayout1.addPinCode("8") }
        binding.btn9.setOnClickListener { binding.pinLayout1.addPinCode("9") }

        binding.pinLayout1.setOnPinChangeListener({
            // Counts digits equal to the last one; 6 means all digits are the same
            if (it.length == 6) {
                // Compares against the last digit only. "111111" gives 6, "121212" gives 3 and
                // "123456" gives 1.
                for (i in it.indices) {
                    if (it[i] == it.last()) {
                        count++
                    }
                }
            }
        }, {
            // A screen opened with isPinExist only checks the PIN. The new, change and reset flags
            // are not consulted.
            if (pinExist) validate(it)
            else if (isNew && !isConfirmation) {
                if (count == 6) {
                    count = 0
                    binding.pinLayout1.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.shake))
                    binding.pinLayout1.clearPinCode()
                    showPopupWarning(binding.coordinatorLayout, "PIN tidak boleh berisi 6 digit angka yang sama", AppContext.PopupState.ERROR)
                } else {
                    // The confirmation screen gets the entered PIN as currentPin and compares the
                    // re-entry against it.
                    activityLauncher.launch(Intent(appContext, PinVerificationActivity::class.java).apply {
                        putExtra("currentPin", it)
                        putExtra("isNew", true)
                        putExtra("isConfirmation", true)
                    })
                }
            } else {
                // First step of a change: the old PIN is verified before a new one is asked for.
                if (isChange && oldPin.isNullOrEmpty()) validatePin(it)
                else if (isConfirmation)
                    if (isChange) {
                        // oldPin here is whatever the launching screen passed along with isChange.
                        if (it == currentPin) changePin(oldPin, it)
                        else {
                            showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_wrong, "PIN"), AppContext.PopupState.ERROR)
                            binding.pinLayout1.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.shake))
                            binding.pinLayout1.clearPinCode()
                        }
                    } else {
                        // A confirmation without isNew or isReset ignores the entry.
                        if (isNew|| isReset) {
                            if (it == currentPin) setPin(it)
                            else {
                                binding.pinLayout1.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.shake))
                                binding.pinLayout1.clearPinCode()
                                showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_wrong, "PIN"), AppContext.PopupState.ERROR)
                            }
                        }
                    }
                else {
                    // Reached when setting the new PIN, either after the old one was verified or
                    // in reset mode.
                    if (count == 6) {
                        count = 0
                        binding.pinLayout1.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.shake))
                        binding.pinLayout1.clearPinCode()
                        showPopupWarning(binding.coordinatorLayout, "PIN tidak boleh berisi 6 digit angka yang sama", AppContext.PopupState.ERROR)
                    }
                    else {
                        activityLauncher.launch(Intent(appContext, PinVerificationActivity::class.java).apply {
                            // Reset carries no old PIN. A change forwards the verified old PIN for
                            // the ChangePinRequest.
                            if(isReset) {
                                putExtra("isReset", isReset)
                            } else {
                                putExtra("isChange", true)
                                putExtra("oldPin", oldPin)
                            }
                            putExtra("currentPin", it)
                            putExtra("isConfirmation", true)
                        })
                    }

                }
            }
        })

        binding.frmDelete.setOnClickListener { binding.pinLayout1.removePinCode() }

        binding.frmDelete.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> view.setBackgroundResource(R.drawable.bg_number_keypad_gradient_red)
                MotionEvent.ACTION_UP -> view.setBackgroundResource(R.drawable.bg_number_keypad)
            }
            // Returning false leaves the event unconsumed, so the click listener still deletes a
            // digit.
            return@setOnTouchListener false
        }

    }

    private fun changePin(oldPin: String?, newPin: String) {
        // With no token the request is skipped and the entered PIN stays on screen.
        val token = userToken ?: return
        // Throws if oldPin is null. The change confirmation is only launched with oldPin set by
        // the screen that verified it.
        viewModel.changePin(token, ChangePinRequest(oldPin!!, newPin), {
            setResult(RESULT_OK, Intent().putExtra("action", "updated"))
            finish()
        }, {
            showPopupWarning(binding.coordinatorLayout, getString(R.string.error_connection_short_message_without_args), AppContext.PopupState.ERROR)
            binding.pinLayout1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            binding.pinLayout1.clearPinCode()
        })
    }

    private fun setPin(pin: String) {
        val token = userToken ?: return
        viewModel.create(token, pin, {
            if(isReset){
                setResult(RESULT_OK, Intent().putExtra("action", "reseted"))
            } else{
                setResult(RESULT_OK, Intent().putExtra("action", "created new"))
            }
            finish()
        }, {
            showPopupWarning(binding.coordinatorLayout, getString(R.string.error_connection_short_message_without_args), AppContext.PopupState.ERROR)
            binding.pinLayout1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            binding.pinLayout1.clearPinCode()
        })
    }

    private fun validatePin(pin: String) {
        val token = userToken ?: return
        viewModel.validate(token, pin, {
            // The next screen receives only oldPin, so it falls into the branch that asks for the
            // new PIN.
            activityLauncher.launch(Intent(appContext, PinVerificationActivity::class.java).apply {
                putExtra("oldPin", pin)
            })
        }, {
            showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_wrong, "PIN"), AppContext.PopupState.ERROR)
            binding.pinLayout1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            binding.pinLayout1.clearPinCode()
        })
    }

    private fun validate(pin: String) {
        val token = userToken ?: return
        viewModel.validate(token, pin, {
            // Only this path returns a trxToken. The caller reads it under action "created".
            setResult(RESULT_OK, Intent().putExtra("action", "created").putExtra("trxToken",it))
            finish()
        }, {
            showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_wrong, "PIN"), AppContext.PopupState.ERROR)
            binding.pinLayout1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            binding.pinLayout1.clearPinCode()
        })
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a child confirmation starts the next entry with a zero tally.
        count = 0
    }
    private fun setupBackPress() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Confirming exit finishes without setResult, so the caller gets RESULT_CANCELED.
                DecisionDialogV2("Yakin Keluar?", null, null, null, DecisionDialogV2.Companion.DecisionType.ERROR, null, getString(R.string.batal), false, object : DecisionDialogListener {
                    override fun onAction() {
                        this@PinVerificationActivity.finish()
                    }

                    override fun onCancel() {
                    }
                }, null).show(supportFragmentManager, "dialog_purchase_account")
            }
        }
        // Tied to this activity's lifecycle, so the callback is active only while it is started
        // and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, callback)

    }
}
