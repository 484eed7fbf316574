/*
 * Maps PostCardProject objects to rows of post_card_project_table and back with Room, using three
 * columns: id, metaProjectId and imageOptimization. The constructor creates an insert adapter and
 * an update adapter once, and each binds those fields. The public insert and update methods wrap
 * their adapter in a transaction that commits only if the statement succeeds. The load method
 * queries by metaProjectId and builds an object from the first row, or returns null. The
 * imageOptimization flag is kept as the integer 1 or 0.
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

import com.obvibex.photoservice.model.postcard.PostCardProject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostCardProjectDao_Impl implements PostCardProjectDao {
  private final RoomDatabase __db;

  // Reused for every insert; its query and binder are defined in the constructor.
  private final EntityInsertionAdapter<PostCardProject> __insertionAdapterOfPostCardProject;

  private final EntityDeletionOrUpdateAdapter<PostCardProject> __updateAdapterOfPostCardProject;

  public PostCardProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostCardProject = new EntityInsertionAdapter<PostCardProject>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so no explicit key is written for it; OR ABORT throws
        // on a constraint clash.
        return "INSERT OR ABORT INTO `post_card_project_table` (`id`,`metaProjectId`,`imageOptimization`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostCardProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        // Stored as 1 for true and 0 for false.
        _tmp = value.getImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfPostCardProject = new EntityDeletionOrUpdateAdapter<PostCardProject>(__db) {
      @Override
      public String createQuery() {
        // The id appears in both SET and WHERE with the same value, so the key never changes; OR
        // REPLACE removes another row that a unique constraint would clash with.
        return "UPDATE OR REPLACE `post_card_project_table` SET `id` = ?,`metaProjectId` = ?,`imageOptimization` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostCardProject value) {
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
  public long insertPostCardProject(final PostCardProject postCardProject) {
    // Throws when called inside a suspending Room transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On an exception the commit flag is never set, and the finally block rolls the transaction
      // back.
      long _result = __insertionAdapterOfPostCardProject.insertAndReturnId(postCardProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PostCardProject loadPostCardProjectForMetaProjectId(final long metaProjectId) {
    final String _sql = "SELECT * FROM post_card_project_table WHERE metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
      final PostCardProject _result;
      // moveToFirst is false on an empty result, which gives null; any further rows with the same
      // metaProjectId are never read.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        final boolean _tmpImageOptimization;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageOptimization);
        // Any nonzero stored value reads as true.
        _tmpImageOptimization = _tmp != 0;
        _result = new PostCardProject(_tmpId,_tmpMetaProjectId,_tmpImageOptimization);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both the return path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePostCardProject(final PostCardProject postCardProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so an id with no matching row is a silent no-op.
      __updateAdapterOfPostCardProject.handle(postCardProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
