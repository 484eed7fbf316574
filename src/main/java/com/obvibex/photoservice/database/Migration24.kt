/*
 * Probes the PROJECT table for DATE_MODIFIED and runs ALTER TABLE only when that probe throws, so
 * a database that already has the column keeps its schema.
 */
package com.obvibex.photoservice.database

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName

/**
 * Adds the DATE_MODIFIED column to the PROJECT table if querying it fails.
 */
class Migration24 {
    fun migrate(
        database: SQLiteDatabase,
    ) {
        try {
            // The returned cursor is never read; the query is there only to raise SQLException
            // when the column is absent.
            database.rawQuery("SELECT `DATE_MODIFIED` FROM `PROJECT`", arrayOf())
        } catch (e: SQLException) {
            val priority = LogPriority.ERROR
            val sawmill = Sawmill.sawmill
            // Logging is skipped when the logger is disabled, but the column is added either way.
            if (sawmill.isEnabled) {
                sawmill.mill(
                    outerClassSimpleName(),
                    priority,
                    e.asLog("DATE_MODIFIED column was missing from the Project table")
                )
            }
            // The new column is a nullable INTEGER with no default, so existing rows hold NULL.
            database.execSQL("ALTER TABLE `PROJECT` ADD COLUMN `DATE_MODIFIED` INTEGER")
        }
    }
}
