/*
 * Upgrades the project database's SQLite schema from version 10 to 11. It does this by rebuilding
 * thirteen tables in turn, always in the same sequence: create a `_new_` copy with the version-11
 * definition, copy the rows across, drop the old table, rename the copy, and, for tables that
 * declare a foreign key, check the copied rows against it. When every table is rebuilt, the spec's
 * post-migration hook runs on the same database. Room calls `migrate` once, when it finds a
 * database at version 10 and needs version 11.
 */
package com.obvibex.photoservice.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obvibex.photoservice.db.migrations.Migration10To11;

/**
 * A Room `Migration` whose version pair, passed to the superclass, tells Room which upgrade step
 * it covers.
 */
class ProjectDatabase_AutoMigration_10_11_Impl extends Migration {
    /**
     * The spec whose `onPostMigrate` is called as the last step of `migrate`, after all schema
     * changes have been made.
     */
    private final AutoMigrationSpec callback = new Migration10To11();

    /**
     * Declares this step as going from schema version 10 to 11, so Room only runs it for a
     * database stored at version 10.
     */
    public ProjectDatabase_AutoMigration_10_11_Impl() {
        super(10, 11);
    }

    /**
     * Runs the rebuilds one after another in a fixed order. A failing statement or foreign-key
     * check throws out of this method, and the later steps do not run.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite's ALTER TABLE cannot change the constraints of an existing column or add a
        // foreign key. A new table is therefore created with the full version-11 definition,
        // including a cascade delete from `sticker_project_table`. IF NOT EXISTS lets the
        // statement pass if a `_new_` table is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_sticker_element_table` (`stickerElementId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `positionId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `sticker_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Both column lists name the same columns in the same order, so values map by name and not
        // by position in either table. Any column left off the list is not copied. Explicit
        // `stickerElementId` values are copied as well, so existing rows keep their ids. Because
        // SQLite's AUTOINCREMENT tracks the largest id inserted, later inserts continue after the
        // highest copied id.
        database.execSQL("INSERT INTO `_new_sticker_element_table` (`pathInCache`,`localeFileId`,`stickerElementId`,`positionId`,`width`,`matrix`,`creationDate`,`projectId`,`hash`,`height`) SELECT `pathInCache`,`localeFileId`,`stickerElementId`,`positionId`,`width`,`matrix`,`creationDate`,`projectId`,`hash`,`height` FROM `sticker_element_table`");
        // The old table must be dropped before the copy can take its name.
        database.execSQL("DROP TABLE `sticker_element_table`");
        // After the rename, the rebuilt table answers to the original name, so queries written
        // against `sticker_element_table` keep working.
        database.execSQL("ALTER TABLE `_new_sticker_element_table` RENAME TO `sticker_element_table`");
        // Checks the copied rows against the new foreign key. A `projectId` with no matching row
        // in `sticker_project_table` makes this check throw, which aborts the migration.
        DBUtil.foreignKeyCheck(database, "sticker_element_table");
        // The same rebuild sequence, applied to the bottle image elements, which now
        // cascade-delete with `sigg_bottle_project_table`.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_sigg_bottle_image_element_table` (`imageElementId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `positionId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `sigg_bottle_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_sigg_bottle_image_element_table` (`pathInCache`,`localeFileId`,`imageElementId`,`positionId`,`width`,`matrix`,`creationDate`,`projectId`,`hash`,`height`) SELECT `pathInCache`,`localeFileId`,`imageElementId`,`positionId`,`width`,`matrix`,`creationDate`,`projectId`,`hash`,`height` FROM `sigg_bottle_image_element_table`");
        database.execSQL("DROP TABLE `sigg_bottle_image_element_table`");
        database.execSQL("ALTER TABLE `_new_sigg_bottle_image_element_table` RENAME TO `sigg_bottle_image_element_table`");
        DBUtil.foreignKeyCheck(database, "sigg_bottle_image_element_table");
        // Print pages use the same sequence. They have no `positionId` column, so their copy lists
        // are one column shorter than the element tables' lists.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_square_prints_page_table` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `square_prints_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_square_prints_page_table` (`pathInCache`,`localeFileId`,`width`,`pageId`,`matrix`,`creationDate`,`projectId`,`hash`,`height`) SELECT `pathInCache`,`localeFileId`,`width`,`pageId`,`matrix`,`creationDate`,`projectId`,`hash`,`height` FROM `square_prints_page_table`");
        database.execSQL("DROP TABLE `square_prints_page_table`");
        database.execSQL("ALTER TABLE `_new_square_prints_page_table` RENAME TO `square_prints_page_table`");
        DBUtil.foreignKeyCheck(database, "square_prints_page_table");
        // Rebuilds the retro prints pages with a cascade from `retro_prints_project_table`; the
        // column set matches the square prints pages.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_retro_prints_page_table` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `retro_prints_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_retro_prints_page_table` (`pathInCache`,`localeFileId`,`width`,`pageId`,`matrix`,`creationDate`,`projectId`,`hash`,`height`) SELECT `pathInCache`,`localeFileId`,`width`,`pageId`,`matrix`,`creationDate`,`projectId`,`hash`,`height` FROM `retro_prints_page_table`");
        database.execSQL("DROP TABLE `retro_prints_page_table`");
        database.execSQL("ALTER TABLE `_new_retro_prints_page_table` RENAME TO `retro_prints_page_table`");
        DBUtil.foreignKeyCheck(database, "retro_prints_page_table");
        // `name`, `address` and `country` are declared NOT NULL here. If an old row holds NULL in
        // any of them, the INSERT on the next line fails with a constraint error and the migration
        // stops.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_direct_postcard_back_page_table` (`directPostcardBackPageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `country` TEXT NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `direct_postcard_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_direct_postcard_back_page_table` (`pathInCache`,`localeFileId`,`country`,`address`,`textSize`,`matrix`,`creationDate`,`directPostcardBackPageId`,`textColor`,`textAlignment`,`width`,`name`,`text`,`projectId`,`hash`,`height`,`font`) SELECT `pathInCache`,`localeFileId`,`country`,`address`,`textSize`,`matrix`,`creationDate`,`directPostcardBackPageId`,`textColor`,`textAlignment`,`width`,`name`,`text`,`projectId`,`hash`,`height`,`font` FROM `direct_postcard_back_page_table`");
        database.execSQL("DROP TABLE `direct_postcard_back_page_table`");
        database.execSQL("ALTER TABLE `_new_direct_postcard_back_page_table` RENAME TO `direct_postcard_back_page_table`");
        DBUtil.foreignKeyCheck(database, "direct_postcard_back_page_table");
        // In this table the image columns (`matrix`, `hash`, `pathInCache`, `width` and the
        // others) are all NOT NULL. Copying an old row that lacks any of them fails the INSERT.
        // The text styling columns remain nullable.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_direct_postcard_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, `directPostcardDesign` INTEGER NOT NULL, `matrix` TEXT NOT NULL, `hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This parent table is rebuilt after its back-page child has already been checked against
        // it, so the child rows reference this table's copied ids.
        database.execSQL("INSERT INTO `_new_direct_postcard_project_table` (`pathInCache`,`localeFileId`,`textSize`,`matrix`,`creationDate`,`textColor`,`imageOptimization`,`textAlignment`,`directPostcardDesign`,`width`,`id`,`text`,`hash`,`metaProjectId`,`height`,`font`) SELECT `pathInCache`,`localeFileId`,`textSize`,`matrix`,`creationDate`,`textColor`,`imageOptimization`,`textAlignment`,`directPostcardDesign`,`width`,`id`,`text`,`hash`,`metaProjectId`,`height`,`font` FROM `direct_postcard_project_table`");
        database.execSQL("DROP TABLE `direct_postcard_project_table`");
        database.execSQL("ALTER TABLE `_new_direct_postcard_project_table` RENAME TO `direct_postcard_project_table`");
        DBUtil.foreignKeyCheck(database, "direct_postcard_project_table");
        // Rebuilds the wall decor projects. `isLandscape` is stored as an INTEGER NOT NULL column,
        // and the image columns are NOT NULL, as they are in the other project tables.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_wall_deco_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `isLandscape` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, `matrix` TEXT NOT NULL, `hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_wall_deco_project_table` (`pathInCache`,`localeFileId`,`isLandscape`,`imageOptimization`,`width`,`id`,`matrix`,`creationDate`,`hash`,`metaProjectId`,`height`) SELECT `pathInCache`,`localeFileId`,`isLandscape`,`imageOptimization`,`width`,`id`,`matrix`,`creationDate`,`hash`,`metaProjectId`,`height` FROM `wall_deco_project_table`");
        database.execSQL("DROP TABLE `wall_deco_project_table`");
        database.execSQL("ALTER TABLE `_new_wall_deco_project_table` RENAME TO `wall_deco_project_table`");
        DBUtil.foreignKeyCheck(database, "wall_deco_project_table");
        // Calendar page images are keyed by `pageId` and placed by the `pageIndex` and
        // `elementIndex` columns. Rows cascade-delete with their calendar project.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_calendar_page_image_table` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `elementIndex` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`projectId`) REFERENCES `calendar_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_calendar_page_image_table` (`pathInCache`,`localeFileId`,`pageIndex`,`width`,`elementIndex`,`pageId`,`matrix`,`creationDate`,`projectId`,`hash`,`height`) SELECT `pathInCache`,`localeFileId`,`pageIndex`,`width`,`elementIndex`,`pageId`,`matrix`,`creationDate`,`projectId`,`hash`,`height` FROM `calendar_page_image_table`");
        database.execSQL("DROP TABLE `calendar_page_image_table`");
        database.execSQL("ALTER TABLE `_new_calendar_page_image_table` RENAME TO `calendar_page_image_table`");
        DBUtil.foreignKeyCheck(database, "calendar_page_image_table");
        // The calendar project copy carries `startMonth`, `startYear` and `calendarDesign` as NOT
        // NULL columns. `languageIso` may be NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_calendar_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `calendarDesign` INTEGER NOT NULL, `languageIso` TEXT, `startMonth` INTEGER NOT NULL, `startYear` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, `matrix` TEXT NOT NULL, `hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_calendar_project_table` (`pathInCache`,`localeFileId`,`textSize`,`languageIso`,`startMonth`,`startYear`,`matrix`,`creationDate`,`textColor`,`imageOptimization`,`textAlignment`,`width`,`id`,`calendarDesign`,`text`,`hash`,`metaProjectId`,`height`,`font`) SELECT `pathInCache`,`localeFileId`,`textSize`,`languageIso`,`startMonth`,`startYear`,`matrix`,`creationDate`,`textColor`,`imageOptimization`,`textAlignment`,`width`,`id`,`calendarDesign`,`text`,`hash`,`metaProjectId`,`height`,`font` FROM `calendar_project_table`");
        database.execSQL("DROP TABLE `calendar_project_table`");
        database.execSQL("ALTER TABLE `_new_calendar_project_table` RENAME TO `calendar_project_table`");
        DBUtil.foreignKeyCheck(database, "calendar_project_table");
        // This table declares no foreign key. For that reason no foreign-key check follows its
        // rebuild, and deleting a project does not cascade to these rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_double_page_image_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `positionIndex` INTEGER NOT NULL, `isOnLeftPage` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER)");
        database.execSQL("INSERT INTO `_new_double_page_image_table` (`pathInCache`,`localeFileId`,`pageId`,`matrix`,`creationDate`,`isOnLeftPage`,`width`,`positionIndex`,`id`,`projectId`,`hash`,`metaProjectId`,`height`) SELECT `pathInCache`,`localeFileId`,`pageId`,`matrix`,`creationDate`,`isOnLeftPage`,`width`,`positionIndex`,`id`,`projectId`,`hash`,`metaProjectId`,`height` FROM `double_page_image_table`");
        database.execSQL("DROP TABLE `double_page_image_table`");
        database.execSQL("ALTER TABLE `_new_double_page_image_table` RENAME TO `double_page_image_table`");
        // Basic images are rebuilt the same way: no foreign key, so no check after the rename.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_basic_image_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `positionIndex` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, `width` INTEGER, `height` INTEGER)");
        database.execSQL("INSERT INTO `_new_basic_image_table` (`pathInCache`,`localeFileId`,`pageIndex`,`width`,`positionIndex`,`id`,`matrix`,`creationDate`,`projectId`,`hash`,`metaProjectId`,`height`) SELECT `pathInCache`,`localeFileId`,`pageIndex`,`width`,`positionIndex`,`id`,`matrix`,`creationDate`,`projectId`,`hash`,`metaProjectId`,`height` FROM `basic_image_table`");
        database.execSQL("DROP TABLE `basic_image_table`");
        database.execSQL("ALTER TABLE `_new_basic_image_table` RENAME TO `basic_image_table`");
        // The image table is keyed by `hash` alone, and every column is NOT NULL. Two old rows
        // with the same hash, or a row with any NULL, make the copy on the next line fail.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_image_table` (`hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
        database.execSQL("INSERT INTO `_new_image_table` (`pathInCache`,`localeFileId`,`width`,`creationDate`,`hash`,`height`) SELECT `pathInCache`,`localeFileId`,`width`,`creationDate`,`hash`,`height` FROM `image_table`");
        database.execSQL("DROP TABLE `image_table`");
        database.execSQL("ALTER TABLE `_new_image_table` RENAME TO `image_table`");
        // Runs only after all thirteen rebuilds have succeeded, so the hook always sees the
        // finished version-11 tables.
        this.callback.onPostMigrate(database);
    }
}
