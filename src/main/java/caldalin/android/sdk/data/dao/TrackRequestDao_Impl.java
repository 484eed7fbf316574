/*
 * Stores TrackRequest rows in the tracking_data table of a Room database and reads them back as
 * DataTrack objects, each pairing one row with its rows from custom_params. The constructor builds
 * one insert adapter, one delete adapter, one update adapter and one shared delete-all statement,
 * all bound to the same database and reused by every call. Each public DAO method runs its work
 * through CoroutinesRoom.execute inside a database transaction and hands the result to the
 * caller's Continuation. The two readers pass over one cursor twice: the first pass collects row
 * ids, queryCustomParams then loads the parameters for those ids in batches, and the second pass
 * builds the DataTrack list. A single RequestStateConverter turns the request state into its
 * stored string on writes and back into the enum on reads.
 */
package caldalin.android.sdk.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import caldalin.android.sdk.data.converter.RequestStateConverter;
import caldalin.android.sdk.data.entity.CustomParam;
import caldalin.android.sdk.data.entity.DataTrack;
import caldalin.android.sdk.data.entity.TrackRequest;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackRequestDao_Impl implements TrackRequestDao {
  // Database that every adapter, shared statement and query in this class runs against; each DAO
  // method begins and ends its own transaction on it.
  private final RoomDatabase __db;

  // Writes whole TrackRequest rows with INSERT OR REPLACE; the single-entity and list insert
  // methods both use it.
  private final EntityInsertionAdapter<TrackRequest> __insertionAdapterOfTrackRequest;

  // Deletes rows by primary key only, so the id is the only field of a passed TrackRequest that
  // has any effect.
  private final EntityDeletionOrUpdateAdapter<TrackRequest> __deletionAdapterOfTrackRequest;

  // Rewrites all 18 columns of the row whose id equals the entity's id; entities with no matching
  // row change nothing.
  private final EntityDeletionOrUpdateAdapter<TrackRequest> __updateAdapterOfTrackRequest;

  // Holds the delete-all SQL so that it can be handed out with acquire and given back with release
  // on each call, rather than built anew every time.
  private final SharedSQLiteStatement __preparedStmtOfClearAllTrackRequests;

  // One converter instance shared by the insert and update adapters and by both readers for the
  // request_state column, so writes and reads use the same string form.
  private final RequestStateConverter __requestStateConverter = new RequestStateConverter();

  // The adapters built here only hold their SQL and binding logic; they do not open transactions
  // themselves, which is why every DAO method below wraps them in beginTransaction and
  // endTransaction.
  public TrackRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackRequest = new EntityInsertionAdapter<TrackRequest>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is 0 is inserted with a
        // NULL id instead of the literal 0. OR REPLACE means a row that clashes on the primary key
        // or another unique constraint is removed and the new row written in its place. The 18
        // column names must stay in the same order as the bind indices used below.
        return "INSERT OR REPLACE INTO `tracking_data` (`id`,`context_name`,`api_level`,`os_version`,`device_manufacturer`,`device_model`,`country`,`language`,`screen_resolution`,`time_zone`,`time_stamp`,`force_new_session`,`app_first_open`,`caldalin_version`,`app_version_name`,`app_version_code`,`request_state`,`ever_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackRequest value) {
        // Bind indices are 1-based and follow the column list of the INSERT; every nullable String
        // getter binds an explicit NULL when absent, so a missing field is stored as NULL rather
        // than an empty string.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getApiLevel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApiLevel());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOsVersion());
        }
        if (value.getDeviceManufacturer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceManufacturer());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceModel());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguage());
        }
        if (value.getScreenResolution() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScreenResolution());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimeZone());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeStamp());
        }
        if (value.getForceNewSession() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getForceNewSession());
        }
        if (value.getAppFirstOpen() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppFirstOpen());
        }
        if (value.getCaldalinVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCaldalinVersion());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppVersionName());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppVersionCode());
        }
        // The enum is stored in the converter's string form; if the converter returns null for the
        // state, the column is written as NULL.
        final String _tmp = __requestStateConverter.requestStateToString(value.getRequestState());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        if (value.getEverId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEverId());
        }
      }
    };
    this.__deletionAdapterOfTrackRequest = new EntityDeletionOrUpdateAdapter<TrackRequest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tracking_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackRequest value) {
        // Only the id is bound, so a TrackRequest whose id matches no row deletes nothing and
        // raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTrackRequest = new EntityDeletionOrUpdateAdapter<TrackRequest>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement instead of replacing rows,
        // unlike the insert above. Parameters 1 to 18 are the new column values and parameter 19
        // is the WHERE key, so the id appears twice.
        return "UPDATE OR ABORT `tracking_data` SET `id` = ?,`context_name` = ?,`api_level` = ?,`os_version` = ?,`device_manufacturer` = ?,`device_model` = ?,`country` = ?,`language` = ?,`screen_resolution` = ?,`time_zone` = ?,`time_stamp` = ?,`force_new_session` = ?,`app_first_open` = ?,`caldalin_version` = ?,`app_version_name` = ?,`app_version_code` = ?,`request_state` = ?,`ever_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackRequest value) {
        // Parameter 1 sets the id column to the entity's own id, which leaves the key of the
        // matched row unchanged.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getApiLevel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApiLevel());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOsVersion());
        }
        if (value.getDeviceManufacturer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceManufacturer());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceModel());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguage());
        }
        if (value.getScreenResolution() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScreenResolution());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimeZone());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeStamp());
        }
        if (value.getForceNewSession() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getForceNewSession());
        }
        if (value.getAppFirstOpen() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppFirstOpen());
        }
        if (value.getCaldalinVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCaldalinVersion());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppVersionName());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppVersionCode());
        }
        // Same conversion as on insert, so an updated row keeps the identical string form of its
        // state.
        final String _tmp = __requestStateConverter.requestStateToString(value.getRequestState());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        if (value.getEverId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEverId());
        }
        // The id bound a second time selects the row to change; an entity whose id has no row
        // leaves the table as it was and is not inserted.
        stmt.bindLong(19, value.getId());
      }
    };
    // Statement is cached by SharedSQLiteStatement between calls; clearAllTrackRequests must
    // release whatever it acquires so the next call can reuse it.
    this.__preparedStmtOfClearAllTrackRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in tracking_data is removed in one statement.
        final String _query = "DELETE FROM tracking_data";
        return _query;
      }
    };
  }

  // Inserts one entity inside a transaction and returns the rowid that insertAndReturnId reports
  // for the inserted row, which is how a caller learns the key of a row inserted with id 0.
  @Override
  public Object setTrackRequest(final TrackRequest trackRequest,
      Continuation<? super Long> continuation) {
    // Passing true runs the Callable on Room's transaction dispatcher; the returned Object is the
    // suspend-function result that Kotlin callers see through the Continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert did not throw, so a failed insert
        // is rolled back when endTransaction runs in the finally block.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfTrackRequest.insertAndReturnId(trackRequest);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so if any entity fails, endTransaction runs without
  // the success mark and none of the list is kept.
  @Override
  public Object setTrackRequests(final List<TrackRequest> trackRequests,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity goes through the same INSERT OR REPLACE statement, so two entities in the
          // list with the same non-zero id leave only the later one in the table.
          __insertionAdapterOfTrackRequest.insert(trackRequests);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes each listed entity by id in one all-or-nothing transaction; the affected-row count
  // returned by handleMultiple is discarded, so callers cannot tell how many rows were actually
  // removed.
  @Override
  public Object clearTrackRequests(final List<TrackRequest> trackRequests,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTrackRequest.handleMultiple(trackRequests);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllTrackRequests(Continuation<? super Unit> continuation) {
    // Empties the whole tracking_data table inside a transaction and returns Unit once the delete
    // has been committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it is given back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTrackRequests.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllTrackRequests.release(_stmt);
        }
      }
    }, continuation);
  }

  // Array form of the update: every entity is updated by id in one transaction, so either all of
  // the updates are committed or, if one throws, none of them are.
  @Override
  public Object updateTrackRequests(final TrackRequest[] trackRequest,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTrackRequest.handleMultiple(trackRequest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // List form of the update with the same all-or-nothing transaction as the array overload;
  // entities whose id has no row are skipped without error.
  @Override
  public Object updateTrackRequests(final List<TrackRequest> trackRequest,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTrackRequest.handleMultiple(trackRequest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every tracking_data row as a DataTrack holding the row's TrackRequest and the list of
  // its custom_params rows.
  @Override
  public Object getTrackRequests(Continuation<? super List<DataTrack>> continuation) {
    // Rows come back sorted by time_stamp, and rows with an equal time_stamp are ordered by
    // ever_id.
    final String _sql = "SELECT * FROM tracking_data ORDER BY time_stamp, ever_id";
    // Acquired outside the Callable with zero arguments and released in the inner finally once the
    // cursor has been fully read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DataTrack>>() {
      @Override
      public List<DataTrack> call() throws Exception {
        // One transaction covers both the tracking_data read and the custom_params read, so no
        // write can slip in between them and leave a DataTrack with parameters from a different
        // state of the tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails at once if any mapped column is missing from the SELECT
            // * result, instead of returning -1 and reading a wrong column later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "context_name");
            final int _cursorIndexOfApiLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "api_level");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
            final int _cursorIndexOfDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "device_manufacturer");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfScreenResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_resolution");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfForceNewSession = CursorUtil.getColumnIndexOrThrow(_cursor, "force_new_session");
            final int _cursorIndexOfAppFirstOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "app_first_open");
            final int _cursorIndexOfCaldalinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "caldalin_version");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_name");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_code");
            final int _cursorIndexOfRequestState = CursorUtil.getColumnIndexOrThrow(_cursor, "request_state");
            final int _cursorIndexOfEverId = CursorUtil.getColumnIndexOrThrow(_cursor, "ever_id");
            // Maps each row id to an initially empty list; queryCustomParams fills these same list
            // objects, and the second pass reads them back by id.
            final LongSparseArray<ArrayList<CustomParam>> _collectionCees = new LongSparseArray<ArrayList<CustomParam>>();
            // First pass only collects keys, so the custom parameters can be fetched with a few IN
            // queries instead of one query per row.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // A repeated id reuses the existing list, so each id appears once in the IN list and
              // its parameters are loaded once.
              ArrayList<CustomParam> _tmpCees = _collectionCees.get(_tmpKey);
              if (_tmpCees == null) {
                _tmpCees = new ArrayList<CustomParam>();
                _collectionCees.put(_tmpKey, _tmpCees);
              }
            }
            // Rewinds to before the first row so the second while loop starts again from row 0;
            // without it the second pass would see no rows at all.
            _cursor.moveToPosition(-1);
            // Called while the transaction is still open and before any DataTrack is built, so
            // each list is complete when it is attached to its row.
            queryCustomParams(_collectionCees);
            // The row count is used only as the starting capacity of the result list.
            final List<DataTrack> _result = new ArrayList<DataTrack>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TrackRequest _tmpTrackRequest;
              final boolean _tmp_1;
              _tmp_1 = _cursor.isNull(_cursorIndexOfId);
              final boolean _tmp_2;
              _tmp_2 = _cursor.isNull(_cursorIndexOfName);
              final boolean _tmp_3;
              _tmp_3 = _cursor.isNull(_cursorIndexOfApiLevel);
              final boolean _tmp_4;
              _tmp_4 = _cursor.isNull(_cursorIndexOfOsVersion);
              final boolean _tmp_5;
              _tmp_5 = _cursor.isNull(_cursorIndexOfDeviceManufacturer);
              final boolean _tmp_6;
              _tmp_6 = _cursor.isNull(_cursorIndexOfDeviceModel);
              final boolean _tmp_7;
              _tmp_7 = _cursor.isNull(_cursorIndexOfCountry);
              final boolean _tmp_8;
              _tmp_8 = _cursor.isNull(_cursorIndexOfLanguage);
              final boolean _tmp_9;
              _tmp_9 = _cursor.isNull(_cursorIndexOfScreenResolution);
              final boolean _tmp_10;
              _tmp_10 = _cursor.isNull(_cursorIndexOfTimeZone);
              final boolean _tmp_11;
              _tmp_11 = _cursor.isNull(_cursorIndexOfTimeStamp);
              final boolean _tmp_12;
              _tmp_12 = _cursor.isNull(_cursorIndexOfForceNewSession);
              final boolean _tmp_13;
              _tmp_13 = _cursor.isNull(_cursorIndexOfAppFirstOpen);
              final boolean _tmp_14;
              _tmp_14 = _cursor.isNull(_cursorIndexOfCaldalinVersion);
              final boolean _tmp_15;
              _tmp_15 = _cursor.isNull(_cursorIndexOfAppVersionName);
              final boolean _tmp_16;
              _tmp_16 = _cursor.isNull(_cursorIndexOfAppVersionCode);
              final boolean _tmp_17;
              _tmp_17 = _cursor.isNull(_cursorIndexOfRequestState);
              final boolean _tmp_18;
              _tmp_18 = _cursor.isNull(_cursorIndexOfEverId);
              // A TrackRequest is built unless all 18 columns are NULL; in that case the DataTrack
              // gets a null request but still gets a parameter list.
              if (!((_tmp_1 && _tmp_2 && _tmp_3 && _tmp_4 && _tmp_5 && _tmp_6 && _tmp_7 && _tmp_8 && _tmp_9 && _tmp_10 && _tmp_11 && _tmp_12 && _tmp_13 && _tmp_14 && _tmp_15 && _tmp_16 && _tmp_17 && _tmp_18))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpApiLevel;
                if (_cursor.isNull(_cursorIndexOfApiLevel)) {
                  _tmpApiLevel = null;
                } else {
                  _tmpApiLevel = _cursor.getString(_cursorIndexOfApiLevel);
                }
                final String _tmpOsVersion;
                if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                  _tmpOsVersion = null;
                } else {
                  _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                }
                final String _tmpDeviceManufacturer;
                if (_cursor.isNull(_cursorIndexOfDeviceManufacturer)) {
                  _tmpDeviceManufacturer = null;
                } else {
                  _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
                }
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                  _tmpDeviceModel = null;
                } else {
                  _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                  _tmpCountry = null;
                } else {
                  _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmpLanguage = null;
                } else {
                  _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpScreenResolution;
                if (_cursor.isNull(_cursorIndexOfScreenResolution)) {
                  _tmpScreenResolution = null;
                } else {
                  _tmpScreenResolution = _cursor.getString(_cursorIndexOfScreenResolution);
                }
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpTimeZone = null;
                } else {
                  _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                final String _tmpTimeStamp;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                  _tmpTimeStamp = null;
                } else {
                  _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                }
                final String _tmpForceNewSession;
                if (_cursor.isNull(_cursorIndexOfForceNewSession)) {
                  _tmpForceNewSession = null;
                } else {
                  _tmpForceNewSession = _cursor.getString(_cursorIndexOfForceNewSession);
                }
                final String _tmpAppFirstOpen;
                if (_cursor.isNull(_cursorIndexOfAppFirstOpen)) {
                  _tmpAppFirstOpen = null;
                } else {
                  _tmpAppFirstOpen = _cursor.getString(_cursorIndexOfAppFirstOpen);
                }
                final String _tmpCaldalinVersion;
                if (_cursor.isNull(_cursorIndexOfCaldalinVersion)) {
                  _tmpCaldalinVersion = null;
                } else {
                  _tmpCaldalinVersion = _cursor.getString(_cursorIndexOfCaldalinVersion);
                }
                final String _tmpAppVersionName;
                if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
                  _tmpAppVersionName = null;
                } else {
                  _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
                }
                final String _tmpAppVersionCode;
                if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
                  _tmpAppVersionCode = null;
                } else {
                  _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
                }
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfRequestState)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _cursor.getString(_cursorIndexOfRequestState);
                }
                final TrackRequest.RequestState _tmpRequestState;
                // The raw string, which may be null, goes straight to the converter, and its
                // result is passed unchanged into the constructor.
                _tmpRequestState = __requestStateConverter.stringToRequestState(_tmp_19);
                final String _tmpEverId;
                if (_cursor.isNull(_cursorIndexOfEverId)) {
                  _tmpEverId = null;
                } else {
                  _tmpEverId = _cursor.getString(_cursorIndexOfEverId);
                }
                // Argument order must match TrackRequest's constructor; most parameters are
                // Strings, so a reordering here would compile and silently swap fields.
                _tmpTrackRequest = new TrackRequest(_tmpId,_tmpName,_tmpApiLevel,_tmpOsVersion,_tmpDeviceManufacturer,_tmpDeviceModel,_tmpCountry,_tmpLanguage,_tmpScreenResolution,_tmpTimeZone,_tmpTimeStamp,_tmpForceNewSession,_tmpAppFirstOpen,_tmpCaldalinVersion,_tmpAppVersionName,_tmpAppVersionCode,_tmpRequestState,_tmpEverId);
              } else  {
                _tmpTrackRequest = null;
              }
              // Looked up by the row's id, which the first pass always put in the map; the
              // fallback only guarantees the DataTrack never gets a null list.
              ArrayList<CustomParam> _tmpCustomParamsCollection = _collectionCees.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpCustomParamsCollection == null) {
                _tmpCustomParamsCollection = new ArrayList<CustomParam>();
              }
              final DataTrack _item;
              _item = new DataTrack(_tmpTrackRequest,_tmpCustomParamsCollection);
              _result.add(_item);
            }
            // Success is marked only after every row has been converted; an exception instead ends
            // the read transaction without the success mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor and releasing the statement happen even on failure, before the
            // outer finally ends the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same result shape as getTrackRequests, limited to rows whose request_state string equals one
  // of the given values; callers pass the stored string form, not the enum.
  @Override
  public Object getTrackRequestsByState(final List<String> state,
      Continuation<? super List<DataTrack>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example: a state list of three elements produces request_state IN (?,?,?), with one
    // placeholder per element.
    _stringBuilder.append("SELECT * FROM tracking_data WHERE request_state IN (");
    final int _inputSize = state.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY time_stamp, ever_id");
    final String _sql = _stringBuilder.toString();
    // One bind argument per list element, and no other parameters in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in list order starting at index 1; a null element is bound as NULL, which
    // never tests equal in an IN list, so it matches no row.
    for (String _item : state) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement and bindings are fixed at this point, so changes to the state list after the
    // call starts do not affect the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DataTrack>>() {
      @Override
      public List<DataTrack> call() throws Exception {
        // As in getTrackRequests, the main read and the custom parameter read share one
        // transaction so they see the same data.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "context_name");
            final int _cursorIndexOfApiLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "api_level");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
            final int _cursorIndexOfDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "device_manufacturer");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfScreenResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_resolution");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfForceNewSession = CursorUtil.getColumnIndexOrThrow(_cursor, "force_new_session");
            final int _cursorIndexOfAppFirstOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "app_first_open");
            final int _cursorIndexOfCaldalinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "caldalin_version");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_name");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_code");
            final int _cursorIndexOfRequestState = CursorUtil.getColumnIndexOrThrow(_cursor, "request_state");
            final int _cursorIndexOfEverId = CursorUtil.getColumnIndexOrThrow(_cursor, "ever_id");
            // Same two-pass scheme as getTrackRequests: collect ids, rewind, load parameters, then
            // build results.
            final LongSparseArray<ArrayList<CustomParam>> _collectionCees = new LongSparseArray<ArrayList<CustomParam>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<CustomParam> _tmpCees = _collectionCees.get(_tmpKey);
              if (_tmpCees == null) {
                _tmpCees = new ArrayList<CustomParam>();
                _collectionCees.put(_tmpKey, _tmpCees);
              }
            }
            // Rewind to before the first row so the building loop below sees every row again.
            _cursor.moveToPosition(-1);
            // Only ids of rows that matched the state filter are queried, so parameters of other
            // rows are never loaded.
            queryCustomParams(_collectionCees);
            final List<DataTrack> _result = new ArrayList<DataTrack>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TrackRequest _tmpTrackRequest;
              final boolean _tmp;
              _tmp = _cursor.isNull(_cursorIndexOfId);
              final boolean _tmp_1;
              _tmp_1 = _cursor.isNull(_cursorIndexOfName);
              final boolean _tmp_2;
              _tmp_2 = _cursor.isNull(_cursorIndexOfApiLevel);
              final boolean _tmp_3;
              _tmp_3 = _cursor.isNull(_cursorIndexOfOsVersion);
              final boolean _tmp_4;
              _tmp_4 = _cursor.isNull(_cursorIndexOfDeviceManufacturer);
              final boolean _tmp_5;
              _tmp_5 = _cursor.isNull(_cursorIndexOfDeviceModel);
              final boolean _tmp_6;
              _tmp_6 = _cursor.isNull(_cursorIndexOfCountry);
              final boolean _tmp_7;
              _tmp_7 = _cursor.isNull(_cursorIndexOfLanguage);
              final boolean _tmp_8;
              _tmp_8 = _cursor.isNull(_cursorIndexOfScreenResolution);
              final boolean _tmp_9;
              _tmp_9 = _cursor.isNull(_cursorIndexOfTimeZone);
              final boolean _tmp_10;
              _tmp_10 = _cursor.isNull(_cursorIndexOfTimeStamp);
              final boolean _tmp_11;
              _tmp_11 = _cursor.isNull(_cursorIndexOfForceNewSession);
              final boolean _tmp_12;
              _tmp_12 = _cursor.isNull(_cursorIndexOfAppFirstOpen);
              final boolean _tmp_13;
              _tmp_13 = _cursor.isNull(_cursorIndexOfCaldalinVersion);
              final boolean _tmp_14;
              _tmp_14 = _cursor.isNull(_cursorIndexOfAppVersionName);
              final boolean _tmp_15;
              _tmp_15 = _cursor.isNull(_cursorIndexOfAppVersionCode);
              final boolean _tmp_16;
              _tmp_16 = _cursor.isNull(_cursorIndexOfRequestState);
              final boolean _tmp_17;
              _tmp_17 = _cursor.isNull(_cursorIndexOfEverId);
              // Same rule as in getTrackRequests: the request is null only when every one of the
              // 18 columns is NULL.
              if (!((_tmp && _tmp_1 && _tmp_2 && _tmp_3 && _tmp_4 && _tmp_5 && _tmp_6 && _tmp_7 && _tmp_8 && _tmp_9 && _tmp_10 && _tmp_11 && _tmp_12 && _tmp_13 && _tmp_14 && _tmp_15 && _tmp_16 && _tmp_17))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpApiLevel;
                if (_cursor.isNull(_cursorIndexOfApiLevel)) {
                  _tmpApiLevel = null;
                } else {
                  _tmpApiLevel = _cursor.getString(_cursorIndexOfApiLevel);
                }
                final String _tmpOsVersion;
                if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                  _tmpOsVersion = null;
                } else {
                  _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                }
                final String _tmpDeviceManufacturer;
                if (_cursor.isNull(_cursorIndexOfDeviceManufacturer)) {
                  _tmpDeviceManufacturer = null;
                } else {
                  _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
                }
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                  _tmpDeviceModel = null;
                } else {
                  _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                  _tmpCountry = null;
                } else {
                  _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmpLanguage = null;
                } else {
                  _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpScreenResolution;
                if (_cursor.isNull(_cursorIndexOfScreenResolution)) {
                  _tmpScreenResolution = null;
                } else {
                  _tmpScreenResolution = _cursor.getString(_cursorIndexOfScreenResolution);
                }
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpTimeZone = null;
                } else {
                  _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                final String _tmpTimeStamp;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                  _tmpTimeStamp = null;
                } else {
                  _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                }
                final String _tmpForceNewSession;
                if (_cursor.isNull(_cursorIndexOfForceNewSession)) {
                  _tmpForceNewSession = null;
                } else {
                  _tmpForceNewSession = _cursor.getString(_cursorIndexOfForceNewSession);
                }
                final String _tmpAppFirstOpen;
                if (_cursor.isNull(_cursorIndexOfAppFirstOpen)) {
                  _tmpAppFirstOpen = null;
                } else {
                  _tmpAppFirstOpen = _cursor.getString(_cursorIndexOfAppFirstOpen);
                }
                final String _tmpCaldalinVersion;
                if (_cursor.isNull(_cursorIndexOfCaldalinVersion)) {
                  _tmpCaldalinVersion = null;
                } else {
                  _tmpCaldalinVersion = _cursor.getString(_cursorIndexOfCaldalinVersion);
                }
                final String _tmpAppVersionName;
                if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
                  _tmpAppVersionName = null;
                } else {
                  _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
                }
                final String _tmpAppVersionCode;
                if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
                  _tmpAppVersionCode = null;
                } else {
                  _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
                }
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfRequestState)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getString(_cursorIndexOfRequestState);
                }
                final TrackRequest.RequestState _tmpRequestState;
                // Converts the stored string back to the enum with the same converter used on
                // writes.
                _tmpRequestState = __requestStateConverter.stringToRequestState(_tmp_18);
                final String _tmpEverId;
                if (_cursor.isNull(_cursorIndexOfEverId)) {
                  _tmpEverId = null;
                } else {
                  _tmpEverId = _cursor.getString(_cursorIndexOfEverId);
                }
                _tmpTrackRequest = new TrackRequest(_tmpId,_tmpName,_tmpApiLevel,_tmpOsVersion,_tmpDeviceManufacturer,_tmpDeviceModel,_tmpCountry,_tmpLanguage,_tmpScreenResolution,_tmpTimeZone,_tmpTimeStamp,_tmpForceNewSession,_tmpAppFirstOpen,_tmpCaldalinVersion,_tmpAppVersionName,_tmpAppVersionCode,_tmpRequestState,_tmpEverId);
              } else  {
                _tmpTrackRequest = null;
              }
              // Id lookup with an empty-list fallback, as in getTrackRequests.
              ArrayList<CustomParam> _tmpCustomParamsCollection = _collectionCees.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpCustomParamsCollection == null) {
                _tmpCustomParamsCollection = new ArrayList<CustomParam>();
              }
              final DataTrack _item;
              _item = new DataTrack(_tmpTrackRequest,_tmpCustomParamsCollection);
              _result.add(_item);
            }
            // Marks the read transaction successful only after the whole list has been built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Fills each list in _map with the custom_params rows whose track_id equals that list's key; the
  // keys are the ids gathered by the readers and the lists are filled in place, so nothing is
  // returned.
  private void queryCustomParams(final LongSparseArray<ArrayList<CustomParam>> _map) {
    // No ids means no rows were found, so no query is issued and there is nothing to fill.
    if (_map.isEmpty()) {
      return;
    }
    // Split into batches that fit SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map holds the very same list objects as _map, so parameters written into a
      // batch appear in the caller's lists.
      LongSparseArray<ArrayList<CustomParam>> _tmpInnerMap = new LongSparseArray<ArrayList<CustomParam>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Example: if the limit is 999 and there are 2,000 ids, batches of 999, 999 and 2 are
        // queried; each batch is at most the limit, so the recursive call goes straight to the
        // single query below.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          queryCustomParams(_tmpInnerMap);
          // A new map is started for the next batch; the lists already filled stay referenced by
          // _map.
          _tmpInnerMap = new LongSparseArray<ArrayList<CustomParam>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch, the 2 ids in the example above; without this those ids would
      // get no parameters.
      if (_tmpIndex > 0) {
        queryCustomParams(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No ORDER BY, so each list receives its parameters in whatever order SQLite returns them.
    _stringBuilder.append("SELECT `custom_id`,`track_id`,`param_key`,`param_value` FROM `custom_params` WHERE `track_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order, one per placeholder, starting at index 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false means the cursor is not copied; this method opens no transaction of its own and relies
    // on the one held by the calling reader.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If track_id is missing from the result the method returns early and every list stays
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "track_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the order of the SELECT column list above; changing that list
      // requires changing these indices too.
      final int _cursorIndexOfCustomId = 0;
      final int _cursorIndexOfTrackId = 1;
      final int _cursorIndexOfParamKey = 2;
      final int _cursorIndexOfParamValue = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose track_id has no list in the map is skipped, so only requested ids collect
        // parameters.
        final ArrayList<CustomParam> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CustomParam _item_1;
          final long _tmpCustomId;
          _tmpCustomId = _cursor.getLong(_cursorIndexOfCustomId);
          final long _tmpTrackId;
          _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
          final String _tmpParamKey;
          if (_cursor.isNull(_cursorIndexOfParamKey)) {
            _tmpParamKey = null;
          } else {
            _tmpParamKey = _cursor.getString(_cursorIndexOfParamKey);
          }
          final String _tmpParamValue;
          if (_cursor.isNull(_cursorIndexOfParamValue)) {
            _tmpParamValue = null;
          } else {
            _tmpParamValue = _cursor.getString(_cursorIndexOfParamValue);
          }
          // Argument order must match CustomParam's constructor: custom id, track id, key, value.
          _item_1 = new CustomParam(_tmpCustomId,_tmpTrackId,_tmpParamKey,_tmpParamValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if building a CustomParam throws.
      _cursor.close();
    }
  }

  // Returns an empty list: no converter has to be handed to the database for this DAO, since
  // RequestStateConverter is created directly by the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
