/*
 * Bottom sheet that reveals sign-in buttons according to a list of provider names and reports a
 * Google tap back through onButton. Cancel just dismisses; the Google button runs onButton, then
 * dismisses.
 */
package com.quatador.kakutor.dialog.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogLoginConnectedBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

class ConnectWithLoginDialog(
    private val data : List<String>,
    private val onButton : () -> Unit
) : BottomSheetDialogContext(false) {
    private lateinit var binding : DialogLoginConnectedBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLoginConnectedBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only exact, case-sensitive matches of GOOGLE or FACEBOOK change anything; other entries
        // are ignored, duplicates just set VISIBLE again, and an empty list leaves both buttons as
        // the layout defines them.
        data.forEach {
            when(it){
                "GOOGLE" -> binding.btnGoogleSignIn.visibility = View.VISIBLE
                "FACEBOOK" -> binding.btnFacebookSignIn.visibility = View.VISIBLE
            }
        }
        binding.btnCancel.setOnClickListener{
            dismiss()
        }

        binding.btnGoogleSignIn.setOnClickListener{
            onButton.invoke()
            dismiss()
        }

    }
}
