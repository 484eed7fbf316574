/*
 * Stores and reads wall-decoration projects in the wall_deco_project_table SQLite table through
 * Room. The constructor builds an insertion adapter and an update adapter on the same
 * RoomDatabase. Both adapters flatten a project, its nested page, image configuration, image and
 * size into eleven columns. loadWallDecoProjectForMetaProjectId reverses that, rebuilding the
 * nested objects from one row. Both writes run inside a transaction that commits only if the
 * adapter returns without throwing, and every method first calls Room's
 * assertNotSuspendingTransaction guard.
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
import com.obvibex.photoservice.model.walldeco.WallDecoPage;
import com.obvibex.photoservice.model.walldeco.WallDecoProject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WallDecoProjectDao_Impl implements WallDecoProjectDao {
    // Database that wraps both writes in transactions and runs the load query; both adapters are
    // bound to it as well.
    private final RoomDatabase __db;

    // Builds and binds the INSERT statement; only insertWallDecoProject uses it.
    private final EntityInsertionAdapter<WallDecoProject> __insertionAdapterOfWallDecoProject;

    // Builds and binds the UPDATE statement keyed on id; only updateWallDecoProject uses it.
    private final EntityDeletionOrUpdateAdapter<WallDecoProject> __updateAdapterOfWallDecoProject;

    public WallDecoProjectDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWallDecoProject = new EntityInsertionAdapter<WallDecoProject>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a project not yet saved lets SQLite choose
                // the key when id is the table's INTEGER PRIMARY KEY. OR FAIL makes a constraint
                // conflict raise an error instead of changing rows.
                return "INSERT OR FAIL INTO `wall_deco_project_table` (`id`,`metaProjectId`,`isLandscape`,`imageOptimization`,`matrix`,`hash`,`creationDate`,`pathInCache`,`localeFileId`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WallDecoProject value) {
                // Indexes 1 to 11 follow the column order in the query text, so adding or moving a
                // column means changing both together.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMetaProjectId());
                final int _tmp;
                // Booleans are stored as 1 or 0; the load path treats any nonzero value as true.
                _tmp = value.isLandscape() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isImageOptimization() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // The page, its image configuration, the image and its size are flattened into
                // columns 5 to 11. A null at any level binds NULL for every column below it, so
                // every path binds all eleven indexes.
                WallDecoPage _tmpWallDecoPage = value.getWallDecoPage();
                if (_tmpWallDecoPage != null) {
                    ImageConfig _tmpImageConfig = _tmpWallDecoPage.getImageConfig();
                    if (_tmpImageConfig != null) {
                        final String _tmp_2;
                        // MatrixConverter turns the Matrix into the string kept in the matrix
                        // column; a null result is stored as NULL.
                        _tmp_2 = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
                        if (_tmp_2 == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, _tmp_2);
                        }
                        Image _tmpImage = _tmpImageConfig.getImage();
                        if (_tmpImage != null) {
                            if (_tmpImage.getHash() == null) {
                                stmt.bindNull(6);
                            } else {
                                stmt.bindString(6, _tmpImage.getHash());
                            }
                            // creationDate is a primitive long, so this column is never NULL while
                            // an image is present.
                            stmt.bindLong(7, _tmpImage.getCreationDate());
                            if (_tmpImage.getPathInCache() == null) {
                                stmt.bindNull(8);
                            } else {
                                stmt.bindString(8, _tmpImage.getPathInCache());
                            }
                            if (_tmpImage.getLocaleFileId() == null) {
                                stmt.bindNull(9);
                            } else {
                                stmt.bindString(9, _tmpImage.getLocaleFileId());
                            }
                            // Without a size, width and height are both NULL; the reader turns
                            // them into 0.
                            Size _tmpSize = _tmpImage.getSize();
                            if (_tmpSize != null) {
                                stmt.bindLong(10, _tmpSize.getWidth());
                                stmt.bindLong(11, _tmpSize.getHeight());
                            } else {
                                stmt.bindNull(10);
                                stmt.bindNull(11);
                            }
                        } else {
                            // No image: columns 6 to 11 are NULL, but the matrix in column 5 is
                            // still stored.
                            stmt.bindNull(6);
                            stmt.bindNull(7);
                            stmt.bindNull(8);
                            stmt.bindNull(9);
                            stmt.bindNull(10);
                            stmt.bindNull(11);
                        }
                    } else {
                        // No image configuration: the matrix and all image columns are NULL.
                        stmt.bindNull(5);
                        stmt.bindNull(6);
                        stmt.bindNull(7);
                        stmt.bindNull(8);
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                    }
                } else {
                    // No page gives the same all-NULL layout as a missing configuration, so a
                    // later load cannot tell the two cases apart.
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
            }
        };
        this.__updateAdapterOfWallDecoProject = new EntityDeletionOrUpdateAdapter<WallDecoProject>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: if the new values collide with a unique constraint on another row,
                // that row is deleted instead of the update failing. The WHERE matches the
                // project's id, so a project with no stored row changes nothing.
                return "UPDATE OR REPLACE `wall_deco_project_table` SET `id` = ?,`metaProjectId` = ?,`isLandscape` = ?,`imageOptimization` = ?,`matrix` = ?,`hash` = ?,`creationDate` = ?,`pathInCache` = ?,`localeFileId` = ?,`width` = ?,`height` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WallDecoProject value) {
                // Indexes 1 to 11 are bound exactly as in the insertion adapter; only index 12,
                // the WHERE id, is extra.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMetaProjectId());
                final int _tmp;
                _tmp = value.isLandscape() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isImageOptimization() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                WallDecoPage _tmpWallDecoPage = value.getWallDecoPage();
                if (_tmpWallDecoPage != null) {
                    ImageConfig _tmpImageConfig = _tmpWallDecoPage.getImageConfig();
                    if (_tmpImageConfig != null) {
                        final String _tmp_2;
                        _tmp_2 = MatrixConverter.fromMatrix(_tmpImageConfig.getMatrix());
                        if (_tmp_2 == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, _tmp_2);
                        }
                        Image _tmpImage = _tmpImageConfig.getImage();
                        if (_tmpImage != null) {
                            if (_tmpImage.getHash() == null) {
                                stmt.bindNull(6);
                            } else {
                                stmt.bindString(6, _tmpImage.getHash());
                            }
                            stmt.bindLong(7, _tmpImage.getCreationDate());
                            if (_tmpImage.getPathInCache() == null) {
                                stmt.bindNull(8);
                            } else {
                                stmt.bindString(8, _tmpImage.getPathInCache());
                            }
                            if (_tmpImage.getLocaleFileId() == null) {
                                stmt.bindNull(9);
                            } else {
                                stmt.bindString(9, _tmpImage.getLocaleFileId());
                            }
                            Size _tmpSize = _tmpImage.getSize();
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
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
                // Index 12 holds the same id as index 1, so an update never moves a row to a
                // different id.
                stmt.bindLong(12, value.getId());
            }
        };
    }

    // Inserts one project and returns the rowid of the new row; for a project with id 0 this is
    // the key the database chose. If the insert throws, for example on an OR FAIL conflict,
    // setTransactionSuccessful is skipped, so endTransaction rolls back and the exception reaches
    // the caller.
    @Override
    public long insertWallDecoProject(final WallDecoProject WallDecoProject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfWallDecoProject.insertAndReturnId(WallDecoProject);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs in finally so the transaction is ended on every path; it commits only when
            // setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    // Overwrites every column of the row whose id equals the project's id. The count of changed
    // rows from handle is discarded, so the caller gets no sign of whether a row matched.
    @Override
    public void updateWallDecoProject(final WallDecoProject WallDecoProject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWallDecoProject.handle(WallDecoProject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the project for a meta project id, or null when no row has that id. If several rows
    // share it, only the first row the cursor returns is read.
    @Override
    public WallDecoProject loadWallDecoProjectForMetaProjectId(long metaProjectId) {
        final String _sql = "SELECT * FROM wall_deco_project_table WHERE metaProjectId=?";
        // Takes a pooled query with one argument slot; release in the finally block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, metaProjectId);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into a new window, and null means no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so they hold for any column order in the
            // table; a missing column makes the lookup throw.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMetaProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaProjectId");
            final int _cursorIndexOfIsLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "isLandscape");
            final int _cursorIndexOfImageOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOptimization");
            final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfPathInCache = CursorUtil.getColumnIndexOrThrow(_cursor, "pathInCache");
            final int _cursorIndexOfLocaleFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localeFileId");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final WallDecoProject _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpMetaProjectId;
                _tmpMetaProjectId = _cursor.getLong(_cursorIndexOfMetaProjectId);
                final boolean _tmpIsLandscape;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsLandscape);
                _tmpIsLandscape = _tmp != 0;
                final Matrix _tmpMatrix;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMatrix)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMatrix);
                }
                // A NULL matrix column reaches toMatrix as null; the result in that case is
                // whatever MatrixConverter returns for null.
                _tmpMatrix = MatrixConverter.toMatrix(_tmp_1);
                final Image _tmpImage;
                // An Image is built only when at least one of the six image columns is not NULL.
                // Example: a project saved without an image has columns 6 to 11 all NULL, so its
                // image reads back as null.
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
                    // getInt on Android's SQLite cursor gives 0 for NULL. An image saved with a
                    // hash but no size therefore reads back with Size(0, 0), not a null size.
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                    final int _tmpHeight;
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                    _tmpSize = new Size(_tmpWidth, _tmpHeight);
                    _tmpImage = new Image(_tmpHash, _tmpCreationDate, _tmpSize, _tmpPathInCache, _tmpLocaleFileId);
                } else {
                    _tmpImage = null;
                }
                // The configuration and page are always created, even when the image is null. A
                // project saved with a null page reads back with a non-null page whose
                // configuration has a null image.
                final ImageConfig _tmpImageConfig = new ImageConfig(_tmpImage, _tmpMatrix);
                final WallDecoPage _tmpWallDecoPage = new WallDecoPage(_tmpImageConfig);
                // The constructor takes no image-optimization flag, so the flag is set afterwards
                // from its own column.
                _result = new WallDecoProject(_tmpId, _tmpWallDecoPage, _tmpMetaProjectId, _tmpIsLandscape);
                final boolean _tmpImageOptimization;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfImageOptimization);
                _tmpImageOptimization = _tmp_2 != 0;
                _result.setImageOptimization(_tmpImageOptimization);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when reading throws, which
            // returns the statement to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because MatrixConverter is called through static methods, so no provided converter
    // instance has to be handed to the database for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
