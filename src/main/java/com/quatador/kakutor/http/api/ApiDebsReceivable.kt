/*
 * Thin suspend wrappers over DebsReceivableService for a debt summary, list and detail, each
 * building the service from the given token; getSummary sends a null contactId unless one is
 * supplied.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.DebsReceivableService

object ApiDebsReceivable: BaseApi<DebsReceivableService> {

    override fun service(token: String?): DebsReceivableService =
        AppRetrofit.create(DebsReceivableService::class.java, token)

    suspend fun getSummary(token: String, contactId: String? = null) = service(token).getSummary(contactId)

    suspend fun getList(token: String) = service(token).getListDebt()

    suspend fun getDetail(token: String, idContact: String?, debtType: String?, search: String?, startDate: String?,
                          endDate: String?) = service(token).getDetailDebt(idContact, debtType, search, startDate, endDate)

}
