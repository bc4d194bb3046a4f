/*
 * Three LabaPay payment methods: QRIS, VA and CC.
 */
package com.quatador.kakutor.constants

enum class LabaPayMethod {
    QRIS, VA, CC
}
