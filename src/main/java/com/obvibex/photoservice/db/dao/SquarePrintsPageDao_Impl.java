/*
 * Implements the square-prints page DAO on a RoomDatabase by binding each SquarePrintsPage field
 * to a column of square_prints_page_table and rebuilding pages from query rows. The page's
 * ImageConfig is flattened into the matrix column through MatrixConverter, and its Image and Size
 * into hash, creationDate, pathInCache, localeFileId, width and height. When a parent object is
 * null, all of its child columns are written as NULL, and reading reverses this by treating an
 * all-NULL group as a null object. The insertion and update adapters are built once in the
 * constructor and reused. Writes run inside a transaction, while the read runs a pooled query and
 * always closes its cursor.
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
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SquarePrintsPageDao_Impl implements SquarePrintsPageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SquarePrintsPage> __insertionAdapterOfSquarePrintsPage;

  private final EntityDeletionOrUpdateAdapter<SquarePrintsPage> __updateAdapterOfSquarePrintsPage;

  public SquarePrintsPageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in this SQL must match the bind indexes below, from 1 for pageId through 9 for
    // height.
    this.__insertionAdapterOfSquarePrintsPage = new EntityInsertionAdapter<SquarePrintsPage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a pageId of 0 into NULL so the database assigns the key, and OR FAIL makes
        // a constraint violation abort the statement with an exception.
        return "INSERT OR FAIL INTO `square_prints_page_table` (`pageId`,`projectId`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquarePrintsPage value) {
        stmt.bindLong(1, value.getPageId());
        stmt.bindLong(2, value.getProjectId());
        // A null ImageConfig sends NULL to all seven embedded columns, 3 to 9. A null Image inside
        // it keeps the matrix but nulls 4 to 9, and a null Size nulls only width and height.
        final ImageConfig imageConfig = value.getImageConfig();
        if (imageConfig != null) {
          final String _tmp = MatrixConverter.fromMatrix(imageConfig.getMatrix());
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
          final Image _tmpImage = imageConfig.getImage();
          if (_tmpImage != null) {
            if (_tmpImage.getHash() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, _tmpImage.getHash());
            }
            // creationDate has no null check and is bound whenever an Image exists.
            stmt.bindLong(5, _tmpImage.getCreationDate());
            if (_tmpImage.getPathInCache() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmpImage.getPathInCache());
            }
            if (_tmpImage.getLocaleFileId() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpImage.getLocaleFileId());
            }
            final Size size = _tmpImage.getSize();
            if (size != null) {
              stmt.bindLong(8, size.getWidth());
              stmt.bindLong(9, size.getHeight());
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
    // Binds the same nine SET values as the insert, plus the current pageId at index 10 for the
    // WHERE clause, so the row is found by the page's own key.
    this.__updateAdapterOfSquarePrintsPage = new EntityDeletionOrUpdateAdapter<SquarePrintsPage>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with a unique constraint on another row, that
        // row is deleted instead of the update failing. When no row has this pageId, nothing
        // changes and no error is raised.
        return "UPDATE OR REPLACE `square_prints_page_table` SET `pageId` = ?,`projectId` = ?,`matrix` = ?,`hash` = ?,`creationDate` = ?,`pathInCache` = ?,`localeFileId` = ?,`width` = ?,`height` = ? WHERE `pageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquarePrintsPage value) {
        stmt.bindLong(1, value.getPageId());
        stmt.bindLong(2, value.getProjectId());
        final ImageConfig imageConfig = value.getImageConfig();
        if (imageConfig != null) {
          final String _tmp = MatrixConverter.fromMatrix(imageConfig.getMatrix());
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
          final Image _tmpImage = imageConfig.getImage();
          if (_tmpImage != null) {
            if (_tmpImage.getHash() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, _tmpImage.getHash());
            }
            stmt.bindLong(5, _tmpImage.getCreationDate());
            if (_tmpImage.getPathInCache() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmpImage.getPathInCache());
            }
            if (_tmpImage.getLocaleFileId() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpImage.getLocaleFileId());
            }
            final Size size = _tmpImage.getSize();
            if (size != null) {
              stmt.bindLong(8, size.getWidth());
              stmt.bindLong(9, size.getHeight());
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
        // Index 10 is the WHERE pageId. It equals index 1, so the key column is rewritten to the
        // same value.
        stmt.bindLong(10, value.getPageId());
      }
    };
  }

  @Override
  public long insertSquarePrintsPage(SquarePrintsPage page) {
    // Room guard against running this blocking call inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      long _result = __insertionAdapterOfSquarePrintsPage.insertAndReturnId(page);
      // Only marking success lets endTransaction commit. If insertAndReturnId throws, the finally
      // block ends the transaction without this mark and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SquarePrintsPage> loadAllSquarePrintsPagesForProjectId(long squarePrintsProjectId) {
    final String _sql = "SELECT * FROM square_prints_page_table WHERE projectId=?";
    // Takes a statement with one argument slot from Room's pool, and the finally block releases it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, squarePrintsProjectId);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, and a missing column throws.
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // Sized from the row count; no matching rows give an empty list, never null.
      final List<SquarePrintsPage> _result = new ArrayList<SquarePrintsPage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SquarePrintsPage _item;
        final long _tmpPageId;
        _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final ImageConfig _tmpImageConfig;
        // ImageConfig is null only when all seven embedded columns are NULL, mirroring how binding
        // writes a null ImageConfig. A row with just a matrix yields an ImageConfig whose Image is
        // null.
        if (((_cursor.isNull(_cursorIndexOfMatrix)) && (_cursor.isNull(_cursorIndexOfHash)) && (_cursor.isNull(_cursorIndexOfCreationDate)) && (_cursor.isNull(_cursorIndexOfPathInCache)) && (_cursor.isNull(_cursorIndexOfLocaleFileId)) && (_cursor.isNull(_cursorIndexOfWidth)) && (_cursor.isNull(_cursorIndexOfHeight)))) {
          _tmpImageConfig = null;
        } else {
          final Matrix _tmpMatrix;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMatrix)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMatrix);
          }
          // A NULL matrix column is passed to the converter as null.
          _tmpMatrix = MatrixConverter.toMatrix(_tmp);
          final Image _tmpImage;
          // An Image is built when any of its six columns is non-NULL. For example, a row with
          // only hash set still builds an Image, and its creationDate, width and height are read
          // with getLong/getInt without a NULL check.
          if (!(_cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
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
            // A Size is always created along with an Image, even when width and height were stored
            // as NULL, so a page saved with a null Size reads back with a non-null one.
            _tmpSize = new Size(_tmpWidth,_tmpHeight);
            _tmpImage = new Image(_tmpHash,_tmpCreationDate,_tmpSize,_tmpPathInCache,_tmpLocaleFileId);
          } else {
            _tmpImage = null;
          }
          _tmpImageConfig = new ImageConfig(_tmpImage,_tmpMatrix);
        }
        // The constructor takes the arguments as id, ImageConfig, projectId, unlike the column
        // order.
        _item = new SquarePrintsPage(_tmpPageId,_tmpImageConfig,_tmpProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even when a column lookup or
      // a constructor throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSquarePrintsPage(SquarePrintsPage page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one page and drops its count of changed rows.
      __updateAdapterOfSquarePrintsPage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This DAO needs no converter classes supplied to the database, since MatrixConverter is used
  // through static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
