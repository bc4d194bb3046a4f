/*
 * Lists the goods on an invoice that can still be returned, leaving out any good whose itemId is
 * in selectedIds. Tapping a good opens a quantity dialog. That dialog needs a warehouse droplist,
 * which is fetched from the inventory API with the stored token and cached in droplistWarehouse;
 * the tap is then replayed. Choosing a quantity and warehouse builds a ProductCartModel priced
 * from unit price and per-unit discount. The sheet then closes. The isLoading setter shows or
 * hides the loading layout found in onViewCreated.
 */
package com.quatador.kakutor.dialog.sales

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.os.Bundle
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.sales.GoodsReturnProductAdapter
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databinding.DialogSalesGoodsReturnGoodsListBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.GoodsReturnReference.Goods
import com.quatador.kakutor.model.table.ProductCartModel
import com.quatador.kakutor.util.JsonUtil
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoodsReturnProductListDialog(private val dialogTitle : String? = null,
                                   private val invoiceNumber : String,
                                   private val productList : List<Goods>,
                                   private val selectedIds : List<String>,
                                   private val callback : (cartTempSize : Long) -> Unit) : BottomSheetDialogContext(true)  {

    private lateinit var binding : DialogSalesGoodsReturnGoodsListBinding

    private val TAG = GoodsReturnProductListDialog::class.java.simpleName

    /**
     * viewLoading is null until onViewCreated, so setting the flag earlier only stores it without
     * touching any view.
     */
    private var isLoading = false
        set(value) {
            field = value
            viewLoading?.let {
                it.visibility = if(value) View.VISIBLE else View.GONE
            }
        }

    private var viewLoading : View ?= null
    /**
     * Cache of warehouse key/value pairs; once filled it is reused on later taps, so the API is
     * only called while it is empty.
     */
    private val droplistWarehouse = ArrayList<SimpleModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSalesGoodsReturnGoodsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLoading = view.findViewById(R.id.layout_loading)

        binding.toolbar.apply {
            btnDelete.visibility = View.GONE
            btnBack.setOnClickListener {
                dismissAllowingStateLoss()
            }
            pageTitle.text = dialogTitle?: getString(R.string.dialog_title_goods_return_product)
        }
        binding.tvSubtitle.text = getString(R.string.dynamic_produk_yang_tertera_di_invoice, invoiceNumber)

        val updateList = getFixGoodsList()

        binding.recyclerView.adapter = GoodsReturnProductAdapter(requireActivity(), updateList) { goods ->
            showQuantityGoodsDialog(goods)
        }.apply {
            // The footer total counts the filtered list, not the full productList.
            setTotalData(updateList.size.toLong())
            setTotalDataSuffix(getString(R.string.barang))
        }
    }

    /**
     * Keeps productList order and drops members of selectedIds, e.g. ids A, B, C with selectedIds
     * [B] gives A, C; an empty selectedIds returns every good.
     */
    private fun getFixGoodsList(): List<Goods> {
        val temp = ArrayList<Goods>()
        productList.forEach {
            if(!selectedIds.contains(it.itemId)) {
                temp.add(it)
            }
        }
        return temp
    }


    /**
     * Worked example: unitPrice 10000, discountPerUnit 500, quantity 3 gives a price of 30000, a
     * discount of 1500 and a total of 28500.
     */
    private fun actionSubmit(product : Goods, totalQuantity : Int, warehouse: SimpleModel) {
        val productPriceValue = product.unitPrice * totalQuantity
        val totalDiscount = product.discountPerUnit * totalQuantity
        val totalProductPrice = productPriceValue - totalDiscount

        // productStock and qty both take the chosen quantity. discountType is AMOUNT because the
        // discount is an absolute per-unit figure multiplied by quantity, not a percentage.
        val cartModel = ProductCartModel(
            productId = product.itemId,
            productCode = product.code,
            productName = product.name,
            productStock = totalQuantity,
            unit = product.unit,
            warehouseId = warehouse.id!!,
            warehouseName = warehouse.value!!,
            qty = totalQuantity,
            unitPrice = product.unitPrice,
            totalPrice = productPriceValue,
            discount = totalDiscount,
            discountType = "AMOUNT",
            total = totalProductPrice,
            invoiceCategory = "GOODS_RETURN",
            invoiceModel = "SALES",
            imageThumbnailUrl = "imageThumbnailUrl",
        )
        insertProductToCart(cartModel)
    }

    private fun insertProductToCart(cart : ProductCartModel) {
        dismiss()
    }

    private fun showQuantityGoodsDialog(goods : Goods) {
        // An empty cache starts a fetch that calls back into this method on success, so the
        // quantity dialog opens only after warehouses have loaded. The good's invoice quantity
        // goes to the dialog along with the droplist.
        if(droplistWarehouse.isEmpty()) {
            requestWarehouseList(goods)
        } else {
            ReturnGoodsQuantityDialog(droplistWarehouse, goods.qty) { totalQuantity, warehouse ->
                actionSubmit(goods, totalQuantity, warehouse)
                dismissAllowingStateLoss()
            }.show(childFragmentManager, "quantity_return_goods_dialog")
        }
    }


    private fun requestWarehouseList(goods: Goods) {
        val token = SPManager(requireContext()).getString("token")
        // With no stored token, no request is made and the cache and loading state stay unchanged.
        if(token == null) {
            Toast.makeText(requireContext(), "Required token not found", Toast.LENGTH_SHORT).show()
            return
        }
        // Cleared before the request so a refetch never appends to stale entries. isLoading stays
        // true until one of the two callbacks runs.
        droplistWarehouse.clear()
        isLoading = true
        ApiInventory.getDroplistWarehouse(token).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only HTTP 200 counts as success; any other code, including other 2xx codes, is
                // shown in a toast. Both branches end by clearing isLoading.
                if(response.code() == HttpURLConnection.HTTP_OK) {
                    handleGetWarehouseResponse(response.body(), goods)
                } else {
                    showToast("Error connection [${response.code()}]")
                }
                isLoading = false
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Log.e(TAG, "Error connection", t)
                showToast("Connection failed")
                isLoading = false
            }
        })
    }

    /**
     * Reading the body with string() consumes it. An IO or JSON error, or a null body, leaves
     * responseJson null and ends in a single toast.
     */
    private fun handleGetWarehouseResponse(response: ResponseBody?, goods: Goods) {
        var responseJson : JSONObject? = null
        try {
            if (response != null) {
                responseJson = JSONObject(response.string())
            }
        } catch (e: IOException) {
            Log.e(TAG, "convert to json")
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json")
        }

        if(responseJson == null) {
            showToast("Json conversion failed")
            return
        }

        // Expects a "data" array of objects carrying "key" and "value". Entries that are not
        // objects or have no key are skipped, while a missing value is kept as null.
        val jsonArray = JsonUtil.getJsonArray(responseJson, "data")
        jsonArray?.let {
            for (i in 0 until it.length()) {
                val jsonObject = JsonUtil.getJsonObject(it, i)
                if(jsonObject != null) {
                    val id = JsonUtil.getString(jsonObject, "key")
                    if(id != null) {
                        val simpleModel = SimpleModel(id = id, value = JsonUtil.getString(jsonObject, "value"))
                        droplistWarehouse.add(simpleModel)
                    }
                }
            }
        }

        // Stopping here matters: calling showQuantityGoodsDialog with an empty cache would start
        // another fetch instead of opening the dialog.
        if(droplistWarehouse.isEmpty()) {
            showToast("Warehouse list is empty")
            return
        }

        // The cache is now filled, so this call takes the branch that opens the quantity dialog
        // for the tapped good.
        showQuantityGoodsDialog(goods)
    }

    private fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

}
