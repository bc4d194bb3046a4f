/*
 * Shows the report list screen and checks each download or share request against a print/download
 * quota fetched from the license endpoint. A tap on a report row runs one of the adapter
 * callbacks, which compare capacity and used in limitLicenseModel. Depending on the result, the
 * callback shows a limit or suspension dialog, or opens a date filter dialog for that report type.
 * The chosen dates become query parameters that generateLink turns into a URL. downloadReport
 * saves the file through ApiFile, while shareReport fetches it in DownloadDialog and passes the
 * saved path to a share chooser; after either, the quota is fetched again and onSuccessGetLimit
 * replaces limitLicenseModel.
 */
package com.quatador.kakutor.ui.home.module.report

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.report.ReportMainAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.REPORT_OUTPUT_NAMES
import com.quatador.kakutor.constants.ReportType
import com.quatador.kakutor.databinding.ActivityReportListBinding
import com.quatador.kakutor.dialog.DownloadDialog
import com.quatador.kakutor.adapter.dialog.report.ReportBalanceSheetFilterDialog
import com.quatador.kakutor.dialog.report.IncomeStatementReportFilterDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.service.ReportServices
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.model.FeatureLimitLicenseModel
import com.quatador.kakutor.util.FileUtil
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.net.URLEncoder

class ReportListActivity : AppActivity() {
    private lateinit var _binding: ActivityReportListBinding

    private var _selectedDateFilter: DatePickerModel? = null

    private var isSuspend = false;
    /**
     * Stays null until the first quota response is parsed, and both list callbacks ignore taps
     * while it is null; only onSuccessGetLimit assigns it.
     */
    var limitLicenseModel: FeatureLimitLicenseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReportListBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        //init toolbar interaction
        _binding.toolbar.apply {
            this.pageTitle.text = getString(R.string.page_title_laporan)
            this.pageTitle.setOnClickListener {
                showModuleListDialog()
            }
        }
        // get limit summary report and status license
        getLimitLicense(onSuccess = { onSuccessGetLimit(it) })
        getStatusLicense { }

