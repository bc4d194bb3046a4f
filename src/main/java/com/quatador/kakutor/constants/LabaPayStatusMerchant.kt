/*
 * LabaPay merchant state: either ACTIVE or FREEZE.
 */
package com.quatador.kakutor.constants

enum class LabaPayStatusMerchant {
    ACTIVE, FREEZE
}
