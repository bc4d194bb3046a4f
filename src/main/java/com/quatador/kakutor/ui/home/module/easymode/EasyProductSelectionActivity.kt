/*
 * Lets the user pick products by hosting an EasyProductSelectionFragment for the requested type.
 * The picks collected in the inherited productViewModel go back to the caller when the save button
 * is tapped, as a parcelable list under "parcelize_data" with RESULT_OK. A touch outside a focused
 * EditText clears its focus and hides the keyboard, and closing the screen plays a slide-right
 * animation.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ActivityEzShortcutAddProductBinding
import com.quatador.kakutor.ui.home.module.easymode.context.EasySelectionProductContext

class EasyProductSelectionActivity : EasySelectionProductContext() {

    private lateinit var _binding: ActivityEzShortcutAddProductBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        _binding = ActivityEzShortcutAddProductBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        super.onCreate(savedInstanceState)
        initView()
    }

    /*This handles the keyboard, so if the area outside the edittext is tapped, the keyboard hides*/
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Raw coordinates are screen-based, like the global visible rect, so any press
                // outside the field's visible area hides the keyboard. The event is still
                // dispatched normally afterwards.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /*This initialises the view*/
    private fun initView(){
        // Falls back to MOBILE_CASH_IN when the caller sends no type extra.
        val type = intent.getStringExtra("type") ?: "MOBILE_CASH_IN"
        setupAdapterList(type)
        _binding.layoutSelectedProduct.btnSaveProduct.setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putParcelableArrayListExtra(
                "parcelize_data",
                productViewModel._listOfSelectedProducts
            )
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        productSelectionFragment = EasyProductSelectionFragment.newInstance(type, true).apply {
            parentListener = this@EasyProductSelectionActivity
        }

        // commitNow attaches the fragment synchronously, so it is in place before initView
        // returns. The non-null assertion holds because the field was assigned just above.
        supportFragmentManager.beginTransaction().add(R.id.frame_view, productSelectionFragment!!)
            .commitNow()

        _binding.layoutSelectedProduct.btnSaveProduct.text = getString(R.string.pilih_produk)
    }

    /*This adds the animation to the closing of the activity*/
    override fun finish() {
        super.finish()
        // Runs after super.finish so that the slide transition applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
