/*
 * Six document types for LabaPay, from KTP through LOGO.
 */
package com.quatador.kakutor.constants

enum class LabaPayDocumentType {
    KTP, SIM, PASSPORT,
    NIB, SIUP, LOGO
}
