/*
 * Upgrades the project database from schema version 11 to 12. It renames the deluxe photo book
 * project table and adds an empty digital prints project table, then runs the spec's
 * post-migration hook. Both statements only change the schema, so no rows are copied.
 */
package com.obvibex.photoservice.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obvibex.photoservice.db.migrations.Migration11To12;

class ProjectDatabase_AutoMigration_11_12_Impl extends Migration {
    /**
     * Its `onPostMigrate` runs after both schema statements.
     */
    private final AutoMigrationSpec callback = new Migration11To12();

    public ProjectDatabase_AutoMigration_11_12_Impl() {
        super(11, 12);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // A rename keeps every row and id; only the name that queries must use changes.
        database.execSQL("ALTER TABLE `deluxe_photo_book_project_table` RENAME TO `book_project_table`");
        // The new table starts empty. Its rows cascade-delete with their `meta_project_table`
        // entry.
        database.execSQL("CREATE TABLE IF NOT EXISTS `digital_prints_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, `imageOptimization` INTEGER NOT NULL, FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        this.callback.onPostMigrate(database);
    }
}
