/*
 * Implements the back-page DAO on a RoomDatabase by flattening each DirectPostcardBackPage into
 * seventeen table columns and rebuilding it from them. Insert and delete each run a prepared
 * statement held by an adapter, inside their own transaction. The project query binds the id,
 * walks the cursor, and reassembles the stamp image, recipient and text from their column groups.
 * The write path in bind and the read path in the query must keep the same column order and the
 * same null rules, or stored pages will read back wrong.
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
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardRecipient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectPostcardBackPageDao_Impl implements DirectPostcardBackPageDao {
  // Database that all three operations run on; its transaction and query helpers are shared by
  // them.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the binding that maps a page onto its seventeen
  // parameters; only insertDirectPostcardBackPage uses it.
  private final EntityInsertionAdapter<DirectPostcardBackPage> __insertionAdapterOfDirectPostcardBackPage;

  // Holds the DELETE-by-id statement; only deleteDirectPostcardBackPage uses it.
  private final EntityDeletionOrUpdateAdapter<DirectPostcardBackPage> __deletionAdapterOfDirectPostcardBackPage;

  public DirectPostcardBackPageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDirectPostcardBackPage = new EntityInsertionAdapter<DirectPostcardBackPage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a page id of 0 into NULL, so a page not yet stored gets its key from the
        // database; any other id is written as is, and an existing row with that key is replaced
        // rather than causing a failure.
        return "INSERT OR REPLACE INTO `direct_postcard_back_page_table` (`directPostcardBackPageId`,`projectId`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`,`name`,`address`,`country`,`text`,`font`,`textColor`,`textSize`,`textAlignment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectPostcardBackPage value) {
        // Parameter positions follow the INSERT column list: 1 is the id, 2 the project, 3 to 9
        // the stamp image, 10 to 12 the recipient, and 13 to 17 the text.
        stmt.bindLong(1, value.getDirectPostcardBackPageId());
        stmt.bindLong(2, value.getProjectId());
        final ImageConfig _tmpStampImage = value.getStampImage();
        // A null stamp image writes NULL into all of columns 3 to 9, which the reader turns back
        // into a null stamp image.
        if (_tmpStampImage != null) {
          // The matrix is stored as the string MatrixConverter returns, or as NULL when it returns
          // null.
          final String _tmp = MatrixConverter.fromMatrix(_tmpStampImage.getMatrix());
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
          final Image _tmpImage = _tmpStampImage.getImage();
          // Without an Image, the matrix is still bound but columns 4 to 9 are NULL, so the reader
          // restores an ImageConfig holding a null Image. If the matrix string was also null, the
          // whole row group is NULL and reads back as no stamp image at all.
          if (_tmpImage != null) {
            if (_tmpImage.getHash() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, _tmpImage.getHash());
            }
            // creationDate is a primitive long, so it is always bound, even when it is 0.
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
            final Size _tmpSize = _tmpImage.getSize();
            // A null Size leaves width and height NULL; the reader still builds a Size from those
            // columns whenever it restores the Image.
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
        final DirectPostcardRecipient _tmpRecipient = value.getRecipient();
        // A null recipient writes NULL into columns 10 to 12. Because the reader always constructs
        // a recipient, it comes back as one whose name, address and country are all null.
        if (_tmpRecipient != null) {
          if (_tmpRecipient.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpRecipient.getName());
          }
          if (_tmpRecipient.getAddress() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpRecipient.getAddress());
          }
          if (_tmpRecipient.getCountry() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpRecipient.getCountry());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final TextConfig _tmpText = value.getText();
        // A null TextConfig writes NULL into all five text columns, 13 to 17, which the reader
        // maps back to a null text.
        if (_tmpText != null) {
          if (_tmpText.getText() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpText.getText());
          }
          if (_tmpText.getFont() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpText.getFont());
          }
          // Colour, size and alignment are primitives, so they are always bound when a TextConfig
          // exists; the size is written through bindDouble as a floating-point value.
          stmt.bindLong(15, _tmpText.getTextColor());
          stmt.bindDouble(16, _tmpText.getTextSize());
          stmt.bindLong(17, _tmpText.getTextAlignment());
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    // Deletion matches only on directPostcardBackPageId, so the other fields of the page passed in
    // play no part.
    this.__deletionAdapterOfDirectPostcardBackPage = new EntityDeletionOrUpdateAdapter<DirectPostcardBackPage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `direct_postcard_back_page_table` WHERE `directPostcardBackPageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectPostcardBackPage value) {
        stmt.bindLong(1, value.getDirectPostcardBackPageId());
      }
    };
  }

  @Override
  public long insertDirectPostcardBackPage(DirectPostcardBackPage bookBackPage) {
    // Throws when called inside a suspending transaction, which these blocking calls must not
    // join.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic and lets it join a transaction the caller already
    // holds.
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; for a page inserted with id 0, this is the key the
      // database assigned.
      long _result = __insertionAdapterOfDirectPostcardBackPage.insertAndReturnId(bookBackPage);
      // Only marked successful after the insert returns; if the insert throws, endTransaction in
      // the finally block rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirectPostcardBackPage(DirectPostcardBackPage bookBackPage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the page id and runs the DELETE. Its count of removed rows is discarded, so
      // deleting a page that is not stored does nothing and reports nothing.
      __deletionAdapterOfDirectPostcardBackPage.handle(bookBackPage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DirectPostcardBackPage> loadAllDirectPostcardBackpageForDirectPostCardProjectId(
      long directPostcardProjectId) {
    final String _sql = "SELECT * FROM direct_postcard_back_page_table WHERE projectId=?";
    // Takes a pooled query object sized for one argument; it has to be released in the finally
    // block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, directPostcardProjectId);
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction: false asks for no copy of the cursor, and null means the query
    // has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of letting the code read the wrong data.
      final int _cursorIndexOfDirectPostcardBackPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "directPostcardBackPageId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
      final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
      final int _cursorIndexOfTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlignment");
      // Sized from the cursor's row count; a project with no pages yields an empty list, never
      // null.
      final List<DirectPostcardBackPage> _result = new ArrayList<DirectPostcardBackPage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DirectPostcardBackPage _item;
        final long _tmpDirectPostcardBackPageId;
        _tmpDirectPostcardBackPageId = _cursor.getLong(_cursorIndexOfDirectPostcardBackPageId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final ImageConfig _tmpStampImage;
        // The stamp image is rebuilt only if at least one of columns 3 to 9 holds a value,
        // mirroring the all-NULL write for a null stamp image. For example, a row with only width
        // set still produces an ImageConfig.
        if (! (_cursor.isNull(_cursorIndexOfMatrix) && _cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
          final Matrix _tmpMatrix;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMatrix)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMatrix);
          }
          // A NULL matrix column is passed on as null, and MatrixConverter decides what that
          // becomes.
          _tmpMatrix = MatrixConverter.toMatrix(_tmp);
          final Image _tmpImage;
          // The Image is rebuilt only if some column from hash to height holds a value, so a
          // stored matrix with no image gives ImageConfig(null, matrix).
          if (! (_cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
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
            // A Size is created whenever the Image is, even when width and height were written as
            // NULL for a null Size, so such an Image reads back with a non-null Size.
            _tmpSize = new com.obvibex.photoservice.model.Size(_tmpWidth,_tmpHeight);
            _tmpImage = new Image(_tmpHash,_tmpCreationDate,_tmpSize,_tmpPathInCache,_tmpLocaleFileId);
          } else {
            _tmpImage = null;
          }
          _tmpStampImage = new ImageConfig(_tmpImage,_tmpMatrix);
        } else {
          _tmpStampImage = null;
        }
        final DirectPostcardRecipient _tmpRecipient;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        // Unlike the stamp image and text groups, the recipient is constructed for every row, with
        // no all-NULL check.
        _tmpRecipient = new DirectPostcardRecipient(_tmpName,_tmpAddress,_tmpCountry);
        final TextConfig _tmpText;
        // The text is rebuilt only if any of columns 13 to 17 holds a value, matching the all-NULL
        // write for a null TextConfig.
        if (! (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfFont) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextAlignment))) {
          final String _tmpText_1;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText_1 = null;
          } else {
            _tmpText_1 = _cursor.getString(_cursorIndexOfText);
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
          // The size is read back as a float from the value that bindDouble wrote.
          _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
          final int _tmpTextAlignment;
          _tmpTextAlignment = _cursor.getInt(_cursorIndexOfTextAlignment);
          _tmpText = new TextConfig(_tmpText_1,_tmpFont,_tmpTextColor,_tmpTextSize,_tmpTextAlignment);
        } else {
          _tmpText = null;
        }
        // The constructor takes id, stamp image, recipient, text and then project id, an order
        // that differs from the column order.
        _item = new DirectPostcardBackPage(_tmpDirectPostcardBackPageId,_tmpStampImage,_tmpRecipient,_tmpText,_tmpProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no converter classes: MatrixConverter is called only through static methods, so the
  // database does not have to supply any converter instance to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
