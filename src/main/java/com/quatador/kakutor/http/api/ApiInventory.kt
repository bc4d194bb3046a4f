/*
 * Wraps the inventory endpoints in one object, so screens pass a token plus plain Kotlin values
 * and get back a ready request. Each method asks service(token) for an InventoryServices instance
 * from AppRetrofit and forwards its arguments. Some methods reshape the arguments first: single
 * ids become IdsBody lists, empty id lists become null arrays, photo bytes become multipart parts
 * and some sort fields are fixed. Methods returning Call leave the caller to execute or enqueue
 * the request, while suspend methods return the Response and must run in a coroutine. The object
 * has no fields, so its methods may be called in any order.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.InventoryServices
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.InputStockBody
import com.quatador.kakutor.model.request.InventoryAddWarehouseBody
import com.quatador.kakutor.model.request.InventoryGoodsServiceBody
import com.quatador.kakutor.model.request.MutationWarehouseBody
import com.quatador.kakutor.model.request.NameBody
import com.quatador.kakutor.model.request.UpdateStockBody

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

/**
 * Holds no fields; the token is passed into each method and handed on by service, so nothing here
 * ties the object to one token.
 */
object ApiInventory: BaseApi<InventoryServices> {

    /**
     * Every method below starts with this call, so the token and the service instance come from
     * AppRetrofit.create each time rather than from a field kept here.
     */
    override fun service(token: String?): InventoryServices {
        return AppRetrofit.create(InventoryServices::class.java, token)
    }

    fun addWarehouse(token: String,body: InventoryAddWarehouseBody): Call<ResponseBody> {
        return service(token).addWarehouse(body = body)
    }

    fun updateWarehouse(token: String,refId: String ,body: InventoryAddWarehouseBody): Call<ResponseBody> {
        return service(token).updateWarehouse(warehouseId = refId, body = body)
    }

    fun deleteWarehouse(token: String, refId: String): Call<ResponseBody> {
        // The endpoint takes a list of ids; wrapping the one refId means a call deletes a single
        // warehouse, e.g. refId "w1" sends IdsBody(listOf("w1")).
        return service(token).deleteWarehouse(body = IdsBody(listOf(refId)))
    }

    /**
     * Search and sorting default to null, so a caller may pass only the paging values.
     */
    fun getWarehouseList(
        token: String,
        pageNumber: Int,
        pageSize: Int,
        search: String? = null,
        sortBy: String? = null,
        sortType: String? = null,
    ): Call<ResponseBody>{
        return service(token).getWarehouseList(
            pageNumber = pageNumber,
            pageSize = pageSize,
            search = search,
            sortBy = sortBy,
            sortType = sortType
        )
    }

    fun getWarehouseById(token: String, warehouseId: String): Call<ResponseBody> {
        return service(token).getWarehouseById(warehouseId)
    }

    fun getWarehouseStock(
        token: String,
        warehouseId: String,
        pageNumber: Int,
        pageSize: Int,
        search: String?,
    ): Call<ResponseBody> {
        // Stock listing lets callers choose only search and paging; sortBy and sortType are always
        // sent as null.
        return service(token).getWarehouseStock(
            warehouseId = warehouseId,
            pageNumber = pageNumber,
            pageSize = pageSize,
            search = search,
            sortBy = null,
            sortType = null,
        )
    }

    fun getWarehouseHistory(
        token: String,
        warehouseId: String,
        pageNumber: Int,
        pageSize: Int,
        sortBy: String?,
        sortType: String?,
        startDate: String?,
        endDate: String?,
    ): Call<ResponseBody> {
        return service(token).getWarehouseHistory(
            warehouseId = warehouseId,
            pageNumber = pageNumber,
            pageSize = pageSize,
            sortBy = sortBy,
            sortType = sortType,
            startDate = startDate,
            endDate = endDate
        )
    }

    fun mutationStockWarehouse(
        token: String,
        fromWh: String,
        toWh: String,
        body: MutationWarehouseBody
    ): Call<ResponseBody> {
        // fromWh becomes the sender and toWh the receiver, so swapping the two arguments reverses
        // the direction of the move.
        return service(token).mutationStockWarehouse(
            senderWhId = fromWh,
            receiverWhId = toWh,
            body= body
        )
    }

    fun updateGoodsStock(
        token: String,
        goodsId: String,
        warehouseId: String,
        body: UpdateStockBody
    ): Call<ResponseBody> {
        return service(token).updateGoodsStock(
            goodsId = goodsId,
            warehouseId = warehouseId,
            body = body
        )
    }

    /**
     * Unlike the Call methods, suspend methods run the request when awaited and hand back the
     * Retrofit Response, so the caller checks isSuccessful and reads the body itself.
     */
    suspend fun getCode(token: String): Response<ResponseBody> {
        return service(token).getCode()
    }

    suspend fun validateGoods(token: String, body: InventoryGoodsServiceBody): Response<ResponseBody> {
        return service(token).validateGoods(body = body)
    }

