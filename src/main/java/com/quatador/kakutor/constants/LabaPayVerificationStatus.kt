/*
 * Five LabaPay verification states, from NONE to REJECTED.
 */
package com.quatador.kakutor.constants

enum class LabaPayVerificationStatus {
    NONE, DRAFT, REQUESTED, VERIFIED, REJECTED
}
