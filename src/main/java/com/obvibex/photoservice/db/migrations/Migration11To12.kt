/*
 * Tells Room's auto-migration that the table was renamed, so its rows are kept.
 */
package com.obvibex.photoservice.db.migrations

import androidx.room.RenameTable
import androidx.room.migration.AutoMigrationSpec

@RenameTable(fromTableName = "deluxe_photo_book_project_table", toTableName = "book_project_table")
class Migration11To12 : AutoMigrationSpec
