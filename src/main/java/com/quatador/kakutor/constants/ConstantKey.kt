/*
 * String keys shared by code that stores and reads values in key-value containers such as Intent
 * extras. ACTION is the key that onResultWithAction reads from a result Intent.
 */
package com.quatador.kakutor.constants

object ConstantKey {
    const val STATUS = "status"
    const val MESSAGE = "message"
    const val CODE = "code"
    const val NAME = "name"

    const val ACTION = "action"
    const val ICON = "icon"
    const val CATEGORY = "category"
    const val CATEGORY_NAME = "category-name"
    const val PRODUCT_TYPE = "product_type"
    const val TYPE = "type"
    const val MODULE = "module"
    const val PAYMENT_ID = "paymentId"
    const val NOTIFICATION = "notification"
    const val LINK = "link"
    const val DATE = "DATE"
    const val FACEBOOK = "FACEBOOK"
    const val TWITTER = "TWITTER"
    const val GOOGLE = "GOOGLE"
    const val MOBILE_CASH_IN = "MOBILE_CASH_IN"
    const val MOBILE_CASH_OUT = "MOBILE_CASH_OUT"
    const val PRINTER = "printer"
    const val REST = "rest"

    const val DATA = "data"
    const val PARCELIZE_DATA = "parcelize_data"

    const val POSITION = "position"
    /**
     * Matching uses the exact, case-sensitive string, so both sides must use this constant rather
     * than a literal; its value is "lavel".
     */
    const val LEVEL = "lavel"
    const val EZ_PRODUCTS = "ez_products"
    const val KEY = "key"
    const val VALUE = "value"
    const val _ID = "_id"
    const val ITEMS = "items"
    const val TRX_NO = "trxNo"
    const val SUBS = "subs"
    const val MODE = "mode"
    const val IDs = "ids"
    const val TRANSACTION_ID = "transactionId"
}