        // init list report interaction
        _binding.listReport.adapter = ReportMainAdapter(
            applicationContext,
            onDownload = onReport@{
                // IF capacity info "PRINT_DOWNLOAD_REPORT" not yet received not allow user to continue
                if (limitLicenseModel == null) return@onReport
                // A capacity below zero means unlimited, so the block condition needs both
                // capacity <= used and capacity >= 0. For example, capacity 10 with used 10
                // blocks, capacity 10 with used 9 passes, and capacity -1 with used 50 passes.
                val capacity = limitLicenseModel!!.capacity

                val used = limitLicenseModel!!.used
                // IF report print_download limit over capacity and limit not negative or unlimited,
                // show activation dialog
                // IF capacity is less than 0(zero), license is unlimited
                if (capacity <= used && limitLicenseModel!!.capacity >= 0 || _isSuspend) {
                    // IF report queue is over the printDownloadLimit, show limit dialog for Neraca and Laba rugi only
                    if (it == ReportType.INCOME && !_isSuspend || it == ReportType.OUTCOME && !_isSuspend) {
                        // INCOME and OUTCOME reports still reach the filter dialog when the quota
                        // is used up, as long as the account is not suspended; every other type
                        // falls through to the error dialog.
                        showFilterReportDateDialog(it)
                        return@onReport
                    }
                    // The limit message is filled with the capacity as a whole number and the
                    // lowercased report word, for example capacity 10.0 gives "10". The suspension
                    // message is used instead when the account is suspended.
                    val errorMsg = if(!_isSuspend) getString(
                        R.string.dynamic_limit_error,
                        limitLicenseModel!!.capacity.toInt().toString(),
                        (getString(R.string.laporan)).lowercase()
                    ) else getString(R.string.error_account_suspended)
                    showDialogPaymentLabaSaku(errorMsg)
                } else showFilterReportDateDialog(it)
            }, onShare = onReportLimit@{
                // IF capacity info "PRINT_DOWNLOAD_REPORT" not yet received not allow user to continue
                if (limitLicenseModel == null) return@onReportLimit
                val capacity = limitLicenseModel!!.capacity

                val used = limitLicenseModel!!.used
                // IF report limit over capacity and limit not negative or unlimited, or account is suspended,
                // show activation dialog
                if (capacity <= used && limitLicenseModel!!.capacity >= 0 || _isSuspend) {
                    val errorMsg = if (!_isSuspend) getString(
                        R.string.dynamic_limit_error,
                        limitLicenseModel!!.capacity.toInt().toString(),
                        (getString(R.string.laporan)).lowercase()
                    ) else getString(R.string.error_account_suspended)
                    showDialogPaymentLabaSaku(errorMsg)
                    return@onReportLimit
                } else showFilterReportDateDialog(it,true)
            }
        )
    }

    /**
     * Balance sheets ask only for an end date, while the other three types send a start and end
     * date. INCOME and OUTCOME request xls, and the rest keep the pdf default. shareAfterFinish
     * decides whether the chosen dates go to shareReport or downloadReport.
     */
    private fun showFilterReportDateDialog(reportType: ReportType,shareAfterFinish:Boolean = false) {
        hideSoftInputKeyboard()
        when (reportType) {
            ReportType.BALANCE_SHEET -> ReportBalanceSheetFilterDialog(onDateChosen = { endTime, readableName ->
                val map = mapOf("endDate" to endTime)
                if (shareAfterFinish) shareReport(reportType,map,readableName)
                else downloadReport(reportType, map, readableName)
            }).show(supportFragmentManager, "balance_sheet_report_filter_dialog")

            ReportType.INCOME_STATEMENT -> IncomeStatementReportFilterDialog(onDateChosen = { startDate, endDate, readableName ->
                val map = mapOf("startDate" to startDate, "endDate" to endDate)
                if (shareAfterFinish) shareReport(reportType,map,readableName)
                else downloadReport(reportType, map, readableName)
            }).show(supportFragmentManager, "income_statement_report_filter_dialog")

            ReportType.INCOME -> IncomeStatementReportFilterDialog(onDateChosen = { startDate, endDate, readableName ->
                val map = mapOf("startDate" to startDate, "endDate" to endDate)
                if (shareAfterFinish) shareReport(reportType,map,readableName, format = "xls")
                else downloadReport(reportType, map, readableName, format = "xls")
            }).show(supportFragmentManager, "income_statement_report_filter_dialog")

            ReportType.OUTCOME -> IncomeStatementReportFilterDialog(onDateChosen = { startDate, endDate, readableName ->
                val map = mapOf("startDate" to startDate, "endDate" to endDate)
                if (shareAfterFinish) shareReport(reportType,map,readableName, format = "xls")
                else downloadReport(reportType, map, readableName, format = "xls")
            }).show(supportFragmentManager, "income_statement_report_filter_dialog")
        }
    }

    private fun downloadReport(
        reportType: ReportType,
        queryParams: Map<String, String> = emptyMap(),
        suffixFileName: String,
        format: String = "pdf",
    ) {
        // Returns without any feedback when there is no user token or the report type has no
        // endpoint.
        val authUserToken = userToken ?: return
        val downloadUrl = generateLink(reportType, queryParams) ?: return

        // Ask user for external storage access
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Before Android 11 the write permission is requested and the method returns at once,
            // so the user has to tap download again after granting it.
            if (!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return
            }
        }

        lifecycleScope.launch {
            coroutineScope {
                setMainLoadingVisibility(true)
                // For a suffix "X" and format pdf this gives "<output name> X.pdf", where the
                // output name comes from REPORT_OUTPUT_NAMES for the report type.
                val outputFileName = "${REPORT_OUTPUT_NAMES[reportType]} $suffixFileName.$format"
                ApiFile.downloadFile(
                    applicationContext, downloadUrl, mapOf(
                        "Authorization" to "Bearer $authUserToken",
                        "Source" to "MOBILE"
                    ), outputFileName
                ) {
                    // The loading indicator is hidden and the success message shown only inside
                    // the refreshed-quota callback, so both happen after the used count has been
                    // reloaded.
                    getLimitLicense(onSuccess = {
                        onSuccessGetLimit(it)
                        setMainLoadingVisibility(false)
                        showPopupWarning(_binding.coordinator, getString(R.string.laporan_berhasil_diunduh))
                    })
                }
            }
        }
    }

    /**
     * Fetches the report through DownloadDialog instead of ApiFile, and its file name puts
     * "sampai" between the report name and the readable date suffix.
     */
    private fun shareReport(
        reportType: ReportType,
        queries: Map<String, String>,
        suffixFileName: String,
        format: String = "pdf",
    ) {
        val userToken = userToken ?: return
        val downloadLink = generateLink(reportType, queries) ?: return

        hideSoftInputKeyboard()

        DownloadDialog(
            downloadLink,
            userToken,
            outputFileName = "${REPORT_OUTPUT_NAMES[reportType]} sampai $suffixFileName.$format",
            onComplete = {
                getLimitLicense(onSuccess = { onSuccessGetLimit(it) })
                actionShare(it)
            }).show(supportFragmentManager, "dialog_download_report")
    }

    private fun actionShare(filepath: String) {
        val file = File(filepath)
        val fileUri = FileUtil.getUriFromFile(this, file)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.apply {
            // The MIME type is looked up from the file extension so xls and pdf files are labelled
            // correctly, with PDF as the fallback when the extension is unknown.
            this.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "application/pdf"
            this.putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        startActivity(Intent.createChooser(shareIntent, "Kirim ke.."))
    }

    /**
     * Builds the absolute endpoint URL from the report service base URL plus a fixed path per
     * type, and returns null for any type not listed. For BALANCE_SHEET with endDate "a b", it
     * yields "<base>/report/balance-sheet/download?endDate=a+b".
     */
    private fun generateLink(reportType: ReportType, queries: Map<String, String> = emptyMap()): String? {
        val apiPath = when (reportType) {
            ReportType.BALANCE_SHEET -> "report/balance-sheet/download"
            ReportType.INCOME_STATEMENT -> "report/income-statement/download"
            ReportType.INCOME -> "mobile-cash/in/excel"
            ReportType.OUTCOME -> "mobile-cash/out/excel"
            else -> return null
        }

        val url = StringBuilder(AppRetrofit.getBaseUrl(ReportServices::class.java))
        url.append("/$apiPath")

        // Append report params filter
        if (queries.isNotEmpty()) {
            url.append("?")
            for ((key, value) in queries) {
                // Only values are form-encoded with UTF-8, for example a space becomes "+"; keys
                // are appended as they are.
                val encodedValue = URLEncoder.encode(value, "UTF-8")
                url.append(key).append("=").append(encodedValue)
                url.append("&")
            }
            // Removes the '&' left after the last pair. With an empty map neither '?' nor '&' is
            // added, so the bare path is returned.
            url.deleteCharAt(url.length - 1)
        }
        return url.toString()
    }

    /** Handler when get updated limit summary success */
    fun onSuccessGetLimit(response: Response<ResponseBody>) {
        try {
            // A null body makes the non-null assertion throw, and the catch below only logs it. In
            // that case, and on any JSON error, limitLicenseModel keeps its previous value.
            val res = JSONObject(response.body()?.string()!!)
            val limitObject = res.getJSONObject("data").getJSONObject("PRINT_DOWNLOAD_REPORT")
            limitLicenseModel = FeatureLimitLicenseModel(
                capacity = if (!limitObject.isNull("capacity")) limitObject.getLong("capacity") else -1L,
                used = if (!limitObject.isNull("used")) limitObject.getLong("used") else 0L,
                displayName = ""
            )
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }
}
