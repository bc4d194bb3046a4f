/*
 * Lets a signed-in user change their password, checking three password fields as they are typed
 * and sending the old and new values with the user token. A single TextWatcher on all three fields
 * reruns isFormValid, which sets or clears inline errors and decides whether the save button is
 * enabled. The save click runs the same validation again before the request goes out. Each field's
 * end icon toggles masking through its own boolean state. On success the activity returns
 * RESULT_OK and finishes with a slide animation.
 */
package com.quatador.kakutor.ui.change_password

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityChangePasswordBinding
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.model.request.ChangePasswordBody
import com.quatador.kakutor.util.ValidationUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordActivity : AppActivity(), View.OnClickListener {

    private lateinit var _binding: ActivityChangePasswordBinding
    /**
     * Per-field visibility toggles, all starting false and flipped on each tap of that field's end
     * icon.
     */
    private var oldPasswordState = false
    private var newPasswordState = false
    private var retryNewPasswordState = false

    /**
     * Shared by all three fields, so an edit in any of them recomputes the save button state.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val hasOldPassword = _binding.etOldPassword.editText?.text?.isNotBlank() == true
            val hasNewPassword = _binding.etNewPassword.editText?.text?.isNotEmpty() == true
            val hasNewPasswordConfirm = _binding.etNewPasswordConfirm.editText?.text?.isNotEmpty() == true
            // isFormValid is evaluated before the emptiness checks, so error messages refresh on
            // every keystroke. A whitespace-only old password still keeps the button disabled,
            // because isNotBlank rejects it, while the new fields only need to be non-empty.
            _binding.btnSave.isEnabled = isFormValid() && (hasOldPassword && hasNewPassword && hasNewPasswordConfirm)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.toolbar.pageTitle.text = getString(R.string.ganti_kata_sandi)
        _binding.etOldPassword.setEndIconOnClickListener {
            val editText = _binding.etOldPassword.editText ?: return@setEndIconOnClickListener
            // The number passed here chooses which field's visibility state setPasswordVisibility
            // flips.
            setPasswordVisibility(editText, it as ImageView, 1)
        }
        _binding.etNewPassword.setEndIconOnClickListener {
            val editText = _binding.etNewPassword.editText ?: return@setEndIconOnClickListener
            setPasswordVisibility(editText, it as ImageView, 2)
        }
        _binding.etNewPasswordConfirm.setEndIconOnClickListener {
            val editText = _binding.etNewPasswordConfirm.editText ?: return@setEndIconOnClickListener
            setPasswordVisibility(editText, it as ImageView, 3)
        }

        _binding.etOldPassword.editText?.addTextChangedListener(textWatcher)
        _binding.etNewPasswordConfirm.editText?.addTextChangedListener(textWatcher)
        _binding.etNewPassword.editText?.addTextChangedListener(textWatcher)

        _binding.btnSave.setOnClickListener(this)
        _binding.btnForgetPassword.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_save -> {
                // Validation runs again on click, and an invalid form sends nothing.
                if (!isFormValid()) return
                actionChangePassword()
            }
            R.id.btn_forget_password -> startActivity(Intent(this, ChangePassMethodActivity::class.java))
        }
    }

    // Flips the field's stored state; the state before the flip decides icon and masking.
    private fun setPasswordVisibility(view: EditText, img: ImageView, type: Int) {
        // Tracing the old-password field: its state starts false, and the first tap sets it true
        // while returning false, so the text shows with the closed-eye icon. A second tap returns
        // true and masks the text again. Any type other than 1 or 2 uses the confirm field's
        // state.
        val state = when (type) {
            1 -> {
                oldPasswordState = !oldPasswordState
                !oldPasswordState
            }
            2 -> {
                newPasswordState = !newPasswordState
                !newPasswordState
            }
            else -> {
                retryNewPasswordState = !retryNewPasswordState
                !retryNewPasswordState
            }
        }
        if (!state) {
            img.setImageResource(R.drawable.ic_eye_close)
            view.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            img.setImageResource(R.drawable.ic_eye_open)
            view.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the caret at the end of the text after the display change, only when the field has
        // focus.
        if (view.isFocused) view.setSelection(view.text.length)
    }

    private fun actionChangePassword() {
        // The values are trimmed here, but isFormValid checks the untrimmed text, so surrounding
        // spaces pass validation and are stripped before sending.
        val oldPassword = _binding.etOldPassword.editText?.text.toString().trim()
        val password = _binding.etNewPassword.editText?.text.toString().trim()
        val body = ChangePasswordBody(oldPassword, password)
        // Without a user token, no request is made and nothing is shown.
        val token = userToken ?: return
        ApiAccount.changePassword(body, token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A response rejected by isResponseValid ends here and leaves the screen open.
                if (!isResponseValid(response)) return
                setResult(RESULT_OK)
                finish()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // On a network failure the screen stays open and shows a connection error.
                onResponseError(getString(R.string.error_connection_failed_and_try_again))
            }
        })
    }

    /**
     * Empty old or new fields are never flagged. The confirm field is compared only when the new
     * password passes ValidationUtil. For example, new "abc123" with confirm "abc12" flags the
     * confirm field and returns false, while an empty confirm raises no error; the watcher's
     * emptiness check then keeps the save button disabled.
     */
    private fun isFormValid(): Boolean {
        val oldPassword = _binding.etOldPassword.editText?.text.toString()
        val newPassword = _binding.etNewPassword.editText?.text.toString()
        val newPasswordRetry = _binding.etNewPasswordConfirm.editText?.text.toString()
        val oldPasswordResult = ValidationUtil.passwordValidation(oldPassword)
        var status = true
        if (oldPassword.isNotEmpty() && !oldPasswordResult.status) {
            _binding.etOldPassword.error = oldPasswordResult.message
            status = false
        } else {
            _binding.etOldPassword.error = null
        }
        val newPasswordResult = ValidationUtil.passwordValidation(newPassword)
        if (newPassword.isNotEmpty() && !newPasswordResult.status) {
            _binding.etNewPassword.error = newPasswordResult.message
            status = false
        } else if (newPasswordRetry != newPassword) {
            _binding.etNewPassword.error = null
            if (newPasswordRetry.isNotEmpty()) {
                _binding.etNewPasswordConfirm.error = "Kata sandi tidak sama."
                status = false
            }
        } else {
            _binding.etNewPassword.error = null
            _binding.etNewPasswordConfirm.error = null
        }
        return status
    }

    /**
     * Every finish, including the one after a successful change, plays the slide animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
