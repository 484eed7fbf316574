/*
 * Stores DoublePageTextEntry rows in double_page_text_table through Room. Each entry's optional
 * TextConfig is flattened into five nullable columns (text, font, textColor, textSize,
 * textAlignment), next to its project, page and position fields. The constructor builds three
 * statement adapters once. Insert, update and delete calls pass entities through those adapters,
 * each inside its own transaction, while the load method runs its own bound query and rebuilds
 * entries from the cursor. Placeholder positions in the insert and update binders must match the
 * column lists in their SQL. The load method must rebuild TextConfig by the same all-NULL rule the
 * binders write.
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

import com.obvibex.photoservice.model.DoublePageTextEntry;
import com.obvibex.photoservice.model.TextConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoublePageTextEntryDao_Impl implements DoublePageTextEntryDao {
    // Shared by every adapter and query here; each write opens and closes its transaction on this
    // database.
    private final RoomDatabase __db;

    // Built once in the constructor and used by insertDoublePageTextEntry.
    private final EntityInsertionAdapter<DoublePageTextEntry> __insertionAdapterOfDoublePageTextEntry;

    // Deletes by id only, so no other field of the entity affects which row is removed.
    private final EntityDeletionOrUpdateAdapter<DoublePageTextEntry> __deletionAdapterOfDoublePageTextEntry;

    // Rewrites every column of the row whose id matches the entity's id.
    private final EntityDeletionOrUpdateAdapter<DoublePageTextEntry> __updateAdapterOfDoublePageTextEntry;

    public DoublePageTextEntryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDoublePageTextEntry = new EntityInsertionAdapter<DoublePageTextEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entry with id 0 leaves the key to
                // SQLite when id is the table's integer key. With OR REPLACE, a nonzero id that
                // already exists overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `double_page_text_table` (`id`,`metaProjectId`,`projectId`,`pageId`,`positionIndex`,`isOnLeftPage`,`text`,`font`,`textColor`,`textSize`,`textAlignment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DoublePageTextEntry value) {
                // Placeholders are 1-based and follow the column order in createQuery: 1 is id, 2
                // to 5 are the ids and position, 6 is the flag, and 7 to 11 are the TextConfig
                // fields.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMetaProjectId());
                stmt.bindLong(3, value.getProjectId());
                stmt.bindLong(4, value.getPageId());
                stmt.bindLong(5, value.getPositionIndex());
                final int _tmp;
                // The boolean is stored as 1 or 0; loading treats any nonzero value as true.
                _tmp = value.isOnLeftPage() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final TextConfig _tmpTextConfig = value.getTextConfig();
                // A null TextConfig writes NULL into all five of its columns, which is exactly the
                // pattern the load method reads back as a null TextConfig.
                if (_tmpTextConfig != null) {
                    // Text and font may each be null on their own even when a TextConfig exists.
                    if (_tmpTextConfig.getText() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpTextConfig.getText());
                    }
                    if (_tmpTextConfig.getFont() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpTextConfig.getFont());
                    }
                    stmt.bindLong(9, _tmpTextConfig.getTextColor());
                    stmt.bindDouble(10, _tmpTextConfig.getTextSize());
                    stmt.bindLong(11, _tmpTextConfig.getTextAlignment());
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
            }
        };
        this.__deletionAdapterOfDoublePageTextEntry = new EntityDeletionOrUpdateAdapter<DoublePageTextEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `double_page_text_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DoublePageTextEntry value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfDoublePageTextEntry = new EntityDeletionOrUpdateAdapter<DoublePageTextEntry>(__db) {
            @Override
            public String createQuery() {
                // SET also rewrites id, but placeholder 12 binds the same getId value for WHERE,
                // so the key never changes. If no row has that id, nothing is written. OR ABORT
                // makes a constraint failure abort this statement and throw.
                return "UPDATE OR ABORT `double_page_text_table` SET `id` = ?,`metaProjectId` = ?,`projectId` = ?,`pageId` = ?,`positionIndex` = ?,`isOnLeftPage` = ?,`text` = ?,`font` = ?,`textColor` = ?,`textSize` = ?,`textAlignment` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DoublePageTextEntry value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMetaProjectId());
                stmt.bindLong(3, value.getProjectId());
                stmt.bindLong(4, value.getPageId());
                stmt.bindLong(5, value.getPositionIndex());
                // Placeholders 1 to 11 bind exactly as in the insert adapter; keep the two in step
                // when columns change.
                final int _tmp;
                _tmp = value.isOnLeftPage() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final TextConfig _tmpTextConfig = value.getTextConfig();
                if (_tmpTextConfig != null) {
                    if (_tmpTextConfig.getText() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpTextConfig.getText());
                    }
                    if (_tmpTextConfig.getFont() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpTextConfig.getFont());
                    }
                    stmt.bindLong(9, _tmpTextConfig.getTextColor());
                    stmt.bindDouble(10, _tmpTextConfig.getTextSize());
                    stmt.bindLong(11, _tmpTextConfig.getTextAlignment());
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
                stmt.bindLong(12, value.getId());
            }
        };
    }

    @Override
    public void deleteDoublePageTextEntries(final List<DoublePageTextEntry> doublePageTextEntries) {
        // Guards against calling this blocking method while a suspending Room transaction is
        // active.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list. If deleting any entry throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the deletes already
        // made.
        __db.beginTransaction();
        try {
            // Runs the DELETE once per entry; an entry whose id matches no row simply affects
            // nothing.
            __deletionAdapterOfDoublePageTextEntry.handleMultiple(doublePageTextEntries);
            __db.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction is always closed, committing only if
            // setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    @Override
    public long insertDoublePageTextEntry(final DoublePageTextEntry doublePageTextEntry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for this insert; for an entry passed with id 0,
            // this is the key SQLite assigned.
            final long _result = __insertionAdapterOfDoublePageTextEntry.insertAndReturnId(doublePageTextEntry);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DoublePageTextEntry> loadAllDoublePageTextEntriesForProjectId(final long metaProjectId,
            final long projectId) {
        final String _sql = "SELECT * FROM double_page_text_table WHERE metaProjectId=? AND projectId=?";
        // Acquires a pooled query for two arguments; the finally block releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Arguments bind by position: 1 is metaProjectId and 2 is projectId, matching the two
        // placeholders in the WHERE clause.
        _statement.bindLong(_argIndex, metaProjectId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, projectId);
        __db.assertNotSuspendingTransaction();
        // Runs outside any transaction; when no rows match, the method returns an empty list, not
        // null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            final int _cursorIndexOfPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIndex");
            final int _cursorIndexOfIsOnLeftPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnLeftPage");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
            final int _cursorIndexOfTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlignment");
            final List<DoublePageTextEntry> _result = new ArrayList<DoublePageTextEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DoublePageTextEntry _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpMetaProjectId;
                _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final int _tmpPageId;
                _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                final int _tmpPositionIndex;
                _tmpPositionIndex = _cursor.getInt(_cursorIndexOfPositionIndex);
                final boolean _tmpIsOnLeftPage;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsOnLeftPage);
                _tmpIsOnLeftPage = _tmp != 0;
                final TextConfig _tmpTextConfig;
                final boolean _tmp_1;
                // TextConfig becomes null only when all five columns are NULL, mirroring how the
                // binders write a null TextConfig. For example, a row with text NULL, font NULL
                // and textColor 255 still yields a TextConfig with null text and font and color
                // 255.
                _tmp_1 = _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfFont) &&
                        _cursor.isNull(_cursorIndexOfTextColor) &&
                        _cursor.isNull(_cursorIndexOfTextSize) &&
                        _cursor.isNull(_cursorIndexOfTextAlignment);
                if (_tmp_1) {
                    _tmpTextConfig = null;
                } else {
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
                    // The TextConfig constructor takes text, font, color, size and alignment in
                    // that order.
                    _tmpTextConfig = new TextConfig(_tmpText,_tmpFont,_tmpTextColor,_tmpTextSize,_tmpTextAlignment);
                }
                // DoublePageTextEntry takes id and TextConfig first, then metaProjectId,
                // projectId, page, position and flag, unlike the column order.
                _item = new DoublePageTextEntry(_tmpId,_tmpTextConfig,_tmpMetaProjectId,_tmpProjectId,_tmpPageId,_tmpPositionIndex,_tmpIsOnLeftPage);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even if reading
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateDoublePageTextEntries(final List<DoublePageTextEntry> doublePageTextEntries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE once per entry inside one transaction, so a failure on any entry
            // rolls back all of them.
            __updateAdapterOfDoublePageTextEntry.handleMultiple(doublePageTextEntries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns an empty list: every column maps to a primitive, a String or a flattened TextConfig
    // field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
