/*
 * Reports a new LayoutState, and separately a changed counter value, to the listener.
 */
package com.quatador.kakutor.app

import com.quatador.kakutor.constants.LayoutState

interface LayoutStateChangeListener {
    fun onStateChanged(state: LayoutState)
    fun onCounterChanged(counter: Int)
}
