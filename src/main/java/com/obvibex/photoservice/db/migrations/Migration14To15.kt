/*
 * Adds isMarkedForDeletion to meta_project_image_join; existing links get 0, so none start marked
 * for deletion.
 */
package com.obvibex.photoservice.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `meta_project_image_join` ADD COLUMN `isMarkedForDeletion` INTEGER DEFAULT 0 NOT NULL")
    }
}
