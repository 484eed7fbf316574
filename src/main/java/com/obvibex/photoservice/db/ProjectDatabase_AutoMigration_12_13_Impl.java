/*
 * Moves the schema from version 12 to 13 by adding two nullable background-effect columns to the
 * double page table. Unlike the other steps, it has no post-migration hook.
 */
package com.obvibex.photoservice.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ProjectDatabase_AutoMigration_12_13_Impl extends Migration {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // With DEFAULT NULL, existing rows get NULL, so no rewrite of the table is needed.
        database.execSQL("ALTER TABLE `double_page_page_table` ADD COLUMN `backgroundEffectRight` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `double_page_page_table` ADD COLUMN `backgroundEffectLeft` TEXT DEFAULT NULL");
    }

    public ProjectDatabase_AutoMigration_12_13_Impl() {
        super(12, 13);
    }
}
