/*
 * Holds share-permission flags; notAskAgain defaults to dontAskAgain's value unless given.
 */
package com.quatador.kakutor.model.response

data class CompanyShare(
    var address: Boolean,
    var email: Boolean,
    var phone: Boolean,
    var dontAskAgain: Boolean,
    var notAskAgain: Boolean = dontAskAgain
)
