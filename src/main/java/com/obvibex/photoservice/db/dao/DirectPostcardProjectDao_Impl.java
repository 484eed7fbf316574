/*
 * Stores one postcard project per row of direct_postcard_project_table through Room, and reads it
 * back from that row. On write, the project's nested front page is flattened into sixteen columns:
 * its design, an image config holding a matrix and an image with its size, and a text config. A
 * missing sub-object becomes NULL in each of its columns, and reads rebuild the objects from those
 * same columns. The constructor builds the insert and update adapters and a shared design-update
 * statement. Each write method wraps its statement in its own transaction on the database passed
 * in.
 */
package com.obvibex.photoservice.db.dao;

import android.database.Cursor;
import android.graphics.Matrix;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvibex.photoservice.db.converter.DirectPostcardDesignConverter;
import com.obvibex.photoservice.db.converter.MatrixConverter;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.Size;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardDesign;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardFrontPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardProject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DirectPostcardProjectDao_Impl implements DirectPostcardProjectDao {
  /**
   * Database that every statement here runs against; it also owns the transactions that the write
   * methods begin and end.
   */
  private final RoomDatabase __db;

  /**
   * Inserts with INSERT OR FAIL, so a constraint conflict aborts the insert with an exception
   * instead of replacing an existing row.
   */
  private final EntityInsertionAdapter<DirectPostcardProject> __insertionAdapterOfDirectPostcardProject;

  private final EntityDeletionOrUpdateAdapter<DirectPostcardProject> __updateAdapterOfDirectPostcardProject;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDesign;

  public DirectPostcardProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDirectPostcardProject = new EntityInsertionAdapter<DirectPostcardProject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved project stores no literal 0 key
        // and the database picks the key that insertAndReturnId hands back.
        return "INSERT OR FAIL INTO `direct_postcard_project_table` (`id`,`metaProjectId`,`imageOptimization`,`directPostcardDesign`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`,`text`,`font`,`textColor`,`textSize`,`textAlignment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectPostcardProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        // The boolean is stored as 1 or 0, and the loader treats any nonzero value as true.
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        DirectPostcardFrontPage _tmpFrontPage = value.getFrontPage();
        if (_tmpFrontPage != null) {
          // The design enum is written as the int that DirectPostcardDesignConverter maps it to,
          // and the loader maps it back through the same converter.
          stmt.bindLong(4, DirectPostcardDesignConverter.toInt(_tmpFrontPage.getDirectPostcardDesign()));
          ImageConfig _tmpImage = _tmpFrontPage.getImage();
          // A null image config leaves matrix and all image columns NULL (positions 5 to 11), the
          // same as having no front page for those columns.
          if (_tmpImage != null) {
            final String _tmp_1;
            // The matrix is stored as the converter's string form; a null result from the
            // converter is written as NULL.
            _tmp_1 = MatrixConverter.fromMatrix(_tmpImage.getMatrix());
            if (_tmp_1 == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _tmp_1);
            }
            Image _tmpImage_1 = _tmpImage.getImage();
            if (_tmpImage_1 != null) {
              if (_tmpImage_1.getHash() == null) {
                stmt.bindNull(6);
              } else {
                stmt.bindString(6, _tmpImage_1.getHash());
              }
              // creationDate is a primitive long, so whenever an Image is present this column gets
              // a value, even if that value is 0.
              stmt.bindLong(7, _tmpImage_1.getCreationDate());
              if (_tmpImage_1.getPathInCache() == null) {
                stmt.bindNull(8);
              } else {
                stmt.bindString(8, _tmpImage_1.getPathInCache());
              }
              if (_tmpImage_1.getLocaleFileId() == null) {
                stmt.bindNull(9);
              } else {
                stmt.bindString(9, _tmpImage_1.getLocaleFileId());
              }
              Size _tmpSize = _tmpImage_1.getSize();
              // A missing Size writes NULL for both width and height, while the other image
              // columns keep their values.
              if (_tmpSize != null) {
                stmt.bindLong(10, _tmpSize.getWidth());
                stmt.bindLong(11, _tmpSize.getHeight());
              } else {
                stmt.bindNull(10);
                stmt.bindNull(11);
              }
            } else {
              // With an image config but no Image, only the matrix column keeps a value; positions
              // 6 to 11 are NULL.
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
          TextConfig _tmpText = _tmpFrontPage.getText();
          // A null text config writes NULL in all five text columns, positions 12 to 16.
          if (_tmpText != null) {
            if (_tmpText.getText() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpText.getText());
            }
            if (_tmpText.getFont() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpText.getFont());
            }
            // Color, size and alignment are primitives, so they are always written once a text
            // config exists; the text size float is stored as a double.
            stmt.bindLong(14, _tmpText.getTextColor());
            stmt.bindDouble(15, _tmpText.getTextSize());
            stmt.bindLong(16, _tmpText.getTextAlignment());
          } else {
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
        } else {
          // With no front page, every column from the design through text alignment (4 to 16) is
          // NULL, and only id, metaProjectId and imageOptimization hold values.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Full-row update that binds exactly as the insert adapter does, plus the id again for the
    // WHERE clause. Its UPDATE OR REPLACE lets a constraint conflict replace the conflicting row
    // instead of failing.
    this.__updateAdapterOfDirectPostcardProject = new EntityDeletionOrUpdateAdapter<DirectPostcardProject>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id and id is also set, so the project's own id is written back
        // unchanged; a project whose id has no row updates nothing.
        return "UPDATE OR REPLACE `direct_postcard_project_table` SET `id` = ?,`metaProjectId` = ?,`imageOptimization` = ?,`directPostcardDesign` = ?,`matrix` = ?,`hash` = ?,`creationDate` = ?,`pathInCache` = ?,`localeFileId` = ?,`width` = ?,`height` = ?,`text` = ?,`font` = ?,`textColor` = ?,`textSize` = ?,`textAlignment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectPostcardProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        DirectPostcardFrontPage _tmpFrontPage = value.getFrontPage();
        if (_tmpFrontPage != null) {
          stmt.bindLong(4, DirectPostcardDesignConverter.toInt(_tmpFrontPage.getDirectPostcardDesign()));
          ImageConfig _tmpImage = _tmpFrontPage.getImage();
          if (_tmpImage != null) {
            final String _tmp_1;
            _tmp_1 = MatrixConverter.fromMatrix(_tmpImage.getMatrix());
            if (_tmp_1 == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _tmp_1);
            }
            Image _tmpImage_1 = _tmpImage.getImage();
            if (_tmpImage_1 != null) {
              if (_tmpImage_1.getHash() == null) {
                stmt.bindNull(6);
              } else {
                stmt.bindString(6, _tmpImage_1.getHash());
              }
              stmt.bindLong(7, _tmpImage_1.getCreationDate());
              if (_tmpImage_1.getPathInCache() == null) {
                stmt.bindNull(8);
              } else {
                stmt.bindString(8, _tmpImage_1.getPathInCache());
              }
              if (_tmpImage_1.getLocaleFileId() == null) {
                stmt.bindNull(9);
              } else {
                stmt.bindString(9, _tmpImage_1.getLocaleFileId());
              }
              Size _tmpSize = _tmpImage_1.getSize();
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
          TextConfig _tmpText = _tmpFrontPage.getText();
          if (_tmpText != null) {
            if (_tmpText.getText() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpText.getText());
            }
            if (_tmpText.getFont() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpText.getFont());
            }
            stmt.bindLong(14, _tmpText.getTextColor());
            stmt.bindDouble(15, _tmpText.getTextSize());
            stmt.bindLong(16, _tmpText.getTextAlignment());
          } else {
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Position 17 feeds the WHERE id = ? clause. Without it the statement would run with an
        // unbound match value and update nothing.
        stmt.bindLong(17, value.getId());
      }
    };
    // One prepared statement is reused across calls: acquire hands it out, and release must follow
    // so the next caller can take it.
    this.__preparedStmtOfUpdateDesign = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The match is on metaProjectId, not id, so every row sharing that meta project gets the
        // new design.
        final String _query = "UPDATE direct_postcard_project_table SET directPostcardDesign=? WHERE metaProjectId=?";
        return _query;
      }
    };
  }

  @Override
  public long insertDirectPostcardProject(final DirectPostcardProject project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDirectPostcardProject.insertAndReturnId(project);
      // Marking success before endTransaction is what commits; an exception skips this line, so
      // the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DirectPostcardProject loadDirectPostcardProjectForMetaProjectId(final long metaProjectId) {
    final String _sql = "SELECT * FROM direct_postcard_project_table WHERE metaProjectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound at index 1, matching the acquire call that reserved one
    // argument.
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading, and the lookup throws if the
      // table lacks any expected column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
      final int _cursorIndexOfDirectPostcardDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "directPostcardDesign");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
      final int _cursorIndexOfTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlignment");
      final DirectPostcardProject _result;
      // Only the first matching row is read; any further rows with the same metaProjectId are
      // ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        final DirectPostcardDesign _tmpDirectPostcardDesign;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirectPostcardDesign);
        _tmpDirectPostcardDesign = DirectPostcardDesignConverter.toDirectPostcardDesign(_tmp);
        final Matrix _tmpMatrix;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMatrix)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMatrix);
        }
        // A NULL matrix column is passed on as a null string, leaving the converter to decide what
        // Matrix results.
        _tmpMatrix = MatrixConverter.toMatrix(_tmp_1);
        final Image _tmpImage;
        // An Image is rebuilt when at least one of its six columns is non-NULL, and it is null
        // only when all six are NULL. For example, a project saved with an image config but no
        // Image comes back with a null Image.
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
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final Size _tmpSize;
          // A Size is always built alongside the Image, from whatever the width and height columns
          // hold.
          _tmpSize = new Size(_tmpWidth, _tmpHeight);
          _tmpImage = new Image(_tmpHash, _tmpCreationDate, _tmpSize, _tmpPathInCache, _tmpLocaleFileId);
        } else {
          _tmpImage = null;
        }
        final ImageConfig _tmpImageConfig;
        // The ImageConfig is always created, even for rows written with a null image config or no
        // front page. Such a row comes back as a config with a null Image and the matrix that the
        // converter makes from null.
        _tmpImageConfig = new ImageConfig(_tmpImage, _tmpMatrix);
        final TextConfig _tmpTextConfig;
        // As with the image, a TextConfig is rebuilt unless all five text columns are NULL.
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
          _tmpTextConfig = new TextConfig(_tmpText, _tmpFont, _tmpTextColor, _tmpTextSize, _tmpTextAlignment);
        } else {
          _tmpTextConfig = null;
        }
        final DirectPostcardFrontPage _tmpFrontPage;
        // The front page is always non-null on read, even if the stored project had none.
        _tmpFrontPage = new DirectPostcardFrontPage(_tmpImageConfig, _tmpTextConfig, _tmpDirectPostcardDesign);
        // The constructor takes id, front page and metaProjectId; imageOptimization is not a
        // constructor argument, so it is set on the result afterwards.
        _result = new DirectPostcardProject(_tmpId, _tmpFrontPage, _tmpMetaProjectId);
        final boolean _tmpImageOptimization;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfImageOptimization);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by both adapters.
        _tmpImageOptimization = _tmp_2 != 0;
        _result.setImageOptimization(_tmpImageOptimization);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on every path, including exceptions
      // thrown while building the result.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateDesign(long metaProjectId, DirectPostcardDesign design) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDesign.acquire();
    int _argIndex = 1;
    // The design goes through the same int converter used by the insert and update adapters, so
    // the stored values stay consistent with what they write.
    _stmt.bindLong(_argIndex, DirectPostcardDesignConverter.toInt(design));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, metaProjectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after the transaction ends, on success or failure, handing the shared
      // statement back for reuse.
      __preparedStmtOfUpdateDesign.release(_stmt);
    }
  }

  @Override
  public void updateDirectPostcardProject(final DirectPostcardProject project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the project's current field values, so any field left null is written as
      // NULL over the stored value.
      __updateAdapterOfDirectPostcardProject.handle(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because this DAO calls its converter classes through static methods and
   * needs no converter instances supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
