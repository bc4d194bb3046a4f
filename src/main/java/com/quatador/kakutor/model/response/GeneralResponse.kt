/*
 * Wraps a payload of type T with a message and optional paging counts, errors and timestamp; every
 * field stays reassignable.
 */
package com.quatador.kakutor.model.response

data class GeneralResponse<T>(
    var message: String,
    var totalData: Int?,
    var totalPage: Int?,
    var pageNumber: Int?,
    var pageSize: Int?,
    var errors: List<DefaultError<String>>?,
    var timeStamp: String?,
    var data: T
)
