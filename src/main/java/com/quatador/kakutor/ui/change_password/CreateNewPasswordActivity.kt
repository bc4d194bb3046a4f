/*
 * Lets the user set a new password, using a reset key taken from the launching intent's "data"
 * extra. onCreate inflates the binding, wires the save button and both fields' end icons, and
 * attaches one shared text watcher to both password fields. The watcher enables save only when
 * both fields are non-empty and isFormValid passes; isFormValid also writes error messages onto
 * the fields. On save the form is checked again, the password goes to
 * ApiAuthorization.resetPassword, and a valid response shows a toast and opens HomeActivity when
 * userToken is set, otherwise LoginWithEmailActivity.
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
import android.widget.Toast

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityChangePassBinding
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.model.request.PasswordBody
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.login.LoginWithEmailActivity
import com.quatador.kakutor.util.ValidationUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateNewPasswordActivity : AppActivity(), View.OnClickListener {
    private lateinit var _binding: ActivityChangePassBinding

    // variable to handle password visibility
    private var passwordState: Boolean = false
    /**
     * Confirmation-field counterpart of passwordState; true means the field was last toggled to
     * plain text.
     */
    private var retryPasswordState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityChangePassBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        _binding.btnSave.setOnClickListener(this)

        // Passing 1 selects passwordState; the confirmation icon below passes 2, which falls into
        // the else branch.
        _binding.etPassword.setEndIconOnClickListener {
            val editText = _binding.etPassword.editText ?: return@setEndIconOnClickListener
            setPasswordVisibility(editText, it as ImageView, 1)
        }
        _binding.etPasswordConfirm.setEndIconOnClickListener {
            val editText = _binding.etPasswordConfirm.editText ?: return@setEndIconOnClickListener
            setPasswordVisibility(editText, it as ImageView, 2)
        }

        // Both fields share one watcher, so typing in either re-validates both and re-errors them.
        _binding.etPassword.editText?.addTextChangedListener(textWatcher)
        _binding.etPasswordConfirm.editText?.addTextChangedListener(textWatcher)
    }

    /**
     * Created with the activity, but it only reads _binding after onCreate has assigned it and
     * attached the watcher.
     */
    private var textWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            val isEnable = !(_binding.etPassword.editText?.text.isNullOrEmpty())
                && !(_binding.etPasswordConfirm.editText?.text.isNullOrEmpty())
            // isFormValid returns true for an empty password, so the non-empty check is what keeps
            // save disabled: with both fields empty, isFormValid is true but isEnable is false.
            _binding.btnSave.isEnabled = isFormValid() && isEnable
        }

        override fun afterTextChanged(p0: Editable?) {}

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                actionCreateNewPassword()
            }
        }
    }

    override fun onResponseError(message: String, code: String?, messageType: String?) {
        showPopupWarning(_binding.coordinatorLayout, message, AppContext.PopupState.ERROR)
    }

    private fun actionCreateNewPassword() {
        val password = _binding.etPassword.editText?.text.toString()
        // Validated again at click time, which also refreshes the field error messages.
        val isFormValid = isFormValid()

        if (!isFormValid) return

        // get reset key passed with the intent
        val key = intent.getStringExtra("data") ?: return

        // The reset key is sent as the token, and the new password goes in the body.
        ApiAuthorization.resetPassword(
            body = PasswordBody(
                password = password
            ),
            token = key
        ).enqueue(
            object : Callback<ResponseBody> {
                // Only responses that pass isResponseValid are acted on here.
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // valid response
                    if (isResponseValid(response)) {
                        Toast.makeText(
                            this@CreateNewPasswordActivity,
                            "Kata sandi diubah.",
                            Toast.LENGTH_SHORT
                        ).show()

                        // user logged in
                        if (userToken != null) {
                            val intent = Intent(
                                this@CreateNewPasswordActivity,
                                HomeActivity::class.java
                            )
                            startActivity(intent)
                        } else {
                            val intent = Intent(
                                this@CreateNewPasswordActivity,
                                LoginWithEmailActivity::class.java
                            )
                            startActivity(intent)
                        }
                    }
                }

                // Transport failures show a generic connection error, and the typed password is
                // kept in place.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    showPopupWarning(
                        _binding.coordinatorLayout,
                        getString(R.string.error_connection_failed_and_try_again)
                    )
                }
            }
        )
    }

    // func to can control password visibility
    private fun setPasswordVisibility(view: EditText, img: ImageView, type: Int) {
        // state before toggling
        val state: Boolean = when (type) {
            // Flip first, then negate, so state is the pre-toggle value: with passwordState false,
            // it becomes true and state is false.
            1 -> {
                passwordState = !passwordState
                !passwordState
            }
            else -> {
                retryPasswordState = !retryPasswordState
                !retryPasswordState
            }
        }

        // A false pre-toggle state reveals the text with the closed-eye icon; true masks it again
        // with the open-eye icon.
        when (state) {
            false -> {
                img.setImageResource(R.drawable.ic_eye_close)
                view.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            else -> {
                img.setImageResource(R.drawable.ic_eye_open)
                view.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        // set selection to end if password field focus
        if (view.isFocused) view.setSelection(view.text.length)
    }

    /**
     * Returns false in only two cases: a non-empty password that fails ValidationUtil, or a
     * non-empty confirmation that differs from it. For example, a valid "abc" with an empty
     * confirmation returns true, while "ab" as confirmation returns false with the mismatch error.
     */
    private fun isFormValid(): Boolean {
        val password = _binding.etPassword.editText?.text.toString()
        val passwordConfirm = _binding.etPasswordConfirm.editText?.text.toString()

        // check input password & re-try password
        val passwordValidationResponse = ValidationUtil.passwordValidation(password)
        // Skipping validation for an empty password avoids flagging an untouched field.
        if (password.isNotEmpty() && !passwordValidationResponse.status) {
            _binding.etPassword.error = passwordValidationResponse.message
            return false
        }

        if (passwordConfirm != password) {
            // The password already passed or was empty above, so only its error is cleared here.
            _binding.etPassword.error = null
            if (passwordConfirm.isNotEmpty()) {
                _binding.etPasswordConfirm.error = "Kata sandi tidak sama."
                return false
            }
        } else {
            // Matching values clear both errors, including a confirmation error left by an earlier
            // mismatch.
            _binding.etPassword.error = null
            _binding.etPasswordConfirm.error = null
        }

        return true
    }


}
