/*
 * Implements TopCategoryDao over the Room table top_category_data with an upsert, an update of one
 * row's trxCount, and three reads that map cursor rows into TopCategoryData objects. Every method
 * wraps its work in a Callable and hands it to CoroutinesRoom.execute with the shared
 * RoomDatabase, so callers suspend on a Continuation instead of blocking. Writes pass true and
 * open their own transaction. Reads pass false plus a cancellation signal. The insertion adapter
 * and the update statement are built once in the constructor and reused by every call. Two of the
 * reads cap their result at five rows, ordered by trxCount descending.
 */
package com.quatador.kakutor.databaseV2.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quatador.kakutor.databaseV2.entities.TopCategoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TopCategoryDao_Impl implements TopCategoryDao {
  // The one database handle shared by the insertion adapter, the update statement and every
  // Callable below.
  private final RoomDatabase __db;

  // Built once and reused for every insertData call, so the INSERT text is compiled only once.
  private final EntityInsertionAdapter<TopCategoryData> __insertionAdapterOfTopCategoryData;

  // Compiled once and reused; each use must acquire it and later release it, as updateData does,
  // or the next caller cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateData;

  public TopCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopCategoryData = new EntityInsertionAdapter<TopCategoryData>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that on a unique or primary-key conflict SQLite deletes the old row and
        // inserts this one, so inserting the same key twice keeps the second copy. The column
        // order here fixes the bind positions used below.
        return "INSERT OR REPLACE INTO `top_category_data` (`typeData`,`companyId`,`trxCount`,`coaId`,`coaName`,`iconDefault`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TopCategoryData value) {
        // Positions 1 to 6 follow the column list above; trxCount is the only value bound as a
        // long.
        stmt.bindString(1, value.getTypeData());
        stmt.bindString(2, value.getCompanyId());
        stmt.bindLong(3, value.getTrxCount());
        stmt.bindString(4, value.getCoaId());
        stmt.bindString(5, value.getCoaName());
        stmt.bindString(6, value.getIconDefault());
      }
    };
    // Holds the UPDATE behind updateData; its four placeholders are bound in order by that method.
    this.__preparedStmtOfUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches on typeData, coaId and companyId, so only that company's count changes.
        final String _query = "UPDATE top_category_data SET trxCount = ? WHERE typeData = ? AND coaId = ? AND companyId = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row inside a transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public Object insertData(final TopCategoryData topCategoryData,
      Continuation<? super Unit> continuation) {
    // true marks this Callable as a write, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTopCategoryData.insert(topCategoryData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Sets trxCount to the given value. It does not add to the stored count. If no row matches the
  // three keys, zero rows change and no row is created; the affected-row count is discarded and
  // Unit is returned either way.
  @Override
  public Object updateData(final int trxCount, final String typeData, final String coaId,
      final String companyId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before binding. Parameter 1 is the new count and 2 to 4 are the WHERE values,
        // in the same order as the placeholders in the UPDATE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, trxCount);
        _argIndex = 2;
        _stmt.bindString(_argIndex, typeData);
        _argIndex = 3;
        _stmt.bindString(_argIndex, coaId);
        _argIndex = 4;
        _stmt.bindString(_argIndex, companyId);
        // The inner try ends the transaction and the outer one releases the statement, so the
        // statement goes back for reuse even when the update or the commit throws.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateData.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the five rows with the highest trxCount for one type and company. For example, counts
  // 9, 7, 7, 3, 2, 1 give 9, 7, 7, 3, 2. The query sets no order among equal counts. If nothing
  // matches, the result is an empty list.
  @Override
  public Object getDataByType(final String typeData, final String companyId,
      Continuation<? super List<TopCategoryData>> continuation) {
    final String _sql = "SELECT * FROM top_category_data WHERE typeData = ? AND companyId = ? ORDER BY trxCount DESC LIMIT 5";
    // Arguments are bound here, on the caller's thread, before the Callable runs. The 2 must equal
    // the number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, typeData);
    _argIndex = 2;
    _statement.bindString(_argIndex, companyId);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TopCategoryData>>() {
      @Override
      public List<TopCategoryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // at this point rather than on some later row.
          final int _cursorIndexOfTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "typeData");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfTrxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trxCount");
          final int _cursorIndexOfCoaId = CursorUtil.getColumnIndexOrThrow(_cursor, "coaId");
          final int _cursorIndexOfCoaName = CursorUtil.getColumnIndexOrThrow(_cursor, "coaName");
          final int _cursorIndexOfIconDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDefault");
          // Sized from the row count, so the list does not grow while rows are added; at most five
          // rows fit here because of the LIMIT.
          final List<TopCategoryData> _result = new ArrayList<TopCategoryData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopCategoryData _item;
            final String _tmpTypeData;
            // Each text column is checked for NULL and mapped to a Java null. trxCount below is
            // read with getInt and has no such check.
            if (_cursor.isNull(_cursorIndexOfTypeData)) {
              _tmpTypeData = null;
            } else {
              _tmpTypeData = _cursor.getString(_cursorIndexOfTypeData);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final int _tmpTrxCount;
            _tmpTrxCount = _cursor.getInt(_cursorIndexOfTrxCount);
            final String _tmpCoaId;
            if (_cursor.isNull(_cursorIndexOfCoaId)) {
              _tmpCoaId = null;
            } else {
              _tmpCoaId = _cursor.getString(_cursorIndexOfCoaId);
            }
            final String _tmpCoaName;
            if (_cursor.isNull(_cursorIndexOfCoaName)) {
              _tmpCoaName = null;
            } else {
              _tmpCoaName = _cursor.getString(_cursorIndexOfCoaName);
            }
            final String _tmpIconDefault;
            if (_cursor.isNull(_cursorIndexOfIconDefault)) {
              _tmpIconDefault = null;
            } else {
              _tmpIconDefault = _cursor.getString(_cursorIndexOfIconDefault);
            }
            // Constructor arguments follow the table's column order: typeData, companyId,
            // trxCount, coaId, coaName, iconDefault.
            _item = new TopCategoryData(_tmpTypeData,_tmpCompanyId,_tmpTrxCount,_tmpCoaId,_tmpCoaName,_tmpIconDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws, so
          // neither leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every row matching coaId, type and company. This query has no ORDER BY and no LIMIT,
  // so the list may hold any number of rows in the order SQLite yields them.
  @Override
  public Object getDataByCoaId(final String coaId, final String typeData, final String companyId,
      Continuation<? super List<TopCategoryData>> continuation) {
    final String _sql = "SELECT * FROM top_category_data WHERE coaId = ? AND typeData = ? AND companyId = ?";
    // Three arguments, bound in the order coaId, typeData, companyId, which matches the WHERE
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, coaId);
    _argIndex = 2;
    _statement.bindString(_argIndex, typeData);
    _argIndex = 3;
    _statement.bindString(_argIndex, companyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TopCategoryData>>() {
      @Override
      public List<TopCategoryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "typeData");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfTrxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trxCount");
          final int _cursorIndexOfCoaId = CursorUtil.getColumnIndexOrThrow(_cursor, "coaId");
          final int _cursorIndexOfCoaName = CursorUtil.getColumnIndexOrThrow(_cursor, "coaName");
          final int _cursorIndexOfIconDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDefault");
          final List<TopCategoryData> _result = new ArrayList<TopCategoryData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopCategoryData _item;
            final String _tmpTypeData;
            if (_cursor.isNull(_cursorIndexOfTypeData)) {
              _tmpTypeData = null;
            } else {
              _tmpTypeData = _cursor.getString(_cursorIndexOfTypeData);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final int _tmpTrxCount;
            _tmpTrxCount = _cursor.getInt(_cursorIndexOfTrxCount);
            final String _tmpCoaId;
            if (_cursor.isNull(_cursorIndexOfCoaId)) {
              _tmpCoaId = null;
            } else {
              _tmpCoaId = _cursor.getString(_cursorIndexOfCoaId);
            }
            final String _tmpCoaName;
            if (_cursor.isNull(_cursorIndexOfCoaName)) {
              _tmpCoaName = null;
            } else {
              _tmpCoaName = _cursor.getString(_cursorIndexOfCoaName);
            }
            final String _tmpIconDefault;
            if (_cursor.isNull(_cursorIndexOfIconDefault)) {
              _tmpIconDefault = null;
            } else {
              _tmpIconDefault = _cursor.getString(_cursorIndexOfIconDefault);
            }
            _item = new TopCategoryData(_tmpTypeData,_tmpCompanyId,_tmpTrxCount,_tmpCoaId,_tmpCoaName,_tmpIconDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the five highest trxCount rows across all types and companies, because the query has
  // no WHERE clause.
  @Override
  public Object getDataAll(Continuation<? super List<TopCategoryData>> continuation) {
    final String _sql = "SELECT * FROM top_category_data ORDER BY trxCount DESC LIMIT 5";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TopCategoryData>>() {
      @Override
      public List<TopCategoryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "typeData");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfTrxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trxCount");
          final int _cursorIndexOfCoaId = CursorUtil.getColumnIndexOrThrow(_cursor, "coaId");
          final int _cursorIndexOfCoaName = CursorUtil.getColumnIndexOrThrow(_cursor, "coaName");
          final int _cursorIndexOfIconDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDefault");
          final List<TopCategoryData> _result = new ArrayList<TopCategoryData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopCategoryData _item;
            final String _tmpTypeData;
            if (_cursor.isNull(_cursorIndexOfTypeData)) {
              _tmpTypeData = null;
            } else {
              _tmpTypeData = _cursor.getString(_cursorIndexOfTypeData);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final int _tmpTrxCount;
            _tmpTrxCount = _cursor.getInt(_cursorIndexOfTrxCount);
            final String _tmpCoaId;
            if (_cursor.isNull(_cursorIndexOfCoaId)) {
              _tmpCoaId = null;
            } else {
              _tmpCoaId = _cursor.getString(_cursorIndexOfCoaId);
            }
            final String _tmpCoaName;
            if (_cursor.isNull(_cursorIndexOfCoaName)) {
              _tmpCoaName = null;
            } else {
              _tmpCoaName = _cursor.getString(_cursorIndexOfCoaName);
            }
            final String _tmpIconDefault;
            if (_cursor.isNull(_cursorIndexOfIconDefault)) {
              _tmpIconDefault = null;
            } else {
              _tmpIconDefault = _cursor.getString(_cursorIndexOfIconDefault);
            }
            _item = new TopCategoryData(_tmpTypeData,_tmpCompanyId,_tmpTrxCount,_tmpCoaId,_tmpCoaName,_tmpIconDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty, because no column in this DAO needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
