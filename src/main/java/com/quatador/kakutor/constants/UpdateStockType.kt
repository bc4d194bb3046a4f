/*
 * Three stock update kinds: increase, decrease or fix.
 */
package com.quatador.kakutor.constants

enum class UpdateStockType {
    INCREASE, DECREASE, FIX
}
