/*
 * Home page host hooks: set the full-access button text from a legal type, show or hide that
 * button, request the license limit.
 */
package com.quatador.kakutor.app

interface HomePageListener {
    fun setButtonFullAccessText(legalType: String)
    fun getLimitLicense()
    fun showButtonFullAccess(isVisible: Boolean)
}
