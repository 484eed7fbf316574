/*
 * Stores and reads PhotoDisplayProject rows in photo_display_project_table through Room. The
 * constructor builds two statement adapters once, one for insert and one for update, and both bind
 * the id, metaProjectId and imageOptimization fields in column order. The insert and update
 * methods each run their adapter inside a transaction of its own. The load method binds one query,
 * maps the first matching row back to an object, and returns null when no row matches. The boolean
 * imageOptimization is stored as 1 or 0 in an integer column.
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

import com.obvibex.photoservice.model.photodisplay.PhotoDisplayProject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoDisplayProjectDao_Impl implements PhotoDisplayProjectDao {
  // Database passed to both adapters and used for every query and transaction in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhotoDisplayProject> __insertionAdapterOfPhotoDisplayProject;

  private final EntityDeletionOrUpdateAdapter<PhotoDisplayProject> __updateAdapterOfPhotoDisplayProject;

  public PhotoDisplayProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoDisplayProject = new EntityInsertionAdapter<PhotoDisplayProject>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object still holding the default id is inserted
        // with no explicit key, while any other id is written as given; OR ABORT makes a
        // constraint clash throw instead of inserting.
        return "INSERT OR ABORT INTO `photo_display_project_table` (`id`,`metaProjectId`,`imageOptimization`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoDisplayProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        // true becomes 1 and false becomes 0; the load method reverses this by treating any
        // nonzero value as true.
        _tmp = value.getImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfPhotoDisplayProject = new EntityDeletionOrUpdateAdapter<PhotoDisplayProject>(__db) {
      @Override
      public String createQuery() {
        // The WHERE parameter is the object's own id, so the row keeps its key; OR REPLACE means a
        // unique-constraint clash with another row deletes that other row instead of failing.
        return "UPDATE OR REPLACE `photo_display_project_table` SET `id` = ?,`metaProjectId` = ?,`imageOptimization` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoDisplayProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.getImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // This fourth parameter picks the row to change; an id with no matching row updates
        // nothing and raises no error.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insertPhotoDisplayProject(final PhotoDisplayProject photoDisplayProject) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls back, so the exception reaches the caller with nothing written.
      long _result = __insertionAdapterOfPhotoDisplayProject.insertAndReturnId(photoDisplayProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PhotoDisplayProject loadPhotoDisplayProjectForMetaProjectId(final long metaProjectId) {
    final String _sql = "SELECT * FROM photo_display_project_table WHERE metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, and the lookup throws if the
      // table lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
      final PhotoDisplayProject _result;
      // Only the first row is read, so if several rows share the metaProjectId the rest are
      // ignored, and with no ORDER BY SQLite decides which one comes first; an empty result gives
      // null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        final boolean _tmpImageOptimization;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageOptimization);
        _tmpImageOptimization = _tmp != 0;
        _result = new PhotoDisplayProject(_tmpId,_tmpMetaProjectId,_tmpImageOptimization);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released, on both the return path
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePhotoDisplayProject(final PhotoDisplayProject photoDisplayProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is discarded, so the caller cannot tell
      // whether any row matched.
      __updateAdapterOfPhotoDisplayProject.handle(photoDisplayProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty list: this DAO needs no type converter instances supplied to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
