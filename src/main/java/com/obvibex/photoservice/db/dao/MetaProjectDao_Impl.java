/*
 * Maps MetaProject objects to rows of meta_project_table and back through a RoomDatabase. Writes
 * go through adapters and shared statements that the constructor builds once and each call reuses.
 * Each write runs in its own transaction, which commits only if the statement finishes without
 * throwing. Reads run a query, find column positions by name, and build MetaProject objects from
 * the cursor, turning the project type back from an int and the two dates back from nullable
 * longs.
 */
package com.obvibex.photoservice.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvibex.photoservice.db.converter.DateTypeConverter;
import com.obvibex.photoservice.db.converter.ProjectTypeConverter;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.ProjectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * This class provides methods to manage our meta_project_table
 */

public final class MetaProjectDao_Impl implements MetaProjectDao {
  /**
   * Every query and transaction in this class runs against this database, and all the adapters and
   * shared statements below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Built in the constructor, its statement inserts or replaces a whole row and yields the row id.
   */
  private final EntityInsertionAdapter<MetaProject> __insertionAdapterOfMetaProject;

  private final EntityDeletionOrUpdateAdapter<MetaProject> __deletionAdapterOfMetaProject;

  private final EntityDeletionOrUpdateAdapter<MetaProject> __updateAdapterOfMetaProject;

