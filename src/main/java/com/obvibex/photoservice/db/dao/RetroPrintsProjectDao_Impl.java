/*
 * Stores RetroPrintsProject objects as rows of retro_prints_project_table through Room. The
 * constructor builds one insert adapter and one update adapter on the shared RoomDatabase, and
 * each write method runs its adapter inside its own transaction. Reads find a project by
 * metaProjectId and map the first matching row back to an object. imageOptimization is set after
 * construction because the constructor takes only id and metaProjectId. The boolean flag is stored
 * as 1 or 0 and read back as true for any non-zero value.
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

import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsProject;

import java.util.Collections;
import java.util.List;

public final class RetroPrintsProjectDao_Impl implements RetroPrintsProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RetroPrintsProject> __insertionAdapterOfRetroPrintsProject;

  private final EntityDeletionOrUpdateAdapter<RetroPrintsProject> __updateAdapterOfRetroPrintsProject;

  public RetroPrintsProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetroPrintsProject = new EntityInsertionAdapter<RetroPrintsProject>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new project with id 0 gets its key from the
        // database. OR FAIL makes a constraint conflict raise an error instead of overwriting the
        // existing row.
        return "INSERT OR FAIL INTO `retro_prints_project_table` (`id`,`metaProjectId`,`imageOptimization`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetroPrintsProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfRetroPrintsProject = new EntityDeletionOrUpdateAdapter<RetroPrintsProject>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and in the WHERE clause, so the row keeps its
        // key. OR REPLACE means a unique-constraint clash during the update deletes the clashing
        // row instead of aborting.
        return "UPDATE OR REPLACE `retro_prints_project_table` SET `id` = ?,`metaProjectId` = ?,`imageOptimization` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetroPrintsProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insertRetroPrintsProject(final RetroPrintsProject retroPrintsProject) {
    __db.assertNotSuspendingTransaction();
    // The write and setTransactionSuccessful share one transaction. If insertAndReturnId throws,
    // endTransaction in finally rolls the work back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRetroPrintsProject.insertAndReturnId(retroPrintsProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RetroPrintsProject loadRetroPrintsProjectForMetaProjectId(final long metaProjectId) {
    final String _sql = "SELECT * FROM retro_prints_project_table WHERE metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
      final RetroPrintsProject _result;
      // Only the first row is mapped when several share the metaProjectId, and no match returns
      // null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        _result = new RetroPrintsProject(_tmpId,_tmpMetaProjectId);
        final boolean _tmpImageOptimization;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageOptimization);
        _tmpImageOptimization = _tmp != 0;
        _result.setImageOptimization(_tmpImageOptimization);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateRetroPrintsProject(final RetroPrintsProject retroPrintsProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRetroPrintsProject.handle(retroPrintsProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because this DAO declares no type converters of its own.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
