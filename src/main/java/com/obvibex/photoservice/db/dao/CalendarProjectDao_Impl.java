/*
 * Stores calendar projects in calendar_project_table and reads them back, flattening each
 * project's optional front page into one row: the image configuration goes into columns 8–14 and
 * the text configuration into columns 15–19. The constructor builds two adapters once, an insert
 * adapter and an update adapter keyed by id. The loader builds a new query on each call, keyed by
 * the meta project id, and rebuilds the nested objects from the columns. Every call runs through
 * CoroutinesRoom.execute, so callers suspend on a continuation. Writes run in an explicit
 * transaction and the read can be cancelled. Each SQL column list must keep the same order as the
 * bind indices used below.
 */
package com.obvibex.photoservice.db.dao;

import android.database.Cursor;
import android.graphics.Matrix;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvibex.photoservice.db.converter.CalendarDesignConverter;
import com.obvibex.photoservice.db.converter.MatrixConverter;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.Size;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.calendar.CalendarDesign;
import com.obvibex.photoservice.model.calendar.CalendarFrontPage;
import com.obvibex.photoservice.model.calendar.CalendarProject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class CalendarProjectDao_Impl implements CalendarProjectDao {
  /**
   * Database shared by both adapters and by loadProject; each transaction in this class is begun
   * and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; Room compiles its SQL and calls bind for each entity.
   */
  private final EntityInsertionAdapter<CalendarProject> __insertionAdapterOfCalendarProject;

  private final EntityDeletionOrUpdateAdapter<CalendarProject> __updateAdapterOfCalendarProject;

  public CalendarProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarProject = new EntityInsertionAdapter<CalendarProject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. A project with
        // id 0 gets the next free id, while id 7 is inserted as 7, and OR ABORT fails the insert
        // if 7 already exists.
        return "INSERT OR ABORT INTO `calendar_project_table` (`id`,`metaProjectId`,`calendarDesign`,`languageIso`,`startMonth`,`startYear`,`imageOptimization`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`,`text`,`font`,`textColor`,`textSize`,`textAlignment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        // The design is stored as an int through the converter; loadProject maps it back with
        // CalendarDesignConverter.toCalendarDesign.
        stmt.bindLong(3, CalendarDesignConverter.toInt(value.getCalendarDesign()));
        if (value.getLanguageIso() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageIso());
        }
        stmt.bindLong(5, value.getStartMonth());
        stmt.bindLong(6, value.getStartYear());
        final int _tmp;
        // Stored as 1 or 0; loadProject treats any non-zero value as true.
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The front page is flattened level by level. Whenever a level is null, every column
        // beneath it is bound NULL, so each of the 19 placeholders always gets a value.
        final CalendarFrontPage _tmpFrontPage = value.getFrontPage();
        if (_tmpFrontPage != null) {
          final ImageConfig _tmpImage = _tmpFrontPage.getImage();
          if (_tmpImage != null) {
            // The matrix is serialised to a string by MatrixConverter; a null result is stored as
            // NULL in column 8.
            final String _tmp_1 = MatrixConverter.fromMatrix(_tmpImage.getMatrix());
            if (_tmp_1 == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmp_1);
            }
            final Image _tmpImage_1 = _tmpImage.getImage();
            if (_tmpImage_1 != null) {
              if (_tmpImage_1.getHash() == null) {
                stmt.bindNull(9);
              } else {
                stmt.bindString(9, _tmpImage_1.getHash());
              }
              // creationDate is a primitive and is bound as is; column 10 becomes NULL only when
              // the whole Image is null.
              stmt.bindLong(10, _tmpImage_1.getCreationDate());
              if (_tmpImage_1.getPathInCache() == null) {
                stmt.bindNull(11);
              } else {
                stmt.bindString(11, _tmpImage_1.getPathInCache());
              }
              if (_tmpImage_1.getLocaleFileId() == null) {
                stmt.bindNull(12);
              } else {
                stmt.bindString(12, _tmpImage_1.getLocaleFileId());
              }
              // A missing size nulls width and height together; loadProject reads them back as a
              // pair.
              final Size _tmpSize = _tmpImage_1.getSize();
              if (_tmpSize != null) {
                stmt.bindLong(13, _tmpSize.getWidth());
                stmt.bindLong(14, _tmpSize.getHeight());
              } else {
                stmt.bindNull(13);
                stmt.bindNull(14);
              }
            } else {
              // The image config exists but holds no Image. The matrix in column 8 is kept and
              // only the six Image columns are NULL, which is exactly the all-null case
              // loadProject maps back to a null Image.
              stmt.bindNull(9);
              stmt.bindNull(10);
              stmt.bindNull(11);
              stmt.bindNull(12);
              stmt.bindNull(13);
              stmt.bindNull(14);
            }
          } else {
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
          final TextConfig _tmpText = _tmpFrontPage.getText();
          if (_tmpText != null) {
            if (_tmpText.getText() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpText.getText());
            }
            if (_tmpText.getFont() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpText.getFont());
            }
            // Colour, size and alignment are primitives, so they are never NULL while a TextConfig
            // exists; the float text size is bound as a double.
            stmt.bindLong(17, _tmpText.getTextColor());
            stmt.bindDouble(18, _tmpText.getTextSize());
            stmt.bindLong(19, _tmpText.getTextAlignment());
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
        } else {
          // No front page means all twelve front-page columns are NULL. loadProject then sees both
          // column groups as empty, but it still builds a front page.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Binds the same 19 columns in the same order as the insert adapter, then adds index 20 for
    // the WHERE clause.
    this.__updateAdapterOfCalendarProject = new EntityDeletionOrUpdateAdapter<CalendarProject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a uniqueness conflict during the update by deleting the conflicting
        // row. Only the row whose id matches is rewritten, and an unknown id changes nothing.
        return "UPDATE OR REPLACE `calendar_project_table` SET `id` = ?,`metaProjectId` = ?,`calendarDesign` = ?,`languageIso` = ?,`startMonth` = ?,`startYear` = ?,`imageOptimization` = ?,`matrix` = ?,`hash` = ?,`creationDate` = ?,`pathInCache` = ?,`localeFileId` = ?,`width` = ?,`height` = ?,`text` = ?,`font` = ?,`textColor` = ?,`textSize` = ?,`textAlignment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        stmt.bindLong(3, CalendarDesignConverter.toInt(value.getCalendarDesign()));
        if (value.getLanguageIso() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageIso());
        }
        stmt.bindLong(5, value.getStartMonth());
        stmt.bindLong(6, value.getStartYear());
        final int _tmp;
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final CalendarFrontPage _tmpFrontPage = value.getFrontPage();
        if (_tmpFrontPage != null) {
          final ImageConfig _tmpImage = _tmpFrontPage.getImage();
          if (_tmpImage != null) {
            final String _tmp_1 = MatrixConverter.fromMatrix(_tmpImage.getMatrix());
            if (_tmp_1 == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmp_1);
            }
            final Image _tmpImage_1 = _tmpImage.getImage();
            if (_tmpImage_1 != null) {
              if (_tmpImage_1.getHash() == null) {
                stmt.bindNull(9);
              } else {
                stmt.bindString(9, _tmpImage_1.getHash());
              }
              stmt.bindLong(10, _tmpImage_1.getCreationDate());
              if (_tmpImage_1.getPathInCache() == null) {
                stmt.bindNull(11);
              } else {
                stmt.bindString(11, _tmpImage_1.getPathInCache());
              }
              if (_tmpImage_1.getLocaleFileId() == null) {
                stmt.bindNull(12);
              } else {
                stmt.bindString(12, _tmpImage_1.getLocaleFileId());
              }
              final Size _tmpSize = _tmpImage_1.getSize();
              if (_tmpSize != null) {
                stmt.bindLong(13, _tmpSize.getWidth());
                stmt.bindLong(14, _tmpSize.getHeight());
              } else {
                stmt.bindNull(13);
                stmt.bindNull(14);
              }
            } else {
              stmt.bindNull(9);
              stmt.bindNull(10);
              stmt.bindNull(11);
              stmt.bindNull(12);
              stmt.bindNull(13);
              stmt.bindNull(14);
            }
          } else {
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
          final TextConfig _tmpText = _tmpFrontPage.getText();
          if (_tmpText != null) {
            if (_tmpText.getText() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpText.getText());
            }
            if (_tmpText.getFont() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpText.getFont());
            }
            stmt.bindLong(17, _tmpText.getTextColor());
            stmt.bindDouble(18, _tmpText.getTextSize());
            stmt.bindLong(19, _tmpText.getTextAlignment());
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // The WHERE uses the same id as column 1, so an update never moves a row to another id.
        stmt.bindLong(20, value.getId());
      }
    };
  }

  /**
   * The true flag marks a write for Room. The explicit begin, set-successful and end steps roll
   * the insert back if it throws, because setTransactionSuccessful is then never reached.
   */
  @Override
  public Object insertProject(final CalendarProject project,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid; for a project inserted with id 0 this is the newly generated
          // id.
          final long _result = __insertionAdapterOfCalendarProject.insertAndReturnId(project);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateProject(final CalendarProject project,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, but that count is dropped; the caller gets
          // Unit whether or not a row matched.
          __updateAdapterOfCalendarProject.handle(project);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The query is built and bound before suspending. The cancellation signal is handed to
   * CoroutinesRoom.execute so that cancelling the coroutine can cancel the read. The result is the
   * mapped first row, or null if no row has this metaProjectId.
   */
  @Override
  public Object loadProject(final long metaProjectId,
      final Continuation<? super CalendarProject> continuation) {
    final String _sql = "SELECT * FROM calendar_project_table WHERE metaProjectId=?";
    // Taken from Room's statement pool with one argument slot; the finally block releases it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CalendarProject>() {
      @Override
      public CalendarProject call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, not position, so the schema's column order does not
          // matter here, but a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
          final int _cursorIndexOfCalendarDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarDesign");
          final int _cursorIndexOfLanguageIso = CursorUtil.getColumnIndexOrThrow(_cursor, "languageIso");
          final int _cursorIndexOfStartMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "startMonth");
          final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
          final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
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
          final CalendarProject _result;
          // Only the first row is mapped; any further rows with the same metaProjectId are
          // ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMetaProjectId;
            _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
            final CalendarDesign _tmpCalendarDesign;
            _tmpCalendarDesign = CalendarDesignConverter.toCalendarDesign(_cursor.getInt(_cursorIndexOfCalendarDesign));
            final String _tmpLanguageIso;
            if (_cursor.isNull(_cursorIndexOfLanguageIso)) {
              _tmpLanguageIso = null;
            } else {
              _tmpLanguageIso = _cursor.getString(_cursorIndexOfLanguageIso);
            }
            final int _tmpStartMonth;
            _tmpStartMonth = _cursor.getInt(_cursorIndexOfStartMonth);
            final int _tmpStartYear;
            _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
            final Matrix _tmpMatrix;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMatrix)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMatrix);
            }
            // MatrixConverter.toMatrix is called even when the column is NULL, receiving null in
            // that case.
            _tmpMatrix = MatrixConverter.toMatrix(_tmp);
            final Image _tmpImage;
            final boolean _tmp_1;
            // An Image is rebuilt only if at least one of its six columns is non-NULL; matrix is
            // not part of this test. If the Image was null when written, all six were bound NULL,
            // so the test is true and the Image stays null.
            _tmp_1 = _cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfPathInCache) && _cursor.isNull(_cursorIndexOfLocaleFileId) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight);
            if (_tmp_1) {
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
              final Size _tmpSize;
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              // A Size is always created once an Image is rebuilt, even if width and height were
              // stored as NULL.
              _tmpSize = new Size(_tmpWidth, _tmpHeight);
              _tmpImage = new Image(_tmpHash, _tmpCreationDate, _tmpSize, _tmpPathInCache, _tmpLocaleFileId);
            }
            final ImageConfig _tmpImageConfig;
            // The ImageConfig is always created, even when both the image and the matrix are null.
            // A project loaded back therefore never has a null image config, although one may be
            // saved with it null.
            _tmpImageConfig = new ImageConfig(_tmpImage,_tmpMatrix);
            final TextConfig _tmpTextConfig;
            final boolean _tmp_2;
            // The TextConfig is null only when all five text columns are NULL, mirroring the write
            // path when the text config was null.
            _tmp_2 = _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfFont) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextAlignment);
            if (_tmp_2) {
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
              _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
              final float _tmpTextSize;
              _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
              final int _tmpTextAlignment;
              _tmpTextAlignment = _cursor.getInt(_cursorIndexOfTextAlignment);
              _tmpTextConfig = new TextConfig(_tmpText, _tmpFont, _tmpTextColor, _tmpTextSize, _tmpTextAlignment);
            }
            final CalendarFrontPage _tmpFrontPage;
            // The front page is always created, so a project saved with no front page loads back
            // with an empty ImageConfig and a null TextConfig.
            _tmpFrontPage = new CalendarFrontPage(_tmpImageConfig,_tmpTextConfig);
            // The constructor takes metaProjectId before id, unlike the column order.
            _result = new CalendarProject(_tmpMetaProjectId, _tmpId, _tmpFrontPage, _tmpLanguageIso, _tmpStartMonth, _tmpStartYear, _tmpCalendarDesign);
            final boolean _tmpImageOptimization;
            // imageOptimization is not a constructor argument, so it is set on the built project
            // afterwards.
            _tmpImageOptimization = _cursor.getInt(_cursorIndexOfImageOptimization) != 0;
            _result.setImageOptimization(_tmpImageOptimization);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because the converters used here are called statically; the database
   * does not need to supply any to this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