  /**
   * Each shared statement keeps one compiled UPDATE for reuse between calls, so every acquire must
   * be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateShoppingCartItemCount;

  private final SharedSQLiteStatement __preparedStmtOfSetLastOrdered;

  private final SharedSQLiteStatement __preparedStmtOfSetLastEdited;

  public MetaProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetaProject = new EntityInsertionAdapter<MetaProject>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved object with id 0 does not store 0 as
        // its key; any other id replaces the row that already has it, because of OR REPLACE.
        return "INSERT OR REPLACE INTO `meta_project_table` (`id`,`countryCode`,`productId`,`projectType`,`shoppingCartItemCount`,`lastOrdered`,`lastEdited`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaProject value) {
        // Parameter positions 1 to 7 follow the column order in the INSERT, and binding them out
        // of order would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        stmt.bindLong(3, value.getProductId());
        stmt.bindLong(4, ProjectTypeConverter.toInt(value.getProjectType()));
        // The item quantity getter feeds the shoppingCartItemCount column, and the read methods
        // map it back through the same column name.
        stmt.bindLong(5, value.getItemOrderQuantity());
        final Long _tmp;
        // A null date converts to a null Long and is stored as SQL NULL, which the read methods
        // turn back into a null Date.
        _tmp = DateTypeConverter.toLong(value.getLastOrdered());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateTypeConverter.toLong(value.getLastEdited());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfMetaProject = new EntityDeletionOrUpdateAdapter<MetaProject>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so the other fields of the object passed in play no part in a
        // delete.
        return "DELETE FROM `meta_project_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaProject value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMetaProject = new EntityDeletionOrUpdateAdapter<MetaProject>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, with the same value bound at positions 1 and 8, so the
        // row keeps its key; OR REPLACE lets a unique-constraint conflict remove the other row
        // instead of failing the update.
        return "UPDATE OR REPLACE `meta_project_table` SET `id` = ?,`countryCode` = ?,`productId` = ?,`projectType` = ?,`shoppingCartItemCount` = ?,`lastOrdered` = ?,`lastEdited` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaProject value) {
        stmt.bindLong(1, value.getId());
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        stmt.bindLong(3, value.getProductId());
        stmt.bindLong(4, ProjectTypeConverter.toInt(value.getProjectType()));
        stmt.bindLong(5, value.getItemOrderQuantity());
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getLastOrdered());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateTypeConverter.toLong(value.getLastEdited());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // Binds the WHERE id, and if no row has it, the update changes nothing and raises no
        // error.
        stmt.bindLong(8, value.getId());
      }
    };
    // The three single-column updates below let callers change one field without loading and
    // rewriting the whole object.
    this.__preparedStmtOfUpdateShoppingCartItemCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE meta_project_table SET shoppingCartItemCount=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastOrdered = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE meta_project_table SET lastOrdered=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastEdited = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE meta_project_table SET lastEdited=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteMetaProject(MetaProject metaProject) {
    // Throws if a suspending transaction is in progress, because this blocking call must not run
    // inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMetaProject.handle(metaProject);
      // Marking success before endTransaction commits the delete; if handle throws, this step is
      // skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertMetaProject(MetaProject metaProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; the value is read before the commit but handed
      // back only after endTransaction has run.
      long _result = __insertionAdapterOfMetaProject.insertAndReturnId(metaProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MetaProject> loadAllMetaProjects() {
    final String _sql = "SELECT * FROM meta_project_table";
    // The query takes zero bind arguments and comes from Room's pool, and the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal and without copying the cursor, so the cursor
    // must be closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws here instead of reading from a wrong
      // position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
      final int _cursorIndexOfItemOrderQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartItemCount");
      final int _cursorIndexOfLastOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOrdered");
      final int _cursorIndexOfLastEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdited");
      // The row count presizes the list, and an empty table gives an empty list rather than null.
      final List<MetaProject> _result = new ArrayList<MetaProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MetaProject _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final ProjectType _tmpProjectType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfProjectType);
        // The project type is stored as an int and turned back here, the reverse of the toInt call
        // used on insert and update.
        _tmpProjectType = ProjectTypeConverter.toProjectType(_tmp);
        final int _tmpItemOrderQuantity;
        _tmpItemOrderQuantity = _cursor.getInt(_cursorIndexOfItemOrderQuantity);
        final Date _tmpLastOrdered;
        final Long _tmp_1;
        // The null check comes first because getLong cannot return null, and it keeps a missing
        // date as null rather than a number.
        if (_cursor.isNull(_cursorIndexOfLastOrdered)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastOrdered);
        }
        _tmpLastOrdered = DateTypeConverter.toProjectType(_tmp_1);
        final Date _tmpLastEdited;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastEdited)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastEdited);
        }
        _tmpLastEdited = DateTypeConverter.toProjectType(_tmp_2);
        // Arguments follow MetaProject's constructor order: id, country code, product id, type,
        // quantity, then the two dates.
        _item = new MetaProject(_tmpId,_tmpCountryCode,_tmpProductId,_tmpProjectType,_tmpItemOrderQuantity,_tmpLastOrdered,_tmpLastEdited);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MetaProject loadMetaProjectFromId(long projectId) {
    final String _sql = "SELECT * FROM meta_project_table WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as the single argument, at position 1.
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
      final int _cursorIndexOfItemOrderQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartItemCount");
      final int _cursorIndexOfLastOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOrdered");
      final int _cursorIndexOfLastEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdited");
      final MetaProject _result;
      // Only the first row is read, and with no matching id the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final ProjectType _tmpProjectType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfProjectType);
        _tmpProjectType = ProjectTypeConverter.toProjectType(_tmp);
        final int _tmpItemOrderQuantity;
        _tmpItemOrderQuantity = _cursor.getInt(_cursorIndexOfItemOrderQuantity);
        final Date _tmpLastOrdered;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastOrdered)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastOrdered);
        }
        _tmpLastOrdered = DateTypeConverter.toProjectType(_tmp_1);
        final Date _tmpLastEdited;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastEdited)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastEdited);
        }
        _tmpLastEdited = DateTypeConverter.toProjectType(_tmp_2);
        _result = new MetaProject(_tmpId,_tmpCountryCode,_tmpProductId,_tmpProjectType,_tmpItemOrderQuantity,_tmpLastOrdered,_tmpLastEdited);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setLastEdited(long projectId, Date lastEditingDate) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally so the next call can reuse
    // the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastEdited.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateTypeConverter.toLong(lastEditingDate);
    // A null date clears lastEdited to NULL rather than failing.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      // The count of affected rows is ignored, so an unknown projectId changes nothing and reports
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastEdited.release(_stmt);
    }
  }

  @Override
  public void setLastOrdered(long projectId, Date lastOrderedDate) {
    // Follows the same flow as setLastEdited, but writes the lastOrdered column.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastOrdered.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateTypeConverter.toLong(lastOrderedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastOrdered.release(_stmt);
    }
  }

  @Override
  public void updateMetaProject(MetaProject metaProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike insert, this never creates a missing row, because the update matches by id only.
      __updateAdapterOfMetaProject.handle(metaProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateShoppingCartItemCount(long id, int cartItemCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShoppingCartItemCount.acquire();
    int _argIndex = 1;
    // The count is bound before the id, matching the order of the placeholders in the UPDATE.
    _stmt.bindLong(_argIndex, cartItemCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShoppingCartItemCount.release(_stmt);
    }
  }

  /**
   * Returns an empty list, so this method reports no converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
