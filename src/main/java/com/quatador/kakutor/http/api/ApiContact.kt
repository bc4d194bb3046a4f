/*
 * Wraps the contact and partner endpoints of ContactServices, and every method gets the service
 * through service(token) before passing its arguments on. Some methods return a Retrofit Call for
 * the caller to enqueue or execute. The suspend methods return whatever the matching suspend
 * function of the service yields, awaited in the caller's coroutine. Only getContactList,
 * getTransactionHistory, deleteContact and putPartnerAction reshape their input, by adding fixed
 * sort or paging values, wrapping ids in a body, or picking an endpoint. The object holds no
 * fields, so no state is shared between calls.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.constants.ActionAcceptRefuse
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.ContactServices
import com.quatador.kakutor.model.request.CompanyRequest
import com.quatador.kakutor.model.request.ContactNewBody
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.PartnerRequest
import com.quatador.kakutor.model.request.PartnerRequestAction
import com.quatador.kakutor.model.response.CompanyShare
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call

object ApiContact : BaseApi<ContactServices> {

    /**
     * Each method below calls this with its own token, so no token is kept here; how
     * AppRetrofit.create applies it lies outside this object.
     */
    override fun service(token: String?): ContactServices =
        AppRetrofit.create(ContactServices::class.java, token)

    fun addNewContact(
        token: String,
        body: ContactNewBody
    ): Call<ResponseBody> {
        return service(token).addNewContact(body)
    }

    fun updateContact(
        token: String,
        contactId: String,
        body: ContactNewBody
    ): Call<ResponseBody> {
        return service(token).updateContact(contactId, body)
    }

    fun deleteContact(
        token: String,
        ids: List<String>
    ): Call<ResponseBody> {
        // The service takes one body, so the id list is wrapped in IdsBody; an empty list is
        // forwarded as it is.
        val body = IdsBody(ids)
        return service(token).deleteContacts(body)
    }

    fun uploadContactProfile(
        token: String,
        contactId: String,
        body: MultipartBody.Part
    ): Call<ResponseBody> {
        return service(token).uploadPhotoContact(contactId, body)
    }

    fun deleteContactProfile(
        token: String,
        contactId: String
    ): Call<ResponseBody> {

        return service(token).deletePhotoContact(contactId)
    }

    fun getContactList(
        token: String,
        search: String?,
        types: List<String>,
        pageNumber: Int = 1,
        pageSize: Int = 25
    ): Call<ResponseBody> {
        // Sorting is fixed to "name" ascending, and the service expects pageSize before
        // pageNumber; for example, getContactList(t, "ab", emptyList()) sends search "ab", size
        // 25, page 1 and an empty type array.
        return service(token).getContactList(
            search,
            "name",
            "ASC",
            pageSize,
            pageNumber,
            types.toTypedArray()
        )
    }

    suspend fun getContactById(token: String, contactId: String?) =
        service(token).getContactById(contactId)

    suspend fun getContactReceivable(token: String, contactId: String?) =
        service(token).getContactReceivable(contactId)

    suspend fun getContactPayable(token: String, contactId: String?) =
        service(token).getContactPayable(contactId)

    suspend fun getSalesReceivableValue(token: String, contactId: String?) =
        service(token).getSalesReceivableValue(contactId)

    suspend fun getPurchasePayableValue(token: String, contactId: String?) =
        service(token).getPurchasePayableValue(contactId)

    fun getTransactionHistory(
        token: String,
        contactId: String,
        startDate: String?,
        endDate: String?,
        sortType: String?,
        sortBy: String?,
        pageNumber: Int
    ): Call<ResponseBody> {
        // The page size is fixed at 25, so callers control only pageNumber; null dates and sort
        // values are forwarded unchanged.
        return service(token).getTransactionHistory(
            contactId, startDate, endDate, sortType, sortBy, 25, pageNumber
        )
    }

    suspend fun searchPartnerByCode(token: String, code: String?) =
        service(token).searchPartnerByCode(code)

    suspend fun getPartners(token: String, search: String?, types: List<String>?) =
        service(token).getPartners(search, types)

    suspend fun getPartnerDetail(token: String, id: String?) =
        service(token).getPartnerDetail(id)

    suspend fun getPartnerAdditionalInfo(token: String, id: String?) =
        service(token).getPartnerAdditionalInfo(id)

    suspend fun putPartnerAdditionalInfo(token: String, id: String?, body: CompanyRequest?) =
        service(token).putPartnerAdditionalInfo(id, body)

    suspend fun deletePartner(token: String, id: String?) =
        service(token).deletePartner(id)

    suspend fun deleteConnectionPartner(token: String, id: String?) =
        service(token).deleteConnectionPartner(id)

    suspend fun putPartner(token: String, id: String?, body: PartnerRequest?) =
        service(token).putPartner(id, body)

    suspend fun putPartnerShareInfo(token: String, id: String?, body: CompanyShare?) =
        service(token).putPartnerShareInfo(id, body)

    suspend fun postPartner(token: String, body: PartnerRequest?) =
        service(token).postPartner(body)

    suspend fun putPartnerFav(token: String, body: List<String>?) =
        service(token).putPartnersFav(body)

    suspend fun getDropListPartner(token: String, status: List<String>?) =
        service(token).getDropListPartners(status)

    /**
     * Only ACCEPT goes to putAcceptPartner with the body; any other action, including null, calls
     * putRefusePartner with just partnerId, and the body is not sent.
     */
    suspend fun putPartnerAction(
        token: String,
        body: PartnerRequestAction?,
        partnerId: String?,
        action: ActionAcceptRefuse?
    ) = if (action == ActionAcceptRefuse.ACCEPT) {
        service(token).putAcceptPartner(body, partnerId)
    } else {
        service(token).putRefusePartner(partnerId)
    }

    suspend fun putCancelInvitation(token: String, partnerId: String?) =
        service(token).putCancelInvitation(partnerId)
}
