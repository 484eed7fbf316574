/*
 * Stores and reads sticker elements in sticker_element_table through Room. The constructor builds
 * two statement adapters over the shared database: an insert that flattens each element's nested
 * image config, image and size into ten columns, and a delete keyed only by element id. The insert
 * and delete methods each run their adapter inside a write transaction that is committed only if
 * the adapter returns normally. The list query rebuilds the nested objects from a cursor, turning
 * groups of all-NULL columns back into null objects.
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
import com.obvibex.photoservice.model.sticker.StickerElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StickerElementDao_Impl implements StickerElementDao {
  /**
   * Database shared by both adapters and the list query; every method runs its transaction or
   * cursor through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StickerElement> __insertionAdapterOfStickerElement;

  private final EntityDeletionOrUpdateAdapter<StickerElement> __deletionAdapterOfStickerElement;

  public StickerElementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerElement = new EntityInsertionAdapter<StickerElement>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row with the same key and writes the new one;
        // nullif(?, 0) sends an id of 0 as NULL rather than 0, which lets SQLite assign the key
        // when stickerElementId is an integer primary key.
        return "INSERT OR REPLACE INTO `sticker_element_table` (`stickerElementId`,`positionId`,`projectId`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerElement value) {
        // Parameter positions 1 to 10 follow the column list in the query above, so reordering
        // either side without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getStickerElementId());
        stmt.bindLong(2, value.getPositionId());
        stmt.bindLong(3, value.getProjectId());
        final ImageConfig _tmpImageConfig = value.getImageConfig();
        // A null ImageConfig, or a null Image or Size beneath it, is written as NULL in every
        // column it would fill; for example a config holding a matrix but no image binds the
        // matrix at 4 and NULL at 5 through 10.
        if (_tmpImageConfig != null) {
          // The Matrix is stored as text produced by MatrixConverter, and a null result is stored
          // as NULL.
          final String _tmp = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
          if (_tmp == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmp);
          }
          final Image _tmpImage = _tmpImageConfig.getImage();
          if (_tmpImage != null) {
            if (_tmpImage.getHash() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _tmpImage.getHash());
            }
            stmt.bindLong(6, _tmpImage.getCreationDate());
            if (_tmpImage.getPathInCache() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpImage.getPathInCache());
            }
            if (_tmpImage.getLocaleFileId() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmpImage.getLocaleFileId());
            }
            final Size _tmpSize = _tmpImage.getSize();
            if (_tmpSize != null) {
              stmt.bindLong(9, _tmpSize.getWidth());
              stmt.bindLong(10, _tmpSize.getHeight());
            } else {
              stmt.bindNull(9);
              stmt.bindNull(10);
            }
          } else {
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.__deletionAdapterOfStickerElement = new EntityDeletionOrUpdateAdapter<StickerElement>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sticker_element_table` WHERE `stickerElementId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerElement value) {
        // Only the id is bound, so the other fields of the passed element have no effect on which
        // row is removed.
        stmt.bindLong(1, value.getStickerElementId());
      }
    };
  }

  @Override
  public void deleteStickerElement(final StickerElement stickerElement) {
    // Rejects calls made inside a suspending Room transaction; if handle throws, the finally block
    // ends the transaction without it being marked successful, so nothing is committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStickerElement.handle(stickerElement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertStickerElement(final StickerElement stickerElement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id is computed inside the transaction and returned from the try block, and the
      // finally block still runs endTransaction to commit it.
      final long _result = __insertionAdapterOfStickerElement.insertAndReturnId(stickerElement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StickerElement> loadAllStickerElementsForStickerProjectId(final long stickerProjectId) {
    final String _sql = "SELECT * FROM sticker_element_table WHERE projectId=?";
    // The query object comes from Room's shared pool and is released only after the cursor is
    // closed, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stickerProjectId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name once before the loop, and a missing column throws before
      // any row is read.
      final int _cursorIndexOfStickerElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerElementId");
      final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "positionId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // Presized to the row count; a projectId with no rows yields an empty list, not null.
      final List<StickerElement> _result = new ArrayList<StickerElement>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickerElement _item;
        final long _tmpStickerElementId;
        _tmpStickerElementId = _cursor.getLong(_cursorIndexOfStickerElementId);
        final int _tmpPositionId;
        _tmpPositionId = _cursor.getInt(_cursorIndexOfPositionId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final ImageConfig _tmpImageConfig;
        // ImageConfig is null only when all seven of its columns are NULL, mirroring how the
        // insert binds a null config; a config saved with a null matrix and a null image therefore
        // reads back as null rather than as an empty config.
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
          // A NULL column is passed to MatrixConverter as null, so the converter decides what an
          // absent matrix becomes.
          _tmpMatrix = MatrixConverter.toMatrix(_tmp);
          final Image _tmpImage;
          // Image likewise becomes null only when all six of its columns are NULL; any one of them
          // set builds a full Image.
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
            // Android's SQLite cursor returns 0 from getLong and getInt on a NULL column, so a
            // missing creation date, width or height reads as 0; an image saved with a null Size
            // comes back with Size(0, 0).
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
            _tmpSize = new Size(_tmpWidth, _tmpHeight);
            _tmpImage = new Image(_tmpHash,_tmpCreationDate,_tmpSize,_tmpPathInCache,_tmpLocaleFileId);
          }
          _tmpImageConfig = new ImageConfig(_tmpImage,_tmpMatrix);
        }
        // Arguments go in the order id, config, position, project, which differs from the table's
        // column order.
        _item = new StickerElement(_tmpStickerElementId,_tmpImageConfig,_tmpPositionId,_tmpProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no converter classes for this DAO; MatrixConverter is called directly as a static helper
   * in the code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
