/*
 * Holds the app-wide constant table: string codes that the app's other code compares against or
 * sends, and fixed option lists that pair a machine key with a display label, sometimes with a
 * drawable. Because this is a Kotlin object, the non-const lists, arrays and maps are built once,
 * in declaration order, when the object is first accessed, and every caller then shares the same
 * instances. Several groups use the same raw string under different names, so code that compares
 * values cannot tell which group a value came from. The maps turn category codes into lowercase
 * hyphenated path segments.
 */
package com.quatador.kakutor.constants

import com.quatador.kakutor.R
import com.quatador.kakutor.model.AppModuleModel
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.OnboardData
import com.quatador.kakutor.model.SimpleModel

object ConstantValues {

    const val errorSso = "USER_LOGIN_ACCOUNT_HAS_SSO"
    /**
     * The literal is above Int.MAX_VALUE (2,147,483,647), so Kotlin types this constant as Long,
     * while MAX_QRIS_NOMINAL, being 2,000,000, stays an Int. Comparing the two therefore needs a
     * conversion.
     */
    const val MAX_CALCULATOR_NOMINAL = 10_000_000_000
    const val MAX_CALCULATOR_LENGTH = 10
    const val MAX_QRIS_NOMINAL = 2_000_000
    const val MODULE_SALES = "SALES"
    const val MODULE_PURCHASE = "PURCHASE"
    const val MODULE_INVENTORY = "INVENTORY"
    const val MODULE_CASH_IN = "CASH-IN"
    const val MODULE_CASH_OUT = "CASH-OUT"
    const val MODULE_TAX = "TAX"
    const val MODULE_CONTACT = "CONTACT"
    const val MODULE_PAYROLL = "PAYROLL"
    const val MODULE_REPORT = "REPORT"
    const val MODULE_SETTING = "SETTING"
    const val NOMINAL = "NOMINAL"
    const val ADDRESS = "ADDRESS"
    const val EMAIL = "EMAIL"
    const val PHONE = "PHONE"
    const val BANK = "BANK"
    const val MOBILE_CASH_BANK = "MOBILE_CASH_BANK"
    /**
     * The name and the value differ: the code sent or compared is "KAS", not "CASH".
     */
    const val CASH = "KAS"
    const val HYBRID = "HYBRID"
    const val CASHIER = "CASHIER"

    const val LICENSE_QUOTA_LIMIT_REACHED = "LICENSE_QUOTA_LIMIT_REACHED"

    const val DISBURSEMENT = "DISBURSEMENT"
    const val RESET_PIN = "RESET_PIN"
    const val PHONE_VERIFICATION = "PHONE_VERIFICATION"