    suspend fun addGoods(token: String, body: InventoryGoodsServiceBody): Response<ResponseBody> {
        return service(token).addGoods(body = body)
    }

    fun updateGoods(token: String, refId: String, body: InventoryGoodsServiceBody): Call<ResponseBody> {
        return service(token).updateGoods(goodsId = refId, body = body)
    }

    /**
     * A null file still makes the request: the else branch sends a "photo" part with an empty text
     * value instead of image bytes.
     */
    suspend fun addGoodsPhoto(token: String, refId: String, file: ByteArray?): Response<ResponseBody> {
        return if (file != null){
            // The bytes are labelled image/jpeg whatever their real format, and the file name is
            // built from refId, e.g. refId "g7" gives "g7_pict.jpg".
            val mediaType = "image/jpeg".toMediaTypeOrNull()
            val requestFile = RequestBody.create(mediaType, file)
            val filePart = MultipartBody.Part.createFormData(
                "photo", "${refId}_pict.jpg",
                requestFile)
            service(token).addGoodsPhoto(goodsId = refId, file = filePart)
        } else {
            return service(token).addGoodsPhoto(goodsId = refId,  MultipartBody.Part.createFormData("photo", ""))
        }
    }

    suspend fun deleteGoods(token: String, refId: String): Response<ResponseBody> {
        return service(token).deleteGoods(body = IdsBody(listOf(refId)))
    }

    /**
     * pageSize defaults to 25; categoryIds defaults to an empty list and warehouseIds to null, and
     * both reach the service as nullable arrays.
     */
    fun getGoodsList(
        token: String,
        pageNumber: Int,
        pageSize: Int = 25,
        search: String? = null,
        sortBy: String? = null,
        sortType: String? = null,
        from: Long? = null,
        to: Long? = null,
        typeValue: String? = null,
        categoryIds: List<String> = arrayListOf(),
        warehouseIds: Array<String>? = null,
    ): Call<ResponseBody> {
        // An empty list is sent as null rather than as an empty array, e.g. listOf() gives null
        // and listOf("c1","c2") gives arrayOf("c1","c2"); typeValue is passed as the service's
        // type parameter.
        val categories = if (categoryIds.isNotEmpty()) categoryIds.toTypedArray() else null
        return service(token).getGoodsList(
            pageNumber = pageNumber,
            pageSize = pageSize,
            search = search,
            sortBy = sortBy,
            sortType = sortType,
            from = from,
            to = to,
            type = typeValue,
            categoryIds = categories,
            warehouseIds = warehouseIds
        )
    }

    suspend fun getGoodsById(token: String, goodsId: String): Response<ResponseBody> {
        return service(token).getGoodsById(goodsId = goodsId)
    }

    suspend fun updateStockOfGoods(
        token: String,
        goodsId: String,
        stock: InputStockBody.Item,
    ): Response<ResponseBody> {
        return service(token).updateStockOfGoods(
            goodsId = goodsId,
           body = stock
        )
    }

    fun getGoodsStock(
        token: String,
        goodsId: String,
    ): Call<ResponseBody> {
        return service(token).getGoodsStock(
            goodsId = goodsId
        )
    }

    fun getGoodsHistory(
        token: String,
        goodsId: String,
        pageNumber: Int,
        pageSize: Int,
        startDate: String?,
        endDate: String?,
        warehouseIds: List<String>
    ): Call<ResponseBody> {
        // An empty warehouse list becomes null. History always comes sorted by "date" in "DESC"
        // order, and callers cannot change that.
        val warehouses = if (warehouseIds.isEmpty()) null else warehouseIds.toTypedArray()
        return service(token).getGoodsHistory(
            goodsId = goodsId,
            pageNumber = pageNumber,
            pageSize = pageSize,
            startDate = startDate,
            endDate = endDate,
            sortBy = "date",
            sortType = "DESC",
            warehouseIds = warehouses
        )
    }

    suspend fun addService(token: String, body: InventoryGoodsServiceBody): Response<ResponseBody> {
        return service(token).addService(body = body)
    }

    suspend fun validateService(token: String,body: InventoryGoodsServiceBody): Response<ResponseBody>{
        return service(token).validateService(body = body)
    }

    fun updateService(token: String, refId: String, body: InventoryGoodsServiceBody): Call<ResponseBody> {
        return service(token).updateService(serviceId = refId, body = body)
    }

    /**
     * Same shape as addGoodsPhoto, including the null-file branch and the "photo" part name, but
     * it targets the service photo endpoint with serviceId; change the two together if the part
     * name or file naming changes.
     */
    suspend fun addServicePhoto(token: String, refId: String, file: ByteArray?): Response<ResponseBody> {
        return if (file != null){
            val mediaType = "image/jpeg".toMediaTypeOrNull()
            val requestFile = RequestBody.create(mediaType, file)
            val filePart = MultipartBody.Part.createFormData(
                "photo", "${refId}_pict.jpg",
                requestFile)
            service(token).addServicePhoto(serviceId = refId, file = filePart)
        } else {
            return service(token).addServicePhoto(serviceId = refId,  MultipartBody.Part.createFormData("photo", ""))
        }
    }

