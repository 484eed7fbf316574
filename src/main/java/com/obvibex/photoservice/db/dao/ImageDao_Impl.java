/*
 * Stores and reads Image records in image_table through Room, using hash to find and delete rows.
 * The constructor prepares an insert-or-replace adapter and a delete adapter. insertImage and
 * deleteImage each run one adapter in its own transaction, while loadImageFromHash runs a bound
 * query and rebuilds at most one Image. The Size field is flattened into the width and height
 * columns.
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

import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.Size;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDao_Impl implements ImageDao {
    // Shared by both adapters and the lookup query.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Image> __insertionAdapterOfImage;

    private final EntityDeletionOrUpdateAdapter<Image> __deletionAdapterOfImage;

    public ImageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that conflicts with an existing row replaces that row
                // instead of raising an error.
                return "INSERT OR REPLACE INTO `image_table` (`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Image value) {
                // Each nullable String binds NULL when absent; placeholders follow the column
                // order in createQuery.
                if (value.getHash() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHash());
                }
                stmt.bindLong(2, value.getCreationDate());
                if (value.getPathInCache() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPathInCache());
                }
                if (value.getLocaleFileId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocaleFileId());
                }
                final Size _tmpSize = value.getSize();
                // A null Size writes NULL to both width and height.
                if (_tmpSize != null) {
                    stmt.bindLong(5, _tmpSize.getWidth());
                    stmt.bindLong(6, _tmpSize.getHeight());
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                }
            }
        };
        this.__deletionAdapterOfImage = new EntityDeletionOrUpdateAdapter<Image>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by hash alone; the other fields of the Image passed in do not
                // affect which row is removed.
                return "DELETE FROM `image_table` WHERE `hash` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Image value) {
                // A null hash binds NULL, and hash = NULL is never true in SQL, so deleting an
                // Image without a hash removes nothing.
                if (value.getHash() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHash());
                }
            }
        };
    }

    @Override
    public void deleteImage(final Image image) {
        __db.assertNotSuspendingTransaction();
        // The delete runs in its own transaction; if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
            __deletionAdapterOfImage.handle(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertImage(final Image image) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses insert rather than insertAndReturnId because this method returns nothing.
            __insertionAdapterOfImage.insert(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Image loadImageFromHash(final String hash) {
        final String _sql = "SELECT * FROM image_table WHERE hash=?";
        // Pooled query for a single argument; the finally block releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null hash binds NULL, which matches no row, so the method then returns null.
        if (hash == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hash);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
            final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final Image _result;
            // Only the first row is read; when no row matches, the result is null.
            if (_cursor.moveToFirst()) {
                final String _tmpHash;
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                final long _tmpCreationDate;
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
                // Size is always created here, so a loaded Image never has a null Size, even if
                // width or height were stored as NULL.
                _tmpSize = new Size(_tmpWidth,_tmpHeight);
                // The Image constructor takes hash, creationDate, size, pathInCache and
                // localeFileId in that order, unlike the column order.
                _result = new Image(_tmpHash,_tmpCreationDate,_tmpSize,_tmpPathInCache,_tmpLocaleFileId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list: every column is a primitive or a String, with Size flattened into two
    // integer columns.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
