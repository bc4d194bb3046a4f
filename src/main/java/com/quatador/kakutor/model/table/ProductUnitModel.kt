/*
 * Room row holding a unit name and an optional code, keyed by a generated id.
 */
package com.quatador.kakutor.model.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product_unit_table")
data class ProductUnitModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null, val code: String? = null, val unitName: String
) {
    /**
     * The text form leaves out code.
     */
    override fun toString(): String {
        return "ProductUnitModel (id=$id, unitName='$unitName')"
    }
}
