/*
 * Stores and reads digital prints projects, each a row of id, meta project id and an
 * image-optimisation flag. New rows go through an insert adapter built once in the constructor.
 * The flag is changed through a shared prepared UPDATE keyed by metaProjectId, and reads map the
 * first row for a metaProjectId. All calls run through CoroutinesRoom.execute, and both writes use
 * explicit transactions.
 */
package com.obvibex.photoservice.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvibex.photoservice.model.digitalprints.DigitalPrintsProject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class DigitalPrintsProjectDao_Impl implements DigitalPrintsProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DigitalPrintsProject> __insertionAdapterOfDigitalPrintsProject;

  /**
   * Compiled once and shared between calls. Each use must acquire it, bind its arguments and
   * release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetImageOptimisation;

  public DigitalPrintsProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDigitalPrintsProject = new EntityInsertionAdapter<DigitalPrintsProject>(__db) {
      @Override
      public String createQuery() {
        // As with the other project tables, an id of 0 becomes NULL so SQLite generates the id; an
        // existing explicit id aborts the insert.
        return "INSERT OR ABORT INTO `digital_prints_project_table` (`id`,`metaProjectId`,`imageOptimization`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DigitalPrintsProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.getImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfSetImageOptimisation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row with this metaProjectId, not only one. If none match, nothing changes
        // and no error is raised.
        final String _query = "UPDATE digital_prints_project_table SET imageOptimization=? WHERE metaProjectId=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertProject(final DigitalPrintsProject project,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfDigitalPrintsProject.insertAndReturnId(project);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object setImageOptimisation(final long metaProjectId,
      final boolean imageOptimisationOn, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and bound before the transaction starts, and released in the finally block
        // after it ends, so the shared statement returns even if the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetImageOptimisation.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The flag is stored as 1 or 0, matching the insert adapter.
        _tmp = imageOptimisationOn ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, metaProjectId);
        __db.beginTransaction();
        try {
          // The affected-row count is discarded; the caller cannot tell whether any project was
          // updated.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetImageOptimisation.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object loadProject(final long metaProjectId,
      final Continuation<? super DigitalPrintsProject> continuation) {
    final String _sql = "SELECT * FROM digital_prints_project_table WHERE metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    // Lets cancelling the coroutine cancel the query; the statement is bound before execution
    // starts.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DigitalPrintsProject>() {
      @Override
      public DigitalPrintsProject call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
          final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
          final DigitalPrintsProject _result;
          // Only the first matching row is mapped, and null is returned when there is none.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMetaProjectId;
            _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
            final boolean _tmpImageOptimization;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImageOptimization);
            // Any non-zero stored value reads back as true.
            _tmpImageOptimization = _tmp != 0;
            _result = new DigitalPrintsProject(_tmpId, _tmpMetaProjectId, _tmpImageOptimization);
          } else {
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

  /**
   * Returns an empty list because this class needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
