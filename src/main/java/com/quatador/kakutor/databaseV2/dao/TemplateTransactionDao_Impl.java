/*
 * Stores, removes, changes and lists rows of the `template` table as TemplateTransaction objects,
 * with each public operation exposed as a Kotlin suspend function through CoroutinesRoom.execute.
 * The constructor builds three statement adapters (insert, delete, update) once, and all of them
 * share the single RoomDatabase held in __db. Each write runs its adapter inside an explicit
 * begin/mark-successful/end transaction, so a failing statement leaves the table unchanged. getAll
 * binds a type and company filter, runs the query off the caller's thread, and maps each cursor
 * row back into a TemplateTransaction in `position` order.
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

import com.quatador.kakutor.databaseV2.entities.TemplateTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateTransactionDao_Impl implements TemplateTransactionDao {
  // Shared database handle: every adapter below is built against it, and each write method opens
  // and closes its transaction on it.
  private final RoomDatabase __db;

  // Binds all 21 columns of one entity into the INSERT statement; the statement text is fixed, so
  // its column list and the bind indexes must stay in the same order.
  private final EntityInsertionAdapter<TemplateTransaction> __insertionAdapterOfTemplateTransaction;

  // Deletes by primary key only, so the entity passed in needs nothing but a correct id.
  private final EntityDeletionOrUpdateAdapter<TemplateTransaction> __deletionAdapterOfTemplateTransaction;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<TemplateTransaction> __updateAdapterOfTemplateTransaction;

  public TemplateTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateTransaction = new EntityInsertionAdapter<TemplateTransaction>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a row with an existing id raise a constraint error instead of replacing
        // it; the 21 placeholders map one-to-one, in order, to the bind indexes 1..21 below.
        return "INSERT OR ABORT INTO `template` (`id`,`name`,`contactId`,`contactName`,`contactPhone`,`contactEmail`,`note`,`coaCashBank`,`coaCashBankDesc`,`coaOtherIncomeDesc`,`downPayment`,`total`,`totalModal`,`modeSales`,`mode`,`trxType`,`trxTypeDesc`,`type`,`typeDesc`,`position`,`companyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TemplateTransaction value) {
        // id, name and companyId are bound with no null check, unlike the optional columns, so
        // they are handled as required values.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        // Each optional text column follows the same pattern: a null field becomes SQL NULL,
        // otherwise the string is bound at its fixed index.
        if (value.getContactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactId());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactName());
        }
        if (value.getContactPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactPhone());
        }
        if (value.getContactEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactEmail());
        }
        if (value.getNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote());
        }
        if (value.getCoaCashBank() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoaCashBank());
        }
        if (value.getCoaCashBankDesc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoaCashBankDesc());
        }
        if (value.getCoaOtherIncomeDesc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoaOtherIncomeDesc());
        }
        // downPayment is a boxed Double, so null must be checked before unboxing into bindDouble;
        // a null value is stored as NULL rather than 0.0.
        if (value.getDownPayment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDownPayment());
        }
        // total is read as a primitive double and is therefore always bound, never NULL.
        stmt.bindDouble(12, value.getTotal());
        if (value.getTotalModal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTotalModal());
        }
        if (value.getModeSales() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getModeSales());
        }
        if (value.getMode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMode());
        }
        if (value.getTrxType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrxType());
        }
        if (value.getTrxTypeDesc() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTrxTypeDesc());
        }
        if (value.getType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getType());
        }
        if (value.getTypeDesc() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTypeDesc());
        }
        // position is read as an int and widened to long by bindLong; getAll sorts by this value.
        stmt.bindLong(20, value.getPosition());
        stmt.bindString(21, value.getCompanyId());
      }
    };
    this.__deletionAdapterOfTemplateTransaction = new EntityDeletionOrUpdateAdapter<TemplateTransaction>(__db) {
      @Override
      protected String createQuery() {
        // The other fields of the entity are ignored; if no row has that id, nothing is deleted
        // and no error is raised.
        return "DELETE FROM `template` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TemplateTransaction value) {
        // Only index 1 exists in this statement, matching the single `id = ?` placeholder.
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfTemplateTransaction = new EntityDeletionOrUpdateAdapter<TemplateTransaction>(__db) {
      @Override
      protected String createQuery() {
        // 22 placeholders: indexes 1..21 are the new column values in insert order, and index 22
        // is the id in the WHERE clause.
        return "UPDATE OR ABORT `template` SET `id` = ?,`name` = ?,`contactId` = ?,`contactName` = ?,`contactPhone` = ?,`contactEmail` = ?,`note` = ?,`coaCashBank` = ?,`coaCashBankDesc` = ?,`coaOtherIncomeDesc` = ?,`downPayment` = ?,`total` = ?,`totalModal` = ?,`modeSales` = ?,`mode` = ?,`trxType` = ?,`trxTypeDesc` = ?,`type` = ?,`typeDesc` = ?,`position` = ?,`companyId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TemplateTransaction value) {
        // Index 1 rewrites `id` with the same value that index 22 uses to find the row, so this
        // update can never change a row's id.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        if (value.getContactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactId());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactName());
        }
        if (value.getContactPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactPhone());
        }
        if (value.getContactEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactEmail());
        }
        if (value.getNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote());
        }
        if (value.getCoaCashBank() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoaCashBank());
        }
        if (value.getCoaCashBankDesc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoaCashBankDesc());
        }
        if (value.getCoaOtherIncomeDesc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoaOtherIncomeDesc());
        }
        if (value.getDownPayment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDownPayment());
        }
        stmt.bindDouble(12, value.getTotal());
        if (value.getTotalModal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTotalModal());
        }
        if (value.getModeSales() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getModeSales());
        }
        if (value.getMode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMode());
        }
        if (value.getTrxType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrxType());
        }
        if (value.getTrxTypeDesc() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTrxTypeDesc());
        }
        if (value.getType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getType());
        }
        if (value.getTypeDesc() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTypeDesc());
        }
        stmt.bindLong(20, value.getPosition());
        stmt.bindString(21, value.getCompanyId());
        // The WHERE key: for an entity with id "A", the statement updates the row whose id is "A"
        // and sets its id to "A" again.
        stmt.bindString(22, value.getId());
      }
    };
  }

  @Override
  public Object insertTemplate(final TemplateTransaction templateTransaction,
      Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the Callable as a transaction; the caller suspends
    // until call() finishes and gets its exception if it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The try/finally pattern commits only if setTransactionSuccessful is reached; if insert
        // throws, for example on a duplicate id under OR ABORT, endTransaction rolls the insert
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplateTransaction.insert(templateTransaction);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the result that completes the Kotlin suspend function, which returns
          // nothing.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTemplate(final TemplateTransaction templateTransaction,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is discarded here, so a missing row
          // is not reported to the caller.
          __deletionAdapterOfTemplateTransaction.handle(templateTransaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTemplate(final TemplateTransaction templateTransaction,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose id is not in the table matches zero rows, and the update completes
          // without error.
          __updateAdapterOfTemplateTransaction.handle(templateTransaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final String type, final String companyId,
      Continuation<? super List<TemplateTransaction>> $completion) {
    // Both filters must match exactly, and rows come back sorted by ascending position, so a
    // template at position 0 comes before one at position 1.
    final String _sql = "SELECT * FROM template WHERE trxType = ? AND companyId = ? ORDER BY position ASC";
    // The pooled query is sized for exactly two arguments and must be released after use, which
    // the finally block at the end of call() does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null type is bound as SQL NULL; since `trxType = NULL` is never true in SQL, a null type
    // yields an empty list rather than every row of the company.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    // companyId is bound with no null check, unlike type.
    _statement.bindString(_argIndex, companyId);
    // The signal is handed to CoroutinesRoom so that cancelling the calling coroutine can cancel
    // the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a transaction, unlike the three write methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TemplateTransaction>>() {
      @Override
      public List<TemplateTransaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name before the loop, so the row mapping does not
          // depend on the order of SELECT *; a missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
          final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfCoaCashBank = CursorUtil.getColumnIndexOrThrow(_cursor, "coaCashBank");
          final int _cursorIndexOfCoaCashBankDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "coaCashBankDesc");
          final int _cursorIndexOfCoaOtherIncomeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "coaOtherIncomeDesc");
          final int _cursorIndexOfDownPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "downPayment");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfTotalModal = CursorUtil.getColumnIndexOrThrow(_cursor, "totalModal");
          final int _cursorIndexOfModeSales = CursorUtil.getColumnIndexOrThrow(_cursor, "modeSales");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfTrxType = CursorUtil.getColumnIndexOrThrow(_cursor, "trxType");
          final int _cursorIndexOfTrxTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "trxTypeDesc");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "typeDesc");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          // The list is presized to the row count; when nothing matches, the loop never runs and
          // an empty list is returned, never null.
          final List<TemplateTransaction> _result = new ArrayList<TemplateTransaction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TemplateTransaction _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContactId;
            // Every optional column is checked with isNull first, so a NULL in the table comes
            // back as null in the entity.
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpContactPhone;
            if (_cursor.isNull(_cursorIndexOfContactPhone)) {
              _tmpContactPhone = null;
            } else {
              _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            }
            final String _tmpContactEmail;
            if (_cursor.isNull(_cursorIndexOfContactEmail)) {
              _tmpContactEmail = null;
            } else {
              _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpCoaCashBank;
            if (_cursor.isNull(_cursorIndexOfCoaCashBank)) {
              _tmpCoaCashBank = null;
            } else {
              _tmpCoaCashBank = _cursor.getString(_cursorIndexOfCoaCashBank);
            }
            final String _tmpCoaCashBankDesc;
            if (_cursor.isNull(_cursorIndexOfCoaCashBankDesc)) {
              _tmpCoaCashBankDesc = null;
            } else {
              _tmpCoaCashBankDesc = _cursor.getString(_cursorIndexOfCoaCashBankDesc);
            }
            final String _tmpCoaOtherIncomeDesc;
            if (_cursor.isNull(_cursorIndexOfCoaOtherIncomeDesc)) {
              _tmpCoaOtherIncomeDesc = null;
            } else {
              _tmpCoaOtherIncomeDesc = _cursor.getString(_cursorIndexOfCoaOtherIncomeDesc);
            }
            final Double _tmpDownPayment;
            // The isNull check matters most for numbers: without it, a NULL downPayment would be
            // read by getDouble as a plain number instead of staying null.
            if (_cursor.isNull(_cursorIndexOfDownPayment)) {
              _tmpDownPayment = null;
            } else {
              _tmpDownPayment = _cursor.getDouble(_cursorIndexOfDownPayment);
            }
            final double _tmpTotal;
            // total is read straight into a primitive with no null check, matching the insert
            // side, where it is always bound.
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final Double _tmpTotalModal;
            if (_cursor.isNull(_cursorIndexOfTotalModal)) {
              _tmpTotalModal = null;
            } else {
              _tmpTotalModal = _cursor.getDouble(_cursorIndexOfTotalModal);
            }
            final String _tmpModeSales;
            if (_cursor.isNull(_cursorIndexOfModeSales)) {
              _tmpModeSales = null;
            } else {
              _tmpModeSales = _cursor.getString(_cursorIndexOfModeSales);
            }
            final String _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getString(_cursorIndexOfMode);
            }
            final String _tmpTrxType;
            if (_cursor.isNull(_cursorIndexOfTrxType)) {
              _tmpTrxType = null;
            } else {
              _tmpTrxType = _cursor.getString(_cursorIndexOfTrxType);
            }
            final String _tmpTrxTypeDesc;
            if (_cursor.isNull(_cursorIndexOfTrxTypeDesc)) {
              _tmpTrxTypeDesc = null;
            } else {
              _tmpTrxTypeDesc = _cursor.getString(_cursorIndexOfTrxTypeDesc);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTypeDesc;
            if (_cursor.isNull(_cursorIndexOfTypeDesc)) {
              _tmpTypeDesc = null;
            } else {
              _tmpTypeDesc = _cursor.getString(_cursorIndexOfTypeDesc);
            }
            final int _tmpPosition;
            // position is read with getInt, matching the int that the adapters widen with
            // bindLong.
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            // The constructor arguments follow the table's column order; adding a column means
            // updating this call, both bind methods and both SQL column lists together.
            _item = new TemplateTransaction(_tmpId,_tmpName,_tmpContactId,_tmpContactName,_tmpContactPhone,_tmpContactEmail,_tmpNote,_tmpCoaCashBank,_tmpCoaCashBankDesc,_tmpCoaOtherIncomeDesc,_tmpDownPayment,_tmpTotal,_tmpTotalModal,_tmpModeSales,_tmpMode,_tmpTrxType,_tmpTrxTypeDesc,_tmpType,_tmpTypeDesc,_tmpPosition,_tmpCompanyId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement is released even if mapping throws, so
          // neither is left open when a query fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed because every column maps directly to a String, double, Double
  // or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
