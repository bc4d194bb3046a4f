/*
 * Callback receiving a touched indicator's center y and its character.
 */
package com.quatador.kakutor.component

interface AlphabeticIndicatorsListener {
    fun onIndicatorSelected(pointY: Int, index: Char)
}
