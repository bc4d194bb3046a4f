/*
 * Runs a subscription purchase for an activity. It loads the user's licence status and the price
 * list from the app's API, and sends the chosen price to the backend for validation. It then
 * connects to Play Billing, queries that subscription's details and launches the billing flow. The
 * billing result comes back through purchasesUpdatedListener, which sends either the purchase
 * token (a new licence) or an upgrade request to the backend, then calls onSuccessUpdateLicense.
 * The steps share selectedPrice, productDetails, currentLicence, isPremium and licenceJob.
 * setupBillingClient must run before any billing call, and getStatusLicense must create
 * priceAdapter before anything assigns a non-null selectedPrice.
 */
package com.quatador.kakutor.ui.home.account.payment

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.payment.ListProductLicenceAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext.PopupState
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.model.request.VerifyPaymentBody
import com.quatador.kakutor.model.response.PriceLicenceModel
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base activity for the purchase screen; subclasses supply the list setup and the popup display,
 * while this class holds the billing and API sequence.
 */
abstract class AccountPurchaseContext : AppActivity() {

    /**
     * Guard for a running backend update started by a purchase result; while non-null, further OK
     * purchase callbacks are ignored, and it is cleared in onSuccessUpdateLicense.
     */
    private var licenceJob: Job? = null
    var selectedPrice: PriceLicenceModel? = null
        set(value) {
            // The backing field is set first, so the adapter and later reads agree on the new
            // value.
            field = value
            if (value != null) {
                // priceAdapter is lateinit, so assigning a non-null price before getStatusLicense
                // creates the adapter throws UninitializedPropertyAccessException.
                priceAdapter.setSelected(value)
            }
        }
    lateinit var billingClient: BillingClient
    lateinit var priceAdapter: ListProductLicenceAdapter
    /**
     * The first result of the last product-details query; launchPaymentGoogle reads its offers and
     * passes it to the billing flow.
     */
    var productDetails: ProductDetails? = null
    /**
     * Price options parsed by handleLicencePrice; the same list instance is given to priceAdapter,
     * so appended entries show after notifyDataSetChanged.
     */
    var listOfProductDetails: MutableList<PriceLicenceModel> = mutableListOf()
    /**
     * Product code of the user's active licence, set by getStatusLicense; when non-null, a
     * purchase result is sent as an upgrade rather than a token verification.
     */
    var currentLicence: String? = null
    /**
     * True only when the status response had a period and accessStatus ACTIVE; together with
     * currentLicence it selects the replace-subscription path in launchPaymentGoogle.
     */
    var isPremium = false

    abstract fun setupRecyclerView()

    abstract fun showMessage(message: String, state: PopupState)

    /**
     * Subclasses that override this should call super, otherwise licenceJob stays set and later
     * purchase results are dropped by the guard in the listener.
     */
    open fun onSuccessUpdateLicense() {
        licenceJob = null
    }

