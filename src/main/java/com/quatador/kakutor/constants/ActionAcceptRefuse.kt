/*
 * Three choices for an action: accept, refuse or avoid.
 */
package com.quatador.kakutor.constants

enum class ActionAcceptRefuse {
    ACCEPT,
    REFUSE,
    AVOID
}
