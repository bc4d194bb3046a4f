/*
 * Wraps a lambda as a lifecycle Observer that passes each changed value straight to it.
 */
package com.quatador.kakutor.ui.home.module.easymode

import androidx.lifecycle.Observer

class EasyAddTransactionActivityObserver(private val function: (Any?) -> Unit ) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        function(o)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function instance count as equal.
        return other is EasyAddTransactionActivityObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
