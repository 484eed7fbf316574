/*
 * Implements the Room database for project data. It creates and validates the SQLite schema at
 * version 15, hands out one lazily built DAO per DAO type, and can empty or observe the 28 tables
 * it owns. RoomOpenHelper drives the schema work through the delegate built in createOpenHelper:
 * createAllTables on a fresh file, dropAllTables when the database is rebuilt, onValidateSchema to
 * compare every live table with its expected columns and foreign keys, and onOpen to turn on
 * foreign key enforcement before any callback runs. Every cascading foreign key chain ends at
 * meta_project_table. The DAO getters share this instance's monitor for first-time creation, and
 * each DAO receives this database to run its statements through.
 */
package com.obvibex.photoservice.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obvibex.photoservice.db.dao.BasicImageEntryDao;
import com.obvibex.photoservice.db.dao.BasicImageEntryDao_Impl;
import com.obvibex.photoservice.db.dao.BasicPageEntryDao;
import com.obvibex.photoservice.db.dao.BasicPageEntryDao_Impl;
import com.obvibex.photoservice.db.dao.BasicTextEntryDao;
import com.obvibex.photoservice.db.dao.BasicTextEntryDao_Impl;
import com.obvibex.photoservice.db.dao.BookProjectDao;
import com.obvibex.photoservice.db.dao.BookProjectDao_Impl;
import com.obvibex.photoservice.db.dao.CalendarPageDao;
import com.obvibex.photoservice.db.dao.CalendarPageDao_Impl;
import com.obvibex.photoservice.db.dao.CalendarProjectDao;
import com.obvibex.photoservice.db.dao.CalendarProjectDao_Impl;
import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao;
import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao_Impl;
import com.obvibex.photoservice.db.dao.DirectPostcardBackPageDao;
import com.obvibex.photoservice.db.dao.DirectPostcardBackPageDao_Impl;
import com.obvibex.photoservice.db.dao.DirectPostcardProjectDao;
import com.obvibex.photoservice.db.dao.DirectPostcardProjectDao_Impl;
import com.obvibex.photoservice.db.dao.DoublePageImageEntryDao;
import com.obvibex.photoservice.db.dao.DoublePageImageEntryDao_Impl;
import com.obvibex.photoservice.db.dao.DoublePagePageEntryDao;
import com.obvibex.photoservice.db.dao.DoublePagePageEntryDao_Impl;
import com.obvibex.photoservice.db.dao.DoublePageTextEntryDao;
import com.obvibex.photoservice.db.dao.DoublePageTextEntryDao_Impl;
import com.obvibex.photoservice.db.dao.ImageDao;
import com.obvibex.photoservice.db.dao.ImageDao_Impl;
import com.obvibex.photoservice.db.dao.MetaProjectDao;
import com.obvibex.photoservice.db.dao.MetaProjectDao_Impl;
import com.obvibex.photoservice.db.dao.MetaProjectImageJoinDao;
import com.obvibex.photoservice.db.dao.MetaProjectImageJoinDao_Impl;
import com.obvibex.photoservice.db.dao.MugProjectDao;
import com.obvibex.photoservice.db.dao.MugProjectDao_Impl;
import com.obvibex.photoservice.db.dao.PhotoDisplayProjectDao;
import com.obvibex.photoservice.db.dao.PhotoDisplayProjectDao_Impl;
import com.obvibex.photoservice.db.dao.PostCardProjectDao;
import com.obvibex.photoservice.db.dao.PostCardProjectDao_Impl;
import com.obvibex.photoservice.db.dao.RetroPrintsPageDao;
import com.obvibex.photoservice.db.dao.RetroPrintsPageDao_Impl;
import com.obvibex.photoservice.db.dao.RetroPrintsProjectDao;
import com.obvibex.photoservice.db.dao.RetroPrintsProjectDao_Impl;
import com.obvibex.photoservice.db.dao.SiggBottleImageElementDao;
import com.obvibex.photoservice.db.dao.SiggBottleImageElementDao_Impl;
import com.obvibex.photoservice.db.dao.SiggBottleProjectDao;
import com.obvibex.photoservice.db.dao.SiggBottleProjectDao_Impl;
import com.obvibex.photoservice.db.dao.SquarePrintsPageDao;
import com.obvibex.photoservice.db.dao.SquarePrintsPageDao_Impl;
import com.obvibex.photoservice.db.dao.SquarePrintsProjectDao;
import com.obvibex.photoservice.db.dao.SquarePrintsProjectDao_Impl;
import com.obvibex.photoservice.db.dao.StickerElementDao;
import com.obvibex.photoservice.db.dao.StickerElementDao_Impl;
import com.obvibex.photoservice.db.dao.StickerProjectDao;
import com.obvibex.photoservice.db.dao.StickerProjectDao_Impl;
import com.obvibex.photoservice.db.dao.WallDecoProjectDao;
import com.obvibex.photoservice.db.dao.WallDecoProjectDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The suppression covers the whole class, so unchecked and deprecation warnings from any of the
 * overrides below stay silent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDatabase_Impl extends ProjectDatabase {
  // Each DAO field stays null until its getter's first call and is volatile, so a thread that
  // reads a non-null value also sees the DAO fully constructed.
  private volatile BasicImageEntryDao _basicImageEntryDao;

  // Backs the getter named basicPageElementDao, not a getter named after the field; callers must
  // use that name.
  private volatile BasicPageEntryDao _basicPageEntryDao;

  private volatile BasicTextEntryDao _basicTextEntryDao;

  private volatile BookProjectDao _bookProjectDao;

  private volatile CalendarPageDao _calendarPageDao;

  private volatile CalendarProjectDao _calendarProjectDao;

  private volatile DigitalPrintsProjectDao _digitalPrintsProjectDao;

  private volatile DirectPostcardBackPageDao _directPostcardBackPageDao;

  private volatile DirectPostcardProjectDao _directPostcardProjectDao;

  private volatile DoublePageImageEntryDao _doublePageImageEntryDao;

  private volatile DoublePagePageEntryDao _doublePagePageEntryDao;

  private volatile DoublePageTextEntryDao _doublePageTextEntryDao;

  // Served by imageDao; like every other DAO field, it is written at most once, inside the
  // synchronized block of its getter.
  private volatile ImageDao _imageDao;

  private volatile MetaProjectDao _metaProjectDao;

  private volatile MetaProjectImageJoinDao _metaProjectImageJoinDao;

  private volatile MugProjectDao _mugProjectDao;

  private volatile PhotoDisplayProjectDao _photoDisplayProjectDao;

  private volatile PostCardProjectDao _postCardProjectDao;

  private volatile RetroPrintsPageDao _retroPrintsPageDao;

  private volatile RetroPrintsProjectDao _retroPrintsProjectDao;

  private volatile SiggBottleImageElementDao _siggBottleImageElementDao;

  private volatile SiggBottleProjectDao _siggBottleProjectDao;

  private volatile SquarePrintsPageDao _squarePrintsPageDao;

  private volatile SquarePrintsProjectDao _squarePrintsProjectDao;

  private volatile StickerElementDao _stickerElementDao;

  private volatile StickerProjectDao _stickerProjectDao;

  private volatile WallDecoProjectDao _wallDecoProjectDao;

  // Returns the single BasicImageEntryDao for this database, building it on the first call with
  // double-checked locking; every later call returns the same instance.
  @Override
  public BasicImageEntryDao basicImageEntryDao() {
    // Fast path: once the field is set, the DAO is returned without taking the lock. This keeps
    // repeated DAO lookups cheap after the first call.
    if (_basicImageEntryDao != null) {
      return _basicImageEntryDao;
    } else {
      // Locks on this database object. All DAO getters share this monitor, so two threads building
      // different DAOs for the first time wait for each other, but only during creation.
      synchronized(this) {
        // The second null check is what prevents duplicates: a thread that blocked on the lock
        // while another built the DAO finds the field set here and skips construction.
        if(_basicImageEntryDao == null) {
          // The implementation is given this database, through which it compiles and runs its SQL;
          // the DAO therefore lives as long as this instance.
          _basicImageEntryDao = new BasicImageEntryDao_Impl(this);
        }
        // Returning inside the lock hands back the value just written or the one another thread
        // wrote, never null.
        return _basicImageEntryDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as basicImageEntryDao. The method name says PageElement while
  // the field and return type say PageEntry, so a search by one name will not find the other.
  @Override
  public BasicPageEntryDao basicPageElementDao() {
    if (_basicPageEntryDao != null) {
      return _basicPageEntryDao;
    } else {
      synchronized(this) {
        if(_basicPageEntryDao == null) {
          _basicPageEntryDao = new BasicPageEntryDao_Impl(this);
        }
        return _basicPageEntryDao;
      }
    }
  }

  // Built once on first demand and cached in _basicTextEntryDao; concurrent first calls produce
  // one instance because of the recheck under the shared lock.
  @Override
  public BasicTextEntryDao basicTextEntryDao() {
    if (_basicTextEntryDao != null) {
      return _basicTextEntryDao;
    } else {
      synchronized(this) {
        if(_basicTextEntryDao == null) {
          _basicTextEntryDao = new BasicTextEntryDao_Impl(this);
        }
        return _basicTextEntryDao;
      }
    }
  }

  // The book project DAO is created on first use; the converters its implementation requires are
  // registered in getRequiredTypeConverters under BookProjectDao.
  @Override
  public BookProjectDao bookProjectDao() {
    if (_bookProjectDao != null) {
      return _bookProjectDao;
    } else {
      synchronized(this) {
        if(_bookProjectDao == null) {
          _bookProjectDao = new BookProjectDao_Impl(this);
        }
        return _bookProjectDao;
      }
    }
  }

  // One CalendarPageDao per database instance, created lazily. Calling this from several threads
  // at once during startup still yields a single object.
  @Override
  public CalendarPageDao calendarPageDao() {
    if (_calendarPageDao != null) {
      return _calendarPageDao;
    } else {
      synchronized(this) {
        if(_calendarPageDao == null) {
          _calendarPageDao = new CalendarPageDao_Impl(this);
        }
        return _calendarPageDao;
      }
    }
  }

  // Lazily creates the calendar project DAO. The field check before locking means only the first
  // caller pays for synchronization.
  @Override
  public CalendarProjectDao calendarProjectDao() {
    if (_calendarProjectDao != null) {
      return _calendarProjectDao;
    } else {
      synchronized(this) {
        if(_calendarProjectDao == null) {
          _calendarProjectDao = new CalendarProjectDao_Impl(this);
        }
        return _calendarProjectDao;
      }
    }
  }

  // Deletes every row of all 28 tables in one transaction, then flushes the write-ahead log and
  // compacts the file. The table structure and room_master_table are left in place, so the schema
  // stays valid and no migration runs afterwards.
  @Override
  public void clearAllTables() {
    // RoomDatabase throws here when called on the main thread unless main-thread queries were
    // allowed on the builder, because the deletes and VACUUM can take long on large data.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which can run creation, migration and
    // validation before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The try/finally pairs beginTransaction with endTransaction, so a failing DELETE still ends
    // the transaction; without setTransactionSuccessful being reached, endTransaction rolls every
    // delete back.
    try {
      super.beginTransaction();
      // Deferring foreign key checks to commit lets the tables be emptied in any order. Otherwise
      // deleting a parent that a NO ACTION key still references, such as image_table while
      // meta_project_image_join holds rows, would fail at that statement. SQLite turns the setting
      // off again at the end of the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting a parent row here also cascades to its CASCADE children (this table's back
      // pages), so later DELETEs on such child tables may find them already empty; that is
      // harmless.
      _db.execSQL("DELETE FROM `direct_postcard_project_table`");
      _db.execSQL("DELETE FROM `sticker_project_table`");
      _db.execSQL("DELETE FROM `retro_prints_project_table`");
      _db.execSQL("DELETE FROM `square_prints_project_table`");
      _db.execSQL("DELETE FROM `wall_deco_project_table`");
      _db.execSQL("DELETE FROM `calendar_project_table`");
      // The join table is emptied before image_table and meta_project_table, which also keeps its
      // NO ACTION keys satisfied at each step even apart from the deferred checks.
      _db.execSQL("DELETE FROM `meta_project_image_join`");
      _db.execSQL("DELETE FROM `image_table`");
      _db.execSQL("DELETE FROM `meta_project_table`");
      _db.execSQL("DELETE FROM `direct_postcard_back_page_table`");
      _db.execSQL("DELETE FROM `sticker_element_table`");
      _db.execSQL("DELETE FROM `retro_prints_page_table`");
      _db.execSQL("DELETE FROM `square_prints_page_table`");
      _db.execSQL("DELETE FROM `calendar_page_image_table`");
      _db.execSQL("DELETE FROM `calendar_page_text_table`");
      _db.execSQL("DELETE FROM `sigg_bottle_project_table`");
      _db.execSQL("DELETE FROM `sigg_bottle_image_element_table`");
      _db.execSQL("DELETE FROM `photo_display_project_table`");
      _db.execSQL("DELETE FROM `post_card_project_table`");
      _db.execSQL("DELETE FROM `mug_project_table`");
      _db.execSQL("DELETE FROM `basic_page_table`");
      _db.execSQL("DELETE FROM `basic_image_table`");
      _db.execSQL("DELETE FROM `basic_text_table`");
      _db.execSQL("DELETE FROM `double_page_page_table`");
      _db.execSQL("DELETE FROM `double_page_image_table`");
      _db.execSQL("DELETE FROM `double_page_text_table`");
      _db.execSQL("DELETE FROM `book_project_table`");
      _db.execSQL("DELETE FROM `digital_prints_project_table`");
      // Only reached if all 28 DELETEs succeeded; it marks the outermost transaction for commit
      // when endTransaction runs.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. If a caller had already opened a transaction, this only closes the
      // nested level and the outer caller decides the outcome.
      super.endTransaction();
      // A FULL checkpoint copies the committed pages from the write-ahead log into the main file.
      // The returned cursor is closed at once because only the side effect matters. This also runs
      // after a rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables ran within an outer
      // transaction, inTransaction is still true here and the compaction is skipped rather than
      // failing.
      if (!_db.inTransaction()) {
        // VACUUM rewrites the database file so the pages freed by the deletes are returned to the
        // file system instead of staying on the free list.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which tables to watch so that observable queries run again when rows change; a
  // table missing from this list would never trigger a refresh.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because the schema declares no full-text tables whose shadow tables would need mapping
    // to a parent.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views; each observed name below is a real table.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 28 tables that clearAllTables and dropAllTables touch, in a slightly
    // different order; the order has no effect on tracking.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "direct_postcard_project_table","sticker_project_table","retro_prints_project_table","square_prints_project_table","wall_deco_project_table","calendar_project_table","image_table","meta_project_table","meta_project_image_join","direct_postcard_back_page_table","sticker_element_table","retro_prints_page_table","square_prints_page_table","calendar_page_image_table","calendar_page_text_table","sigg_bottle_project_table","sigg_bottle_image_element_table","photo_display_project_table","post_card_project_table","mug_project_table","basic_page_table","basic_image_table","basic_text_table","double_page_page_table","double_page_image_table","double_page_text_table","book_project_table","digital_prints_project_table");
  }

  // Builds the SQLite open helper whose callback runs the schema delegate below; RoomDatabase
  // calls this once while it is being initialised with its configuration.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version number 15 is the schema version SQLite stores in the file. A file at
    // a lower version goes through migrations or destructive rebuilding before use. The two
    // strings passed after the delegate are the identity hashes RoomOpenHelper checks against
    // room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      // Runs on a file with no schema. Every statement uses IF NOT EXISTS, so running it over
      // tables that already exist leaves them and their rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In this project table the image columns from matrix to height are NOT NULL while the
        // text styling columns are nullable. Its hash column carries no foreign key to
        // image_table, so nothing in the schema ties it to an image row. Deleting the referenced
        // meta project removes this row through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `direct_postcard_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, `directPostcardDesign` INTEGER NOT NULL, `matrix` TEXT NOT NULL, `hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A three-column project table whose only link is the cascading key to meta_project_table.
        // Deleting meta project 7 removes the sticker project with metaProjectId 7, and that
        // removal cascades on into sticker_element_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same three-column shape as the sticker project table. Its page rows in
        // retro_prints_page_table cascade from it, giving a two-level delete chain from the meta
        // project.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `retro_prints_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // squarePrintsDesign is declared before id. Column order only changes what SELECT *
        // returns first; validation compares columns by name, so the order is free.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `square_prints_project_table` (`squarePrintsDesign` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // isLandscape is an INTEGER column, which is how Room stores a boolean (0 or 1). The image
        // columns here are all NOT NULL, so each row must carry a complete image description.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wall_deco_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `isLandscape` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, `matrix` TEXT NOT NULL, `hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // languageIso is the only nullable column before the image group; startMonth and startYear
        // are required. Two child tables, for page images and page texts, cascade from this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `calendarDesign` INTEGER NOT NULL, `languageIso` TEXT, `startMonth` INTEGER NOT NULL, `startYear` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, `matrix` TEXT NOT NULL, `hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by the hash string rather than an autoincrement id, so a plain INSERT with a hash
        // that already exists fails with a primary key violation. No foreign key points from
        // image_table to any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_table` (`hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
        // The root table. It references nothing. Twelve project tables cascade from it, and the
        // join table refers to it without a cascade. lastOrdered and lastEdited may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meta_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT NOT NULL, `productId` INTEGER NOT NULL, `projectType` INTEGER NOT NULL, `shoppingCartItemCount` INTEGER NOT NULL, `lastOrdered` INTEGER, `lastEdited` INTEGER)");
        // The composite primary key allows each (metaProjectId, imageHash) pair only once. Both
        // keys use NO ACTION, so while a join row exists, deleting its meta project or its image
        // fails at constraint checking; join rows must go first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meta_project_image_join` (`metaProjectId` INTEGER NOT NULL, `imageHash` TEXT NOT NULL, `importedToProjectTimestamp` INTEGER NOT NULL, `isUsed` INTEGER NOT NULL, `isMarkedForDeletion` INTEGER NOT NULL, PRIMARY KEY(`metaProjectId`, `imageHash`), FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`imageHash`) REFERENCES `image_table`(`hash`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The back page is keyed by its own autoincrement id and cascades from the direct postcard
        // project table. Unlike its parent, every image column here may be null, while name,
        // address and country are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `direct_postcard_back_page_table` (`directPostcardBackPageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `country` TEXT NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `direct_postcard_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // positionId is a plain integer with no uniqueness constraint, so the schema allows two
        // elements of one project at the same position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_element_table` (`stickerElementId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `positionId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `sticker_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Retro page rows hold an optional image in nullable columns and disappear when their
        // retro prints project is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `retro_prints_page_table` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `retro_prints_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same layout as the retro page table, but cascading from the square prints project table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `square_prints_page_table` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `square_prints_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Rows are placed by pageIndex and elementIndex, yet no unique index covers (projectId,
        // pageIndex, elementIndex), so duplicate placements are allowed by the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_page_image_table` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `elementIndex` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `calendar_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The text counterpart of the page image table: same keys and placement columns, with
        // nullable text styling columns instead of the image group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_page_text_table` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `elementIndex` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `calendar_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A project table with a required design integer and nullable text styling columns. It
        // cascades from meta_project_table and is the parent of the image element table created
        // next.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sigg_bottle_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, `design` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Element rows keyed by their own autoincrement id and positioned by positionId; they
        // cascade from the project table created just above.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sigg_bottle_image_element_table` (`imageElementId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `positionId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `sigg_bottle_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A minimal project table: only an id, the meta project link and imageOptimization.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo_display_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same minimal three-column shape, cascading from meta_project_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `post_card_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same minimal shape again. Its rows vanish with their meta project only while foreign
        // keys are enabled, which onOpen ensures.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mug_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // No foreign keys: metaProjectId and projectId are plain integers. Deleting a meta project
        // leaves these rows in place, and an id that matches no project is accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `basic_page_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `design` INTEGER NOT NULL, `metaProjectId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `positionIndex` INTEGER NOT NULL)");
        // Image entries placed by pageIndex and positionIndex, with no key to basic_page_table or
        // any project table, so the schema performs no cleanup or existence check for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `basic_image_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `positionIndex` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER)");
        // The text counterpart of basic_image_table, equally free of foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `basic_text_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `positionIndex` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER)");
        // The three design columns are required TEXT and the two colours required INTEGER; only
        // the background effects may be null. Like the basic tables, it has no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `double_page_page_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `designDouble` TEXT NOT NULL, `designLeft` TEXT NOT NULL, `designRight` TEXT NOT NULL, `isUsingDoublePageDesign` INTEGER NOT NULL, `colorHexLeft` INTEGER NOT NULL, `colorHexRight` INTEGER NOT NULL, `backgroundEffectLeft` TEXT, `backgroundEffectRight` TEXT, `metaProjectId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `positionIndex` INTEGER NOT NULL)");
        // pageId here is a plain integer, not a foreign key to double_page_page_table.id, so page
        // deletion does not cascade to these images. isOnLeftPage stores 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `double_page_image_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `positionIndex` INTEGER NOT NULL, `isOnLeftPage` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER)");
        // Mirrors double_page_image_table for text: same placement columns, no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `double_page_text_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `positionIndex` INTEGER NOT NULL, `isOnLeftPage` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER)");
        // A minimal project table cascading from meta_project_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The last project table. Like the others with this shape, it carries only the meta
        // project link and the imageOptimization flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `digital_prints_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room's bookkeeping table. It lives outside the observed and cleared table lists, so
        // clearAllTables never empties it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row even if this runs again.
        // RoomOpenHelper compares the stored hash with the expected one on open to detect a schema
        // that does not match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23fb00ba05d41632107992c66848eccb')");
      }

      // Removes all 28 tables so the schema can be rebuilt from scratch; their data is lost. IF
      // EXISTS lets it run on a file where some tables are missing.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `direct_postcard_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sticker_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `retro_prints_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `square_prints_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `wall_deco_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `calendar_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `image_table`");
        _db.execSQL("DROP TABLE IF EXISTS `meta_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `meta_project_image_join`");
        _db.execSQL("DROP TABLE IF EXISTS `direct_postcard_back_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sticker_element_table`");
        _db.execSQL("DROP TABLE IF EXISTS `retro_prints_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `square_prints_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `calendar_page_image_table`");
        _db.execSQL("DROP TABLE IF EXISTS `calendar_page_text_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sigg_bottle_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sigg_bottle_image_element_table`");
        _db.execSQL("DROP TABLE IF EXISTS `photo_display_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `post_card_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `mug_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `basic_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `basic_image_table`");
        _db.execSQL("DROP TABLE IF EXISTS `basic_text_table`");
        _db.execSQL("DROP TABLE IF EXISTS `double_page_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `double_page_image_table`");
        _db.execSQL("DROP TABLE IF EXISTS `double_page_text_table`");
        _db.execSQL("DROP TABLE IF EXISTS `book_project_table`");
        _db.execSQL("DROP TABLE IF EXISTS `digital_prints_project_table`");
        // mCallbacks is null when the builder was given no callbacks, so the null check avoids a
        // crash.
        if (mCallbacks != null) {
          // Callbacks are told after every table is gone, each in the order it was registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls createAllTables first, so the tables exist by the time callbacks see
      // the new database.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback gets the chance to seed data, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that the invalidation tracker set up next and the callbacks see this
        // connection as the active database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that changes to the observed
        // tables can be noticed.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so any writes they make already obey foreign keys and are tracked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps. It drops Room's full-text sync triggers; this schema declares
      // no full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any such triggers would otherwise fire while migrations alter tables, so they are
        // dropped first.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no full-text tables there are no sync triggers to recreate after
      // migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema table by table with the expected definition and returns at the
      // first mismatch, so tables after a failing one are not inspected. A false result makes the
      // open fail with the message built here, which shows the expected and the found definition
      // side by side.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column entry records name, SQL type, NOT NULL flag, primary key position (0 for
        // none), expected default and origin. The capacity 16 equals the number of columns put
        // below.
        final HashMap<String, TableInfo.Column> _columnsDirectPostcardProjectTable = new HashMap<String, TableInfo.Column>(16);
        // Position 1 marks id as the first and only primary key column. The join table later uses
        // positions 1 and 2 for its two-column key.
        _columnsDirectPostcardProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("directPostcardDesign", new TableInfo.Column("directPostcardDesign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("matrix", new TableInfo.Column("matrix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("textSize", new TableInfo.Column("textSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardProjectTable.put("textAlignment", new TableInfo.Column("textAlignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The set of expected foreign keys; a key added or dropped in the live table makes
        // validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDirectPostcardProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns, matching the CASCADE / NO ACTION clause in the CREATE statement.
        _foreignKeysDirectPostcardProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        // No indices are expected; an index created outside this schema would make the live table
        // differ.
        final HashSet<TableInfo.Index> _indicesDirectPostcardProjectTable = new HashSet<TableInfo.Index>(0);
        // Name, columns, foreign keys and indices together form the expected definition.
        final TableInfo _infoDirectPostcardProjectTable = new TableInfo("direct_postcard_project_table", _columnsDirectPostcardProjectTable, _foreignKeysDirectPostcardProjectTable, _indicesDirectPostcardProjectTable);
        // Reads the table's actual columns, foreign keys and indices from the open database for
        // comparison.
        final TableInfo _existingDirectPostcardProjectTable = TableInfo.read(_db, "direct_postcard_project_table");
        // Equality compares whole maps and sets, so a missing, extra or differently typed column,
        // or a changed nullability or key, all fail here.
        if (! _infoDirectPostcardProjectTable.equals(_existingDirectPostcardProjectTable)) {
          // The message names the table and its entity class, then prints both definitions, which
          // is how a mismatch after a migration is diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "direct_postcard_project_table(com.obvibex.photoservice.model.directpostcard.DirectPostcardProject).\n"
                  + " Expected:\n" + _infoDirectPostcardProjectTable + "\n"
                  + " Found:\n" + _existingDirectPostcardProjectTable);
        }
        // Three expected columns and one CASCADE key to meta_project_table; a live table with a
        // fourth column would fail here even if the first three matched.
        final HashMap<String, TableInfo.Column> _columnsStickerProjectTable = new HashMap<String, TableInfo.Column>(3);
        _columnsStickerProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStickerProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStickerProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerProjectTable = new TableInfo("sticker_project_table", _columnsStickerProjectTable, _foreignKeysStickerProjectTable, _indicesStickerProjectTable);
        final TableInfo _existingStickerProjectTable = TableInfo.read(_db, "sticker_project_table");
        if (! _infoStickerProjectTable.equals(_existingStickerProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_project_table(com.obvibex.photoservice.model.sticker.StickerProject).\n"
                  + " Expected:\n" + _infoStickerProjectTable + "\n"
                  + " Found:\n" + _existingStickerProjectTable);
        }
        // Same expectations as the sticker project check, applied to the retro prints project
        // table.
        final HashMap<String, TableInfo.Column> _columnsRetroPrintsProjectTable = new HashMap<String, TableInfo.Column>(3);
        _columnsRetroPrintsProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRetroPrintsProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRetroPrintsProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRetroPrintsProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetroPrintsProjectTable = new TableInfo("retro_prints_project_table", _columnsRetroPrintsProjectTable, _foreignKeysRetroPrintsProjectTable, _indicesRetroPrintsProjectTable);
        final TableInfo _existingRetroPrintsProjectTable = TableInfo.read(_db, "retro_prints_project_table");
        if (! _infoRetroPrintsProjectTable.equals(_existingRetroPrintsProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "retro_prints_project_table(com.obvibex.photoservice.model.prints.retroprints.RetroPrintsProject).\n"
                  + " Expected:\n" + _infoRetroPrintsProjectTable + "\n"
                  + " Found:\n" + _existingRetroPrintsProjectTable);
        }
        // squarePrintsDesign is put first, as in the CREATE statement. The map is keyed by name,
        // so the live column order would not matter for equality.
        final HashMap<String, TableInfo.Column> _columnsSquarePrintsProjectTable = new HashMap<String, TableInfo.Column>(4);
        _columnsSquarePrintsProjectTable.put("squarePrintsDesign", new TableInfo.Column("squarePrintsDesign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSquarePrintsProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSquarePrintsProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSquarePrintsProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSquarePrintsProjectTable = new TableInfo("square_prints_project_table", _columnsSquarePrintsProjectTable, _foreignKeysSquarePrintsProjectTable, _indicesSquarePrintsProjectTable);
        final TableInfo _existingSquarePrintsProjectTable = TableInfo.read(_db, "square_prints_project_table");
        if (! _infoSquarePrintsProjectTable.equals(_existingSquarePrintsProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "square_prints_project_table(com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject).\n"
                  + " Expected:\n" + _infoSquarePrintsProjectTable + "\n"
                  + " Found:\n" + _existingSquarePrintsProjectTable);
        }
        // Eleven columns are expected, every one NOT NULL, including the full image group; a live
        // column that allows null would fail this check.
        final HashMap<String, TableInfo.Column> _columnsWallDecoProjectTable = new HashMap<String, TableInfo.Column>(11);
        _columnsWallDecoProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("isLandscape", new TableInfo.Column("isLandscape", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("matrix", new TableInfo.Column("matrix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallDecoProjectTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallDecoProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWallDecoProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWallDecoProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallDecoProjectTable = new TableInfo("wall_deco_project_table", _columnsWallDecoProjectTable, _foreignKeysWallDecoProjectTable, _indicesWallDecoProjectTable);
        final TableInfo _existingWallDecoProjectTable = TableInfo.read(_db, "wall_deco_project_table");
        if (! _infoWallDecoProjectTable.equals(_existingWallDecoProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wall_deco_project_table(com.obvibex.photoservice.model.walldeco.WallDecoProject).\n"
                  + " Expected:\n" + _infoWallDecoProjectTable + "\n"
                  + " Found:\n" + _existingWallDecoProjectTable);
        }
        // Nineteen columns: the image group is required while languageIso and the five text
        // styling columns are expected to allow null.
        final HashMap<String, TableInfo.Column> _columnsCalendarProjectTable = new HashMap<String, TableInfo.Column>(19);
        _columnsCalendarProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("calendarDesign", new TableInfo.Column("calendarDesign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("languageIso", new TableInfo.Column("languageIso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("startMonth", new TableInfo.Column("startMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("startYear", new TableInfo.Column("startYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("matrix", new TableInfo.Column("matrix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("textSize", new TableInfo.Column("textSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarProjectTable.put("textAlignment", new TableInfo.Column("textAlignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCalendarProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCalendarProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarProjectTable = new TableInfo("calendar_project_table", _columnsCalendarProjectTable, _foreignKeysCalendarProjectTable, _indicesCalendarProjectTable);
        final TableInfo _existingCalendarProjectTable = TableInfo.read(_db, "calendar_project_table");
        if (! _infoCalendarProjectTable.equals(_existingCalendarProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_project_table(com.obvibex.photoservice.model.calendar.CalendarProject).\n"
                  + " Expected:\n" + _infoCalendarProjectTable + "\n"
                  + " Found:\n" + _existingCalendarProjectTable);
        }
        // The hash column carries primary key position 1 and is TEXT. There are no foreign keys
        // and no indices.
        final HashMap<String, TableInfo.Column> _columnsImageTable = new HashMap<String, TableInfo.Column>(6);
        _columnsImageTable.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageTable = new TableInfo("image_table", _columnsImageTable, _foreignKeysImageTable, _indicesImageTable);
        final TableInfo _existingImageTable = TableInfo.read(_db, "image_table");
        if (! _infoImageTable.equals(_existingImageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "image_table(com.obvibex.photoservice.model.Image).\n"
                  + " Expected:\n" + _infoImageTable + "\n"
                  + " Found:\n" + _existingImageTable);
        }
        // Seven columns and no foreign keys; only lastOrdered and lastEdited are expected to be
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsMetaProjectTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMetaProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectTable.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectTable.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectTable.put("projectType", new TableInfo.Column("projectType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectTable.put("shoppingCartItemCount", new TableInfo.Column("shoppingCartItemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectTable.put("lastOrdered", new TableInfo.Column("lastOrdered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectTable.put("lastEdited", new TableInfo.Column("lastEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaProjectTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaProjectTable = new TableInfo("meta_project_table", _columnsMetaProjectTable, _foreignKeysMetaProjectTable, _indicesMetaProjectTable);
        final TableInfo _existingMetaProjectTable = TableInfo.read(_db, "meta_project_table");
        if (! _infoMetaProjectTable.equals(_existingMetaProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_project_table(com.obvibex.photoservice.model.MetaProject).\n"
                  + " Expected:\n" + _infoMetaProjectTable + "\n"
                  + " Found:\n" + _existingMetaProjectTable);
        }
        // Checks the join table with its two-column key and two NO ACTION foreign keys.
        final HashMap<String, TableInfo.Column> _columnsMetaProjectImageJoin = new HashMap<String, TableInfo.Column>(5);
        // Position 1 of the composite primary key.
        _columnsMetaProjectImageJoin.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2: the key is (metaProjectId, imageHash) in that order, and swapped positions
        // would not match.
        _columnsMetaProjectImageJoin.put("imageHash", new TableInfo.Column("imageHash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectImageJoin.put("importedToProjectTimestamp", new TableInfo.Column("importedToProjectTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectImageJoin.put("isUsed", new TableInfo.Column("isUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaProjectImageJoin.put("isMarkedForDeletion", new TableInfo.Column("isMarkedForDeletion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 2 for the two foreign keys added below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaProjectImageJoin = new HashSet<TableInfo.ForeignKey>(2);
        // NO ACTION on both delete and update; if a migration had made this CASCADE, validation
        // would fail here.
        _foreignKeysMetaProjectImageJoin.add(new TableInfo.ForeignKey("meta_project_table", "NO ACTION", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        _foreignKeysMetaProjectImageJoin.add(new TableInfo.ForeignKey("image_table", "NO ACTION", "NO ACTION", Arrays.asList("imageHash"), Arrays.asList("hash")));
        final HashSet<TableInfo.Index> _indicesMetaProjectImageJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaProjectImageJoin = new TableInfo("meta_project_image_join", _columnsMetaProjectImageJoin, _foreignKeysMetaProjectImageJoin, _indicesMetaProjectImageJoin);
        final TableInfo _existingMetaProjectImageJoin = TableInfo.read(_db, "meta_project_image_join");
        if (! _infoMetaProjectImageJoin.equals(_existingMetaProjectImageJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_project_image_join(com.obvibex.photoservice.model.MetaProjectImageJoin).\n"
                  + " Expected:\n" + _infoMetaProjectImageJoin + "\n"
                  + " Found:\n" + _existingMetaProjectImageJoin);
        }
        // Seventeen columns: here the image group is expected to be nullable, and name, address
        // and country not null.
        final HashMap<String, TableInfo.Column> _columnsDirectPostcardBackPageTable = new HashMap<String, TableInfo.Column>(17);
        _columnsDirectPostcardBackPageTable.put("directPostcardBackPageId", new TableInfo.Column("directPostcardBackPageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("textSize", new TableInfo.Column("textSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirectPostcardBackPageTable.put("textAlignment", new TableInfo.Column("textAlignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDirectPostcardBackPageTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDirectPostcardBackPageTable.add(new TableInfo.ForeignKey("direct_postcard_project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDirectPostcardBackPageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDirectPostcardBackPageTable = new TableInfo("direct_postcard_back_page_table", _columnsDirectPostcardBackPageTable, _foreignKeysDirectPostcardBackPageTable, _indicesDirectPostcardBackPageTable);
        final TableInfo _existingDirectPostcardBackPageTable = TableInfo.read(_db, "direct_postcard_back_page_table");
        if (! _infoDirectPostcardBackPageTable.equals(_existingDirectPostcardBackPageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "direct_postcard_back_page_table(com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage).\n"
                  + " Expected:\n" + _infoDirectPostcardBackPageTable + "\n"
                  + " Found:\n" + _existingDirectPostcardBackPageTable);
        }
        // Ten columns. The element's id column is stickerElementId, and the single foreign key
        // cascades from sticker_project_table.
        final HashMap<String, TableInfo.Column> _columnsStickerElementTable = new HashMap<String, TableInfo.Column>(10);
        _columnsStickerElementTable.put("stickerElementId", new TableInfo.Column("stickerElementId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("positionId", new TableInfo.Column("positionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerElementTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerElementTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStickerElementTable.add(new TableInfo.ForeignKey("sticker_project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStickerElementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerElementTable = new TableInfo("sticker_element_table", _columnsStickerElementTable, _foreignKeysStickerElementTable, _indicesStickerElementTable);
        final TableInfo _existingStickerElementTable = TableInfo.read(_db, "sticker_element_table");
        if (! _infoStickerElementTable.equals(_existingStickerElementTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_element_table(com.obvibex.photoservice.model.sticker.StickerElement).\n"
                  + " Expected:\n" + _infoStickerElementTable + "\n"
                  + " Found:\n" + _existingStickerElementTable);
        }
        // Nine columns keyed by pageId, with the CASCADE key to the retro prints project table.
        final HashMap<String, TableInfo.Column> _columnsRetroPrintsPageTable = new HashMap<String, TableInfo.Column>(9);
        _columnsRetroPrintsPageTable.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsPageTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsPageTable.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsPageTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsPageTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsPageTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsPageTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsPageTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetroPrintsPageTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRetroPrintsPageTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRetroPrintsPageTable.add(new TableInfo.ForeignKey("retro_prints_project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRetroPrintsPageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetroPrintsPageTable = new TableInfo("retro_prints_page_table", _columnsRetroPrintsPageTable, _foreignKeysRetroPrintsPageTable, _indicesRetroPrintsPageTable);
        final TableInfo _existingRetroPrintsPageTable = TableInfo.read(_db, "retro_prints_page_table");
        if (! _infoRetroPrintsPageTable.equals(_existingRetroPrintsPageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "retro_prints_page_table(com.obvibex.photoservice.model.prints.retroprints.RetroPrintsPage).\n"
                  + " Expected:\n" + _infoRetroPrintsPageTable + "\n"
                  + " Found:\n" + _existingRetroPrintsPageTable);
        }
        // Identical column expectations to the retro page table, but the key must point at
        // square_prints_project_table.
        final HashMap<String, TableInfo.Column> _columnsSquarePrintsPageTable = new HashMap<String, TableInfo.Column>(9);
        _columnsSquarePrintsPageTable.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsPageTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsPageTable.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsPageTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsPageTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsPageTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsPageTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsPageTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquarePrintsPageTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSquarePrintsPageTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSquarePrintsPageTable.add(new TableInfo.ForeignKey("square_prints_project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSquarePrintsPageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSquarePrintsPageTable = new TableInfo("square_prints_page_table", _columnsSquarePrintsPageTable, _foreignKeysSquarePrintsPageTable, _indicesSquarePrintsPageTable);
        final TableInfo _existingSquarePrintsPageTable = TableInfo.read(_db, "square_prints_page_table");
        if (! _infoSquarePrintsPageTable.equals(_existingSquarePrintsPageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "square_prints_page_table(com.obvibex.photoservice.model.prints.squareprints.SquarePrintsPage).\n"
                  + " Expected:\n" + _infoSquarePrintsPageTable + "\n"
                  + " Found:\n" + _existingSquarePrintsPageTable);
        }
        // Eleven columns including the required pageIndex and elementIndex; the key cascades from
        // calendar_project_table.
        final HashMap<String, TableInfo.Column> _columnsCalendarPageImageTable = new HashMap<String, TableInfo.Column>(11);
        _columnsCalendarPageImageTable.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("pageIndex", new TableInfo.Column("pageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("elementIndex", new TableInfo.Column("elementIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageImageTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarPageImageTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCalendarPageImageTable.add(new TableInfo.ForeignKey("calendar_project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCalendarPageImageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarPageImageTable = new TableInfo("calendar_page_image_table", _columnsCalendarPageImageTable, _foreignKeysCalendarPageImageTable, _indicesCalendarPageImageTable);
        final TableInfo _existingCalendarPageImageTable = TableInfo.read(_db, "calendar_page_image_table");
        if (! _infoCalendarPageImageTable.equals(_existingCalendarPageImageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_page_image_table(com.obvibex.photoservice.model.calendar.CalendarPageImage).\n"
                  + " Expected:\n" + _infoCalendarPageImageTable + "\n"
                  + " Found:\n" + _existingCalendarPageImageTable);
        }
        // Nine columns: the placement columns plus nullable text styling, cascading from
        // calendar_project_table.
        final HashMap<String, TableInfo.Column> _columnsCalendarPageTextTable = new HashMap<String, TableInfo.Column>(9);
        _columnsCalendarPageTextTable.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageTextTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageTextTable.put("pageIndex", new TableInfo.Column("pageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageTextTable.put("elementIndex", new TableInfo.Column("elementIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageTextTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageTextTable.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageTextTable.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageTextTable.put("textSize", new TableInfo.Column("textSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarPageTextTable.put("textAlignment", new TableInfo.Column("textAlignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarPageTextTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCalendarPageTextTable.add(new TableInfo.ForeignKey("calendar_project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCalendarPageTextTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarPageTextTable = new TableInfo("calendar_page_text_table", _columnsCalendarPageTextTable, _foreignKeysCalendarPageTextTable, _indicesCalendarPageTextTable);
        final TableInfo _existingCalendarPageTextTable = TableInfo.read(_db, "calendar_page_text_table");
        if (! _infoCalendarPageTextTable.equals(_existingCalendarPageTextTable)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_page_text_table(com.obvibex.photoservice.model.calendar.CalendarPageText).\n"
                  + " Expected:\n" + _infoCalendarPageTextTable + "\n"
                  + " Found:\n" + _existingCalendarPageTextTable);
        }
        // Nine columns: a required design integer and nullable text styling columns, with one
        // CASCADE key to meta_project_table.
        final HashMap<String, TableInfo.Column> _columnsSiggBottleProjectTable = new HashMap<String, TableInfo.Column>(9);
        _columnsSiggBottleProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleProjectTable.put("design", new TableInfo.Column("design", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleProjectTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleProjectTable.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleProjectTable.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleProjectTable.put("textSize", new TableInfo.Column("textSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleProjectTable.put("textAlignment", new TableInfo.Column("textAlignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiggBottleProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSiggBottleProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSiggBottleProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiggBottleProjectTable = new TableInfo("sigg_bottle_project_table", _columnsSiggBottleProjectTable, _foreignKeysSiggBottleProjectTable, _indicesSiggBottleProjectTable);
        final TableInfo _existingSiggBottleProjectTable = TableInfo.read(_db, "sigg_bottle_project_table");
        if (! _infoSiggBottleProjectTable.equals(_existingSiggBottleProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sigg_bottle_project_table(com.obvibex.photoservice.model.siggbottle.SiggBottleProject).\n"
                  + " Expected:\n" + _infoSiggBottleProjectTable + "\n"
                  + " Found:\n" + _existingSiggBottleProjectTable);
        }
        // Ten columns keyed by imageElementId, cascading from the project table checked just
        // before.
        final HashMap<String, TableInfo.Column> _columnsSiggBottleImageElementTable = new HashMap<String, TableInfo.Column>(10);
        _columnsSiggBottleImageElementTable.put("imageElementId", new TableInfo.Column("imageElementId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("positionId", new TableInfo.Column("positionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiggBottleImageElementTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiggBottleImageElementTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSiggBottleImageElementTable.add(new TableInfo.ForeignKey("sigg_bottle_project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSiggBottleImageElementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiggBottleImageElementTable = new TableInfo("sigg_bottle_image_element_table", _columnsSiggBottleImageElementTable, _foreignKeysSiggBottleImageElementTable, _indicesSiggBottleImageElementTable);
        final TableInfo _existingSiggBottleImageElementTable = TableInfo.read(_db, "sigg_bottle_image_element_table");
        if (! _infoSiggBottleImageElementTable.equals(_existingSiggBottleImageElementTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sigg_bottle_image_element_table(com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement).\n"
                  + " Expected:\n" + _infoSiggBottleImageElementTable + "\n"
                  + " Found:\n" + _existingSiggBottleImageElementTable);
        }
        // A three-column project table check; the capacity 3 matches the entries put below.
        final HashMap<String, TableInfo.Column> _columnsPhotoDisplayProjectTable = new HashMap<String, TableInfo.Column>(3);
        _columnsPhotoDisplayProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoDisplayProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoDisplayProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoDisplayProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPhotoDisplayProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPhotoDisplayProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoDisplayProjectTable = new TableInfo("photo_display_project_table", _columnsPhotoDisplayProjectTable, _foreignKeysPhotoDisplayProjectTable, _indicesPhotoDisplayProjectTable);
        final TableInfo _existingPhotoDisplayProjectTable = TableInfo.read(_db, "photo_display_project_table");
        if (! _infoPhotoDisplayProjectTable.equals(_existingPhotoDisplayProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "photo_display_project_table(com.obvibex.photoservice.model.photodisplay.PhotoDisplayProject).\n"
                  + " Expected:\n" + _infoPhotoDisplayProjectTable + "\n"
                  + " Found:\n" + _existingPhotoDisplayProjectTable);
        }
        // Same three-column check for the post card project table.
        final HashMap<String, TableInfo.Column> _columnsPostCardProjectTable = new HashMap<String, TableInfo.Column>(3);
        _columnsPostCardProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostCardProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostCardProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostCardProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPostCardProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPostCardProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostCardProjectTable = new TableInfo("post_card_project_table", _columnsPostCardProjectTable, _foreignKeysPostCardProjectTable, _indicesPostCardProjectTable);
        final TableInfo _existingPostCardProjectTable = TableInfo.read(_db, "post_card_project_table");
        if (! _infoPostCardProjectTable.equals(_existingPostCardProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "post_card_project_table(com.obvibex.photoservice.model.postcard.PostCardProject).\n"
                  + " Expected:\n" + _infoPostCardProjectTable + "\n"
                  + " Found:\n" + _existingPostCardProjectTable);
        }
        // Same three-column check for the mug project table.
        final HashMap<String, TableInfo.Column> _columnsMugProjectTable = new HashMap<String, TableInfo.Column>(3);
        _columnsMugProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMugProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMugProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMugProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMugProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMugProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMugProjectTable = new TableInfo("mug_project_table", _columnsMugProjectTable, _foreignKeysMugProjectTable, _indicesMugProjectTable);
        final TableInfo _existingMugProjectTable = TableInfo.read(_db, "mug_project_table");
        if (! _infoMugProjectTable.equals(_existingMugProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mug_project_table(com.obvibex.photoservice.model.mug.MugProject).\n"
                  + " Expected:\n" + _infoMugProjectTable + "\n"
                  + " Found:\n" + _existingMugProjectTable);
        }
        // Five required columns and, unlike the project tables, an empty foreign key set.
        final HashMap<String, TableInfo.Column> _columnsBasicPageTable = new HashMap<String, TableInfo.Column>(5);
        _columnsBasicPageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicPageTable.put("design", new TableInfo.Column("design", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicPageTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicPageTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicPageTable.put("positionIndex", new TableInfo.Column("positionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasicPageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBasicPageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasicPageTable = new TableInfo("basic_page_table", _columnsBasicPageTable, _foreignKeysBasicPageTable, _indicesBasicPageTable);
        final TableInfo _existingBasicPageTable = TableInfo.read(_db, "basic_page_table");
        if (! _infoBasicPageTable.equals(_existingBasicPageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "basic_page_table(com.obvibex.photoservice.model.BasicPageEntry).\n"
                  + " Expected:\n" + _infoBasicPageTable + "\n"
                  + " Found:\n" + _existingBasicPageTable);
        }
        // Twelve columns with no foreign keys; the placement columns are required and the image
        // group nullable.
        final HashMap<String, TableInfo.Column> _columnsBasicImageTable = new HashMap<String, TableInfo.Column>(12);
        _columnsBasicImageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("pageIndex", new TableInfo.Column("pageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("positionIndex", new TableInfo.Column("positionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicImageTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasicImageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBasicImageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasicImageTable = new TableInfo("basic_image_table", _columnsBasicImageTable, _foreignKeysBasicImageTable, _indicesBasicImageTable);
        final TableInfo _existingBasicImageTable = TableInfo.read(_db, "basic_image_table");
        if (! _infoBasicImageTable.equals(_existingBasicImageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "basic_image_table(com.obvibex.photoservice.model.BasicImageEntry).\n"
                  + " Expected:\n" + _infoBasicImageTable + "\n"
                  + " Found:\n" + _existingBasicImageTable);
        }
        // Ten columns with no foreign keys; the placement columns are required and the text
        // styling columns nullable.
        final HashMap<String, TableInfo.Column> _columnsBasicTextTable = new HashMap<String, TableInfo.Column>(10);
        _columnsBasicTextTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("pageIndex", new TableInfo.Column("pageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("positionIndex", new TableInfo.Column("positionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("textSize", new TableInfo.Column("textSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasicTextTable.put("textAlignment", new TableInfo.Column("textAlignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasicTextTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBasicTextTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasicTextTable = new TableInfo("basic_text_table", _columnsBasicTextTable, _foreignKeysBasicTextTable, _indicesBasicTextTable);
        final TableInfo _existingBasicTextTable = TableInfo.read(_db, "basic_text_table");
        if (! _infoBasicTextTable.equals(_existingBasicTextTable)) {
          return new RoomOpenHelper.ValidationResult(false, "basic_text_table(com.obvibex.photoservice.model.BasicTextEntry).\n"
                  + " Expected:\n" + _infoBasicTextTable + "\n"
                  + " Found:\n" + _existingBasicTextTable);
        }
        // Twelve columns: the design columns are TEXT and the colours INTEGER, and only the two
        // background effects may be null.
        final HashMap<String, TableInfo.Column> _columnsDoublePagePageTable = new HashMap<String, TableInfo.Column>(12);
        _columnsDoublePagePageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("designDouble", new TableInfo.Column("designDouble", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("designLeft", new TableInfo.Column("designLeft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("designRight", new TableInfo.Column("designRight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("isUsingDoublePageDesign", new TableInfo.Column("isUsingDoublePageDesign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("colorHexLeft", new TableInfo.Column("colorHexLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("colorHexRight", new TableInfo.Column("colorHexRight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("backgroundEffectLeft", new TableInfo.Column("backgroundEffectLeft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("backgroundEffectRight", new TableInfo.Column("backgroundEffectRight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePagePageTable.put("positionIndex", new TableInfo.Column("positionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoublePagePageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoublePagePageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoublePagePageTable = new TableInfo("double_page_page_table", _columnsDoublePagePageTable, _foreignKeysDoublePagePageTable, _indicesDoublePagePageTable);
        final TableInfo _existingDoublePagePageTable = TableInfo.read(_db, "double_page_page_table");
        if (! _infoDoublePagePageTable.equals(_existingDoublePagePageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "double_page_page_table(com.obvibex.photoservice.model.DoublePagePageEntry).\n"
                  + " Expected:\n" + _infoDoublePagePageTable + "\n"
                  + " Found:\n" + _existingDoublePagePageTable);
        }
        // Thirteen columns with no foreign keys; pageId is checked as a plain required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsDoublePageImageTable = new HashMap<String, TableInfo.Column>(13);
        _columnsDoublePageImageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("positionIndex", new TableInfo.Column("positionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("isOnLeftPage", new TableInfo.Column("isOnLeftPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("pathInCache", new TableInfo.Column("pathInCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("localeFileId", new TableInfo.Column("localeFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageImageTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoublePageImageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoublePageImageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoublePageImageTable = new TableInfo("double_page_image_table", _columnsDoublePageImageTable, _foreignKeysDoublePageImageTable, _indicesDoublePageImageTable);
        final TableInfo _existingDoublePageImageTable = TableInfo.read(_db, "double_page_image_table");
        if (! _infoDoublePageImageTable.equals(_existingDoublePageImageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "double_page_image_table(com.obvibex.photoservice.model.DoublePageImageEntry).\n"
                  + " Expected:\n" + _infoDoublePageImageTable + "\n"
                  + " Found:\n" + _existingDoublePageImageTable);
        }
        // Eleven columns mirroring the double page image check, with text styling in place of the
        // image group.
        final HashMap<String, TableInfo.Column> _columnsDoublePageTextTable = new HashMap<String, TableInfo.Column>(11);
        _columnsDoublePageTextTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("positionIndex", new TableInfo.Column("positionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("isOnLeftPage", new TableInfo.Column("isOnLeftPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("textSize", new TableInfo.Column("textSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublePageTextTable.put("textAlignment", new TableInfo.Column("textAlignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoublePageTextTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoublePageTextTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoublePageTextTable = new TableInfo("double_page_text_table", _columnsDoublePageTextTable, _foreignKeysDoublePageTextTable, _indicesDoublePageTextTable);
        final TableInfo _existingDoublePageTextTable = TableInfo.read(_db, "double_page_text_table");
        if (! _infoDoublePageTextTable.equals(_existingDoublePageTextTable)) {
          return new RoomOpenHelper.ValidationResult(false, "double_page_text_table(com.obvibex.photoservice.model.DoublePageTextEntry).\n"
                  + " Expected:\n" + _infoDoublePageTextTable + "\n"
                  + " Found:\n" + _existingDoublePageTextTable);
        }
        // Three-column check for the book project table with its CASCADE key to
        // meta_project_table.
        final HashMap<String, TableInfo.Column> _columnsBookProjectTable = new HashMap<String, TableInfo.Column>(3);
        _columnsBookProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBookProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookProjectTable = new TableInfo("book_project_table", _columnsBookProjectTable, _foreignKeysBookProjectTable, _indicesBookProjectTable);
        final TableInfo _existingBookProjectTable = TableInfo.read(_db, "book_project_table");
        if (! _infoBookProjectTable.equals(_existingBookProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "book_project_table(com.obvibex.photoservice.model.book.BookProject).\n"
                  + " Expected:\n" + _infoBookProjectTable + "\n"
                  + " Found:\n" + _existingBookProjectTable);
        }
        // The last table checked; reaching it means all 27 earlier tables matched.
        final HashMap<String, TableInfo.Column> _columnsDigitalPrintsProjectTable = new HashMap<String, TableInfo.Column>(3);
        _columnsDigitalPrintsProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalPrintsProjectTable.put("metaProjectId", new TableInfo.Column("metaProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalPrintsProjectTable.put("imageOptimization", new TableInfo.Column("imageOptimization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDigitalPrintsProjectTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDigitalPrintsProjectTable.add(new TableInfo.ForeignKey("meta_project_table", "CASCADE", "NO ACTION", Arrays.asList("metaProjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDigitalPrintsProjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDigitalPrintsProjectTable = new TableInfo("digital_prints_project_table", _columnsDigitalPrintsProjectTable, _foreignKeysDigitalPrintsProjectTable, _indicesDigitalPrintsProjectTable);
        final TableInfo _existingDigitalPrintsProjectTable = TableInfo.read(_db, "digital_prints_project_table");
        if (! _infoDigitalPrintsProjectTable.equals(_existingDigitalPrintsProjectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "digital_prints_project_table(com.obvibex.photoservice.model.digitalprints.DigitalPrintsProject).\n"
                  + " Expected:\n" + _infoDigitalPrintsProjectTable + "\n"
                  + " Found:\n" + _existingDigitalPrintsProjectTable);
        }
        // Every one of the 28 tables matched its expected definition, so the schema is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "23fb00ba05d41632107992c66848eccb", "2bb2cc746fb970d271467f355e332aa5");
    // configuration.name is the database file name, and null for an in-memory database, in which
    // case nothing is written to disk.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so another SQLite backend can be plugged
    // in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lazily builds the digital prints project DAO; after the first call the cached instance is
  // returned without locking.
  @Override
  public DigitalPrintsProjectDao digitalPrintsProjectDao() {
    if (_digitalPrintsProjectDao != null) {
      return _digitalPrintsProjectDao;
    } else {
      synchronized(this) {
        if(_digitalPrintsProjectDao == null) {
          _digitalPrintsProjectDao = new DigitalPrintsProjectDao_Impl(this);
        }
        return _digitalPrintsProjectDao;
      }
    }
  }

  // Creates the back page DAO once and caches it in _directPostcardBackPageDao for all later
  // callers.
  @Override
  public DirectPostcardBackPageDao directPostcardBackPageDao() {
    if (_directPostcardBackPageDao != null) {
      return _directPostcardBackPageDao;
    } else {
      synchronized(this) {
        if(_directPostcardBackPageDao == null) {
          _directPostcardBackPageDao = new DirectPostcardBackPageDao_Impl(this);
        }
        return _directPostcardBackPageDao;
      }
    }
  }

  // One direct postcard project DAO per database, created under the shared lock on first use.
  @Override
  public DirectPostcardProjectDao directPostcardProjectDao() {
    if (_directPostcardProjectDao != null) {
      return _directPostcardProjectDao;
    } else {
      synchronized(this) {
        if(_directPostcardProjectDao == null) {
          _directPostcardProjectDao = new DirectPostcardProjectDao_Impl(this);
        }
        return _directPostcardProjectDao;
      }
    }
  }

  // Double-checked creation of the double page image DAO; concurrent first callers end up with the
  // same object.
  @Override
  public DoublePageImageEntryDao doublePageImageEntryDao() {
    if (_doublePageImageEntryDao != null) {
      return _doublePageImageEntryDao;
    } else {
      synchronized(this) {
        if(_doublePageImageEntryDao == null) {
          _doublePageImageEntryDao = new DoublePageImageEntryDao_Impl(this);
        }
        return _doublePageImageEntryDao;
      }
    }
  }

  // Creates and caches the double page page DAO on first demand.
  @Override
  public DoublePagePageEntryDao doublePagePageEntryDao() {
    if (_doublePagePageEntryDao != null) {
      return _doublePagePageEntryDao;
    } else {
      synchronized(this) {
        if(_doublePagePageEntryDao == null) {
          _doublePagePageEntryDao = new DoublePagePageEntryDao_Impl(this);
        }
        return _doublePagePageEntryDao;
      }
    }
  }

  // Creates and caches the double page text DAO; the unlocked check serves every call after the
  // first.
  @Override
  public DoublePageTextEntryDao doublePageTextEntryDao() {
    if (_doublePageTextEntryDao != null) {
      return _doublePageTextEntryDao;
    } else {
      synchronized(this) {
        if(_doublePageTextEntryDao == null) {
          _doublePageTextEntryDao = new DoublePageTextEntryDao_Impl(this);
        }
        return _doublePageTextEntryDao;
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so RoomDatabase
  // knows which type converters each DAO relies on.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map on each call; the caller receives its own copy.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the interface while the list comes from the implementation's static method, so no
    // DAO instance is created to fill this map.
    _typeConvertersMap.put(MetaProjectDao.class, MetaProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DirectPostcardProjectDao.class, DirectPostcardProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickerProjectDao.class, StickerProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MetaProjectImageJoinDao.class, MetaProjectImageJoinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageDao.class, ImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DirectPostcardBackPageDao.class, DirectPostcardBackPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickerElementDao.class, StickerElementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RetroPrintsProjectDao.class, RetroPrintsProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RetroPrintsPageDao.class, RetroPrintsPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SquarePrintsProjectDao.class, SquarePrintsProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SquarePrintsPageDao.class, SquarePrintsPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WallDecoProjectDao.class, WallDecoProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarPageDao.class, CalendarPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarProjectDao.class, CalendarProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiggBottleProjectDao.class, SiggBottleProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiggBottleImageElementDao.class, SiggBottleImageElementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhotoDisplayProjectDao.class, PhotoDisplayProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MugProjectDao.class, MugProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DigitalPrintsProjectDao.class, DigitalPrintsProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostCardProjectDao.class, PostCardProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BasicImageEntryDao.class, BasicImageEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BasicTextEntryDao.class, BasicTextEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BasicPageEntryDao.class, BasicPageEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DoublePageImageEntryDao.class, DoublePageImageEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DoublePageTextEntryDao.class, DoublePageTextEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DoublePagePageEntryDao.class, DoublePagePageEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookProjectDao.class, BookProjectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazily creates the image DAO; like the others, it is tied to this database for its whole life.
  @Override
  public ImageDao imageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  // Creates the meta project DAO on the first call and returns the cached one afterwards.
  @Override
  public MetaProjectDao metaProjectDao() {
    if (_metaProjectDao != null) {
      return _metaProjectDao;
    } else {
      synchronized(this) {
        if(_metaProjectDao == null) {
          _metaProjectDao = new MetaProjectDao_Impl(this);
        }
        return _metaProjectDao;
      }
    }
  }

  // The join DAO is built once under the shared lock; the recheck stops a second construction by a
  // thread that was waiting.
  @Override
  public MetaProjectImageJoinDao metaProjectImageJoinDao() {
    if (_metaProjectImageJoinDao != null) {
      return _metaProjectImageJoinDao;
    } else {
      synchronized(this) {
        if(_metaProjectImageJoinDao == null) {
          _metaProjectImageJoinDao = new MetaProjectImageJoinDao_Impl(this);
        }
        return _metaProjectImageJoinDao;
      }
    }
  }

  // Lazily builds the mug project DAO and caches it.
  @Override
  public MugProjectDao mugProjectDao() {
    if (_mugProjectDao != null) {
      return _mugProjectDao;
    } else {
      synchronized(this) {
        if(_mugProjectDao == null) {
          _mugProjectDao = new MugProjectDao_Impl(this);
        }
        return _mugProjectDao;
      }
    }
  }

  // Lazily builds the photo display project DAO and caches it.
  @Override
  public PhotoDisplayProjectDao photoDisplayProjectDao() {
    if (_photoDisplayProjectDao != null) {
      return _photoDisplayProjectDao;
    } else {
      synchronized(this) {
        if(_photoDisplayProjectDao == null) {
          _photoDisplayProjectDao = new PhotoDisplayProjectDao_Impl(this);
        }
        return _photoDisplayProjectDao;
      }
    }
  }

  // Lazily builds the post card project DAO; the volatile field makes the finished object visible
  // to all threads.
  @Override
  public PostCardProjectDao postCardProjectDao() {
    if (_postCardProjectDao != null) {
      return _postCardProjectDao;
    } else {
      synchronized(this) {
        if(_postCardProjectDao == null) {
          _postCardProjectDao = new PostCardProjectDao_Impl(this);
        }
        return _postCardProjectDao;
      }
    }
  }

  // Creates the retro prints page DAO once per database instance.
  @Override
  public RetroPrintsPageDao retroPrintsPageDao() {
    if (_retroPrintsPageDao != null) {
      return _retroPrintsPageDao;
    } else {
      synchronized(this) {
        if(_retroPrintsPageDao == null) {
          _retroPrintsPageDao = new RetroPrintsPageDao_Impl(this);
        }
        return _retroPrintsPageDao;
      }
    }
  }

  // Creates the retro prints project DAO once per database instance.
  @Override
  public RetroPrintsProjectDao retroPrintsProjectDao() {
    if (_retroPrintsProjectDao != null) {
      return _retroPrintsProjectDao;
    } else {
      synchronized(this) {
        if(_retroPrintsProjectDao == null) {
          _retroPrintsProjectDao = new RetroPrintsProjectDao_Impl(this);
        }
        return _retroPrintsProjectDao;
      }
    }
  }

  // Creates the image element DAO for the bottle project tables on first use and caches it.
  @Override
  public SiggBottleImageElementDao siggBottleImageElementDao() {
    if (_siggBottleImageElementDao != null) {
      return _siggBottleImageElementDao;
    } else {
      synchronized(this) {
        if(_siggBottleImageElementDao == null) {
          _siggBottleImageElementDao = new SiggBottleImageElementDao_Impl(this);
        }
        return _siggBottleImageElementDao;
      }
    }
  }

  // Creates the matching project DAO on first use and caches it.
  @Override
  public SiggBottleProjectDao siggBottleProjectDao() {
    if (_siggBottleProjectDao != null) {
      return _siggBottleProjectDao;
    } else {
      synchronized(this) {
        if(_siggBottleProjectDao == null) {
          _siggBottleProjectDao = new SiggBottleProjectDao_Impl(this);
        }
        return _siggBottleProjectDao;
      }
    }
  }

  // Creates and caches the square prints page DAO.
  @Override
  public SquarePrintsPageDao squarePrintsPageDao() {
    if (_squarePrintsPageDao != null) {
      return _squarePrintsPageDao;
    } else {
      synchronized(this) {
        if(_squarePrintsPageDao == null) {
          _squarePrintsPageDao = new SquarePrintsPageDao_Impl(this);
        }
        return _squarePrintsPageDao;
      }
    }
  }

  // Creates and caches the square prints project DAO.
  @Override
  public SquarePrintsProjectDao squarePrintsProjectDao() {
    if (_squarePrintsProjectDao != null) {
      return _squarePrintsProjectDao;
    } else {
      synchronized(this) {
        if(_squarePrintsProjectDao == null) {
          _squarePrintsProjectDao = new SquarePrintsProjectDao_Impl(this);
        }
        return _squarePrintsProjectDao;
      }
    }
  }

  // Creates and caches the sticker element DAO.
  @Override
  public StickerElementDao stickerElementDao() {
    if (_stickerElementDao != null) {
      return _stickerElementDao;
    } else {
      synchronized(this) {
        if(_stickerElementDao == null) {
          _stickerElementDao = new StickerElementDao_Impl(this);
        }
        return _stickerElementDao;
      }
    }
  }

  // Creates and caches the sticker project DAO.
  @Override
  public StickerProjectDao stickerProjectDao() {
    if (_stickerProjectDao != null) {
      return _stickerProjectDao;
    } else {
      synchronized(this) {
        if(_stickerProjectDao == null) {
          _stickerProjectDao = new StickerProjectDao_Impl(this);
        }
        return _stickerProjectDao;
      }
    }
  }

  // Creates and caches the wall deco project DAO.
  @Override
  public WallDecoProjectDao wallDecoProjectDao() {
    if (_wallDecoProjectDao != null) {
      return _wallDecoProjectDao;
    } else {
      synchronized(this) {
        if(_wallDecoProjectDao == null) {
          _wallDecoProjectDao = new WallDecoProjectDao_Impl(this);
        }
        return _wallDecoProjectDao;
      }
    }
  }

  // Supplies the automatic migration steps to Room; the spec map argument is not read, because
  // none of these steps needs a spec.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Covers the steps 10 to 11, 11 to 12 and 12 to 13 only; the path from 13 up to the schema
    // version 15 is not part of this list. New instances are created on every call.
    return Arrays.asList(new ProjectDatabase_AutoMigration_10_11_Impl(),
        new ProjectDatabase_AutoMigration_11_12_Impl(),
        new ProjectDatabase_AutoMigration_12_13_Impl());
  }

  // Declares which AutoMigrationSpec classes the builder must provide instances of.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so no spec instances need to be passed to the builder for the migrations
    // listed above.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
