/*
 * Implements StickerProjectDao against sticker_project_table through Room. The constructor
 * prepares an insert adapter and an update adapter that bind the same three columns, with the
 * boolean imageOptimization stored as 1 or 0. Insert and update each run in a write transaction
 * that commits only if the adapter returns normally, while the lookup reads at most one row and
 * turns it back into a StickerProject or null.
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

import com.obvibex.photoservice.model.sticker.StickerProject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StickerProjectDao_Impl implements StickerProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StickerProject> __insertionAdapterOfStickerProject;

  private final EntityDeletionOrUpdateAdapter<StickerProject> __updateAdapterOfStickerProject;

  public StickerProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerProject = new EntityInsertionAdapter<StickerProject>(__db) {
      @Override
      public String createQuery() {
        // OR FAIL makes a constraint conflict throw instead of overwriting; nullif(?, 0) sends an
        // id of 0 as NULL so SQLite can assign one when id is an integer primary key.
        return "INSERT OR FAIL INTO `sticker_project_table` (`id`,`metaProjectId`,`imageOptimization`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfStickerProject = new EntityDeletionOrUpdateAdapter<StickerProject>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at positions 1 and 4, so the matched row keeps its own key; OR
        // REPLACE means a uniqueness conflict with another row deletes that row instead of
        // failing, and a project whose id matches no row changes nothing.
        return "UPDATE OR REPLACE `sticker_project_table` SET `id` = ?,`metaProjectId` = ?,`imageOptimization` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerProject value) {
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
  public long insertStickerProject(final StickerProject stickerProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfStickerProject.insertAndReturnId(stickerProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StickerProject loadStickerProjectForMetaProjectId(final long metaProjectId) {
    final String _sql = "SELECT * FROM sticker_project_table WHERE metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
      final StickerProject _result;
      // Only the first matching row is read, so if several rows share a metaProjectId the one
      // returned depends on SQLite's row order; no match gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        // The constructor takes metaProjectId before id, and imageOptimization is set afterwards,
        // with any nonzero stored value reading as true.
        _result = new StickerProject(_tmpMetaProjectId, _tmpId);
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
      _cursor.close();
      // The pooled query is released only after the cursor has been closed.
      _statement.release();
    }
  }

  @Override
  public void updateStickerProject(final StickerProject stickerProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStickerProject.handle(stickerProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
