/*
 * Two layout states: the default one and multi-select.
 */
package com.quatador.kakutor.constants

enum class LayoutState {
    STATE_DEFAULT,
    STATE_MULTI_SELECT,
}
