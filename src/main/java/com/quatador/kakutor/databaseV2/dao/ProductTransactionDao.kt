/*
 * Stores product lines tagged with a transaction id. It reads them per transaction or all in
 * insertion order, and deleteProduct matches the row by its generated id.
 */
package com.quatador.kakutor.databaseV2.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatador.kakutor.databaseV2.entities.ProductTransaction

@Dao
interface ProductTransactionDao {
    /**
     * A row passed with the default id 0 gets a new generated id, so inserting the same product
     * twice stores two rows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertProduct(productTransaction: ProductTransaction)

    @Query("SELECT * FROM table_product_transaction WHERE idTransaction = :transaction")
    suspend fun getProductOfTransaction(transaction: String): List<ProductTransaction>

    @Query("SELECT * FROM table_product_transaction ORDER BY idProductTransaction ASC")
    suspend fun getAll(): List<ProductTransaction>

    @Delete
    suspend fun deleteProduct(productTransaction: ProductTransaction)
}
