/*
 * Read-only page of results where content may be null, carried with totals, page number, size,
 * sort and first, last and empty flags.
 */
package com.quatador.kakutor.model.response

data class GeneralResponseV2<T>(
    val totalPages: Long,
    val totalElements: Long,
    val pageable: Pageable,
    val numberOfElements: Long,
    val size: Long,
    val content: T?,
    val number: Long,
    val sort: Sort,
    val first: Boolean,
    val last: Boolean,
    val empty: Boolean
)
