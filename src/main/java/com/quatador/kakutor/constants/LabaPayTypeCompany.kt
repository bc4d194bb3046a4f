/*
 * LabaPay company type: either COMPANY or PERSONAL.
 */
package com.quatador.kakutor.constants

enum class LabaPayTypeCompany {
    COMPANY, PERSONAL
}
