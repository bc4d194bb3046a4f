/*
 * Wraps a plain function as a LiveData observer, passing each emitted value straight to it.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode both follow the wrapped function, so two adapters built from the same
     * function count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) = function(value)
}