    suspend fun deleteService(token: String,refId: String): Response<ResponseBody> {
        return service(token).deleteService(body = IdsBody(listOf(refId)))
    }

    fun getServiceList(
        token: String,
        pageNumber: Int,
        pageSize: Int = 25,
        search: String?,
        sortBy: String?,
        sortType: String?,
        from: Long? = null,
        to: Long? = null,
        categoryIds: List<String> = listOf()
    ): Call<ResponseBody> {
        // Same empty-to-null rule as getGoodsList, but search and sort have no defaults here, and
        // there is no type or warehouse filter.
        val categories = if (categoryIds.isNotEmpty()) categoryIds.toTypedArray() else null
        return service(token).getServiceList(
            pageNumber = pageNumber,
            pageSize = pageSize,
            search = search,
            sortBy = sortBy,
            sortType = sortType,
            from = from,
            to = to,
            categoryIds = categories
        )
    }

    suspend fun getServiceById(
        token: String,
        serviceId: String,
    ): Response<ResponseBody> {
        return service(token).getServiceById(
            serviceId = serviceId
        )
    }

    fun getServiceHistory(
        token: String,
        serviceId: String,
        pageNumber: Int,
        pageSize: Int,
        startDate: String?,
        endDate: String?,
    ): Call<ResponseBody> {
        // Sorting is never set here and is always passed as null.
        return service(token).getServiceHistory(
            serviceId = serviceId,
            pageNumber = pageNumber,
            pageSize = pageSize,
            sortBy = null,
            sortType = null,
            startDate = startDate,
            endDate = endDate
        )
    }

    /**
     * The droplist and unit-list calls need only the token and take no paging or filters.
     */
    fun getDroplistWarehouse(
        token: String
    ): Call<ResponseBody> {
        return service(token).getDroplistWarehouse()
    }

    fun getGoodsUnitList(
        token: String
    ): Call<ResponseBody> {
        return service(token).getGoodsUnitList()
    }

    fun getServiceUnitList(
        token: String
    ): Call<ResponseBody> {
        return service(token).getServiceUnitList()
    }

    /**
     * Goods units and service units go to separate endpoints, and each call sends only a NameBody
     * built from the given name.
     */
    fun addNewGoodsUnit(token: String, name:String): Call<ResponseBody> {
        return service(token).addNewGoodsUnit(
            NameBody(name = name)
        )
    }

    fun addNewServiceUnit(token: String, name:String): Call<ResponseBody> {
        return service(token).addNewServiceUnitList(
            NameBody(name = name)
        )
    }

    suspend fun getItemList(
        token: String,
        search: String?,
        sortBy: String?,
        sortType: String?,
        pageSize: Int,
        pageNumber: Int,
        type: List<String>?,
        excludedId: List<String>?,
        id: List<String>? = null,
        categoryId: String? = null,
    ): Response<ResponseBody> {
        // Arguments go by position, so their order must match getItemsList exactly; most are
        // nullable Strings or lists, so a swap would still compile. Here pageSize comes before
        // pageNumber, the reverse of the order in the paging methods above.
        return service(token).getItemsList(
            search,
            sortBy,
            sortType,
            pageSize,
            pageNumber,
            type,
            excludedId,
            id,
            categoryId
        )
    }

    /**
     * module is passed through unchanged as the only argument to getTopItemsList.
     */
    fun getTopItemList(
        token: String,
        module: String,
    ): Call<ResponseBody> {
        return service(token).getTopItemsList(
            module
        )
    }

    suspend fun getCategoriesProduct(
        token: String
    ): Response<ResponseBody> {
        return service(token).getCategoriesProduct()
    }

    suspend fun getLowStock(
        token: String
    ): Response<ResponseBody> {
        return service(token).getLowStock()
    }

    suspend fun postCategoryProduct(
        token: String,
        name: String
    ): Response<ResponseBody> {
        return service(token).postCategoryProduct(NameBody(name = name))
    }

    suspend fun putCategoryProduct(
        token: String,
        id: String,
        name: String
    ): Response<ResponseBody> {
        // id is named but the NameBody is positional, so under Kotlin's rules this compiles only
        // while id is the first parameter of putCategoryProduct and the body is the second.
        return service(token).putCategoryProduct(id = id, NameBody(name = name))
    }
    suspend fun deleteCategoryProduct(
        token: String,
        id: String,
    ): Response<ResponseBody> {
        return service(token).deleteCategoryProduct(id)
    }

    /**
     * All filters are forwarded unchanged, with null passed through, to getGeneralInventoryList,
     * whose name differs from this method's.
     */
    suspend fun getGeneralList(
        token: String,
        type: String?,
        search: String?,
        sortBy: String?,
        sortType: String?,
        pageSize: Int,
        pageNumber: Int
    ): Response<ResponseBody> {
        return service(token).getGeneralInventoryList(
            type = type,
            search = search,
            sortBy = sortBy,
            sortType = sortType,
            pageSize = pageSize,
            pageNumber = pageNumber
        )
    }



}
