package com.quatador.kakutor.databaseV2;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.quatador.kakutor.databaseV2.dao.CalculatorHistoryDao;
import com.quatador.kakutor.databaseV2.dao.CalculatorHistoryDao_Impl;
import com.quatador.kakutor.databaseV2.dao.DashboardDao;
import com.quatador.kakutor.databaseV2.dao.DashboardDao_Impl;
import com.quatador.kakutor.databaseV2.dao.PrinterDao;
import com.quatador.kakutor.databaseV2.dao.PrinterDao_Impl;
import com.quatador.kakutor.databaseV2.dao.ProductTransactionDao;
import com.quatador.kakutor.databaseV2.dao.ProductTransactionDao_Impl;
import com.quatador.kakutor.databaseV2.dao.TemplateTransactionDao;
import com.quatador.kakutor.databaseV2.dao.TemplateTransactionDao_Impl;
import com.quatador.kakutor.databaseV2.dao.TopCategoryDao;
import com.quatador.kakutor.databaseV2.dao.TopCategoryDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseV2_Impl extends AppDatabaseV2 {
  private volatile DashboardDao _dashboardDao;

  private volatile CalculatorHistoryDao _calculatorHistoryDao;

  private volatile TopCategoryDao _topCategoryDao;

  private volatile ProductTransactionDao _productTransactionDao;

  private volatile PrinterDao _printerDao;

  private volatile TemplateTransactionDao _templateTransactionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_dashboard_data` (`idData` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeData` TEXT NOT NULL, `data` TEXT NOT NULL, `companyId` TEXT NOT NULL, `timePeriod` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_history_calculator` (`idData` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calculation` TEXT NOT NULL, `result` TEXT NOT NULL, `date` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `top_category_data` (`typeData` TEXT NOT NULL, `companyId` TEXT NOT NULL, `trxCount` INTEGER NOT NULL, `coaId` TEXT NOT NULL, `coaName` TEXT NOT NULL, `iconDefault` TEXT NOT NULL, PRIMARY KEY(`typeData`, `companyId`, `coaId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_transaction` (`idProductTransaction` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idTransaction` TEXT NOT NULL, `id` TEXT NOT NULL, `itemId` TEXT NOT NULL, `itemType` TEXT, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `unitPrice` REAL NOT NULL, `purchasePrice` REAL NOT NULL, `price` REAL NOT NULL, `cogsPrice` REAL NOT NULL, `stock` REAL NOT NULL, `qty` REAL NOT NULL, `total` REAL NOT NULL, `imageThumbnailUrl` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_printer` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `template` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `contactId` TEXT, `contactName` TEXT, `contactPhone` TEXT, `contactEmail` TEXT, `note` TEXT, `coaCashBank` TEXT, `coaCashBankDesc` TEXT, `coaOtherIncomeDesc` TEXT, `downPayment` REAL, `total` REAL NOT NULL, `totalModal` REAL, `modeSales` TEXT, `mode` TEXT, `trxType` TEXT, `trxTypeDesc` TEXT, `type` TEXT, `typeDesc` TEXT, `position` INTEGER NOT NULL, `companyId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8794518d256e0215628a8ba04473f09b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `table_dashboard_data`");
        db.execSQL("DROP TABLE IF EXISTS `table_history_calculator`");
        db.execSQL("DROP TABLE IF EXISTS `top_category_data`");
        db.execSQL("DROP TABLE IF EXISTS `product_transaction`");
        db.execSQL("DROP TABLE IF EXISTS `table_printer`");
        db.execSQL("DROP TABLE IF EXISTS `template`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTableDashboardData = new HashMap<String, TableInfo.Column>(5);
        _columnsTableDashboardData.put("idData", new TableInfo.Column("idData", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDashboardData.put("typeData", new TableInfo.Column("typeData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDashboardData.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDashboardData.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDashboardData.put("timePeriod", new TableInfo.Column("timePeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableDashboardData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableDashboardData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableDashboardData = new TableInfo("table_dashboard_data", _columnsTableDashboardData, _foreignKeysTableDashboardData, _indicesTableDashboardData);
        final TableInfo _existingTableDashboardData = TableInfo.read(db, "table_dashboard_data");
        if (!_infoTableDashboardData.equals(_existingTableDashboardData)) {
          return new RoomOpenHelper.ValidationResult(false, "table_dashboard_data(com.quatador.kakutor.databaseV2.entities.DashboardData).\n"
                  + " Expected:\n" + _infoTableDashboardData + "\n"
                  + " Found:\n" + _existingTableDashboardData);
        }
        final HashMap<String, TableInfo.Column> _columnsTableHistoryCalculator = new HashMap<String, TableInfo.Column>(4);
        _columnsTableHistoryCalculator.put("idData", new TableInfo.Column("idData", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistoryCalculator.put("calculation", new TableInfo.Column("calculation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistoryCalculator.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistoryCalculator.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableHistoryCalculator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableHistoryCalculator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableHistoryCalculator = new TableInfo("table_history_calculator", _columnsTableHistoryCalculator, _foreignKeysTableHistoryCalculator, _indicesTableHistoryCalculator);
        final TableInfo _existingTableHistoryCalculator = TableInfo.read(db, "table_history_calculator");
        if (!_infoTableHistoryCalculator.equals(_existingTableHistoryCalculator)) {
          return new RoomOpenHelper.ValidationResult(false, "table_history_calculator(com.quatador.kakutor.databaseV2.entities.CalculatorHistory).\n"
                  + " Expected:\n" + _infoTableHistoryCalculator + "\n"
                  + " Found:\n" + _existingTableHistoryCalculator);
        }
        final HashMap<String, TableInfo.Column> _columnsTopCategoryData = new HashMap<String, TableInfo.Column>(6);
        _columnsTopCategoryData.put("typeData", new TableInfo.Column("typeData", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopCategoryData.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopCategoryData.put("trxCount", new TableInfo.Column("trxCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopCategoryData.put("coaId", new TableInfo.Column("coaId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopCategoryData.put("coaName", new TableInfo.Column("coaName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopCategoryData.put("iconDefault", new TableInfo.Column("iconDefault", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopCategoryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopCategoryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopCategoryData = new TableInfo("top_category_data", _columnsTopCategoryData, _foreignKeysTopCategoryData, _indicesTopCategoryData);
        final TableInfo _existingTopCategoryData = TableInfo.read(db, "top_category_data");
        if (!_infoTopCategoryData.equals(_existingTopCategoryData)) {
          return new RoomOpenHelper.ValidationResult(false, "top_category_data(com.quatador.kakutor.databaseV2.entities.TopCategoryData).\n"
                  + " Expected:\n" + _infoTopCategoryData + "\n"
                  + " Found:\n" + _existingTopCategoryData);
        }
        final HashMap<String, TableInfo.Column> _columnsProductTransaction = new HashMap<String, TableInfo.Column>(15);
        _columnsProductTransaction.put("idProductTransaction", new TableInfo.Column("idProductTransaction", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("idTransaction", new TableInfo.Column("idTransaction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("unitPrice", new TableInfo.Column("unitPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("purchasePrice", new TableInfo.Column("purchasePrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("cogsPrice", new TableInfo.Column("cogsPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("stock", new TableInfo.Column("stock", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTransaction.put("imageThumbnailUrl", new TableInfo.Column("imageThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductTransaction = new TableInfo("product_transaction", _columnsProductTransaction, _foreignKeysProductTransaction, _indicesProductTransaction);
        final TableInfo _existingProductTransaction = TableInfo.read(db, "product_transaction");
        if (!_infoProductTransaction.equals(_existingProductTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "product_transaction(com.quatador.kakutor.databaseV2.entities.ProductTransaction).\n"
                  + " Expected:\n" + _infoProductTransaction + "\n"
                  + " Found:\n" + _existingProductTransaction);
        }
        final HashMap<String, TableInfo.Column> _columnsTablePrinter = new HashMap<String, TableInfo.Column>(2);
        _columnsTablePrinter.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePrinter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTablePrinter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTablePrinter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTablePrinter = new TableInfo("table_printer", _columnsTablePrinter, _foreignKeysTablePrinter, _indicesTablePrinter);
        final TableInfo _existingTablePrinter = TableInfo.read(db, "table_printer");
        if (!_infoTablePrinter.equals(_existingTablePrinter)) {
          return new RoomOpenHelper.ValidationResult(false, "table_printer(com.quatador.kakutor.databaseV2.entities.PrinterData).\n"
                  + " Expected:\n" + _infoTablePrinter + "\n"
                  + " Found:\n" + _existingTablePrinter);
        }
        final HashMap<String, TableInfo.Column> _columnsTemplate = new HashMap<String, TableInfo.Column>(21);
        _columnsTemplate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("contactPhone", new TableInfo.Column("contactPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("coaCashBank", new TableInfo.Column("coaCashBank", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("coaCashBankDesc", new TableInfo.Column("coaCashBankDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("coaOtherIncomeDesc", new TableInfo.Column("coaOtherIncomeDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("downPayment", new TableInfo.Column("downPayment", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("totalModal", new TableInfo.Column("totalModal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("modeSales", new TableInfo.Column("modeSales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("trxType", new TableInfo.Column("trxType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("trxTypeDesc", new TableInfo.Column("trxTypeDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("typeDesc", new TableInfo.Column("typeDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplate = new TableInfo("template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
        final TableInfo _existingTemplate = TableInfo.read(db, "template");
        if (!_infoTemplate.equals(_existingTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "template(com.quatador.kakutor.databaseV2.entities.TemplateTransaction).\n"
                  + " Expected:\n" + _infoTemplate + "\n"
                  + " Found:\n" + _existingTemplate);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8794518d256e0215628a8ba04473f09b", "62e6ffc265db58f9a8789b2f8c48ff44");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_dashboard_data","table_history_calculator","top_category_data","product_transaction","table_printer","template");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_dashboard_data`");
      _db.execSQL("DELETE FROM `table_history_calculator`");
      _db.execSQL("DELETE FROM `top_category_data`");
      _db.execSQL("DELETE FROM `product_transaction`");
      _db.execSQL("DELETE FROM `table_printer`");
      _db.execSQL("DELETE FROM `template`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DashboardDao.class, DashboardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalculatorHistoryDao.class, CalculatorHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopCategoryDao.class, TopCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductTransactionDao.class, ProductTransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterDao.class, PrinterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateTransactionDao.class, TemplateTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DashboardDao dashboardDao() {
    if (_dashboardDao != null) {
      return _dashboardDao;
    } else {
      synchronized(this) {
        if(_dashboardDao == null) {
          _dashboardDao = new DashboardDao_Impl(this);
        }
        return _dashboardDao;
      }
    }
  }

  @Override
  public CalculatorHistoryDao calculatorHistoryDao() {
    if (_calculatorHistoryDao != null) {
      return _calculatorHistoryDao;
    } else {
      synchronized(this) {
        if(_calculatorHistoryDao == null) {
          _calculatorHistoryDao = new CalculatorHistoryDao_Impl(this);
        }
        return _calculatorHistoryDao;
      }
    }
  }

  @Override
  public TopCategoryDao topCategoryDao() {
    if (_topCategoryDao != null) {
      return _topCategoryDao;
    } else {
      synchronized(this) {
        if(_topCategoryDao == null) {
          _topCategoryDao = new TopCategoryDao_Impl(this);
        }
        return _topCategoryDao;
      }
    }
  }

  @Override
  public ProductTransactionDao productTransactionDao() {
    if (_productTransactionDao != null) {
      return _productTransactionDao;
    } else {
      synchronized(this) {
        if(_productTransactionDao == null) {
          _productTransactionDao = new ProductTransactionDao_Impl(this);
        }
        return _productTransactionDao;
      }
    }
  }

  @Override
  public PrinterDao printerDao() {
    if (_printerDao != null) {
      return _printerDao;
    } else {
      synchronized(this) {
        if(_printerDao == null) {
          _printerDao = new PrinterDao_Impl(this);
        }
        return _printerDao;
      }
    }
  }

  @Override
  public TemplateTransactionDao templateTransactionDao() {
    if (_templateTransactionDao != null) {
      return _templateTransactionDao;
    } else {
      synchronized(this) {
        if(_templateTransactionDao == null) {
          _templateTransactionDao = new TemplateTransactionDao_Impl(this);
        }
        return _templateTransactionDao;
      }
    }
  }
}
