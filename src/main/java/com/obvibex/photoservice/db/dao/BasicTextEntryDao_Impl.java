/*
 * Saves, deletes and loads `BasicTextEntry` rows in `basic_text_table` through a `RoomDatabase`.
 * The constructor builds two statement adapters once and keeps them for reuse: an insert that
 * replaces on conflict, and a delete keyed by id. Insert and delete each run their adapter inside
 * a transaction, so an exception before `setTransactionSuccessful` rolls the change back. Loading
 * selects all rows for one metaProjectId and projectId pair and rebuilds each entry, turning the
 * five flat text columns back into a `TextConfig`. All three methods block the caller and assert
 * they are not inside a suspending transaction.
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

import com.obvibex.photoservice.model.BasicTextEntry;
import com.obvibex.photoservice.model.TextConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BasicTextEntryDao_Impl implements BasicTextEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BasicTextEntry> __insertionAdapterOfBasicTextEntry;

  private final EntityDeletionOrUpdateAdapter<BasicTextEntry> __deletionAdapterOfBasicTextEntry;

  public BasicTextEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBasicTextEntry = new EntityInsertionAdapter<BasicTextEntry>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a new entry carrying 0 is not stored with
        // a literal id 0; because of OR REPLACE, an entry whose values conflict with an existing
        // row, such as the same id, overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `basic_text_table` (`id`,`metaProjectId`,`projectId`,`pageIndex`,`positionIndex`,`text`,`font`,`textColor`,`textSize`,`textAlignment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasicTextEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        stmt.bindLong(3, value.getProjectId());
        stmt.bindLong(4, value.getPageIndex());
        stmt.bindLong(5, value.getPositionIndex());
        // The text config is stored flattened in columns 6 to 10; a null config binds all five to
        // NULL, which the loader reads back as a null config.
        final TextConfig _tmpTextConfig = value.getTextConfig();
        if (_tmpTextConfig != null) {
          if (_tmpTextConfig.getText() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpTextConfig.getText());
          }
          if (_tmpTextConfig.getFont() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpTextConfig.getFont());
          }
          stmt.bindLong(8, _tmpTextConfig.getTextColor());
          // The float text size is widened to a double for binding.
          stmt.bindDouble(9, _tmpTextConfig.getTextSize());
          stmt.bindLong(10, _tmpTextConfig.getTextAlignment());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.__deletionAdapterOfBasicTextEntry = new EntityDeletionOrUpdateAdapter<BasicTextEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `basic_text_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasicTextEntry value) {
        // Deletion matches on id alone, so the other fields of the passed entry have no effect.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long insertBasicTextEntry(final BasicTextEntry basicTextEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `insertAndReturnId` returns the row id of the inserted or replacing row, which the caller
      // gets as the result.
      final long _result = __insertionAdapterOfBasicTextEntry.insertAndReturnId(basicTextEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBasicTextEntry(final BasicTextEntry basicTextEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` returns the number of deleted rows, which is dropped here; an id with no row
      // deletes nothing and does not throw.
      __deletionAdapterOfBasicTextEntry.handle(basicTextEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BasicTextEntry> loadAllBasicTextEntriesForProjectId(final long metaProjectId,
      final long projectId) {
    final String _sql = "SELECT * FROM basic_text_table WHERE metaProjectId=? AND projectId=?";
    // The pooled statement has two argument slots, filled in order below, and must be released in
    // the finally block so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column makes
      // `getColumnIndexOrThrow` throw rather than read a wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIndex");
      final int _cursorIndexOfPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIndex");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
      final int _cursorIndexOfTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlignment");
      final List<BasicTextEntry> _result = new ArrayList<BasicTextEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasicTextEntry _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpPageIndex;
        _tmpPageIndex = _cursor.getInt(_cursorIndexOfPageIndex);
        final int _tmpPositionIndex;
        _tmpPositionIndex = _cursor.getInt(_cursorIndexOfPositionIndex);
        final TextConfig _tmpTextConfig;
        // A `TextConfig` is rebuilt unless all five text columns are NULL; if only some are NULL,
        // for example text NULL but font set, a config is still built with a null text.
        if (!(_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfFont) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextAlignment))) {
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpFont;
          if (_cursor.isNull(_cursorIndexOfFont)) {
            _tmpFont = null;
          } else {
            _tmpFont = _cursor.getString(_cursorIndexOfFont);
          }
          final int _tmpTextColor;
          _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
          final float _tmpTextSize;
          _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
          final int _tmpTextAlignment;
          _tmpTextAlignment = _cursor.getInt(_cursorIndexOfTextAlignment);
          _tmpTextConfig = new TextConfig(_tmpText,_tmpFont,_tmpTextColor,_tmpTextSize,_tmpTextAlignment);
        }  else  {
          _tmpTextConfig = null;
        }
        // Constructor argument order differs from column order: id, config, then metaProjectId,
        // projectId, pageIndex, positionIndex.
        _item = new BasicTextEntry(_tmpId,_tmpTextConfig,_tmpMetaProjectId,_tmpProjectId,_tmpPageIndex,_tmpPositionIndex);
        _result.add(_item);
      }
      // No matching rows gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a primitive or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
