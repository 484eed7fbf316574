/*
 * Stores SiggBottleProject objects in sigg_bottle_project_table through Room. The design is
 * flattened into an int, and the project's SiggBottlePage with its TextConfig into five text
 * columns. Insert and update each bind the same nine columns through their own adapter inside one
 * transaction, and the update binds the id again for its WHERE clause. Loading by metaProjectId
 * rebuilds the design through SiggBottleDesignConverter. It always wraps the text settings in a
 * new SiggBottlePage and sets imageOptimization after construction.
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

import com.obvibex.photoservice.db.converter.SiggBottleDesignConverter;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.siggbottle.SiggBottlePage;
import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;
import com.obvibex.photoservice.siggbottle.SiggBottleDesign;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SiggBottleProjectDao_Impl implements SiggBottleProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SiggBottleProject> __insertionAdapterOfSiggBottleProject;

  private final EntityDeletionOrUpdateAdapter<SiggBottleProject> __updateAdapterOfSiggBottleProject;

  public SiggBottleProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSiggBottleProject = new EntityInsertionAdapter<SiggBottleProject>(__db) {
      @Override
      public String createQuery() {
        // OR FAIL raises an error on a conflicting key or unique value instead of overwriting.
        // nullif lets an id of 0 be assigned by the database.
        return "INSERT OR FAIL INTO `sigg_bottle_project_table` (`id`,`metaProjectId`,`imageOptimization`,`design`,`text`,`font`,`textColor`,`textSize`,`textAlignment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiggBottleProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        // The flag is stored as 1 or 0, and the load method treats any non-zero value as true.
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The design is stored as the converter's int and turned back by toSiggBottleDesign on
        // load, so both directions of the converter must stay in step.
        stmt.bindLong(4, SiggBottleDesignConverter.toInt(value.getDesign()));
        final SiggBottlePage _tmpSiggBottlePage = value.getSiggBottlePage();
        if (_tmpSiggBottlePage != null) {
          final TextConfig _tmpTextConfig = _tmpSiggBottlePage.getTextConfig();
          if (_tmpTextConfig != null) {
            final String _tmpText = _tmpTextConfig.getText();
            if (_tmpText == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _tmpText);
            }
            final String _tmpFont = _tmpTextConfig.getFont();
            if (_tmpFont == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmpFont);
            }
            stmt.bindLong(7, _tmpTextConfig.getTextColor());
            // textSize is bound as a double and read back through getFloat.
            stmt.bindDouble(8, _tmpTextConfig.getTextSize());
            stmt.bindLong(9, _tmpTextConfig.getTextAlignment());
          } else {
            // A null TextConfig and a null SiggBottlePage both leave slots 5 to 9 NULL, so after a
            // round trip they cannot be told apart. Loading always gives a page holding a null
            // TextConfig.
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__updateAdapterOfSiggBottleProject = new EntityDeletionOrUpdateAdapter<SiggBottleProject>(__db) {
      @Override
      public String createQuery() {
        // The id appears in both SET and WHERE, so the row keeps its key. OR REPLACE lets a unique
        // clash delete the other row instead of aborting.
        return "UPDATE OR REPLACE `sigg_bottle_project_table` SET `id` = ?,`metaProjectId` = ?,`imageOptimization` = ?,`design` = ?,`text` = ?,`font` = ?,`textColor` = ?,`textSize` = ?,`textAlignment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiggBottleProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMetaProjectId());
        final int _tmp;
        _tmp = value.isImageOptimization() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, SiggBottleDesignConverter.toInt(value.getDesign()));
        final SiggBottlePage _tmpSiggBottlePage = value.getSiggBottlePage();
        if (_tmpSiggBottlePage != null) {
          final TextConfig _tmpTextConfig = _tmpSiggBottlePage.getTextConfig();
          if (_tmpTextConfig != null) {
            final String _tmpText = _tmpTextConfig.getText();
            if (_tmpText == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _tmpText);
            }
            final String _tmpFont = _tmpTextConfig.getFont();
            if (_tmpFont == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmpFont);
            }
            stmt.bindLong(7, _tmpTextConfig.getTextColor());
            stmt.bindDouble(8, _tmpTextConfig.getTextSize());
            stmt.bindLong(9, _tmpTextConfig.getTextAlignment());
          } else {
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // Slot 10 feeds the WHERE clause. If no row has this id, the update changes nothing and
        // raises no error.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insertSiggBottleProject(final SiggBottleProject siggBottleProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, endTransaction in finally rolls it back and the exception reaches
      // the caller.
      long _result = __insertionAdapterOfSiggBottleProject.insertAndReturnId(siggBottleProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSiggBottleProject(final SiggBottleProject siggBottleProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows that handle returns is dropped.
      __updateAdapterOfSiggBottleProject.handle(siggBottleProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SiggBottleProject loadSiggBottleProjectForMetaProjectId(final long metaProjectId) {
    final String _sql = "SELECT * FROM sigg_bottle_project_table WHERE metaProjectId=?";
    // This pooled statement is released in the finally block along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
      final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
      final int _cursorIndexOfDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "design");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
      final int _cursorIndexOfTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlignment");
      final SiggBottleProject _result;
      // Only the first matching row is mapped, and no match returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMetaProjectId;
        _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
        final SiggBottleDesign _tmpDesign;
        _tmpDesign = SiggBottleDesignConverter.toSiggBottleDesign(_cursor.getInt(_cursorIndexOfDesign));
        final SiggBottlePage _tmpSiggBottlePage;
        final TextConfig _tmpTextConfig;
        // These five NULL flags decide whether a TextConfig is built at all.
        final boolean _cursorIndexOfTextIsNull = _cursor.isNull(_cursorIndexOfText);
        final boolean _cursorIndexOfFontIsNull = _cursor.isNull(_cursorIndexOfFont);
        final boolean _cursorIndexOfTextColorIsNull = _cursor.isNull(_cursorIndexOfTextColor);
        final boolean _cursorIndexOfTextSizeIsNull = _cursor.isNull(_cursorIndexOfTextSize);
        final boolean _cursorIndexOfTextAlignmentIsNull = _cursor.isNull(_cursorIndexOfTextAlignment);
        // Example: a row with text set but NULL font fails this test and yields a TextConfig whose
        // font is null.
        if (_cursorIndexOfTextIsNull && _cursorIndexOfFontIsNull && _cursorIndexOfTextColorIsNull && _cursorIndexOfTextSizeIsNull && _cursorIndexOfTextAlignmentIsNull) {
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
          // Color, size and alignment are read as primitives with no NULL check. When only text or
          // font is stored, these take whatever the cursor gives for NULL, which Android leaves to
          // the cursor implementation.
          _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
          final float _tmpTextSize;
          _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
          final int _tmpTextAlignment;
          _tmpTextAlignment = _cursor.getInt(_cursorIndexOfTextAlignment);
          _tmpTextConfig = new TextConfig(_tmpText,_tmpFont,_tmpTextColor,_tmpTextSize,_tmpTextAlignment);
        }
        // The page is created even when the TextConfig is null.
        _tmpSiggBottlePage = new SiggBottlePage(_tmpTextConfig);
        // imageOptimization is not a constructor argument, so it is applied to the built project
        // afterwards.
        _result = new SiggBottleProject(_tmpId,_tmpSiggBottlePage,_tmpMetaProjectId,_tmpDesign);
        final boolean _tmpImageOptimization;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageOptimization);
        _tmpImageOptimization = _tmp != 0;
        _result.setImageOptimization(_tmpImageOptimization);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No DAO-level converters are declared, and SiggBottleDesignConverter is called statically
  // instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
