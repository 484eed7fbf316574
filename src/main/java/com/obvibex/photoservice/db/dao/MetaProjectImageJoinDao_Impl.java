/*
 * Reads and writes the link rows that tie a meta project, by id, to an image, by hash. Each link
 * carries an import timestamp, a used flag and a marked-for-deletion flag. The constructor builds
 * three statement adapters once, and insert, delete and update each run one of them inside its own
 * transaction. The query methods join the link table to the project table or to the image table
 * and map each cursor row into a model object, column by column. Every database method first
 * asserts that it is not inside a suspending transaction. Every read closes its cursor and
 * releases its pooled statement in a finally block.
 */
package com.obvibex.photoservice.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvibex.photoservice.db.converter.DateTypeConverter;
import com.obvibex.photoservice.db.converter.ProjectTypeConverter;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.MetaProjectImageJoin;
import com.obvibex.photoservice.model.ProjectType;
import com.obvibex.photoservice.model.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaProjectImageJoinDao_Impl implements MetaProjectImageJoinDao {
  // Shared database handle: each adapter is bound to it, and every method opens its transactions
  // and queries on it.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a link that conflicts with an existing row overwrites that row's
  // timestamp and flags instead of failing.
  private final EntityInsertionAdapter<MetaProjectImageJoin> __insertionAdapterOfMetaProjectImageJoin;

  // Matches a link by both metaProjectId and imageHash; no other column takes part in the match.
  private final EntityDeletionOrUpdateAdapter<MetaProjectImageJoin> __deletionAdapterOfMetaProjectImageJoin;

  // Rewrites all five columns of the row found by the key pair. Both pairs are read from the same
  // object, so the key stays the same and only the timestamp and flags change in effect.
  private final EntityDeletionOrUpdateAdapter<MetaProjectImageJoin> __updateAdapterOfMetaProjectImageJoin;

  public MetaProjectImageJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetaProjectImageJoin = new EntityInsertionAdapter<MetaProjectImageJoin>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `meta_project_image_join` (`metaProjectId`,`imageHash`,`importedToProjectTimestamp`,`isUsed`,`isMarkedForDeletion`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaProjectImageJoin value) {
        stmt.bindLong(1, value.getMetaProjectId());
        // A null hash is bound as SQL NULL rather than passed to bindString.
        if (value.getImageHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageHash());
        }
        stmt.bindLong(3, value.getImportedToProjectTimestamp());
        final int _tmp;
        // Booleans are stored as the integers 1 or 0; the read side turns them back with != 0.
        _tmp = value.isUsed() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMarkedForDeletion() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfMetaProjectImageJoin = new EntityDeletionOrUpdateAdapter<MetaProjectImageJoin>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `meta_project_image_join` WHERE `metaProjectId` = ? AND `imageHash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaProjectImageJoin value) {
        stmt.bindLong(1, value.getMetaProjectId());
        if (value.getImageHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageHash());
        }
      }
    };
    this.__updateAdapterOfMetaProjectImageJoin = new EntityDeletionOrUpdateAdapter<MetaProjectImageJoin>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop the statement and raise an error instead of
        // replacing rows.
        return "UPDATE OR ABORT `meta_project_image_join` SET `metaProjectId` = ?,`imageHash` = ?,`importedToProjectTimestamp` = ?,`isUsed` = ?,`isMarkedForDeletion` = ? WHERE `metaProjectId` = ? AND `imageHash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaProjectImageJoin value) {
        stmt.bindLong(1, value.getMetaProjectId());
        if (value.getImageHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageHash());
        }
        stmt.bindLong(3, value.getImportedToProjectTimestamp());
        final int _tmp;
        _tmp = value.isUsed() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMarkedForDeletion() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // Parameters 6 and 7 repeat the key for the WHERE clause, so the same pair both selects
        // and rewrites the row.
        stmt.bindLong(6, value.getMetaProjectId());
        if (value.getImageHash() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageHash());
        }
      }
    };
  }

  @Override
  public void insert(final MetaProjectImageJoin imageMetaProjectJoin) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from the adapter rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMetaProjectImageJoin.insert(imageMetaProjectJoin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MetaProjectImageJoin imageMetaProjectJoin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of removed rows, which this void method discards; a link that
      // matches nothing is a silent no-op.
      __deletionAdapterOfMetaProjectImageJoin.handle(imageMetaProjectJoin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MetaProjectImageJoin imageMetaProjectJoin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A link with no matching row updates nothing and raises no error.
      __updateAdapterOfMetaProjectImageJoin.handle(imageMetaProjectJoin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MetaProject> getMetaProjectsImportingImage(final String imageHash) {
    // Returns every project with a link row for this hash, whether or not the link is used. The
    // join adds the link columns to each row, but only the project columns are read back.
    final String _sql = "SELECT * FROM meta_project_table INNER JOIN meta_project_image_join ON meta_project_table.id=meta_project_image_join.metaProjectId WHERE meta_project_image_join.imageHash=?";
    // acquire takes a statement from a shared pool, sized for one argument. It is released in the
    // finally block below and must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imageHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageHash);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name before the loop, so a missing column throws here
      // instead of failing on each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
      final int _cursorIndexOfShoppingCartItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartItemCount");
      final int _cursorIndexOfLastOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOrdered");
      final int _cursorIndexOfLastEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdited");
      // getCount only sets the list's initial capacity; a query with no rows returns an empty
      // list, not null.
      final List<MetaProject> _result = new ArrayList<MetaProject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetaProject _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final ProjectType _tmpProjectType;
        // projectType is stored as an int and mapped back through ProjectTypeConverter.
        _tmpProjectType = ProjectTypeConverter.toProjectType(_cursor.getInt(_cursorIndexOfProjectType));
        final int _tmpShoppingCartItemCount;
        _tmpShoppingCartItemCount = _cursor.getInt(_cursorIndexOfShoppingCartItemCount);
        final Date _tmpLastOrdered;
        final Long _tmp;
        // lastOrdered and lastEdited are nullable. A NULL column passes null to the converter
        // instead of being read with getLong.
        if (_cursor.isNull(_cursorIndexOfLastOrdered)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastOrdered);
        }
        _tmpLastOrdered = DateTypeConverter.toProjectType(_tmp);
        final Date _tmpLastEdited;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastEdited)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastEdited);
        }
        _tmpLastEdited = DateTypeConverter.toProjectType(_tmp_1);
        _item = new MetaProject(_tmpId,_tmpCountryCode,_tmpProductId,_tmpProjectType,_tmpShoppingCartItemCount,_tmpLastOrdered,_tmpLastEdited);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws, so a pooled
      // statement is not left holding its binding.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MetaProject> getMetaProjectsUsingImage(final String imageHash) {
    // Maps rows the same way as getMetaProjectsImportingImage, but only links with isUsed=1 count.
    // For the same hash, the result is therefore a subset of that method's result.
    final String _sql = "SELECT * FROM meta_project_table INNER JOIN meta_project_image_join ON meta_project_table.id=meta_project_image_join.metaProjectId WHERE meta_project_image_join.imageHash=? AND meta_project_image_join.isUsed=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imageHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageHash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
      final int _cursorIndexOfShoppingCartItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartItemCount");
      final int _cursorIndexOfLastOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOrdered");
      final int _cursorIndexOfLastEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdited");
      final List<MetaProject> _result = new ArrayList<MetaProject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetaProject _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final ProjectType _tmpProjectType;
        _tmpProjectType = ProjectTypeConverter.toProjectType(_cursor.getInt(_cursorIndexOfProjectType));
        final int _tmpShoppingCartItemCount;
        _tmpShoppingCartItemCount = _cursor.getInt(_cursorIndexOfShoppingCartItemCount);
        final Date _tmpLastOrdered;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastOrdered)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastOrdered);
        }
        _tmpLastOrdered = DateTypeConverter.toProjectType(_tmp);
        final Date _tmpLastEdited;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastEdited)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastEdited);
        }
        _tmpLastEdited = DateTypeConverter.toProjectType(_tmp_1);
        _item = new MetaProject(_tmpId,_tmpCountryCode,_tmpProductId,_tmpProjectType,_tmpShoppingCartItemCount,_tmpLastOrdered,_tmpLastEdited);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Image> getImagesForMetaProjectId(final long metaProjectId) {
    // Reads the images linked to one project. Only image_table columns are mapped, so each link's
    // timestamp and flags are dropped.
    final String _sql = "SELECT * FROM image_table INNER JOIN meta_project_image_join ON image_table.hash=meta_project_image_join.imageHash WHERE meta_project_image_join.metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Image _item;
        final String _tmpHash;
        // hash, pathInCache and localeFileId are checked for NULL and become null fields when
        // empty. creationDate, width and height are read directly with no NULL check.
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
        final Size _tmpDimensions;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        // Width and height are folded into one Size value before the Image is built.
        _tmpDimensions = new Size(_tmpWidth,_tmpHeight);
        _item = new Image(_tmpHash,_tmpCreationDate,_tmpDimensions,_tmpPathInCache,_tmpLocaleFileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImageAndMetaProjectJoinDao> queryAllImageData(final long metaProjectId) {
    // Uses the same join as getImagesForMetaProjectId, but each result also keeps the link's
    // import timestamp and deletion flag next to the image.
    final String _sql = "\n            SELECT * FROM image_table INNER JOIN meta_project_image_join\n            ON image_table.hash=meta_project_image_join.imageHash\n            WHERE meta_project_image_join.metaProjectId=?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfImportedToProjectTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "importedToProjectTimestamp");
      final int _cursorIndexOfIsMarkedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedForDeletion");
      final List<ImageAndMetaProjectJoinDao> _result = new ArrayList<ImageAndMetaProjectJoinDao>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageAndMetaProjectJoinDao _item;
        final Image _tmpImage;
        // The image is built if at least one of its six columns is non-NULL. When all six are NULL
        // the image is null, while the timestamp and flag are still read.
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
          final Size _tmpDimensions;
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          _tmpDimensions = new Size(_tmpWidth,_tmpHeight);
          _tmpImage = new Image(_tmpHash,_tmpCreationDate,_tmpDimensions,_tmpPathInCache,_tmpLocaleFileId);
        } else {
          _tmpImage = null;
        }
        final long _tmpImportedToProjectTimestamp;
        _tmpImportedToProjectTimestamp = _cursor.getLong(_cursorIndexOfImportedToProjectTimestamp);
        final boolean _tmpIsMarkedForDeletion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMarkedForDeletion);
        // Any nonzero stored value counts as true.
        _tmpIsMarkedForDeletion = _tmp != 0;
        _item = new ImageAndMetaProjectJoinDao(_tmpImage,_tmpImportedToProjectTimestamp,_tmpIsMarkedForDeletion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryImportedToProjectTimestamp(final long metaProjectId, final String imageHash) {
    // Reads the import timestamp of the one link selected by project id and hash.
    final String _sql = "SELECT importedToProjectTimestamp FROM meta_project_image_join WHERE meta_project_image_join.metaProjectId=? AND meta_project_image_join.imageHash=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    _argIndex = 2;
    if (imageHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageHash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // With no matching link the method returns 0, so a missing link looks the same as a stored
      // timestamp of 0. When several rows match, only the first is used.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateDeletedStateFor(final long metaProjectId, final List<String> imageHashList,
      final boolean isMarkedForDeletion) {
    __db.assertNotSuspendingTransaction();
    // Builds the SQL with one placeholder per hash. For three hashes the text ends in IN (?,?,?),
    // with the flag at index 1, the project id at index 2 and the hashes at indices 3 to 5.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            UPDATE meta_project_image_join ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            SET isMarkedForDeletion=");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE metaProjectId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND imageHash IN (");
    // A null list throws NullPointerException here, before any statement is compiled.
    final int _inputSize = imageHashList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call because its placeholder count depends on the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isMarkedForDeletion ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, metaProjectId);
    _argIndex = 3;
    // Hashes are bound in list order from index 3, matching the placeholders appended above; a
    // null entry binds SQL NULL.
    for (String _item : imageHashList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution runs inside the transaction; compiling and binding happen before it.
    __db.beginTransaction();
    try {
      // Returns how many link rows changed. This can be fewer than the list size when some hashes
      // have no link for this project.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because the converters used in this class are called as static methods, so no instances
  // have to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
