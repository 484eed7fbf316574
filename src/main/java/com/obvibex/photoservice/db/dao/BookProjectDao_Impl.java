/*
 * Saves, updates and loads `BookProject` rows in `book_project_table` through coroutine-style
 * methods. Each method takes a `Continuation` and passes a `Callable` to `CoroutinesRoom.execute`,
 * which runs the database work and resumes the caller with the result. Insert aborts on a
 * conflict, update replaces on one, and load returns the first project for a metaProjectId or
 * null. The `imageOptimization` flag is stored as an integer, 1 or 0, and read back as true for
 * any nonzero value.
 */
package com.obvibex.photoservice.db.dao;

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

import com.obvibex.photoservice.model.book.BookProject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookProjectDao_Impl implements BookProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookProject> __insertionAdapterOfBookProject;

  private final EntityDeletionOrUpdateAdapter<BookProject> __updateAdapterOfBookProject;

  public BookProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookProject = new EntityInsertionAdapter<BookProject>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a conflicting insert throws, so the transaction below is never marked
        // successful; `nullif(?, 0)` stores an id of 0 as NULL.
        return "INSERT OR ABORT INTO `book_project_table` (`id`,`metaProjectId`,`imageOptimization`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false.
        _tmp = value.getImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfBookProject = new EntityDeletionOrUpdateAdapter<BookProject>(__db) {
      @Override
      public String createQuery() {
        // The id is rewritten to the same value used in WHERE, so a row keeps its key; OR REPLACE
        // lets a constraint conflict remove the other row rather than fail.
        return "UPDATE OR REPLACE `book_project_table` SET `id` = ?,`metaProjectId` = ?,`imageOptimization` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.getImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The fourth parameter is the WHERE id, bound to the same id as the first.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public Object insertProject(final BookProject project,
      final Continuation<? super Long> continuation) {
    // The `true` argument marks this work as running in a transaction; the `Callable` also begins
    // and ends one itself so success is only recorded after the insert returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBookProject.insertAndReturnId(project);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateProject(final BookProject project,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBookProject.handle(project);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadProject(final long metaProjectId,
      final Continuation<? super BookProject> continuation) {
    final String _sql = "SELECT * FROM book_project_table WHERE metaProjectId=?";
    // The statement is acquired and bound on the calling side but released inside the `Callable`'s
    // finally block, after the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    // The cancellation signal lets cancelling the coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BookProject>() {
      @Override
      public BookProject call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
          final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
          final BookProject _result;
          // Only the first row is read; if several rows share a metaProjectId, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMetaProjectId;
            _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
            final boolean _tmpImageOptimization;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImageOptimization);
            // Any nonzero stored value reads as true, for example 1 or 2.
            _tmpImageOptimization = _tmp != 0;
            _result = new BookProject(_tmpId,_tmpMetaProjectId,_tmpImageOptimization);
          } else {
            // With no matching row the coroutine resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
