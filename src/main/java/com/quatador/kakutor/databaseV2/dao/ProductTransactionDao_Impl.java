/*
 * Stores and reads the product lines of a transaction in the `product_transaction` SQLite table
 * through Room. Each row flattens an embedded EasyProduct into columns, next to the row's own key
 * and its transaction id. The constructor builds an insert adapter and a delete adapter on the
 * shared RoomDatabase. insertProduct and deleteProduct each run one adapter inside a database
 * transaction through CoroutinesRoom. getAll and getProductOfTransaction run a SELECT, rebuild an
 * EasyProduct and then a ProductTransaction from each cursor row, and release the query. All four
 * take a Continuation and return the suspending result object instead of a direct value.
 */
package com.quatador.kakutor.databaseV2.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quatador.kakutor.databaseV2.entities.ProductTransaction;
import com.quatador.kakutor.model.response.EasyProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductTransactionDao_Impl implements ProductTransactionDao {
  // Shared database that both adapters and every query run against; the adapters receive it at
  // construction, so this field is assigned first.
  private final RoomDatabase __db;

  // Prepared INSERT reused for every insertProduct call; its column list and bind indexes must
  // stay in step.
  private final EntityInsertionAdapter<ProductTransaction> __insertionAdapterOfProductTransaction;

  // Prepared DELETE keyed only on idProductTransaction.
  private final EntityDeletionOrUpdateAdapter<ProductTransaction> __deletionAdapterOfProductTransaction;

  public ProductTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductTransaction = new EntityInsertionAdapter<ProductTransaction>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores a bound key of 0 as NULL, so for an auto-assigned key column SQLite
        // picks the next id. Any other value, say 7, is inserted as given, and with OR ABORT a
        // clash with an existing key 7 fails the statement.
        return "INSERT OR ABORT INTO `product_transaction` (`idProductTransaction`,`idTransaction`,`id`,`itemId`,`itemType`,`name`,`code`,`unitPrice`,`purchasePrice`,`price`,`cogsPrice`,`stock`,`qty`,`total`,`imageThumbnailUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProductTransaction value) {
        // Bind indexes 1 to 15 follow the column order of the query above, so reordering columns
        // there means reordering these binds.
        stmt.bindLong(1, value.getIdProductTransaction());
        stmt.bindString(2, value.getIdTransaction());
        // The product columns all come from the embedded EasyProduct; if getProductLocal returned
        // null, the next line would throw a NullPointerException.
        final EasyProduct _tmpProductLocal = value.getProductLocal();
        stmt.bindString(3, _tmpProductLocal.getId());
        stmt.bindString(4, _tmpProductLocal.getItemId());
        // itemType and imageThumbnailUrl are the only values here checked for null, and a null one
        // is written as SQL NULL; the other strings go to bindString directly.
        if (_tmpProductLocal.getItemType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpProductLocal.getItemType());
        }
        stmt.bindString(6, _tmpProductLocal.getName());
        stmt.bindString(7, _tmpProductLocal.getCode());
        // Prices, stock, quantity and total are all bound as doubles, which SQLite keeps as REAL
        // values.
        stmt.bindDouble(8, _tmpProductLocal.getUnitPrice());
        stmt.bindDouble(9, _tmpProductLocal.getPurchasePrice());
        stmt.bindDouble(10, _tmpProductLocal.getPrice());
        stmt.bindDouble(11, _tmpProductLocal.getCogsPrice());
        stmt.bindDouble(12, _tmpProductLocal.getStock());
        stmt.bindDouble(13, _tmpProductLocal.getQty());
        stmt.bindDouble(14, _tmpProductLocal.getTotal());
        if (_tmpProductLocal.getImageThumbnailUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpProductLocal.getImageThumbnailUrl());
        }
      }
    };
    this.__deletionAdapterOfProductTransaction = new EntityDeletionOrUpdateAdapter<ProductTransaction>(__db) {
      @Override
      protected String createQuery() {
        // Matches on the key alone, so the other fields of the passed object play no part in which
        // row goes.
        return "DELETE FROM `product_transaction` WHERE `idProductTransaction` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProductTransaction value) {
        stmt.bindLong(1, value.getIdProductTransaction());
      }
    };
  }

  // The true flag marks this as a write that runs in a transaction. If insert throws,
  // setTransactionSuccessful is skipped, so endTransaction in the finally block rolls the insert
  // back.
  @Override
  public Object insertProduct(final ProductTransaction productTransaction,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row id is not returned to the caller.
          __insertionAdapterOfProductTransaction.insert(productTransaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handle returns the number of rows removed, and it is dropped here. A ProductTransaction whose
  // key matches no row deletes nothing and raises no error.
  @Override
  public Object deleteProduct(final ProductTransaction productTransaction,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfProductTransaction.handle(productTransaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every row with no filter. The query has no arguments, so it is acquired with 0 bind
  // slots. The cancellation signal lets a cancelled coroutine stop the query.
  @Override
  public Object getAll(Continuation<? super List<ProductTransaction>> $completion) {
    final String _sql = "SELECT * FROM product_transaction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductTransaction>>() {
      @Override
      public List<ProductTransaction> call() throws Exception {
        // The cursor is read and closed inside the callable, so no cursor leaves this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException instead of returning -1.
          final int _cursorIndexOfIdProductTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "idProductTransaction");
          final int _cursorIndexOfIdTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransaction");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
          final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePrice");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCogsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsPrice");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfImageThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnailUrl");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<ProductTransaction> _result = new ArrayList<ProductTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductTransaction _item;
            final int _tmpIdProductTransaction;
            // The key is read as an int, matching the int passed to the ProductTransaction
            // constructor below.
            _tmpIdProductTransaction = _cursor.getInt(_cursorIndexOfIdProductTransaction);
            final String _tmpIdTransaction;
            _tmpIdTransaction = _cursor.getString(_cursorIndexOfIdTransaction);
            final EasyProduct _tmpProductLocal;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpItemType;
            // Nullable text columns are checked with isNull first so that a NULL becomes a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final double _tmpUnitPrice;
            _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
            final double _tmpPurchasePrice;
            _tmpPurchasePrice = _cursor.getDouble(_cursorIndexOfPurchasePrice);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpCogsPrice;
            _tmpCogsPrice = _cursor.getDouble(_cursorIndexOfCogsPrice);
            final double _tmpStock;
            _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
            final double _tmpQty;
            _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final String _tmpImageThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfImageThumbnailUrl)) {
              _tmpImageThumbnailUrl = null;
            } else {
              _tmpImageThumbnailUrl = _cursor.getString(_cursorIndexOfImageThumbnailUrl);
            }
            // The constructor arguments keep EasyProduct's own field order, which matches the
            // column order of the INSERT.
            _tmpProductLocal = new EasyProduct(_tmpId,_tmpItemId,_tmpItemType,_tmpName,_tmpCode,_tmpUnitPrice,_tmpPurchasePrice,_tmpPrice,_tmpCogsPrice,_tmpStock,_tmpQty,_tmpTotal,_tmpImageThumbnailUrl);
            // The arguments go as key, product, transaction id, which is not the order the columns
            // are read in.
            _item = new ProductTransaction(_tmpIdProductTransaction,_tmpProductLocal,_tmpIdTransaction);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement returns the statement to Room's
          // pool even when mapping throws, so _statement must not be touched after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the rows whose idTransaction exactly equals the argument. No match gives an empty
  // list.
  @Override
  public Object getProductOfTransaction(final String transaction,
      Continuation<? super List<ProductTransaction>> $completion) {
    final String _sql = "SELECT * FROM product_transaction WHERE idTransaction = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before the callable is scheduled, so the query uses the value passed
    // at call time.
    _statement.bindString(_argIndex, transaction);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductTransaction>>() {
      @Override
      public List<ProductTransaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // From here on, rows are mapped exactly as in getAll, so a column change has to be made
          // in both methods.
          final int _cursorIndexOfIdProductTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "idProductTransaction");
          final int _cursorIndexOfIdTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransaction");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
          final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePrice");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCogsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsPrice");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfImageThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnailUrl");
          // Pre-sized from the count of matching rows.
          final List<ProductTransaction> _result = new ArrayList<ProductTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductTransaction _item;
            final int _tmpIdProductTransaction;
            _tmpIdProductTransaction = _cursor.getInt(_cursorIndexOfIdProductTransaction);
            final String _tmpIdTransaction;
            _tmpIdTransaction = _cursor.getString(_cursorIndexOfIdTransaction);
            final EasyProduct _tmpProductLocal;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final double _tmpUnitPrice;
            _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
            final double _tmpPurchasePrice;
            _tmpPurchasePrice = _cursor.getDouble(_cursorIndexOfPurchasePrice);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpCogsPrice;
            _tmpCogsPrice = _cursor.getDouble(_cursorIndexOfCogsPrice);
            final double _tmpStock;
            _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
            final double _tmpQty;
            _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final String _tmpImageThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfImageThumbnailUrl)) {
              _tmpImageThumbnailUrl = null;
            } else {
              _tmpImageThumbnailUrl = _cursor.getString(_cursorIndexOfImageThumbnailUrl);
            }
            // The same rebuild as in getAll: first the embedded product, then the row that wraps
            // it.
            _tmpProductLocal = new EasyProduct(_tmpId,_tmpItemId,_tmpItemType,_tmpName,_tmpCode,_tmpUnitPrice,_tmpPurchasePrice,_tmpPrice,_tmpCogsPrice,_tmpStock,_tmpQty,_tmpTotal,_tmpImageThumbnailUrl);
            _item = new ProductTransaction(_tmpIdProductTransaction,_tmpProductLocal,_tmpIdTransaction);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and statement are freed the same way as in getAll, on both normal and
          // exceptional exit.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column here binds as a plain string, long or double, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
