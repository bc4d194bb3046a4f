package com.quatador.kakutor.databaseV2.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quatador.kakutor.databaseV2.entities.DashboardData;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardDao_Impl implements DashboardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DashboardData> __insertionAdapterOfDashboardData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateData;

  public DashboardDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboardData = new EntityInsertionAdapter<DashboardData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `table_dashboard_data` (`idData`,`typeData`,`data`,`companyId`,`timePeriod`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DashboardData entity) {
        statement.bindLong(1, entity.getIdData());
        if (entity.getTypeData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTypeData());
        }
        if (entity.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getData());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCompanyId());
        }
        if (entity.getTimePeriod() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimePeriod());
        }
      }
    };
    this.__preparedStmtOfUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE table_dashboard_data SET data = ? WHERE typeData = ? AND companyId = ? AND timePeriod = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertData(final DashboardData dashboardData,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDashboardData.insert(dashboardData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateData(final String data, final String typeData, final String companyId,
      final String timePeriod, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateData.acquire();
        int _argIndex = 1;
        if (data == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, data);
        }
        _argIndex = 2;
        if (typeData == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, typeData);
        }
        _argIndex = 3;
        if (companyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, companyId);
        }
        _argIndex = 4;
        if (timePeriod == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timePeriod);
        }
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
    }, $completion);
  }

  @Override
  public Object getDataByType(final String typeData, final String companyId,
      final String timePeriod, final Continuation<? super List<DashboardData>> $completion) {
    final String _sql = "SELECT * FROM table_dashboard_data WHERE typeData = ? AND companyId= ? AND timePeriod= ? ORDER BY idData ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (typeData == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeData);
    }
    _argIndex = 2;
    if (companyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyId);
    }
    _argIndex = 3;
    if (timePeriod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timePeriod);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DashboardData>>() {
      @Override
      @NonNull
      public List<DashboardData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdData = CursorUtil.getColumnIndexOrThrow(_cursor, "idData");
          final int _cursorIndexOfTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "typeData");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "timePeriod");
          final List<DashboardData> _result = new ArrayList<DashboardData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DashboardData _item;
            final int _tmpIdData;
            _tmpIdData = _cursor.getInt(_cursorIndexOfIdData);
            final String _tmpTypeData;
            if (_cursor.isNull(_cursorIndexOfTypeData)) {
              _tmpTypeData = null;
            } else {
              _tmpTypeData = _cursor.getString(_cursorIndexOfTypeData);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpTimePeriod;
            if (_cursor.isNull(_cursorIndexOfTimePeriod)) {
              _tmpTimePeriod = null;
            } else {
              _tmpTimePeriod = _cursor.getString(_cursorIndexOfTimePeriod);
            }
            _item = new DashboardData(_tmpIdData,_tmpTypeData,_tmpData,_tmpCompanyId,_tmpTimePeriod);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