    /**
     * Purchase Context
     */
    fun setupBillingClient() {
        // The client reports purchases to purchasesUpdatedListener; it must be built before
        // connectToGooglePlayBilling or getHistory use it.
        billingClient = BillingClient.newBuilder(appContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Receives every Play Billing purchase result for this client, including results of flows
     * launched by launchPaymentGoogle.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                // A second OK callback while a backend update is running returns here, so one
                // purchase is not sent twice.
                if (licenceJob != null) return@PurchasesUpdatedListener
                setMainLoadingVisibility(true)
                // The launched Job is stored, which arms the guard above until
                // onSuccessUpdateLicense clears it.
                licenceJob = if (currentLicence != null) {
                    upgradeLicence()
                } else {
                    // Only the first purchase's token is sent to the backend.
                    val purchaseToken = list[0].purchaseToken
                    updateLicence(purchaseToken)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                cancelPayment()
                showMessage("Pembayaran Batal", PopupState.ERROR)
            } else {
                cancelPayment()
                showMessage("Pembayaran Batal", PopupState.ERROR)
            }
        }


    /**
     * A successful connection goes straight to the product query, so calling this starts the whole
     * Play purchase for selectedPrice.
     */
    fun connectToGooglePlayBilling() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getProductDetailsGoogle()
                } else {
                    showMessage(billingResult.debugMessage, PopupState.ERROR)
                }
            }

            override fun onBillingServiceDisconnected() {
                // On disconnect it reconnects by calling itself, which reruns the product query
                // and the purchase launch once setup succeeds again.
                connectToGooglePlayBilling()
            }

        })
    }

    /**
     * Builds a single SUBS product query from selectedPrice.code.
     */
    fun getProductDetailsGoogle() {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        val productList = QueryProductDetailsParams.Product.newBuilder()


        val productIds =
            listOf(
                productList
                    .setProductId(selectedPrice?.code ?: return)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )


        queryProductDetailsParams.setProductList(productIds)
        val queryProduct = queryProductDetailsParams.build()


        billingClient.queryProductDetailsAsync(queryProduct)
        { billingResult: BillingResult,
          productDetails: List<ProductDetails>
          ->
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first returned product is kept, then the purchase is launched from it.
                this.productDetails = productDetails[0]
                launchPaymentGoogle()
            } else showMessage(billingResult.debugMessage, PopupState.ERROR)
        }

    }


    private fun launchPaymentGoogle() {
        // Offer choice: with offeringCode "x", the offer whose offerId is "x" wins; if none
        // matches, or offeringCode is null, the last offer in the list is used.
        val subscriptionOffer =
            if (selectedPrice?.offeringCode != null && productDetails?.subscriptionOfferDetails != null) {
                productDetails?.subscriptionOfferDetails?.firstOrNull { it.offerId == selectedPrice?.offeringCode }
                        ?: productDetails?.subscriptionOfferDetails?.last()
            } else {
                productDetails?.subscriptionOfferDetails?.last()
            }

        setMainLoadingVisibility(true)
        // No offer gives a null entry in the params list; the return inside leaves
        // launchPaymentGoogle entirely when productDetails is null.
        val productDetailPrice = subscriptionOffer?.let {
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails ?: return)
                .setOfferToken(it.offerToken) // Set your offer token here
                .build()
        }


        val productDetailsParamsList = listOf(productDetailPrice)

        spManager.getString("user_email")

        // Create a BillingFlowParams object
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
        // Replace path: the current subscription's purchase token is fetched first, because the
        // replacement params need the old token before the flow can be built.
        if (isPremium && currentLicence != null) {
            val queryPurchasesParams =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)

            billingClient.queryPurchasesAsync(queryPurchasesParams.build()) { _, historyRecords ->
                val historyRecord = historyRecords[0]

                billingFlowParams.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(historyRecord.purchaseToken)
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED)
                        .build()
                )

                val updateParams = billingFlowParams.build()
                billingClient.launchBillingFlow(
                    this@AccountPurchaseContext,
                    updateParams
                )


                // The loading indicator is hidden only after the query callback has launched the
                // flow.
                setMainLoadingVisibility(false)
            }
        } else {
            // New purchase path: the flow is launched directly with the chosen offer.
            val billingParams = billingFlowParams.build()
            billingClient.launchBillingFlow(this, billingParams)
            setMainLoadingVisibility(false)
        }


    }


    /**
     * Api Context
     */
    fun getLicencePrice() {
        // Without a user token nothing is requested.
        val token = userToken ?: return

        ApiAccount.getPriceLicence(token = token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {

                // A valid response is parsed into the price list; an invalid one is ignored
                // without a message.
                if (response.isResponseValid()) handleLicencePrice(response.body())
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (isDestroyed) return
                // On a network failure it retries at once, repeating until a call succeeds or the
                // activity is destroyed.
                getLicencePrice()
            }

        })
    }

    /**
     * Parses the price response and picks a default selection.
     */
    fun handleLicencePrice(responsebody: ResponseBody?) {
        if (responsebody == null) return
        // Only an IOException from reading the body is caught here; the method then returns
        // without changing the list.
        val jObject = try {
            JSONObject(responsebody.string())
        } catch (e: IOException) {
            Log.e(TAG, "Convert to json", e)
            null
        }
        if (jObject == null) return

        // Each element of "data" becomes one PriceLicenceModel appended to the shared list.
        jObject.getArrayFromJson("data") { data ->
            for (i in 0 until data.length()) {
                val jPriceLicence = data.getJSONObject(i)
                val model = PriceLicenceModel(
                    jPriceLicence.getStringFromJson("code"),
                    jPriceLicence.getStringFromJson("name"),
                    offeringCode = if (jPriceLicence.isNull("offeringCode")) null else jPriceLicence.getStringFromJson(
                        "offeringCode"
                    ),
                    price = jPriceLicence.getLongFromJson("price"),
                    note = jPriceLicence.getStringFromJson("note"),
                    periodDesc = jPriceLicence.getStringFromJson("periodDesc")
                )
                listOfProductDetails.add(model)
            }
        }

        // Default selection: the first entry whose code is "id_laba_saku_annual" is selected. If
        // it is not the current licence, the method returns early, before notifyDataSetChanged,
        // and the setter's setSelected updates the adapter. If it equals currentLicence, it stays
        // selected and the loop continues.
        for ((index, priceLicenceModel) in listOfProductDetails.withIndex()) {
            if (priceLicenceModel.code == "id_laba_saku_annual") {
                selectedPrice = listOfProductDetails[index]
                if (priceLicenceModel.code != currentLicence) {
                    selectedPrice = listOfProductDetails[index]
                    return
                }
            }
        }
        priceAdapter.notifyDataSetChanged()
    }

    /**
     * The coroutine only enqueues the call; the returned Job is what the listener stores in
     * licenceJob.
     */
    private fun updateLicence(purchasePathToken: String) = lifecycleScope.launch {
        val token = userToken ?: return@launch
        val verifyPayment = VerifyPaymentBody(
            paymentToken = purchasePathToken,
            productCode = selectedPrice?.code.toString(),
            productOffer = selectedPrice?.offeringCode
        )
        ApiAccount.updateLicence(verifyPayment, token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    try {
                        val data =
                            JSONObject(response.body()?.string()!!).getJSONObject("data")
                        val token = data.getString("token")
                        // The token returned by the backend replaces the stored "token" in
                        // spManager.
                        spManager.putString("token", token)
                    } catch (e: IOException) {
                        Log.e(TAG, "onFailure: ${e.message}", e)
                    } catch (e: JSONException) {
                        Log.e(TAG, "onFailure: ${e.message}", e)
                    }
                    // Called for any successful HTTP status, even when reading or parsing the body
                    // failed and was only logged.
                    onSuccessUpdateLicense()
                } else {
                    showMessage(
                        getString(R.string.error_connection_short_message_without_args),
                        PopupState.ERROR
                    )
                }
                setMainLoadingVisibility(false)

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showMessage(
                    getString(R.string.error_connection_short_message_without_args),
                    PopupState.ERROR
                )
                setMainLoadingVisibility(false)
            }

        })
    }

    /**
     * Redeems a code with the backend, storing the returned token and calling
     * onSuccessUpdateLicense on a valid response; an invalid response only hides the loading
     * indicator.
     */
    fun redeemCode(redeemCode: String) {
        val token = userToken ?: return
        ApiAccount.redeemCode(redeemCode, token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isResponseValid()) {
                    try {
                        val data =
                            JSONObject(response.body()!!.string()).getJSONObject("data")
                        val tokData = data.getString("token")
                        spManager.putString("token", tokData)
                    } catch (e: IOException) {
                        Log.e(TAG, "onFailure: ${e.message}", e)
                    } catch (e: JSONException) {
                        Log.e(TAG, "onFailure: ${e.message}", e)
                    }

                    onSuccessUpdateLicense()
                }
                setMainLoadingVisibility(false)

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showMessage(
                    getString(R.string.error_connection_short_message_without_args),
                    PopupState.ERROR
                )
                setMainLoadingVisibility(false)
            }

        })
    }

    /**
     * Backend check before payment: only a valid response goes on to connect to Play Billing; an
     * invalid one just hides the loading indicator.
     */
    fun validationPayment() {
        val token = userToken ?: return
        val price = selectedPrice ?: return
        ApiAccount.validatePayment(price, token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isResponseValid()) {
                    connectToGooglePlayBilling()
                }
                setMainLoadingVisibility(false)

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showMessage(
                    getString(R.string.error_connection_short_message_without_args),
                    PopupState.ERROR
                )
                setMainLoadingVisibility(false)
            }

        })
    }

    /**
     * Tells the backend the payment was cancelled; it does nothing without a token or a selected
     * price, and the result is not acted on.
     */
    private fun cancelPayment() {
        val token = userToken ?: return
        selectedPrice ?: return

        ApiAccount.cancelPayment(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                response.isResponseValid()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }
        })
    }

    /**
     * Upgrade request with no payment token; the backend gets only the selected product code and
     * offer.
     */
    private fun upgradeLicence() = lifecycleScope.launch {
        val token = userToken ?: return@launch

        val verifyPayment = VerifyPaymentBody(
            paymentToken = null,
            productCode = selectedPrice?.code.toString(),
            productOffer = selectedPrice?.offeringCode
        )
        ApiAccount.upgradeLicence(verifyPayment, token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    onSuccessUpdateLicense()
                } else {
                    showMessage(
                        getString(R.string.error_connection_short_message_without_args),
                        PopupState.ERROR
                    )
                }
                setMainLoadingVisibility(false)

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showMessage(
                    getString(R.string.error_connection_short_message_without_args),
                    PopupState.ERROR
                )
                setMainLoadingVisibility(false)
            }

        })

    }

    /**
     * Entry point of the screen's data load: it fetches the licence status, then creates the
     * adapter, the list and the price request.
     */
    fun getStatusLicense() {
        val token = userToken ?: return
        ApiAccount.getStatusLicence(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // A missing body ends the callback without loading prices.
                val data = response.body() ?: return

                try {
                    val jsonData = JSONObject(data.string()).getJSONObject("data")

                    val periodValue =
                        if (jsonData.has("period") && !jsonData.isNull("period")) jsonData.getString(
                            "period"
                        ) else null

                    val productCode =
                        if (jsonData.has("productCode") && !jsonData.isNull("productCode")) jsonData.getString(
                            "productCode"
                        ) else null


                    val status = jsonData.getString("accessStatus")

                    // Example: period "P1Y" with status "ACTIVE" sets currentLicence to the
                    // returned productCode; with any other status, currentLicence keeps its
                    // earlier value.
                    if (periodValue != null && status == "ACTIVE") {
                        currentLicence = productCode
                    }
                    // The adapter must exist before getLicencePrice runs, because selecting a
                    // default price calls priceAdapter.setSelected.
                    priceAdapter =
                        ListProductLicenceAdapter(listOfProductDetails, selectedPrice, currentLicence, listener = {
                            selectedPrice = it
                        })
                    setupRecyclerView()
                    getLicencePrice()
                    // isPremium is set after the price request is only enqueued, so it is already
                    // set before the asynchronous price response arrives.
                    isPremium = periodValue != null && status == "ACTIVE"
                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // On failure it retries every 3 seconds until a call succeeds or the activity is
                // destroyed.
                lifecycleScope.launch {
                    if (isDestroyed) return@launch
                    delay(3000)
                    getStatusLicense()
                }
            }

        })
    }

    fun getHistory() {
        // The purchase query result is not used; its callback always starts
        // getProductDetailsGoogle, which launches the payment for selectedPrice.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, list ->
            getProductDetailsGoogle()
        }
    }
}