    /*Intent*/
    const val SHARE_FILE = "SHARE_FILE"
    const val DOWNLOAD_FILE = "DOWNLOAD_FILE"
    /**
     * The arrays hold MIME strings in the standard type/subtype form, so they can be passed
     * wherever a set of accepted content types is expected.
     */
    val EXTRA_MIME_TYPE_DOCUMENT = arrayOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    )
    val EXTRA_MIME_TYPE_IMAGE = arrayOf("image/jpg", "image/jpeg", "image/png")
    /**
     * The two arrays above must already be built when this line runs during object initialization.
     * If either were declared below this line, it would still be null here and plus would fail.
     */
    val EXTRA_MIME_TYPE_DOCUMENT_IMAGE =
        EXTRA_MIME_TYPE_DOCUMENT.plus(EXTRA_MIME_TYPE_IMAGE)

    /*Sort Type Sales History*/
    val LIST_INVOICE_SORT = listOf(
        SimpleModel("invoiceDate:DESC", "Terbaru"),
        SimpleModel("invoiceDate:ASC", "Terlama"),
        SimpleModel("customerName:ASC", "Nama: A-Z"),
        SimpleModel("customerName:DESC", "Nama: Z-A")
    )
    val LIST_CASH_IN_INVOICE_SORT = listOf(
        SimpleModel("date:DESC", "Terbaru"),
        SimpleModel("date:ASC", "Terlama"),
        SimpleModel("modifiedAt:DESC", "Terakhir diubah")
    )
    /**
     * The first entry has a null key and goes with the catch-all label. The other keys match the
     * values in InvoiceStatus, except SENT, which has no entry here.
     */
    val LIST_INVOICE_STATUS = listOf(
        SimpleModel(null, "Semua status"),
        SimpleModel("OVERDUE", "Jatuh tempo"),
        SimpleModel("UNPAID", "Belum dibayar"),
        SimpleModel("PART_PAID", "Bayar sebagian"),
        SimpleModel("PAID", "Lunas"),
        SimpleModel("DRAFT", "Draft")
    )
    val LIST_INVENTORY_PRODUCT_SORT = listOf(
        SimpleModel("createdAt:DESC", "Paling baru"),
        SimpleModel("createdAt:ASC", "Paling lama"),
        SimpleModel("stock:DESC", "Stok paling banyak"),
        SimpleModel("stock:ASC", "Stok paling sedikit"),
        SimpleModel("sellingPrice:DESC", "Harga jual tertinggi"),
        SimpleModel("sellingPrice:ASC", "Harga jual terendah")
    )
    val LIST_TRANSACTION_SORT = listOf(
        SimpleModel("date:DESC", "Terbaru"),
        SimpleModel("date:ASC", "Terlama")
    )
    val LIST_TRANSACTION_HISTORY = listOf(
        SimpleModel("date:DESC", "Terbaru"),
        SimpleModel("date:ASC", "Terlama"),
        SimpleModel("total:ASC", "Jumlah Terkecil"),
        SimpleModel("total:DESC", "Jumlah Terbesar"),
    )
    /**
     * The array holds 27 entries: the letters A to Z in order, followed by '#' as the last index
     * entry.
     */
    val ALPHABETICAL_INDICATOR = arrayOf(
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'
    )
    /**
     * The keys equal DISCOUNT_TYPE_AMOUNT and DISCOUNT_TYPE_PERCENTAGE below, so a selected key
     * can be compared against those constants.
     */
    val LIST_DISCOUNT_TYPE = listOf(
        SimpleModel("AMOUNT", "Rp"),
        SimpleModel("PERCENTAGE", "%")
    )
    const val DISCOUNT_TYPE_PERCENTAGE = "PERCENTAGE"
    const val DISCOUNT_TYPE_AMOUNT = "AMOUNT"

    /*Transaction Types*/
    val LIST_TRANSACTION_TYPE = listOf(
        SimpleModel("SALES", "Penjualan"),
        SimpleModel("PURCHASE", "Pembelian"),
        SimpleModel("OTHER_INCOME", "Pendapatan Lain - lain"),
        SimpleModel("EXPENSES_COST", "Pengeluaran Biaya"),
        SimpleModel("ASSET_SELL", "Aset Terjual"),
        SimpleModel("ASSET_RELEASE", "Aset Dilepas"),
        SimpleModel("ASSET_ACTIVE", "Aset Aktif"),
        SimpleModel("BALANCE_TRANSFER", "Transfer Saldo"),
    )
    val LIST_TRANSACTION_PARTNER = listOf(
        SimpleModel("SALES", "Penjualan"),
        SimpleModel("PURCHASE", "Pembelian"),
    )
    const val ASSET_ACTIVE = "ASSET_ACTIVE"
    const val ASSET_RELEASE = "ASSET_RELEASE"
    const val ASSET_SELL = "ASSET_SELL"
    const val BALANCE_TRANSFER = "BALANCE_TRANSFER"
    const val SEND_BALANCE = "SEND_BALANCE"
    const val RECEIVE_BALANCE = "RECEIVE_BALANCE"
    const val OPENING_BALANCE = "OPENING_BALANCE"
    const val OTHER_TRANSACTION = "OTHER_TRANSACTION"
    const val DATE_START = "DATE_START"
    const val DATE_END = "DATE_END"

    /*Cash Bank Transaction Types*/
    val LIST_CASH_BANK_TRANSACTION_TYPE = listOf(
        SimpleModel(PAYMENT_UPDATE, "Pembayaran Penjualan"),
        SimpleModel(REPAYMENT_UPDATE, "Pembayaran Pembelian"),
        SimpleModel("OTHER_INCOME", "Pendapatan Lain - lain"),
        SimpleModel("EXPENSES_COST", "Pengeluaran Biaya"),
        SimpleModel("ASSET_SELL", "Aset Terjual"),
        SimpleModel("ASSET_RELEASE", "Aset Dilepas"),
        SimpleModel("ASSET_ACTIVE", "Aset Aktif"),
        SimpleModel("SEND_BALANCE", "Kirim Saldo"),
        SimpleModel("RECEIVE_BALANCE", "Terima Saldo"),
    )

    /*Cash Bank Sub Transaction Types*/
    const val PAYMENT_UPDATE = "PAYMENT_UPDATE"
    const val REPAYMENT_UPDATE = "REPAYMENT_UPDATE"
    /**
     * These two labels are shared with LIST_TRANSACTION_STATUS, so changing one changes the text
     * shown for the PAID and UNPAID entries.
     */
    const val TRANSACTION_BELUM_LUNAS = "Belum Lunas"
    const val TRANSACTION_LUNAS = "Lunas"
    val LIST_TRANSACTION_STATUS = listOf(
        SimpleModel(null, "Semua Status"),
        SimpleModel("PAID", TRANSACTION_LUNAS),
        SimpleModel("UNPAID", TRANSACTION_BELUM_LUNAS),
    )

    /*Cash In transaction Type*/
    const val CASH_IN_INCOME_TYPE = "CASH_IN_INCOME_TYPE"
    /**
     * This has the same value as MODULE_SALES and CASH_OUT_PURCHASE's sibling "SALES" keys
     * elsewhere, so an equality check cannot tell the groups apart.
     */
    const val CASH_IN_SALES = "SALES"
    const val CASH_IN_LOAN = "LOAN"
    const val CASH_IN_OTHER_INCOME = "OTHER_INCOME"
    const val CASH_IN_SALES_CASHIER = "SALES_CASHIER"
    const val CASH_IN_SALES_NOMINAL = "SALES_NOMINAL"

    /*Cash Out Transaction Type*/
    const val CASH_OUT_COST = "CASH_OUT_COST"
    const val CASH_OUT_LOAN_PAYMENT = "LOAN_PAYMENT"
    const val CASH_OUT_OTHER_COST = "OTHER_COST"
    const val CASH_OUT_TAX_PAYMENT = "TAX_PAYMENT"
    const val CASH_OUT_CASH_RECEIPT = "CASH_RECEIPT"
    const val CASH_OUT_PURCHASE = "PURCHASE"
    const val CASH_OUT_PURCHASE_CASHIER = "PURCHASE_CASHIER"
    const val CASH_OUT_PURCHASE_NOMINAL = "PURCHASE_NOMINAL"
    const val CASH_OUT_EXPENSES_TYPE = "CASH_OUT_EXPENSES_TYPE"
    const val CASH_OUT_EXPENSES_COST = "EXPENSES_COST"
    /**
     * This uses SimpleModel's three-argument form, where the third value is a drawable resource id
     * shown with each option.
     */
    val LIST_CASH_IN_OUT = listOf(
        SimpleModel("MOBILE_CASH_IN", "Pemasukan", R.drawable.ic_transaction_cash_in),
        SimpleModel("MOBILE_CASH_OUT", "Pengeluaran", R.drawable.ic_transaction_cash_out)
    )

    /*Category Sales Path (ID to Path)*/
    const val SALES_GOODS_ID = "GOODS"
    const val SALES_PURCHASE = "SALES_PURCHASE"
    /**
     * This has the same "GOODS_RETURN" value as PURCHASE_GOODS_RETURN, and the rebate and service
     * IDs likewise match their purchase counterparts.
     */
    const val SALES_GOODS_RETURN_ID = "GOODS_RETURN"
    const val SALES_MONEY_REBATES_ID = "MONEY_REBATES"
    const val SALES_GOODS_REBATES_ID = "GOODS_REBATES"
    const val SALES_SERVICE_ID = "SERVICE"
    const val SALES_PAYMENT = "SALES_PAYMENT"
    const val SALES_HYBRID = "SALES_HYBRID"
    /**
     * Only five categories have a path. For SALES_PURCHASE, SALES_PAYMENT or SALES_HYBRID, Map.get
     * returns null, so callers must handle a missing path. For example, get(SALES_GOODS_RETURN_ID)
     * gives "goods-return".
     */
    val MAP_CATEGORY_SALES_PATH = mapOf(
        SALES_GOODS_ID to "goods",
        SALES_SERVICE_ID to "service",
        SALES_GOODS_RETURN_ID to "goods-return",
        SALES_MONEY_REBATES_ID to "money-rebates",
        SALES_GOODS_REBATES_ID to "goods-rebates",
    )

    /*Type Product*/
    const val INVENTORY_CATEGORY_GOODS = "INVENTORY_CATEGORY_GOODS"
    const val INVENTORY_CATEGORY_SERVICE = "INVENTORY_CATEGORY_SERVICE"
    /**
     * Despite the MAP prefix, this is a List of key/label pairs, not a Map, so it is looked up by
     * scanning and not by key.
     */
    val MAP_TYPE_PRODUCT = listOf(
        SimpleModel("GOODS", "Barang"),
        SimpleModel("SERVICE", "Jasa")
    )

    /*Category in App (ID to Path)*/
    const val PURCHASE_HYBRID = "PURCHASE_HYBRID"
    /**
     * Being private, this code can only be used inside this object. Outside, its "goods-import"
     * path is reachable only through MAP_CATEGORY_PURCHASE_PATH's values.
     */
    private const val PURCHASE_GOODS_IMPORT = "GOODS_IMPORT"
    const val PURCHASE_GOODS_LOCAL = "GOODS_LOCAL"
    const val PURCHASE_GOODS_RETURN = "GOODS_RETURN"
    const val PURCHASE_MONEY_REBATES = "MONEY_REBATES"
    const val PURCHASE_SERVICE = "SERVICE"
    const val PURCHASE_GOODS_REBATES = "GOODS_REBATES"
    const val PURCHASE_MAIL_ORDER = "MAIL_ORDER"
    /**
     * The hybrid entry is keyed by HYBRID's value "HYBRID", not by PURCHASE_HYBRID's value
     * "PURCHASE_HYBRID". Looking up PURCHASE_HYBRID therefore returns null.
     */
    val MAP_CATEGORY_PURCHASE_PATH = mapOf(
        PURCHASE_MAIL_ORDER to "mail-order",
        PURCHASE_GOODS_IMPORT to "goods-import",
        PURCHASE_GOODS_LOCAL to "goods-local",
        PURCHASE_GOODS_RETURN to "goods-return",
        PURCHASE_GOODS_REBATES to "goods-rebates",
        PURCHASE_SERVICE to "service",
        PURCHASE_MONEY_REBATES to "money-rebates",
        HYBRID to "hybrid",
    )

    /**
     * Keys are the raw values of the CASH_IN constants. CASH_IN_SALES_CASHIER,
     * CASH_IN_SALES_NOMINAL and CASH_IN_INCOME_TYPE have no path here.
     */
    val MAP_CATEGORY_CASH_IN_PATH = mapOf(
        CASH_IN_OTHER_INCOME to "other-income",
        CASH_IN_LOAN to "loan",
        CASH_IN_SALES to "sales",
    )

    val MAP_CATEGORY_CASH_OUT_PATH = mapOf(
        CASH_OUT_EXPENSES_COST to "expenses-cost",
        CASH_OUT_OTHER_COST to "other-cost",
        CASH_OUT_TAX_PAYMENT to "tax-payment",
        CASH_OUT_LOAN_PAYMENT to "loan-payment",
        CASH_OUT_CASH_RECEIPT to "cash-receipt",
        CASH_OUT_PURCHASE to "purchase",
    )

    const val COUNTRY_CODE_DEFAULT = "62"

    /*Senarai Modul Aplikasi*/
    val LIST_MODULE_APP = listOf(
        AppModuleModel(MODULE_CONTACT, R.string.kontak, R.drawable.ic_module_contact),
        AppModuleModel(
            MODULE_INVENTORY,
            R.string.persediaan_produk,
            R.drawable.ic_module_inventory
        ),
        AppModuleModel(MODULE_REPORT, R.string.laporan, R.drawable.ic_module_report),
    )

    enum class ImagePickerType() {
        IMAGE,
        ATTACHMENT
    }

    /**
     * The two tab ids are arbitrary but distinct ints, so either one can be matched alone.
     */
    const val PAID_TAB = 1011
    const val UNPAID_TAB = 1111

    val LIST_SORT_DEBS_RECEIVABLE = listOf(
        SimpleModel("date:DESC", "Terbaru"),
        SimpleModel("date:ASC", "Terlama"),
        SimpleModel("dueDate:ASC", "Jatuh Tempo Terdekat/Terlewat"),
        SimpleModel("dueDate:DESC", "Jatuh Tempo Terlama"),
        SimpleModel("restAmount:DESC", "Sisa Terbanyak"),
        SimpleModel("restAmount:ASC", "Sisa Terkecil"),
    )
    /**
     * The first entry's key is a colon with a blank on each side, so splitting it at the colon
     * gives no field name.
     */
    val LIST_SORT_CONTACT_DEBS_RECEIVABLE = listOf(
        SimpleModel(" : ", "Tidak Ada"),
        SimpleModel("debs:DESC", "Hutang Terbanyak"),
        SimpleModel("debs:ASC", "Hutang Terkecil"),
        SimpleModel("receivable:DESC", "Piutang Terbanyak"),
        SimpleModel("receivable:ASC", "Piutang Terkecil"),
    )
    /**
     * The keys match the entry names of LabaPayCategoryBusiness, so enum valueOf on a chosen key
     * resolves to the matching entry.
     */
    val LIST_CATEGORY_BUSINESS = listOf(
        SimpleModel("COMBINATION_CATALOG_AND_RETAIL_MERCHANT", "Trading/Perdagangan"),
        SimpleModel("RESTAURANTS_OR_EATING_PLACES", "Restoran/ Kios Makanan-Minuman"),
    )
    /**
     * Every key here is also a LabaPayBusinessEntity entry name. INDIVIDUAL is the only entry in
     * that enum with no option in this list.
     */
    val LIST_BUSINESS_ENTITY = listOf(
        SimpleModel("PT", "PT"),
        SimpleModel("CV", "CV"),
        SimpleModel("COOPERATIVE", "Koperasi"),
        SimpleModel("FOUNDATION", "Yayasan"),
        SimpleModel("MARKET", "Usaha Dagang"),
    )

    /*Laba Pay*/
    val LIST_LABA_PAY_TYPE_TRANSACTION = listOf(
        SimpleModel("PAYMENT_RECEPTION", "Pembayaran"),
        SimpleModel("REFUND", "Pegembalian Pembayaran"),
        SimpleModel("DISBURSEMENT", "Pencairan Saldo"),
    )
    val LIST_LABA_PAY_METHOD_TRANSACTION = listOf(
        SimpleModel("QRIS", "QRIS"),
        SimpleModel("VA", "Virtual Account"),
        SimpleModel("CC", "Kartu Kredit"),
    )
    /**
     * This is a tree in which a null child list marks a leaf. Child ids extend the parent id with
     * a colon segment, for example "bank" to "bank:bca" to "bank:bca:personal". Two bank entries
     * sit at the top level rather than under "bank".
     */
    val LIST_PAYMENT_METHOD = listOf(
        ExpandableItemModel("kas", "Kas", null),
        ExpandableItemModel(
            "bank", "Bank", listOf(
                ExpandableItemModel(
                    "bank:bca", "Bank BCA", listOf(
                        ExpandableItemModel("bank:bca:personal", "Bank BCA Personal", null),
                        ExpandableItemModel("bank:bca:bisnis", "Bank BCA Bisnis", null),
                    )
                ),
            )
        ),
        ExpandableItemModel("bank:mandiri", "Bank Mandiri", null),
        ExpandableItemModel("bank:permata", "Bank Permata", null),
    )

    /*Setting Company Info*/
    val COMPANY_INFO_SETTING = mutableMapOf(
        "ADDRESS" to R.string.alamat,
        "EMAIL" to R.string.email,
        "PHONE" to R.string.no_handphone
    )

    /*List Onboard Data*/
    val LIST_ONBOARD = listOf(
        OnboardData(
            "Cara Cerdas Kelola Keuangan Bisnis",
            R.drawable.illustration_02,
            "Beralih dari pembukuan manual ke online, lebih praktis dengan Laba Saku. Nikmati kemudahannya kapan saja, dan di mana saja."
        ),
        OnboardData(
            "Mudahnya Kelola Aset Usaha Dalam Genggaman",
            R.drawable.illustration_01,
            "Nikmati cara yang simpel untuk mengatur stok persediaan kantor, menghitung jual-beli aset, hingga nilai penyusutan - semua kebutuhan tersedia dalam satu platform."
        ),
        OnboardData(
            "Laporan Keuangan Usaha Bebas Human Error",
            R.drawable.illustration_03,
            "Atur saldo awal usaha dan catat semua transaksi bisnis secara real time. Dengan integrasi otomatis, pembuatan data laporan keuangan jauh lebih akurat."
        )
    )

    /*Tab Page Title*/
    object TabType {
        const val TRANSACTION_TYPE = "TRANSACTION_TAB"
        // The value is spelled "METHODE", so anything that compares against this tab id must use
        // the constant and not a retyped string.
        const val METHOD = "METHODE"
    }

    object InvoiceStatus {
        const val DRAFT = "DRAFT"
        const val SENT = "SENT"
        const val PAID = "PAID"
        const val UNPAID = "UNPAID"
        const val PART_PAID = "PART_PAID"
        const val OVERDUE = "OVERDUE"
    }

    /*Url Laba Saku*/
    const val URL_HELP_LABA_SAKU = "https://api.whatsapp.com/send/?phone=6280000000000&app_absent=0"

    /**
     * AccessStatus.ACTIVE and AssetStatus.ACTIVE both hold "ACTIVE", so a raw status string alone
     * does not show which group it belongs to.
     */
    object AccessStatus {
        const val ACTIVE = "ACTIVE"
        const val INACTIVE = "INACTIVE"
    }

    // Asset
    object AssetStatus {
        const val ACTIVE = "ACTIVE"
        const val RELEASE = "RELEASE"
        const val SELL = "SELL"
    }

    object AssetTrxNumberType {
        const val ASSET_ACQUISITION = "ASSET_ACQUISITION"
        const val ASSET_SELL = "ASSET_SELL"
    }

    /**
     * These strings name the kinds of usage that can be counted. They sit beside
     * LICENSE_QUOTA_LIMIT_REACHED as the codes used when limits are checked.
     */
    object FeatureType {
        const val TRX = "TRX"
        const val TRX_YEAR = "TRX_YEAR"
        const val USER = "USER"
        const val ASSET = "ASSET"
        const val PRODUCT = "PRODUCT"
        const val WAREHOUSE = "WAREHOUSE"
        const val PRINT_DOWNLOAD_REPORT = "PRINT_DOWNLOAD_REPORT"
    }

    // Laba Pay
    enum class LabaPayCategoryBusiness {
        COMBINATION_CATALOG_AND_RETAIL_MERCHANT,
        RESTAURANTS_OR_EATING_PLACES,
    }

    enum class LabaPayBusinessEntity {
        INDIVIDUAL,
        PT,
        CV,
        COOPERATIVE,
        FOUNDATION,
        MARKET,
    }
}
