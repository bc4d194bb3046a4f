/*
 * Declares the Room database holding the six entity tables and exposes one DAO per table. The
 * companion keeps a single lazily built instance per process. Callers get DAOs through
 * shared(context) and call their suspend methods from coroutines.
 */
package com.quatador.kakutor.databaseV2

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quatador.kakutor.databaseV2.dao.CalculatorHistoryDao
import com.quatador.kakutor.databaseV2.dao.DashboardDao
import com.quatador.kakutor.databaseV2.dao.PrinterDao
import com.quatador.kakutor.databaseV2.dao.ProductTransactionDao
import com.quatador.kakutor.databaseV2.dao.TemplateTransactionDao
import com.quatador.kakutor.databaseV2.dao.TopCategoryDao
import com.quatador.kakutor.databaseV2.entities.CalculatorHistory
import com.quatador.kakutor.databaseV2.entities.DashboardData
import com.quatador.kakutor.databaseV2.entities.PrinterData
import com.quatador.kakutor.databaseV2.entities.ProductTransaction
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databaseV2.entities.TopCategoryData

/**
 * Room compares the stored schema against this version, so changing any listed entity's columns
 * needs a higher number here and a migration added to the builder below.
 */
@Database(entities = [
    DashboardData::class,
    CalculatorHistory::class,
    TopCategoryData::class,
    ProductTransaction::class,
    PrinterData::class,
    TemplateTransaction::class,
              ], version = 1)
abstract class AppDatabaseV2 : RoomDatabase() {
    abstract fun dashboardDao(): DashboardDao
    abstract fun calculatorHistoryDao(): CalculatorHistoryDao
    abstract fun topCategoryDao(): TopCategoryDao
    abstract fun productTransactionDao(): ProductTransactionDao
    abstract fun printerDao(): PrinterDao
    abstract fun templateTransactionDao(): TemplateTransactionDao

    companion object {
        /**
         * Volatile lets a thread taking the unlocked path see a fully built instance. The second
         * null check inside synchronized stops two threads that both saw null from building two
         * databases.
         */
        @Volatile
        private var instance: AppDatabaseV2? = null

        /**
         * The one Room object for "app-database" that all activities and fragments share, built
         * on the first call.
         */
        fun shared(context: Context): AppDatabaseV2 = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabaseV2::class.java,
                "app-database"
            ).build().also { instance = it }
        }
    }
}
