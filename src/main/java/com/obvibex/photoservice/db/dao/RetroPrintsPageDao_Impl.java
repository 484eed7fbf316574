/*
 * Saves and loads RetroPrintsPage rows in retro_prints_page_table, flattening each page's nested
 * ImageConfig, its Image and that image's Size into plain columns. The two adapters built in the
 * constructor bind the same nine values in the same order: the matrix as a string from
 * MatrixConverter, the rest from the image. The update adapter adds pageId again as its WHERE key.
 * The list query reverses the mapping row by row and rebuilds the nested objects only when their
 * columns are not all NULL. Writes run in a transaction of their own; the read does not open one.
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
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RetroPrintsPageDao_Impl implements RetroPrintsPageDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it holds the INSERT statement and
  // its binder.
  private final EntityInsertionAdapter<RetroPrintsPage> __insertionAdapterOfRetroPrintsPage;

  private final EntityDeletionOrUpdateAdapter<RetroPrintsPage> __updateAdapterOfRetroPrintsPage;

  public RetroPrintsPageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetroPrintsPage = new EntityInsertionAdapter<RetroPrintsPage>(__db) {
      @Override
      public String createQuery() {
        // nullif maps a pageId of 0 to NULL so the row gets no explicit key; OR FAIL stops the
        // statement on a constraint clash and the exception reaches the caller.
        return "INSERT OR FAIL INTO `retro_prints_page_table` (`pageId`,`projectId`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetroPrintsPage value) {
        stmt.bindLong(1, value.getPageId());
        stmt.bindLong(2, value.getProjectId());
        // A null ImageConfig, or a null Image or Size inside it, binds NULL for every column it
        // would have filled, so parameters 3 to 9 are bound in every case; for example, a config
        // with a null image writes the matrix and leaves parameters 4 to 9 NULL.
        final ImageConfig _tmpImageConfig = value.getImageConfig();
        if (_tmpImageConfig != null) {
          // The matrix is stored as whatever string MatrixConverter produces, and a null result is
          // stored as NULL.
          final String _tmp = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
          final Image _tmp_1 = _tmpImageConfig.getImage();
          if (_tmp_1 != null) {
            if (_tmp_1.getHash() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, _tmp_1.getHash());
            }
            // creationDate is a primitive long, so it is always written as a number when the image
            // exists.
            stmt.bindLong(5, _tmp_1.getCreationDate());
            if (_tmp_1.getPathInCache() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmp_1.getPathInCache());
            }
            if (_tmp_1.getLocaleFileId() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmp_1.getLocaleFileId());
            }
            final Size _tmpSize = _tmp_1.getSize();
            // Width and height are written together: either both values or both NULL.
            if (_tmpSize != null) {
              stmt.bindLong(8, _tmpSize.getWidth());
              stmt.bindLong(9, _tmpSize.getHeight());
            } else {
              stmt.bindNull(8);
              stmt.bindNull(9);
            }
          } else {
            stmt.bindNull(4);
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__updateAdapterOfRetroPrintsPage = new EntityDeletionOrUpdateAdapter<RetroPrintsPage>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all nine columns, pageId included, on the row matched by the pageId bound as
        // the tenth parameter, so the key stays the same; OR REPLACE deletes any other row a
        // unique constraint would clash with.
        return "UPDATE OR REPLACE `retro_prints_page_table` SET `pageId` = ?,`projectId` = ?,`matrix` = ?,`hash` = ?,`creationDate` = ?,`pathInCache` = ?,`localeFileId` = ?,`width` = ?,`height` = ? WHERE `pageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetroPrintsPage value) {
        stmt.bindLong(1, value.getPageId());
        stmt.bindLong(2, value.getProjectId());
        final ImageConfig _tmpImageConfig = value.getImageConfig();
        if (_tmpImageConfig != null) {
          final String _tmp = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
          final Image _tmp_1 = _tmpImageConfig.getImage();
          if (_tmp_1 != null) {
            if (_tmp_1.getHash() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, _tmp_1.getHash());
            }
            stmt.bindLong(5, _tmp_1.getCreationDate());
            if (_tmp_1.getPathInCache() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmp_1.getPathInCache());
            }
            if (_tmp_1.getLocaleFileId() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmp_1.getLocaleFileId());
            }
            final Size _tmpSize = _tmp_1.getSize();
            if (_tmpSize != null) {
              stmt.bindLong(8, _tmpSize.getWidth());
              stmt.bindLong(9, _tmpSize.getHeight());
            } else {
              stmt.bindNull(8);
              stmt.bindNull(9);
            }
          } else {
            stmt.bindNull(4);
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // Must stay the last bind to match the tenth placeholder; parameters 1 to 9 are bound
        // exactly as in the insert adapter.
        stmt.bindLong(10, value.getPageId());
      }
    };
  }

  @Override
  public long insertRetroPrintsPage(final RetroPrintsPage retroPrintsPage) {
    // Fails fast if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; a failure skips setTransactionSuccessful, so endTransaction rolls
      // back.
      long _result = __insertionAdapterOfRetroPrintsPage.insertAndReturnId(retroPrintsPage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RetroPrintsPage> loadAllRetroPrintsPagesForProjectId(
      final long retroPrintsProjectId) {
    // Pages come back in ascending pageId order.
    final String _sql = "SELECT * FROM retro_prints_page_table WHERE projectId=? ORDER BY pageId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, retroPrintsProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // Sized from the row count up front; when nothing matches, the list stays empty, so callers
      // get an empty list, not null.
      final List<RetroPrintsPage> _result = new ArrayList<RetroPrintsPage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetroPrintsPage _item;
        final long _tmpPageId;
        _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final ImageConfig _tmpImageConfig;
        // The whole ImageConfig is null only when all seven embedded columns are NULL, so a config
        // whose matrix converted to NULL and whose image was null reads back as null, not as an
        // empty ImageConfig.
        if ((_cursor.isNull(_cursorIndexOfMatrix) && _cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
          _tmpImageConfig = null;
        } else {
          final Matrix _tmpMatrix;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMatrix)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMatrix);
          }
          // A NULL matrix column reaches the converter as null.
          _tmpMatrix = MatrixConverter.toMatrix(_tmp);
          final Image _tmpImage;
          // An Image is built when at least one of its six columns holds a value; the matrix
          // column does not count here.
          if (!(_cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final long _tmpCreationDate;
            // Read with getLong, so a NULL creationDate next to other image data comes back as 0.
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
            // Width and height also read a NULL as 0, and a Size is always built; for example, an
            // image written with a null Size but its own hash reads back with Size(0, 0).
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _tmpSize = new Size(_tmpWidth,_tmpHeight);
            _tmpImage = new Image(_tmpHash,_tmpCreationDate,_tmpSize,_tmpPathInCache,_tmpLocaleFileId);
          } else {
            _tmpImage = null;
          }
          // The config pairs the rebuilt image, possibly null, with the converted matrix.
          _tmpImageConfig = new ImageConfig(_tmpImage,_tmpMatrix);
        }
        // The constructor takes pageId, config, projectId, which differs from the column order.
        _item = new RetroPrintsPage(_tmpPageId,_tmpImageConfig,_tmpProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateRetroPrintsPage(final RetroPrintsPage retroPrintsPage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count is ignored, so a pageId with no row updates nothing and raises no
      // error.
      __updateAdapterOfRetroPrintsPage.handle(retroPrintsPage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty even though MatrixConverter is used, because its methods are called statically here and
  // no converter instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
