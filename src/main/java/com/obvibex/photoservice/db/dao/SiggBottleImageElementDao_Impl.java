/*
 * Implements SiggBottleImageElementDao over sigg_bottle_image_element_table. Each element's
 * ImageConfig, its Image and that image's Size are flattened into flat columns of one row, and the
 * nested objects are rebuilt on reading. Insert and delete each use a prebuilt statement adapter
 * inside their own transaction, while loading runs a pooled query and walks the cursor. The matrix
 * crosses the boundary as a string through MatrixConverter's static methods. On reading, a nested
 * object comes back null only when all of its columns are NULL. On writing, a null parent binds
 * NULL to every column beneath it.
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
import com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SiggBottleImageElementDao_Impl implements SiggBottleImageElementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SiggBottleImageElement> __insertionAdapterOfSiggBottleImageElement;

  private final EntityDeletionOrUpdateAdapter<SiggBottleImageElement> __deletionAdapterOfSiggBottleImageElement;

  public SiggBottleImageElementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSiggBottleImageElement = new EntityInsertionAdapter<SiggBottleImageElement>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row with a conflicting key before inserting. nullif lets
        // an imageElementId of 0 be assigned by the database.
        return "INSERT OR REPLACE INTO `sigg_bottle_image_element_table` (`imageElementId`,`positionId`,`projectId`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiggBottleImageElement value) {
        stmt.bindLong(1, value.getImageElementId());
        stmt.bindLong(2, value.getPositionId());
        stmt.bindLong(3, value.getProjectId());
        // Slot 4 holds the matrix, slots 5 to 8 the image fields, and slots 9 and 10 the size.
        // Every branch below binds each of these slots.
        final ImageConfig _tmpImageConfig = value.getImageConfig();
        if (_tmpImageConfig != null) {
          final String _tmp;
          _tmp = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
          if (_tmp == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmp);
          }
          final Image _tmpImage = _tmpImageConfig.getImage();
          if (_tmpImage != null) {
            final String _tmpHash = _tmpImage.getHash();
            if (_tmpHash == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _tmpHash);
            }
            stmt.bindLong(6, _tmpImage.getCreationDate());
            final String _tmpPathInCache = _tmpImage.getPathInCache();
            if (_tmpPathInCache == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpPathInCache);
            }
            final String _tmpLocaleFileId = _tmpImage.getLocaleFileId();
            if (_tmpLocaleFileId == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmpLocaleFileId);
            }
            // A missing Size nulls only width and height and leaves the other image columns as
            // bound above.
            final Size _tmpSize = _tmpImage.getSize();
            if (_tmpSize != null) {
              stmt.bindLong(9, _tmpSize.getWidth());
              stmt.bindLong(10, _tmpSize.getHeight());
            } else {
              stmt.bindNull(9);
              stmt.bindNull(10);
            }
          } else {
            // A null Image nulls slots 5 to 10 but keeps the matrix in slot 4. When the matrix
            // converts to a non-null string, loading gives back an ImageConfig with a null image.
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
        } else {
          // With no ImageConfig all seven nested columns are NULL, and the load method reads that
          // back as a null config.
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
    this.__deletionAdapterOfSiggBottleImageElement = new EntityDeletionOrUpdateAdapter<SiggBottleImageElement>(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted by imageElementId alone, and the element's other fields play no part.
        return "DELETE FROM `sigg_bottle_image_element_table` WHERE `imageElementId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiggBottleImageElement value) {
        stmt.bindLong(1, value.getImageElementId());
      }
    };
  }

  @Override
  public void deleteSiggBottleImageElement(final SiggBottleImageElement siggBottleImageElement) {
    // The delete commits only if handle returns normally. The affected-row count is discarded, so
    // deleting an element that is not stored raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSiggBottleImageElement.handle(siggBottleImageElement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSiggBottleImageElement(final SiggBottleImageElement siggBottleImageElement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted, or replacing, row.
      long _result = __insertionAdapterOfSiggBottleImageElement.insertAndReturnId(siggBottleImageElement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SiggBottleImageElement> loadAllSiggBottleImageElementsForSiggBottleProjectId(
      final long siggBottleProjectId) {
    final String _sql = "SELECT * FROM sigg_bottle_image_element_table WHERE projectId=?";
    // The statement comes from Room's pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siggBottleProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageElementId");
      final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "positionId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // The list is presized to the row count. No matching rows gives an empty list, never null.
      final List<SiggBottleImageElement> _result = new ArrayList<SiggBottleImageElement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SiggBottleImageElement _item;
        final long _tmpImageElementId;
        _tmpImageElementId = _cursor.getLong(_cursorIndexOfImageElementId);
        final ImageConfig _tmpImageConfig;
        // The NULL state of each column is captured once, and the two all-NULL checks below use it
        // to decide which nested levels to build.
        final boolean _cursorIndexOfMatrixIsNull = _cursor.isNull(_cursorIndexOfMatrix);
        final boolean _cursorIndexOfHashIsNull = _cursor.isNull(_cursorIndexOfHash);
        final boolean _cursorIndexOfCreationDateIsNull = _cursor.isNull(_cursorIndexOfCreationDate);
        final boolean _cursorIndexOfPathInCacheIsNull = _cursor.isNull(_cursorIndexOfPathInCache);
        final boolean _cursorIndexOfLocaleFileIdIsNull = _cursor.isNull(_cursorIndexOfLocaleFileId);
        final boolean _cursorIndexOfWidthIsNull = _cursor.isNull(_cursorIndexOfWidth);
        final boolean _cursorIndexOfHeightIsNull = _cursor.isNull(_cursorIndexOfHeight);
        // Example: a row with matrix text but NULL in all six image columns passes this test. It
        // then meets the next check and yields an ImageConfig with a parsed matrix and a null
        // Image.
        if (_cursorIndexOfMatrixIsNull && _cursorIndexOfHashIsNull && _cursorIndexOfCreationDateIsNull && _cursorIndexOfPathInCacheIsNull && _cursorIndexOfLocaleFileIdIsNull && _cursorIndexOfWidthIsNull && _cursorIndexOfHeightIsNull) {
          _tmpImageConfig = null;
        } else {
          final Matrix _tmpMatrix;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMatrix)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMatrix);
          }
          // A NULL matrix column hands null to the converter.
          _tmpMatrix = MatrixConverter.toMatrix(_tmp);
          final Image _tmpImage;
          if (_cursorIndexOfHashIsNull && _cursorIndexOfCreationDateIsNull && _cursorIndexOfPathInCacheIsNull && _cursorIndexOfLocaleFileIdIsNull && _cursorIndexOfWidthIsNull && _cursorIndexOfHeightIsNull) {
            _tmpImage = null;
          } else {
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final long _tmpCreationDate;
            // creationDate, width and height are read as primitives with no NULL check. An Image
            // built from a row where they are NULL gets whatever the cursor returns for NULL,
            // which Android leaves to the cursor implementation.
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
            // A Size is always built once any image column is non-NULL, even if width and height
            // themselves are NULL.
            _tmpSize = new Size(_tmpWidth, _tmpHeight);
            _tmpImage = new Image(_tmpHash,_tmpCreationDate,_tmpSize,_tmpPathInCache,_tmpLocaleFileId);
          }
          _tmpImageConfig = new ImageConfig(_tmpImage,_tmpMatrix);
        }
        final int _tmpPositionId;
        _tmpPositionId = _cursor.getInt(_cursorIndexOfPositionId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        // Position and project ids come straight from their own columns, outside the nested
        // mapping.
        _item = new SiggBottleImageElement(_tmpImageElementId,_tmpImageConfig,_tmpPositionId,_tmpProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No DAO-level type converters are registered, and the matrix conversion is called directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
