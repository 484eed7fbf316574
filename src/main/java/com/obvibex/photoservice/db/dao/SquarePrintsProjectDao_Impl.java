/*
 * Implements the square-prints project DAO on a RoomDatabase, mapping SquarePrintsProject to
 * square_prints_project_table. The design is stored as an int through SquarePrintsDesignConverter
 * and imageOptimization as 1 or 0, and the same conversions run in reverse when a row is read.
 * Insert and update go through adapters built once in the constructor, and each runs inside its
 * own transaction. The lookup by metaProjectId returns at most one project.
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

import com.obvibex.photoservice.db.converter.SquarePrintsDesignConverter;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SquarePrintsProjectDao_Impl implements SquarePrintsProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SquarePrintsProject> __insertionAdapterOfSquarePrintsProject;

  private final EntityDeletionOrUpdateAdapter<SquarePrintsProject> __updateAdapterOfSquarePrintsProject;

  public SquarePrintsProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSquarePrintsProject = new EntityInsertionAdapter<SquarePrintsProject>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed with squarePrintsDesign first, so the bind indexes are design 1, id
        // 2, metaProjectId 3 and imageOptimization 4. nullif turns an id of 0 into NULL so the
        // database assigns one.
        return "INSERT OR FAIL INTO `square_prints_project_table` (`squarePrintsDesign`,`id`,`metaProjectId`,`imageOptimization`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquarePrintsProject value) {
        final int _tmp;
        _tmp = SquarePrintsDesignConverter.toInt(value.getSquarePrintsDesign());
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getMetaProjectId());
        final int _tmp_1;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp_1 = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__updateAdapterOfSquarePrintsProject = new EntityDeletionOrUpdateAdapter<SquarePrintsProject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any other row that the new values would clash with on a unique
        // constraint. The row to update is found by the id bound at index 5.
        return "UPDATE OR REPLACE `square_prints_project_table` SET `squarePrintsDesign` = ?,`id` = ?,`metaProjectId` = ?,`imageOptimization` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquarePrintsProject value) {
        final int _tmp;
        _tmp = SquarePrintsDesignConverter.toInt(value.getSquarePrintsDesign());
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getMetaProjectId());
        final int _tmp_1;
        _tmp_1 = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insertSquarePrintsProject(SquarePrintsProject squarePrintsProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSquarePrintsProject.insertAndReturnId(squarePrintsProject);
      // Without this call endTransaction rolls back, which is what happens when the insert throws
      // on a conflict under OR FAIL.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SquarePrintsProject loadSquarePrintsProjectForMetaProjectId(long metaProjectId) {
    final String _sql = "SELECT * FROM square_prints_project_table WHERE metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSquarePrintsDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "squarePrintsDesign");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
      final SquarePrintsProject _result;
      // Only the first row is read. The query sets no order when several rows share the
      // metaProjectId, and the method returns null when none match.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        // id and metaProjectId go through the constructor, while design and imageOptimization are
        // set afterwards through setters.
        _result = new SquarePrintsProject(_tmpId,_tmpMetaProjectId);
        final int _tmpSquarePrintsDesign;
        _tmpSquarePrintsDesign = _cursor.getInt(_cursorIndexOfSquarePrintsDesign);
        _result.setSquarePrintsDesign(SquarePrintsDesignConverter.toSquarePrintsDesign(_tmpSquarePrintsDesign));
        final boolean _tmpImageOptimization;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageOptimization);
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        _tmpImageOptimization = _tmp != 0;
        _result.setImageOptimization(_tmpImageOptimization);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even on exceptions, so the cursor is closed and the pooled statement released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSquarePrintsProject(SquarePrintsProject squarePrintsProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row with this project's id; zero matching rows is not an error.
      __updateAdapterOfSquarePrintsProject.handle(squarePrintsProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
