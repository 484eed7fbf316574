/*
 * Stores and loads mug projects, each a row with its own id, the id of the meta project it belongs
 * to, and an image optimization flag. The constructor builds one insert adapter and one update
 * adapter, both bound to the shared database, and insert and update each run inside a transaction.
 * The load method looks up the row for a meta project id and maps it back into a MugProject.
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

import com.obvibex.photoservice.model.mug.MugProject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MugProjectDao_Impl implements MugProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MugProject> __insertionAdapterOfMugProject;

  private final EntityDeletionOrUpdateAdapter<MugProject> __updateAdapterOfMugProject;

  public MugProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMugProject = new EntityInsertionAdapter<MugProject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, leaving the key to the database, while any
        // nonzero id is inserted as given. OR ABORT makes a conflicting insert throw.
        return "INSERT OR ABORT INTO `mug_project_table` (`id`,`metaProjectId`,`imageOptimization`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MugProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        // The flag is stored as 1 or 0 and read back with != 0 in loadMugProjectForMetaProjectId.
        _tmp = value.getImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfMugProject = new EntityDeletionOrUpdateAdapter<MugProject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any other row that conflicts with the new values instead of failing.
        // The target row is found by id, which is bound a second time as parameter 4.
        return "UPDATE OR REPLACE `mug_project_table` SET `id` = ?,`metaProjectId` = ?,`imageOptimization` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MugProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.getImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insertMugProject(final MugProject mugProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row, including an id the database assigned when the
      // object's id was 0.
      long _result = __insertionAdapterOfMugProject.insertAndReturnId(mugProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMugProject(final MugProject mugProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A project whose id matches no row updates nothing and raises no error.
      __updateAdapterOfMugProject.handle(mugProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MugProject loadMugProjectForMetaProjectId(final long metaProjectId) {
    final String _sql = "SELECT * FROM mug_project_table WHERE metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
      final MugProject _result;
      // Only the first matching row is mapped. If no row has this metaProjectId the result is
      // null, so callers must handle a missing mug project.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        final boolean _tmpImageOptimization;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageOptimization);
        _tmpImageOptimization = _tmp != 0;
        _result = new MugProject(_tmpId,_tmpMetaProjectId,_tmpImageOptimization);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
