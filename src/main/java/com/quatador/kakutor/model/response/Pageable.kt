/*
 * Holds a response's paging state: flags, page size, number, offset and sort.
 */
package com.quatador.kakutor.model.response

data class Pageable(
    val paged: Boolean,
    val unpaged: Boolean,
    val pageSize: Long,
    val pageNumber: Long,
    val offset: Long,
    val sort: Sort
)
