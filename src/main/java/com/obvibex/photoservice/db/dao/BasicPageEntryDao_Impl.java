/*
 * Implements BasicPageEntryDao on a RoomDatabase for basic_page_table, where each field of a
 * BasicPageEntry maps to its own column without conversion. The constructor prepares an insert
 * adapter and an id-keyed delete adapter. Insert and delete each wrap one statement in a
 * transaction, and the load query reads all rows for one metaProjectId and projectId pair.
 */
package com.obvibex.photoservice.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvibex.photoservice.model.BasicPageEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BasicPageEntryDao_Impl implements BasicPageEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BasicPageEntry> __insertionAdapterOfBasicPageEntry;

  private final EntityDeletionOrUpdateAdapter<BasicPageEntry> __deletionAdapterOfBasicPageEntry;

  public BasicPageEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBasicPageEntry = new EntityInsertionAdapter<BasicPageEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns one. A nonzero id keeps its
        // value, and OR REPLACE overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `basic_page_table` (`id`,`design`,`metaProjectId`,`projectId`,`positionIndex`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasicPageEntry value) {
        stmt.bindLong(1, value.getId());
        // design is written as the plain int held by the entry, not through a design converter.
        stmt.bindLong(2, value.getDesign());
        stmt.bindLong(3, value.getMetaProjectId());
        stmt.bindLong(4, value.getProjectId());
        stmt.bindLong(5, value.getPositionIndex());
      }
    };
    this.__deletionAdapterOfBasicPageEntry = new EntityDeletionOrUpdateAdapter<BasicPageEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `basic_page_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasicPageEntry value) {
        // Only id is bound, so an entry is deleted by its id alone, whatever its other fields
        // hold.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void deleteBasicPageEntry(BasicPageEntry basicPageEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle() is dropped, so an id with no row deletes
      // nothing and reports nothing.
      __deletionAdapterOfBasicPageEntry.handle(basicPageEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertBasicPageEntry(BasicPageEntry basicPageEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the row id of the insert, which for an id of 0 is the id just
      // assigned. The entry passed in is not updated with it.
      final long _result = __insertionAdapterOfBasicPageEntry.insertAndReturnId(basicPageEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BasicPageEntry> loadAllBasicPageEntryForProjectId(long metaProjectId,
      long projectId) {
    final String _sql = "SELECT * FROM basic_page_table WHERE metaProjectId=? AND projectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    // The finally block always closes the cursor opened here and releases the pooled statement,
    // even if reading a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "design");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIndex");
      // Rows are mapped in cursor order, and no match yields an empty list.
      final List<BasicPageEntry> _result = new ArrayList<BasicPageEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BasicPageEntry _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpDesign;
        _tmpDesign = _cursor.getInt(_cursorIndexOfDesign);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpPositionIndex;
        _tmpPositionIndex = _cursor.getInt(_cursorIndexOfPositionIndex);
        _item = new BasicPageEntry(_tmpId,_tmpDesign,_tmpMetaProjectId,_tmpProjectId,_tmpPositionIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are required because every column is read and written as a plain number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
