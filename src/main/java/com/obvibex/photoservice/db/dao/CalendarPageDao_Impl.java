/*
 * Stores and loads the image and text elements of calendar pages in two SQLite tables through
 * Room. The constructor builds one insertion adapter and one update adapter per entity type, all
 * sharing one RoomDatabase. Their bind methods flatten the nested ImageConfig → Image → Size
 * objects, or the nested TextConfig, into flat columns, and write NULL for every column under a
 * missing object. The two query methods reverse this for one projectId, rebuilding the nested
 * objects from a cursor and treating a group of columns that are all NULL as a missing object.
 * Each write method wraps its one adapter call in its own transaction.
 */
package com.obvibex.photoservice.db.dao;

import android.database.Cursor;
import android.graphics.Matrix;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvibex.photoservice.db.converter.MatrixConverter;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.Size;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.calendar.CalendarPageImage;
import com.obvibex.photoservice.model.calendar.CalendarPageText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarPageDao_Impl implements CalendarPageDao {
    // Shared by all four adapters and both queries; every method uses it for its transaction or
    // its cursor, so the adapters must be built from this same instance.
    private final RoomDatabase __db;

    // Binds a CalendarPageImage into the INSERT below; the compiled statement is kept by the
    // adapter and rebound on each insert call.
    private final EntityInsertionAdapter<CalendarPageImage> __insertionAdapterOfCalendarPageImage;

    private final EntityInsertionAdapter<CalendarPageText> __insertionAdapterOfCalendarPageText;

    // Rewrites an existing image row chosen by its pageId; used only by updateCalendarPageImage.
    private final EntityDeletionOrUpdateAdapter<CalendarPageImage> __updateAdapterOfCalendarPageImage;

    private final EntityDeletionOrUpdateAdapter<CalendarPageText> __updateAdapterOfCalendarPageText;

    // Only builds the adapter objects, each holding its SQL text and bind logic; no SQL runs until
    // an insert or update method is called.
    public CalendarPageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarPageImage = new EntityInsertionAdapter<CalendarPageImage>(__db) {
            @Override
            public String createQuery() {
                // The eleven placeholders follow the column list in order, and bind below fills
                // them by position, so a column added here needs a matching bind call at the same
                // index. nullif(?, 0) stores NULL instead of a pageId of 0, so an object whose
                // pageId is still 0 does not store 0 as its key, while pageId 7 stores 7. OR ABORT
                // makes a constraint conflict fail the statement and throw.
                return "INSERT OR ABORT INTO `calendar_page_image_table` (`pageId`,`projectId`,`pageIndex`,`elementIndex`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalendarPageImage value) {
                // Parameter 1 feeds the nullif above, so 0 here becomes NULL in the row.
                stmt.bindLong(1, value.getPageId());
                stmt.bindLong(2, value.getProjectId());
                stmt.bindLong(3, value.getPageIndex());
                stmt.bindLong(4, value.getElementIndex());
                // The nested objects are walked top-down: a null ImageConfig nulls columns 5–11,
                // and a null Image nulls columns 6–11 but keeps the matrix. A config whose matrix
                // converts to null and whose image is null therefore stores only NULLs and is read
                // back as a null ImageConfig.
                final ImageConfig _tmpImageConfig = value.getImageConfig();
                if (_tmpImageConfig != null) {
                    // The Matrix is stored as the String that MatrixConverter returns, and
                    // getCalendarPageImages turns it back with MatrixConverter.toMatrix, so both
                    // directions must agree on that format.
                    final String _tmp = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
                    if (_tmp == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmp);
                    }
                    final Image _tmpImage = _tmpImageConfig.getImage();
                    if (_tmpImage != null) {
                        if (_tmpImage.getHash() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, _tmpImage.getHash());
                        }
                        // creationDate is a primitive, so it is always bound when an Image exists;
                        // it is NULL only when the Image itself is missing.
                        stmt.bindLong(7, _tmpImage.getCreationDate());
                        if (_tmpImage.getPathInCache() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, _tmpImage.getPathInCache());
                        }
                        if (_tmpImage.getLocaleFileId() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, _tmpImage.getLocaleFileId());
                        }
                        // A missing Size stores NULL width and height, but the read path calls
                        // getInt on both columns without a null check, so any stored Image comes
                        // back with a Size object.
                        final Size _tmpSize = _tmpImage.getSize();
                        if (_tmpSize != null) {
                            stmt.bindLong(10, _tmpSize.getWidth());
                            stmt.bindLong(11, _tmpSize.getHeight());
                        } else {
                            stmt.bindNull(10);
                            stmt.bindNull(11);
                        }
                    } else {
                        // The Image is missing but the ImageConfig is not: the matrix in column 5
                        // is kept and every image column is cleared.
                        stmt.bindNull(6);
                        stmt.bindNull(7);
                        stmt.bindNull(8);
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                    }
                } else {
                    // With no ImageConfig, only the four index columns carry data.
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
            }
        };
        this.__insertionAdapterOfCalendarPageText = new EntityInsertionAdapter<CalendarPageText>(__db) {
            @Override
            public String createQuery() {
                // Same layout as the image INSERT: nine placeholders bound by position, nullif
                // turning a pageId of 0 into NULL, and OR ABORT making a conflict throw.
                return "INSERT OR ABORT INTO `calendar_page_text_table` (`pageId`,`projectId`,`pageIndex`,`elementIndex`,`text`,`font`,`textColor`,`textSize`,`textAlignment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalendarPageText value) {
                stmt.bindLong(1, value.getPageId());
                stmt.bindLong(2, value.getProjectId());
                stmt.bindLong(3, value.getPageIndex());
                stmt.bindLong(4, value.getElementIndex());
                // A null TextConfig stores NULL in columns 5–9, and getCalendarPageTexts reads
                // that row back with a null TextConfig.
                final TextConfig _tmpTextConfig = value.getTextConfig();
                if (_tmpTextConfig != null) {
                    if (_tmpTextConfig.getText() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpTextConfig.getText());
                    }
                    if (_tmpTextConfig.getFont() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpTextConfig.getFont());
                    }
                    // Color, size and alignment are primitives and always bound when a TextConfig
                    // exists. A present TextConfig therefore never reads back as null, even when
                    // its text and font are both null.
                    stmt.bindLong(7, _tmpTextConfig.getTextColor());
                    // The float size is stored through bindDouble and read back with getFloat in
                    // getCalendarPageTexts.
                    stmt.bindDouble(8, _tmpTextConfig.getTextSize());
                    stmt.bindLong(9, _tmpTextConfig.getTextAlignment());
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }
            }
        };
        this.__updateAdapterOfCalendarPageImage = new EntityDeletionOrUpdateAdapter<CalendarPageImage>(__db) {
            @Override
            public String createQuery() {
                // Columns 1–11 are bound exactly as in the insert, and a twelfth placeholder
                // selects the row by pageId. pageId is set to the value it is matched on, so the
                // key is unchanged. OR REPLACE means a uniqueness conflict caused by the new
                // values deletes the other conflicting row instead of failing.
                return "UPDATE OR REPLACE `calendar_page_image_table` SET `pageId` = ?,`projectId` = ?,`pageIndex` = ?,`elementIndex` = ?,`matrix` = ?,`hash` = ?,`creationDate` = ?,`pathInCache` = ?,`localeFileId` = ?,`width` = ?,`height` = ? WHERE `pageId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalendarPageImage value) {
                // Unlike the insert, no nullif is used here, so a pageId of 0 is written and
                // matched as 0.
                stmt.bindLong(1, value.getPageId());
                stmt.bindLong(2, value.getProjectId());
                stmt.bindLong(3, value.getPageIndex());
                stmt.bindLong(4, value.getElementIndex());
                final ImageConfig _tmpImageConfig = value.getImageConfig();
                if (_tmpImageConfig != null) {
                    final String _tmp = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
                    if (_tmp == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmp);
                    }
                    final Image _tmpImage = _tmpImageConfig.getImage();
                    if (_tmpImage != null) {
                        if (_tmpImage.getHash() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, _tmpImage.getHash());
                        }
                        stmt.bindLong(7, _tmpImage.getCreationDate());
                        if (_tmpImage.getPathInCache() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, _tmpImage.getPathInCache());
                        }
                        if (_tmpImage.getLocaleFileId() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, _tmpImage.getLocaleFileId());
                        }
                        final Size _tmpSize = _tmpImage.getSize();
                        if (_tmpSize != null) {
                            stmt.bindLong(10, _tmpSize.getWidth());
                            stmt.bindLong(11, _tmpSize.getHeight());
                        } else {
                            stmt.bindNull(10);
                            stmt.bindNull(11);
                        }
                    } else {
                        stmt.bindNull(6);
                        stmt.bindNull(7);
                        stmt.bindNull(8);
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                    }
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
                // The WHERE key is the object's own pageId. If no row has that pageId, the update
                // changes nothing and no error is raised.
                stmt.bindLong(12, value.getPageId());
            }
        };
        this.__updateAdapterOfCalendarPageText = new EntityDeletionOrUpdateAdapter<CalendarPageText>(__db) {
            @Override
            public String createQuery() {
                // Text counterpart of the image update: nine SET columns bound as in the insert,
                // plus the WHERE pageId in position 10, with OR REPLACE resolving uniqueness
                // conflicts by deleting the other row.
                return "UPDATE OR REPLACE `calendar_page_text_table` SET `pageId` = ?,`projectId` = ?,`pageIndex` = ?,`elementIndex` = ?,`text` = ?,`font` = ?,`textColor` = ?,`textSize` = ?,`textAlignment` = ? WHERE `pageId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalendarPageText value) {
                stmt.bindLong(1, value.getPageId());
                stmt.bindLong(2, value.getProjectId());
                stmt.bindLong(3, value.getPageIndex());
                stmt.bindLong(4, value.getElementIndex());
                final TextConfig _tmpTextConfig = value.getTextConfig();
                if (_tmpTextConfig != null) {
                    if (_tmpTextConfig.getText() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpTextConfig.getText());
                    }
                    if (_tmpTextConfig.getFont() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpTextConfig.getFont());
                    }
                    stmt.bindLong(7, _tmpTextConfig.getTextColor());
                    stmt.bindDouble(8, _tmpTextConfig.getTextSize());
                    stmt.bindLong(9, _tmpTextConfig.getTextAlignment());
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }
                // Parameter 10 is the same pageId as parameter 1, so the update always targets the
                // row the object came from.
                stmt.bindLong(10, value.getPageId());
            }
        };
    }

    @Override
    public List<CalendarPageImage> getCalendarPageImages(final long projectId) {
        // Rows come back in pageId order, not ordered by pageIndex or elementIndex; callers that
        // need page or element order must sort the result themselves.
        final String _sql = "SELECT * FROM calendar_page_image_table WHERE projectId=? ORDER BY pageId";
        // Takes a pooled query object with room for one argument; it is handed back in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        // Room's guard against running this blocking call from inside a suspending-transaction
        // context; it runs before any database work.
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal, so the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once before the loop and throws if the column is
            // missing, so a renamed column fails here rather than as wrong data.
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIndex");
            final int _cursorIndexOfElementIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "elementIndex");
            final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
            final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            // Sized from the row count so the list does not grow while filling; an empty result
            // returns an empty list, never null.
            final List<CalendarPageImage> _result = new ArrayList<CalendarPageImage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CalendarPageImage _item;
                final long _tmpPageId;
                _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final long _tmpPageIndex;
                _tmpPageIndex = _cursor.getLong(_cursorIndexOfPageIndex);
                final long _tmpElementIndex;
                _tmpElementIndex = _cursor.getLong(_cursorIndexOfElementIndex);
                final ImageConfig _tmpImageConfig;
                // The ImageConfig is null only when all seven of its columns are NULL, which is
                // the row the bind method writes for a null ImageConfig.
                if (_cursor.isNull(_cursorIndexOfMatrix) && _cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
                    _tmpImageConfig = null;
                } else {
                    final Matrix _tmpMatrix;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfMatrix)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfMatrix);
                    }
                    // The converter also receives null when the matrix column is NULL, so a config
                    // can have an image but no matrix.
                    _tmpMatrix = MatrixConverter.toMatrix(_tmp);
                    final Image _tmpImage;
                    // The Image is null only when its six columns are all NULL; the matrix column
                    // is left out of this test because it belongs to ImageConfig.
                    if (_cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
                        _tmpImage = null;
                    } else {
                        final String _tmpHash;
                        if (_cursor.isNull(_cursorIndexOfHash)) {
                            _tmpHash = null;
                        } else {
                            _tmpHash = _cursor.getString(_cursorIndexOfHash);
                        }
                        final long _tmpCreationDate;
                        // Read without a null check, like width and height below; only the String
                        // columns are tested for NULL before reading.
                        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
                        final String _tmpPathInCache;
                        if (_cursor.isNull(_cursorIndexOfPathInCache)) {
                            _tmpPathInCache = null;
                        } else {
                            _tmpPathInCache = _cursor.getString(_cursorIndexOfPathInCache);
                        }
                        final String _tmpLocaleFileId;
                        if (_cursor.isNull(_cursorIndexOfLocaleFileId)) {
                            _tmpLocaleFileId = null;
                        } else {
                            _tmpLocaleFileId = _cursor.getString(_cursorIndexOfLocaleFileId);
                        }
                        final Size _tmpSize;
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        // A Size is always built here, so a stored Image whose Size was missing
                        // comes back with a Size made from whatever getInt returns for NULL
                        // columns.
                        _tmpSize = new Size(_tmpWidth, _tmpHeight);
                        _tmpImage = new Image(_tmpHash, _tmpCreationDate, _tmpSize, _tmpPathInCache, _tmpLocaleFileId);
                    }
                    // Built whenever at least one of the seven columns is non-null, even when the
                    // matrix, the image or both are null inside.
                    _tmpImageConfig = new ImageConfig(_tmpImage, _tmpMatrix);
                }
                // The row key and indexes are always filled, whatever the embedded columns hold.
                _item = new CalendarPageImage(_tmpPageId,_tmpProjectId,_tmpPageIndex,_tmpElementIndex,_tmpImageConfig);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any exception, closing the cursor and returning the pooled
            // query in that order.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CalendarPageText> getCalendarPageTexts(final long projectId) {
        // Same shape as getCalendarPageImages: filtered by projectId, ordered by pageId, with a
        // pooled query that is released in the finally block.
        final String _sql = "SELECT * FROM calendar_page_text_table WHERE projectId=? ORDER BY pageId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once and throw if a column is missing, so a schema
            // change fails before any row is read.
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIndex");
            final int _cursorIndexOfElementIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "elementIndex");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
            final int _cursorIndexOfTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlignment");
            final List<CalendarPageText> _result = new ArrayList<CalendarPageText>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CalendarPageText _item;
                final long _tmpPageId;
                _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final long _tmpPageIndex;
                _tmpPageIndex = _cursor.getLong(_cursorIndexOfPageIndex);
                final long _tmpElementIndex;
                _tmpElementIndex = _cursor.getLong(_cursorIndexOfElementIndex);
                final TextConfig _tmpTextConfig;
                // TextConfig is null only when all five of its columns are NULL, matching the bind
                // method's output for a null TextConfig.
                if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfFont) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextAlignment)) {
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
                    // Color, size and alignment are read without null checks, as primitives,
                    // matching how bind always writes them for a present TextConfig.
                    _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                    final float _tmpTextSize;
                    _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
                    final int _tmpTextAlignment;
                    _tmpTextAlignment = _cursor.getInt(_cursorIndexOfTextAlignment);
                    // Built whenever at least one text column is non-null, so text and font may
                    // still be null inside it.
                    _tmpTextConfig = new TextConfig(_tmpText,_tmpFont,_tmpTextColor,_tmpTextSize,_tmpTextAlignment);
                }
                _item = new CalendarPageText(_tmpPageId,_tmpProjectId,_tmpPageIndex,_tmpElementIndex,_tmpTextConfig);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the pooled query whether the loop finished or threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertCalendarPageImage(final CalendarPageImage calendarPageImage) {
        // Checked before the transaction opens, so a call from the wrong context throws before any
        // database state changes.
        __db.assertNotSuspendingTransaction();
        // Each insert is its own transaction; called inside an outer transaction, it becomes part
        // of that one.
        __db.beginTransaction();
        try {
            // An OR ABORT conflict throws here, skipping setTransactionSuccessful, so
            // endTransaction rolls the insert back and the exception reaches the caller.
            __insertionAdapterOfCalendarPageImage.insert(calendarPageImage);
            __db.setTransactionSuccessful();
        } finally {
            // Must run even after an exception, or the transaction would stay open on this
            // connection.
            __db.endTransaction();
        }
    }

    @Override
    public void insertCalendarPageText(final CalendarPageText calendarPageText) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same pattern as the image insert: a conflict throws before the transaction is marked
            // successful, so nothing is stored.
            __insertionAdapterOfCalendarPageText.insert(calendarPageText);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCalendarPageImage(final CalendarPageImage calendarPageImage) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is discarded here, so a caller
            // cannot tell whether any row matched the pageId.
            __updateAdapterOfCalendarPageImage.handle(calendarPageImage);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCalendarPageText(final CalendarPageText calendarPageText) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with the image update, a missing pageId changes no rows and is not reported. An
            // OR REPLACE conflict deletes the other row inside this same transaction.
            __updateAdapterOfCalendarPageText.handle(calendarPageText);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Declares no type converters for this class; MatrixConverter is reached only through the
    // direct static calls in bind and in getCalendarPageImages.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
