/*
 * Base activity for easy-mode transaction detail screens; subclasses provide storage for the
 * transaction, amount, type and "other" JSON, and the methods here fill them from the server.
 * requestTransactionById chooses a sales or purchase endpoint and assigns transaction.
 * requestDataOtherIncome fetches the raw other income or cost JSON and hands it to
 * handleDataResponse, which assigns otherTransaction. downloadInvoice builds the hybrid PDF URL,
 * then either saves the file directly or downloads it through a dialog and shares it. Every
 * request method returns silently when userToken is null.
 */
package com.quatador.kakutor.ui.home.module.easymode.context

import android.Manifest
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.dialog.DownloadDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.service.EasyTransactionService
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.util.FileUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class EasyDetailTransactionContext : AppActivity() {
    /**
     * Assigned by requestTransactionById; downloadInvoice reads its id and trxNo.
     */
    abstract var transaction: EasyTransaction?
    abstract var nominal: Double
    /**
     * Receives the whole parsed response body from handleDataResponse, not just its "data" object.
     */
    abstract var otherTransaction: JSONObject?
    abstract var typeTransaction: String?
    var printJob: Job? = null

    fun downloadInvoice(action: String) {
        val token = userToken ?: return
        // "SALES" and "MOBILE_CASH_IN" use the sales path; every other value, null included, uses
        // purchase.
        val transactionPath = when (typeTransaction) {
            "SALES", "MOBILE_CASH_IN" -> "sales"
            else -> "purchase"
        }

        if (action == "DOWNLOAD_FILE") {
            // Below Android 11 the legacy write permission is needed. If it is missing, it is
            // requested and this call ends, so the download must be started again after it is
            // granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !checkAppPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                requestAppPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
                return
            }

            // Same URL as the dialog branch; the file is named after the transaction's trxNo.
            ApiFile.downloadFile(
                context = appContext,
                url = "${AppRetrofit.getBaseUrl(EasyTransactionService::class.java)}/$transactionPath/hybrid/${transaction?.id}/download",
                headers = mapOf(
                    "Authorization" to "Bearer $token",
                    "Source" to "MOBILE"
                ),
                outputFileName = "${transaction?.trxNo}.pdf"
            )
        } else {
            // Any action other than "DOWNLOAD_FILE" downloads through the dialog, whose callback
            // passes the saved path to actionShare.
            DownloadDialog(
                link = "${AppRetrofit.getBaseUrl(EasyTransactionService::class.java)}/$transactionPath/hybrid/${transaction?.id}/download",
                authorization = token,
                outputFileName = "${transaction?.trxNo}.pdf"
            ) { filepath: String ->
                actionShare(filepath)
            }.show(supportFragmentManager, "dialog_download")
        }
    }

    /**
     * Same field choice as the other-transaction section: for example, "EXPENSES_COST" with
     * {"paid": 50000} gives 50000.0, and other types give 0.0.
     */
    fun getTotalFromOtherTransaction(data: JSONObject): Double {
        return when (typeTransaction) {
            "OTHER_INCOME" -> data.getDoubleFromJson("total")
            "OTHER_COST", "EXPENSES_COST" -> data.getDoubleFromJson("paid")
            else -> 0.0
        }
    }

    fun requestTransactionById(id: String) {
        val token = userToken ?: return

        setMainLoadingVisibility(true)
        // For types outside the four listed, the intent's "type" extra decides: "MOBILE_CASH_IN"
        // uses sales, and anything else uses purchase.
        val request = when (typeTransaction) {
            "SALES" -> ApiEasyTransaction.getSalesById(token, id)
            "PURCHASE" -> ApiEasyTransaction.getPurchaseById(token, id)
            "MOBILE_CASH_IN" -> ApiEasyTransaction.getSalesById(token, id)
            "MOBILE_CASH_OUT" -> ApiEasyTransaction.getPurchaseById(token, id)
            else -> if (intent.getStringExtra("type") == "MOBILE_CASH_IN") {
                ApiEasyTransaction.getSalesById(token, id)
            } else {
                ApiEasyTransaction.getPurchaseById(token, id)
            }
        }


        request.enqueue(object : Callback<GeneralResponse<EasyTransaction>> {
            override fun onResponse(
                call: Call<GeneralResponse<EasyTransaction>>,
                response: Response<GeneralResponse<EasyTransaction>>
            ) {
                setMainLoadingVisibility(false)
                if (response.isSuccessful) {
                    response.body()?.data?.let {
                        // The result is kept only while the activity is resumed. Unsuccessful
                        // responses or empty bodies just hide the loader.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            transaction = it
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GeneralResponse<EasyTransaction>>, t: Throwable) {
                setMainLoadingVisibility(false)
                showToast(getString(R.string.error_connection_failed_and_try_again))
            }
        })
    }

    fun requestDataOtherIncome(_invoiceId: String, type: String?) {
        val token = userToken ?: return
        type?.let {
            // An unknown type returns before the loader is shown. The cash-out call also receives
            // the type itself.
            val request = when(it) {
                "OTHER_INCOME" -> ApiCashIn.getOtherIncome(token, _invoiceId)
                "OTHER_COST", "EXPENSES_COST" -> ApiCashOut.getInvoiceById(token, it, _invoiceId)
                else -> return
            }

            setMainLoadingVisibility(true)
            request.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Only responses passing isResponseValid are parsed; the loader is hidden
                    // either way.
                    if (response.isResponseValid()) handleDataResponse(response.body())
                    setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    setMainLoadingVisibility(false)
                    // The snackbar is skipped once the activity is destroyed. Its action repeats
                    // the request with the same id and type.
                    if (!isDestroyed) {
                        showSnackbar(
                            message = getString(R.string.error_connection_failed_and_try_again),
                            actionMessage = getString(R.string.suggest_to_try_again),
                            listener = {
                                requestDataOtherIncome(_invoiceId, type)
                            }
                        )
                    }
                }

            })
        }
    }

    /**
     * body.string() consumes the body. IO or JSON errors are logged and leave otherTransaction
     * unchanged, and a null body is ignored.
     */
    private fun handleDataResponse(body: ResponseBody?) {
        body?.let {
            val response = try {
                JSONObject(body.string())
            } catch (e: IOException) {
                Log.e(TAG, "convert response to json", e)
                null
            } catch (e: JSONException) {
                Log.e(TAG, "convert response to json", e)
                null
            }
            response?.let { data ->
                otherTransaction = data
            }
        }
    }

    private fun actionShare(filepath: String) {
        val file = File(filepath)
        // The file is turned into a URI through FileUtil, then sent as a PDF stream through a
        // chooser.
        val uri = FileUtil.getUriFromFile(appContext, file)

        val i = Intent(Intent.ACTION_SEND)
        i.type = "application/pdf"
        i.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(i, "Kirim ke.."))
    }


}
