/*
 * Base fragment for easy-mode cash screens: subclasses implement actionSubmit, and calculator
 * visibility goes through an optional keyboard manager.
 */
package com.quatador.kakutor.ui.home.module.easymode.context

import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.util.CalculatorKeyboardManager

abstract class EasyCashContext : AppFragment() {
    var calculatorKeyboardManager: CalculatorKeyboardManager? = null

    abstract fun actionSubmit(typeOfSubmit: Int)

    /**
     * Reads false and ignores writes while no manager is set.
     */
    var isCalculatorVisible: Boolean
        get() = calculatorKeyboardManager?.isKeyboardVisible() == true
        set(value) {
            calculatorKeyboardManager?.setKeyboardVisible(value)
        }
}
