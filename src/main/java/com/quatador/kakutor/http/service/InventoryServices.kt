/*
 * Declares the Retrofit endpoints for the inventory back end: warehouses, goods, services, their
 * units, categories, stock, photos and change history. No path starts with a slash, so each one is
 * resolved against the client's base URL. Methods returning Call<ResponseBody> send nothing until
 * the caller runs execute() or enqueue(). The suspend methods send when awaited and return a
 * Response whose status the caller must check. Every body comes back raw as ResponseBody, so
 * callers parse it themselves. Paths built from the companion constants are fixed at compile time.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.InputStockBody
import com.quatador.kakutor.model.request.InventoryAddWarehouseBody
import com.quatador.kakutor.model.request.InventoryGoodsServiceBody
import com.quatador.kakutor.model.request.MutationWarehouseBody
import com.quatador.kakutor.model.request.NameBody
import com.quatador.kakutor.model.request.UpdateStockBody
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface InventoryServices {

    /**
     * Being suspend and returning Response, a non-2xx status does not throw; only transport
     * failures surface as exceptions.
     */
    @GET("inventory/code")
    suspend fun getCode(): Response<ResponseBody>

    /**
     * Retrofit omits null query values. For example, page 1, size 20 and a null search, sortBy and
     * sortType give inventory/warehouse?pageNumber=1&pageSize=20.
     */
    @GET("inventory/warehouse")
    fun getWarehouseList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("search") search: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
    ): Call<ResponseBody>

    @GET("inventory/droplist/warehouse")
    fun getDroplistWarehouse(): Call<ResponseBody>

    @POST("inventory/warehouse")
    fun addWarehouse(
        @Body body: InventoryAddWarehouseBody
    ): Call<ResponseBody>

    @PUT("inventory/warehouse/{id}")
    fun updateWarehouse(
        @Path("id") warehouseId: String,
        @Body body: InventoryAddWarehouseBody
    ): Call<ResponseBody>

    /**
     * Deletion here is a PUT whose IdsBody carries the ids, so one request can remove several
     * warehouses.
     */
    @PUT("inventory/warehouse/delete")
    fun deleteWarehouse(
        @Body body: IdsBody
    ): Call<ResponseBody>

    @PUT("inventory/goods/delete")
    suspend fun deleteGoods(
        @Body body: IdsBody
    ): Response<ResponseBody>

    @POST("inventory/droplist/unit/goods")
    fun addNewGoodsUnit(@Body body: NameBody): Call<ResponseBody>

    /**
     * Argument order sets the direction. The sender fills the first path segment and the receiver
     * the second, so swapping them moves stock the other way.
     */
    @PUT("inventory/warehouse/mutation/{fromWarehouse}/{toWarehouse}")
    fun mutationStockWarehouse(
        @Path("fromWarehouse") senderWhId: String,
        @Path("toWarehouse") receiverWhId: String,
        @Body body: MutationWarehouseBody
    ): Call<ResponseBody>

    @GET("inventory/warehouse/{id}")
    fun getWarehouseById(
        @Path("id") warehouseId: String,
    ): Call<ResponseBody>

    /**
     * Expands to history/inventory/warehouse/{id}, outside the inventory prefix. For example, id
     * W1, page 1, size 10 and null filters give
     * history/inventory/warehouse/W1?pageNumber=1&pageSize=10.
     */
    @GET("$history/$warehousePath/{id}")
    fun getWarehouseHistory(
        @Path("id") warehouseId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): Call<ResponseBody>

    @GET("inventory/droplist/unit/goods")
    fun getGoodsUnitList(): Call<ResponseBody>

    @GET("inventory/droplist/unit/service")
    fun getServiceUnitList(): Call<ResponseBody>

    @POST("inventory/droplist/unit/service")
    fun addNewServiceUnitList(@Body body: NameBody): Call<ResponseBody>

    @GET("inventory/warehouse/{id}/stock")
    fun getWarehouseStock(
        @Path("id") warehouseId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("search") search: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
    ): Call<ResponseBody>

    @GET("inventory/goods/stock/low")
    suspend fun getLowStock(): Response<ResponseBody>

    @GET("inventory/goods/{id}/stock")
    fun getGoodsStock(
        @Path("id") goodsId: String
    ): Call<ResponseBody>

    /**
     * Sets stock for one goods in one named warehouse, whereas updateStockOfGoods addresses only
     * the goods and takes a single InputStockBody.Item.
     */
    @PUT("inventory/goods/{goodsId}/warehouse/{warehouseId}/stock")
    fun updateGoodsStock(
        @Path("goodsId") goodsId: String,
        @Path("warehouseId") warehouseId: String,
        @Body body: UpdateStockBody
    ): Call<ResponseBody>

    @PUT("inventory/goods/{id}/stock")
    suspend fun updateStockOfGoods(
        @Path("id") goodsId: String,
        @Body body: InputStockBody.Item
    ) : Response<ResponseBody>

    /**
     * Each array element becomes its own query pair. For example, categories [a, b] send
     * category=a&category=b, and a null array sends no category at all.
     */
    @GET(goodsPath)
    fun getGoodsList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("search") search: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("from") from: Long?,
        @Query("to") to: Long?,
        @Query("type") type: String?,
        @Query("category") categoryIds: Array<String>?,
        @Query("warehouse") warehouseIds: Array<String>?
    ): Call<ResponseBody>

    @GET("inventory/goods/{id}")
    suspend fun getGoodsById(
        @Path("id") goodsId: String,
    ): Response<ResponseBody>

    @POST(goodsPath)
    suspend fun addGoods(
        @Body body: InventoryGoodsServiceBody
    ): Response<ResponseBody>

    @PUT("$goodsPath/{id}")
    fun updateGoods(
        @Path("id") goodsId: String,
        @Body body: InventoryGoodsServiceBody
    ): Call<ResponseBody>

    /**
     * Posts the same body as addGoods to the validate sub-path, so a form can be checked before it
     * is submitted.
     */
    @POST("$goodsPath/validate")
    suspend fun validateGoods(
        @Body body: InventoryGoodsServiceBody
    ): Response<ResponseBody>

    @GET(servicePath)
    fun getServiceList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("search") search: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("from") from: Long?,
        @Query("to") to: Long?,
        @Query("category") categoryIds: Array<String>?
    ): Call<ResponseBody>

    @GET("$history/$servicePath/{id}")
    fun getServiceHistory(
        @Path("id") serviceId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): Call<ResponseBody>

    @GET("$servicePath/{id}")
    suspend fun getServiceById(
        @Path("id") serviceId: String,
    ): Response<ResponseBody>

    @POST(servicePath)
    suspend fun addService(
        @Body body: InventoryGoodsServiceBody
    ): Response<ResponseBody>

    @PUT("$servicePath/{id}")
    fun updateService(
        @Path("id") serviceId: String,
        @Body body: InventoryGoodsServiceBody
    ): Call<ResponseBody>

    @POST("$servicePath/validate")
    suspend fun validateService(
        @Body body: InventoryGoodsServiceBody
    ): Response<ResponseBody>

    @PUT("$servicePath/delete")
    suspend fun deleteService(
        @Body body: IdsBody
    ): Response<ResponseBody>

    /**
     * The query key is isUsingTotal. Callers that omit the argument send isUsingTotal=true.
     */
    @GET("$parentPath/category")
    suspend fun getCategoriesProduct(
        @Query("isUsingTotal") isUsingStock: Boolean = true,
    ): Response<ResponseBody>

    @POST("$parentPath/category")
    suspend fun postCategoryProduct(
        @Body body: NameBody
    ): Response<ResponseBody>

    @PUT("$parentPath/category/{id}")
    suspend fun putCategoryProduct(
        @Path("id") id: String,
        @Body body: NameBody
    ): Response<ResponseBody>

    @DELETE("$parentPath/category/{id}")
    suspend fun deleteCategoryProduct(
        @Path("id") id: String,
    ): Response<ResponseBody>

    /**
     * Each list becomes repeated keys such as type=x&type=y, while categoryId is sent at most
     * once.
     */
    @GET(itemsPath)
    suspend fun getItemsList(
        @Query("search") search: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("type") type: List<String>?,
        @Query("excludedId") excludedId: List<String>?,
        @Query("id") id: List<String>?,
        @Query("categoryId") categoryId: String?
    ): Response<ResponseBody>

    @Multipart
    @PUT("$goodsPath/{id}/photo")
    suspend fun addGoodsPhoto(
        @Path("id") goodsId: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    @Multipart
    @PUT("$servicePath/{id}/photo")
    suspend fun addServicePhoto(
        @Path("id") serviceId: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * A Kotlin caller that omits limit sends limit=5, and a null module drops that key.
     */
    @GET("$parentPath/top-item")
    fun getTopItemsList(
        @Query("module") module: String?,
        @Query("limit") limit: Int = 5
    ): Call<ResponseBody>

    /**
     * Expands to history/inventory/goods/{id}. Only the goods history takes an extra warehouseIds
     * filter, sent as repeated keys.
     */
    @GET("$history/$goodsPath/{id}")
    fun getGoodsHistory(
        @Path("id") goodsId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("warehouseIds") warehouseIds: Array<String>?,
    ): Call<ResponseBody>

    /**
     * Retrofit rejects a null path value with an exception before any request goes out, so type
     * must be non-null despite its declared type.
     */
    @GET("$parentPath/{type}")
    suspend fun getGeneralInventoryList(
        @Path("type") type: String?,
        @Query("search") search: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
    ): Response<ResponseBody>

    /**
     * Annotation arguments must be compile-time constants, which is why these are const vals
     * rather than ordinary properties.
     */
    companion object {
        private const val parentPath = "inventory"
        private const val warehousePath = "$parentPath/warehouse"
        private const val droplistUnit = "$parentPath/droplist/unit"
        private const val droplist = "$parentPath/droplist"
        private const val goodsPath = "$parentPath/goods"
        private const val servicePath = "$parentPath/service"
        private const val itemsPath = "$parentPath/items"
        // Used as a top-level prefix, so history paths read history/inventory/…, not
        // inventory/history/….
        private const val history = "history"
    }

}
