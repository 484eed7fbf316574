/*
 * Implements BasicImageEntryDao on a RoomDatabase and stores each BasicImageEntry as one flat row
 * of basic_image_table. The constructor prepares an insert adapter, which flattens the nested
 * ImageConfig, Image and Size into columns 6 to 12, and a delete adapter keyed only by id. Insert
 * and delete each run in their own transaction. The load query rebuilds the nested objects from
 * the same columns, so the insert column list and the column names read on load must stay in step.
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
import com.obvibex.photoservice.model.BasicImageEntry;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BasicImageEntryDao_Impl implements BasicImageEntryDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO. Its bind() fills the twelve placeholders in the order the insert's column
   * list names them.
   */
  private final EntityInsertionAdapter<BasicImageEntry> __insertionAdapterOfBasicImageEntry;

  private final EntityDeletionOrUpdateAdapter<BasicImageEntry> __deletionAdapterOfBasicImageEntry;

  public BasicImageEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBasicImageEntry = new EntityInsertionAdapter<BasicImageEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns a fresh id. Any other id
        // is kept, and OR REPLACE lets it overwrite the row it conflicts with.
        return "INSERT OR REPLACE INTO `basic_image_table` (`id`,`metaProjectId`,`projectId`,`pageIndex`,`positionIndex`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasicImageEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        stmt.bindLong(3, value.getProjectId());
        stmt.bindLong(4, value.getPageIndex());
        stmt.bindLong(5, value.getPositionIndex());
        // Each null level binds NULL to every column beneath it. A missing ImageConfig clears
        // columns 6 to 12, a missing Image clears 7 to 12, and a missing Size clears 11 and 12.
        final ImageConfig _tmpImageConfig = value.getImageConfig();
        if (_tmpImageConfig != null) {
          // The matrix is stored as MatrixConverter's JSON text, and a null matrix becomes NULL in
          // column 6.
          final String _tmpMatrix = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
          if (_tmpMatrix == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpMatrix);
          }
          final Image _tmpImage = _tmpImageConfig.getImage();
          if (_tmpImage != null) {
            if (_tmpImage.getHash() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpImage.getHash());
            }
            // creationDate is a primitive long, so a present Image always leaves column 8
            // non-NULL. On load that Image is therefore rebuilt even if every other field of it
            // was null.
            stmt.bindLong(8, _tmpImage.getCreationDate());
            if (_tmpImage.getPathInCache() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _tmpImage.getPathInCache());
            }
            if (_tmpImage.getLocaleFileId() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpImage.getLocaleFileId());
            }
            final Size _tmpSize = _tmpImage.getSize();
            if (_tmpSize != null) {
              stmt.bindLong(11, _tmpSize.getWidth());
              stmt.bindLong(12, _tmpSize.getHeight());
            } else {
              stmt.bindNull(11);
              stmt.bindNull(12);
            }
          } else {
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__deletionAdapterOfBasicImageEntry = new EntityDeletionOrUpdateAdapter<BasicImageEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `basic_image_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasicImageEntry value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void deleteBasicImageEntry(BasicImageEntry basicImageEntry) {
    // Room checks that this blocking call is not made inside a suspending transaction. The delete
    // then runs in its own transaction, which endTransaction rolls back unless
    // setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the id and runs the DELETE. The affected-row count it returns is ignored,
      // so an entry with no matching row is deleted silently.
      __deletionAdapterOfBasicImageEntry.handle(basicImageEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertBasicImageEntry(BasicImageEntry basicImageEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported for the insert, which for an id of 0 is the newly assigned id.
      // The entry passed in is not given that id here.
      final long _result = __insertionAdapterOfBasicImageEntry.insertAndReturnId(basicImageEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BasicImageEntry> loadAllBasicImageEntriesForProjectId(long metaProjectId,
      long projectId) {
    // Both ids must match, so the same projectId under another metaProjectId is excluded. The
    // query sets no row order.
    final String _sql = "SELECT * FROM basic_image_table WHERE metaProjectId=? AND projectId=?";
    // The statement is taken from Room's pool for two arguments and is released in the finally
    // block along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIndex");
      final int _cursorIndexOfPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIndex");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // An empty result gives an empty list, never null.
      final List<BasicImageEntry> _result = new ArrayList<BasicImageEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BasicImageEntry _item;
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
        final ImageConfig _tmpImageConfig;
        // The ImageConfig is rebuilt only when at least one of its seven columns is non-NULL. An
        // entry saved with a null ImageConfig, or with one whose matrix and image were both null,
        // therefore reads back with a null ImageConfig.
        if (_cursor.isNull(_cursorIndexOfMatrix) && _cursor.isNull(_cursorIndexOfHash)
        && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache)
        && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth)
        && _cursor.isNull(_cursorIndexOfHeight)) {
          _tmpImageConfig = null;
        } else {
          final Matrix _tmpMatrix;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMatrix)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMatrix);
          }
          _tmpMatrix = MatrixConverter.toMatrix(_tmp);
          final Image _tmpImage;
          // Likewise, an Image is created when any of its six columns is non-NULL. Since inserts
          // always write creationDate for a present Image, a stored Image is not dropped here.
          if (_cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate)
          && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId)
          && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
            _tmpImage = null;
          } else {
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
            // A Size is always built once an Image exists. A Size that was null on insert
            // therefore comes back built from whatever getInt returns for the NULL width and
            // height.
            final Size _tmpSize;
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _tmpSize = new Size(_tmpWidth,_tmpHeight);
            _tmpImage = new Image(_tmpHash,_tmpCreationDate,_tmpSize,_tmpPathInCache,_tmpLocaleFileId);
          }
          _tmpImageConfig = new ImageConfig(_tmpImage,_tmpMatrix);
        }
        _item = new BasicImageEntry(_tmpId,_tmpImageConfig,_tmpMetaProjectId,_tmpProjectId,_tmpPageIndex,_tmpPositionIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because the only converter used, MatrixConverter, is called through its static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
