/*
 * Stores, changes and reads double-page entries in the SQLite table `double_page_page_table`
 * through Room. The constructor builds three statement adapters on the shared `__db`:
 * insert-or-replace, delete by id, and update by id. Each suspending write method runs one adapter
 * call inside its own transaction via `CoroutinesRoom.execute`. The one read runs synchronously,
 * filtering by both project ids and mapping each cursor row back into an entry. Background effects
 * pass through `PageBackgroundEffectConverter` as strings in both directions, so the write and
 * read mappings must stay in step.
 */
package com.obvibex.photoservice.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvibex.photoservice.book.PageBackgroundEffect;
import com.obvibex.photoservice.db.converter.PageBackgroundEffectConverter;
import com.obvibex.photoservice.model.DoublePagePageEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoublePagePageEntryDao_Impl implements DoublePagePageEntryDao {
  // Shared by all three adapters and every method; transactions, statements and queries all run
  // against this database.
  private final RoomDatabase __db;

  // Because its SQL is INSERT OR REPLACE, inserting an entry whose id already exists replaces that
  // row rather than failing.
  private final EntityInsertionAdapter<DoublePagePageEntry> __insertionAdapterOfDoublePagePageEntry;

  // Matches rows only by `id`; the entity's other fields play no part in deletion.
  private final EntityDeletionOrUpdateAdapter<DoublePagePageEntry> __deletionAdapterOfDoublePagePageEntry;

  // Rewrites every column of the row whose `id` equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<DoublePagePageEntry> __updateAdapterOfDoublePagePageEntry;

  public DoublePagePageEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoublePagePageEntry = new EntityInsertionAdapter<DoublePagePageEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the table's key generation picks the id. For
        // example, an entry built with id 0 gets a fresh id, which `insertAndReturnId` then hands
        // back.
        return "INSERT OR REPLACE INTO `double_page_page_table` (`id`,`designDouble`,`designLeft`,`designRight`,`isUsingDoublePageDesign`,`colorHexLeft`,`colorHexRight`,`backgroundEffectLeft`,`backgroundEffectRight`,`metaProjectId`,`projectId`,`positionIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DoublePagePageEntry entity) {
        // Bind positions 1 to 12 follow the column list of the INSERT string exactly; reordering
        // either one without the other puts values into the wrong columns.
        statement.bindLong(1, entity.getId());
        if (entity.getDesignDouble() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDesignDouble());
        }
        if (entity.getDesignLeft() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDesignLeft());
        }
        if (entity.getDesignRight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDesignRight());
        }
        // The boolean is stored as 1 or 0, and the read path treats any non-zero value as true.
        final int _tmp = entity.isUsingDoublePageDesign() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // The colour ints are widened to long for binding and read back with getInt.
        statement.bindLong(6, entity.getColorHexLeft());
        statement.bindLong(7, entity.getColorHexRight());
        // The converter maps the effect to a string; a null result is stored as SQL NULL instead
        // of being bound as a string.
        final String _tmp_1 = PageBackgroundEffectConverter.INSTANCE.fromPageBackgroundEffect(entity.getBackgroundEffectLeft());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final String _tmp_2 = PageBackgroundEffectConverter.INSTANCE.fromPageBackgroundEffect(entity.getBackgroundEffectRight());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        statement.bindLong(10, entity.getMetaProjectId());
        statement.bindLong(11, entity.getProjectId());
        statement.bindLong(12, entity.getPositionIndex());
      }
    };
    this.__deletionAdapterOfDoublePagePageEntry = new EntityDeletionOrUpdateAdapter<DoublePagePageEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `double_page_page_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DoublePagePageEntry entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDoublePagePageEntry = new EntityDeletionOrUpdateAdapter<DoublePagePageEntry>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw. Because the caller never reaches
        // setTransactionSuccessful, the surrounding transaction is rolled back.
        return "UPDATE OR ABORT `double_page_page_table` SET `id` = ?,`designDouble` = ?,`designLeft` = ?,`designRight` = ?,`isUsingDoublePageDesign` = ?,`colorHexLeft` = ?,`colorHexRight` = ?,`backgroundEffectLeft` = ?,`backgroundEffectRight` = ?,`metaProjectId` = ?,`projectId` = ?,`positionIndex` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DoublePagePageEntry entity) {
        // Positions 1 to 12 mirror the insertion binding for the SET list; position 13 is bound
        // separately for the WHERE clause.
        statement.bindLong(1, entity.getId());
        if (entity.getDesignDouble() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDesignDouble());
        }
        if (entity.getDesignLeft() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDesignLeft());
        }
        if (entity.getDesignRight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDesignRight());
        }
        final int _tmp = entity.isUsingDoublePageDesign() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getColorHexLeft());
        statement.bindLong(7, entity.getColorHexRight());
        final String _tmp_1 = PageBackgroundEffectConverter.INSTANCE.fromPageBackgroundEffect(entity.getBackgroundEffectLeft());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final String _tmp_2 = PageBackgroundEffectConverter.INSTANCE.fromPageBackgroundEffect(entity.getBackgroundEffectRight());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        statement.bindLong(10, entity.getMetaProjectId());
        statement.bindLong(11, entity.getProjectId());
        statement.bindLong(12, entity.getPositionIndex());
        // The id is bound twice, once as the new value and once to select the row. An entity whose
        // id is not in the table updates nothing and raises no error.
        statement.bindLong(13, entity.getId());
      }
    };
  }

  @Override
  public Object insertDoublePagePageEntry(final DoublePagePageEntry pageBackgroundPageEntry,
      final Continuation<? super Long> $completion) {
    // The true flag asks Room to run the callable inside a transaction context. The result reaches
    // the caller through the continuation rather than as the return value.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Order matters here: if the insert throws, setTransactionSuccessful is skipped, so
        // endTransaction in finally rolls the work back.
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted or replacing row; for an entry with id 0,
          // this is the newly assigned id.
          final Long _result = __insertionAdapterOfDoublePagePageEntry.insertAndReturnId(pageBackgroundPageEntry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDoublePagePageEntries(final List<DoublePagePageEntry> pageBackgroundPageEntryList,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns ids in the same order as the input list. All rows share one transaction, so a
          // failure on any entry rolls back the whole batch.
          final List<Long> _result = __insertionAdapterOfDoublePagePageEntry.insertAndReturnIdsList(pageBackgroundPageEntryList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDoublePagePageEntry(final DoublePagePageEntry pageBackgroundPageEntry,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // `handle` reports how many rows it changed, but this method discards that count.
          __updateAdapterOfDoublePagePageEntry.handle(pageBackgroundPageEntry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDoublePagePageEntries(
      final List<DoublePagePageEntry> pageBackgroundPageEntryList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs one UPDATE per entry, all in one transaction, so either every entry is updated or
          // none are.
          __updateAdapterOfDoublePagePageEntry.handleMultiple(pageBackgroundPageEntryList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDoublePagePageEntries(final List<DoublePagePageEntry> pageEntryList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by each entry's id; entries with ids that are not in the table are skipped
          // without error.
          __deletionAdapterOfDoublePagePageEntry.handleMultiple(pageEntryList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // A blocking call, unlike the suspending writes; it returns rows matching both ids, in whatever
  // order SQLite yields them.
  @Override
  public List<DoublePagePageEntry> loadAllDoublePagePageEntryForProjectId(final long metaProjectId,
      final long projectId) {
    final String _sql = "SELECT * FROM double_page_page_table WHERE metaProjectId=? AND projectId=?";
    // The statement comes from Room's pool with two argument slots and is released back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    // Makes Room raise an error if this blocking read is called from inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the code does not rely on
      // the column order of SELECT *. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDesignDouble = CursorUtil.getColumnIndexOrThrow(_cursor, "designDouble");
      final int _cursorIndexOfDesignLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "designLeft");
      final int _cursorIndexOfDesignRight = CursorUtil.getColumnIndexOrThrow(_cursor, "designRight");
      final int _cursorIndexOfIsUsingDoublePageDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsingDoublePageDesign");
      final int _cursorIndexOfColorHexLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "colorHexLeft");
      final int _cursorIndexOfColorHexRight = CursorUtil.getColumnIndexOrThrow(_cursor, "colorHexRight");
      final int _cursorIndexOfBackgroundEffectLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundEffectLeft");
      final int _cursorIndexOfBackgroundEffectRight = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundEffectRight");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIndex");
      // Presized from the row count; when no rows match, the method returns an empty list, not
      // null.
      final List<DoublePagePageEntry> _result = new ArrayList<DoublePagePageEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DoublePagePageEntry _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDesignDouble;
        // Nullable text columns are checked with isNull first, so a stored NULL comes back as a
        // null String.
        if (_cursor.isNull(_cursorIndexOfDesignDouble)) {
          _tmpDesignDouble = null;
        } else {
          _tmpDesignDouble = _cursor.getString(_cursorIndexOfDesignDouble);
        }
        final String _tmpDesignLeft;
        if (_cursor.isNull(_cursorIndexOfDesignLeft)) {
          _tmpDesignLeft = null;
        } else {
          _tmpDesignLeft = _cursor.getString(_cursorIndexOfDesignLeft);
        }
        final String _tmpDesignRight;
        if (_cursor.isNull(_cursorIndexOfDesignRight)) {
          _tmpDesignRight = null;
        } else {
          _tmpDesignRight = _cursor.getString(_cursorIndexOfDesignRight);
        }
        final boolean _tmpIsUsingDoublePageDesign;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUsingDoublePageDesign);
        _tmpIsUsingDoublePageDesign = _tmp != 0;
        final int _tmpColorHexLeft;
        _tmpColorHexLeft = _cursor.getInt(_cursorIndexOfColorHexLeft);
        final int _tmpColorHexRight;
        _tmpColorHexRight = _cursor.getInt(_cursorIndexOfColorHexRight);
        final PageBackgroundEffect _tmpBackgroundEffectLeft;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBackgroundEffectLeft)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBackgroundEffectLeft);
        }
        // A NULL column passes null into the converter, and whatever the converter returns for
        // null becomes the field value.
        _tmpBackgroundEffectLeft = PageBackgroundEffectConverter.INSTANCE.toPageBackgroundEffect(_tmp_1);
        final PageBackgroundEffect _tmpBackgroundEffectRight;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBackgroundEffectRight)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBackgroundEffectRight);
        }
        _tmpBackgroundEffectRight = PageBackgroundEffectConverter.INSTANCE.toPageBackgroundEffect(_tmp_2);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpPositionIndex;
        _tmpPositionIndex = _cursor.getInt(_cursorIndexOfPositionIndex);
        // Argument order must match the `DoublePagePageEntry` constructor, and the order the
        // insert binding uses.
        _item = new DoublePagePageEntry(_tmpId,_tmpDesignDouble,_tmpDesignLeft,_tmpDesignRight,_tmpIsUsingDoublePageDesign,_tmpColorHexLeft,_tmpColorHexRight,_tmpBackgroundEffectLeft,_tmpBackgroundEffectRight,_tmpMetaProjectId,_tmpProjectId,_tmpPositionIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled statement even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are listed for Room to supply at runtime; this class calls
  // `PageBackgroundEffectConverter` directly through its INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
