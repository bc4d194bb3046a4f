/*
 * Room row linking one EasyProduct to the idTransaction string that ProductTransactionDao filters
 * on. Leaving idProductTransaction at 0 lets Room generate the key.
 */
package com.quatador.kakutor.databaseV2.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quatador.kakutor.model.response.EasyProduct

@Entity(tableName = "table_product_transaction")
data class ProductTransaction(
    @PrimaryKey(autoGenerate = true) val idProductTransaction: Int = 0,
    val productLocal: EasyProduct,
    val idTransaction: String
)
