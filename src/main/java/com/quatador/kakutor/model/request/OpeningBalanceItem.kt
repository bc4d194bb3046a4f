/*
 * Immutable record of a named BigDecimal amount with icon links; every field defaults to null, so
 * it can be built with no arguments.
 */
package com.quatador.kakutor.model.request

import java.math.BigDecimal

data class OpeningBalanceItem(
    val id: String? = null,
    val name: String? = null,
    val amount: BigDecimal? = null,
    val iconId: String? = null,
    val iconUrl: String? = null,
    val iconThumbnailUrl: String? = null
)
