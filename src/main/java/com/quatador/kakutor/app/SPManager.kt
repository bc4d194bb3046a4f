/*
 * Wraps one private SharedPreferences file holding session values such as user details, tokens and
 * license type, plus settings like the time zone choice and dashboard widget flags. Time zone
 * settings have typed accessors; every other key goes through the generic putString, putBoolean,
 * getString and getBoolean with the companion constants. Every write uses apply, so the in-memory
 * value changes at once and the disk write happens in the background. clearSession wipes every key
 * in the file, settings included, not just the user data.
 */
package com.quatador.kakutor.app

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

class SPManager(context: Context) {
    companion object {
        const val SP_USER_ID = "user_id"
        const val SP_USER_COMPANY_ID = "user_company_id"
        const val SP_USER_NAME = "user_name"
        const val SP_USER_URL_PHOTO = "user_url_photo"
        const val SP_USER_ADDRESS = "user_address"
        const val SP_USER_EMAIL = "user_email"
        const val SP_USER_COMPANY_NAME = "user_company_name"
        const val SP_USER_PHONE = "user_phone"
        const val SP_USER_PHONE_VERIFIED_STATUS = "user_phone_verified_status"
        const val SP_USER_ROLE_NAME = "user_role_name"
        const val SP_NEW_USER = "new_user"
        const val SP_TOKEN = "token"
        const val SP_REFRESH_TOKEN = "refreshToken"
        const val SP_LICENSE_TYPE = "productType"
        const val SP_SHOW_INFO_SEND_PARTNER = "show_info_partner_share"

        const val SP_CONFIG_IS_CUSTOM_TIME = "config_custom_time_zone"
        const val SP_CONFIG_OFFSET_TIME_ZONE = "config_offset_zone"
        const val SP_DASHBOARD_WIDGET_SALES_RECEIVABLE = "widget_sales_receivable"
        const val SP_DASHBOARD_WIDGET_TRANSACTION_QUEUE = "widget_transaction_queue"
        const val SP_DASHBOARD_WIDGET_OTHER_TRANSACTION = "widget_other_transaction"
        const val SP_DASHBOARD_WIDGET_SALES = "widget_sales"
        const val SP_DASHBOARD_WIDGET_PURCHASE = "widget_purchase"
        const val SP_DASHBOARD_WIDGET_PROFIT = "widget_profit"
        const val SP_DASHBOARD_WIDGET_CASH_BANK = "widget_cash_bank"

        private const val sp_master = "com.quatador.kakutor.session_master"
        private const val app_id = "com.quatador.kakutor"
    }

    /**
     * Each SPManager opens the same named file, so several instances read and write shared data.
     */
    private val mSP: SharedPreferences = context.getSharedPreferences(sp_master, Context.MODE_PRIVATE)

    public fun isCustomTimeZone() : Boolean {
        return mSP.getBoolean(SP_CONFIG_IS_CUSTOM_TIME, false)
    }

    public fun setCustomTimeZone(value: Boolean) {
        mSP.edit().putBoolean(SP_CONFIG_IS_CUSTOM_TIME, value).apply()
    }

    /**
     * With no stored offset it falls back to the device's current default time zone id rather than
     * null.
     */
    public fun getServerOffsetTimeZone() : String? {
        return mSP.getString(SP_CONFIG_OFFSET_TIME_ZONE, Calendar.getInstance().timeZone.id)
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getServerOffsetTimeZone
     * function of the same signature.
     */
    val serverOffsetTimeZone: String?
        @JvmName("serverOffsetTimeZone") get() = getServerOffsetTimeZone()

    /**
     * Passing null removes the key, so later reads fall back to the device time zone.
     */
    public fun setServerOffsetTimeZone(value: String?) {
        mSP.edit().putString(SP_CONFIG_OFFSET_TIME_ZONE, value).apply()
    }

    /**
     * As with any SharedPreferences editor, a null value removes the key instead of storing null.
     */
    fun putString(key: String, value: String?){
        val editor: SharedPreferences.Editor = mSP.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean){
        val editor: SharedPreferences.Editor = mSP.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * With the default defValue of null, a missing key returns null.
     */
    fun getString(key: String, defValue: String? = null) : String? {
        return mSP.getString(key, defValue)
    }

    /**
     * A missing key returns false unless the caller passes another default.
     */
    fun getBoolean(key: String, defValue: Boolean = false) : Boolean {
        return mSP.getBoolean(key, defValue)
    }

    /**
     * Removes all keys, including time zone and dashboard settings, not only the session entries.
     */
    fun clearSession(){
        mSP.edit().clear().apply()
    }

    private fun funDemo(){
    }
}
