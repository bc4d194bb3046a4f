/*
 * Maps fixed string keys to drawable resource ids and to loaded drawables. Three read-only lists
 * of SimpleModel pair each key with a drawable. The lookups search either the private general list
 * or the public income/outcome category list by exact, case-sensitive id and use the first match.
 * An Int-returning lookup gives a resource id that the Context overload taking Int? can turn into
 * a Drawable; the Context overload taking a String does both steps in one call.
 */
package com.quatador.kakutor.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.model.SimpleModel

/**
 * Being an object, its lists are built once, on first access, and shared by every caller.
 */
object IconUtil {

    /**
     * Only the lookup functions below read this list, so a key must be added here before
     * getIconWithId can find it; an id such as "cloud" in lower case matches nothing and yields
     * null.
     */
    private val listOfIcon: List<SimpleModel> = listOf(
        SimpleModel("BUILDING", "BUILDING", R.drawable.ic_building),
        SimpleModel("CLOUD", "CLOUD", R.drawable.ic_cloud),
        SimpleModel("FURNITURE", "FURNITURE", R.drawable.ic_furniture),
        SimpleModel("FURNITURE_WOOD", "FURNITURE_WOOD", R.drawable.ic_furniture_wood),
        SimpleModel("HEAVY_MACHINE", "HEAVY_MACHINE", R.drawable.ic_heavy_machine),
        SimpleModel("HEAVY_VEHICLE", "HEAVY_VEHICLE", R.drawable.ic_heavy_vehicle),
        SimpleModel("INTERIOR", "INTERIOR", R.drawable.ic_interior),
        SimpleModel("MACHINE", "MACHINE", R.drawable.ic_machine),
        SimpleModel("MAGNET", "MAGNET", R.drawable.ic_magnet),
        SimpleModel("NON_PERMANENT_BUILDING", "NON_PERMANENT_BUILDING", R.drawable.ic_non_permanent_building),
        SimpleModel("PERMANENT_BUILDING", "PERMANENT_BUILDING", R.drawable.ic_permanent_building),
        SimpleModel("OFFICE_EQUIPMENT", "OFFICE_EQUIPMENT", R.drawable.ic_office_equipment),
        SimpleModel("ROOM_HOUSE", "ROOM_HOUSE", R.drawable.ic_room_house),
        SimpleModel("STOCK_OPEN", "STOCK_OPEN", R.drawable.ic_stock_open),
        SimpleModel("VEHICLE_2", "VEHICLE_2", R.drawable.ic_vehicle_2),
        SimpleModel("VEHICLE_4", "VEHICLE_4", R.drawable.ic_vehicle_4),
        SimpleModel("ASSET_GROUP", "ASSET_GROUP", R.drawable.ic_three_cube),
        SimpleModel("KAS", "KAS", R.drawable.ic_cash),
        SimpleModel("BANK", "BANK", R.drawable.ic_bank_2),
        SimpleModel("PARTNER", "PARTNER", R.drawable.ic_partner),
        SimpleModel("REFUND", "REFUND", R.drawable.ic_refund_labapay),
        SimpleModel("CANCEL", "CANCEL", R.drawable.ic_cancel_background),
        SimpleModel("EDIT", "EDIT", R.drawable.ic_circle_edit_blue),
        SimpleModel("DELETE", "DELETE", R.drawable.ic_trash_red)
    )

    /**
     * BANK_INTEREST and ADMIN point at the same drawable, so both keys render an identical icon.
     */
    val listOfOutcomeIncomeCategory: List<SimpleModel> = listOf(
        SimpleModel("OTHER_INCOME", "OTHER_INCOME", R.drawable.ic_cash_other_income),
        SimpleModel("BANK_INTEREST", "BANK_INTEREST", R.drawable.ic_bunga_bank),
        SimpleModel("MARKETING", "MARKETING", R.drawable.ic_marketing),
        SimpleModel("USER", "USER", R.drawable.ic_double_user),
        SimpleModel("TRANSPORTER", "TRANSPORTER", R.drawable.ic_transport),
        SimpleModel("ELECTRIC", "ELECTRIC", R.drawable.ic_electric),
        SimpleModel("INVENTORY", "INVENTORY", R.drawable.ic_atk),
        SimpleModel("ENTERTAINMENT", "ENTERTAINMENT", R.drawable.ic_entertaiment),
        SimpleModel("TRAVEL", "TRAVEL", R.drawable.ic_travel),
        SimpleModel("INSURANCE", "INSURANCE", R.drawable.ic_asuransi),
        SimpleModel("RENT", "RENT", R.drawable.ic_sewa),
        SimpleModel("MAINTENANCE", "MAINTENANCE", R.drawable.ic_maintanance),
        SimpleModel("RECEIPT_TAX", "RECEIPT_TAX", R.drawable.ic_receipt_tax),
        SimpleModel("COINS", "COINS", R.drawable.ic_coins),
        SimpleModel("ADMIN", "ADMIN", R.drawable.ic_bunga_bank)
    )

    /**
     * Returns the drawable resource id for the first entry whose id equals the argument, or null
     * when none matches. A matched entry with a null icon throws through the non-null assertion
     * instead of returning null.
     */
    fun getIconWithId(id: String): Int? {
        return listOfIcon.find { it.id == id }?.let { it.icon!! }
    }

    /**
     * Same lookup as getIconWithId, but over the income/outcome category list, so category keys
     * like "RENT" resolve here and not there.
     */
    fun getIconWithIdCategory(id: String): Int? {
        return listOfOutcomeIncomeCategory.find { it.id == id }?.let { it.icon!! }
    }

    /**
     * Returns null early when no entry matches; otherwise the result is whatever
     * ContextCompat.getDrawable yields for that resource, which may itself be null.
     */
    fun getIconWithId(context: Context, id: String): Drawable? {
        val model = listOfIcon.find { it.id == id } ?: return null
        return ContextCompat.getDrawable(context, model.icon!!)
    }

    /**
     * Accepts the nullable result of the Int-returning lookups directly, e.g.
     * getIconWithId(context, getIconWithId("CLOUD")), and passes null straight through.
     */
    fun getIconWithId(context: Context, id: Int?): Drawable? {
        if (id != null) {
            return ContextCompat.getDrawable(context, id)
        }
        return null
    }

    /**
     * Holds a subset of the general keys with the same drawables, in its own display order; the
     * lookup functions do not search it.
     */
    val listOfGroupAssetIcon: List<SimpleModel> = listOf(
        SimpleModel("ASSET_GROUP", "ASSET_GROUP", R.drawable.ic_three_cube),
        SimpleModel("VEHICLE_2", "VEHICLE_2", R.drawable.ic_vehicle_2),
        SimpleModel("INTERIOR", "INTERIOR", R.drawable.ic_interior),
        SimpleModel("BUILDING", "BUILDING", R.drawable.ic_building),
        SimpleModel("FURNITURE", "FURNITURE", R.drawable.ic_furniture),
        SimpleModel("STOCK_OPEN", "STOCK_OPEN", R.drawable.ic_stock_open),
        SimpleModel("ROOM_HOUSE", "ROOM_HOUSE", R.drawable.ic_room_house),
        SimpleModel("FURNITURE_WOOD", "FURNITURE_WOOD", R.drawable.ic_furniture_wood)
    )

}
