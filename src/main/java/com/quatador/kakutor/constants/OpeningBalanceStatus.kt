/*
 * Opening balance status: either published or still a draft.
 */
package com.quatador.kakutor.constants

enum class OpeningBalanceStatus {
    PUBLISH,
    DRAFT
}
