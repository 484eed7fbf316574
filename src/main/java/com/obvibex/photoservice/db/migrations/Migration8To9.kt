/*
 * Room migration from version 8 to 9 that reads every row of double_page_page_table, passes each
 * row's three design id strings through PageDesignIdsMigration.migrate, and rewrites only the rows
 * where at least one value changed. migrate runs the SELECT, loadMigrationItems walks the cursor
 * and leaves the keep-or-skip decision for each row to addResultIfNeeded, and updateMigratedItems
 * applies one parameterized UPDATE per collected item through execSQLBatch. The bind index
 * constants must stay in step with the placeholder order of that UPDATE. A SQLException from the
 * batch is logged and rethrown, which makes the migration fail.
 */
package com.obvibex.photoservice.db.migrations

import android.database.Cursor
import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.editor.layouts.migration.PageDesignIdsMigration
import com.obvibex.photoservice.extensions.db.execSQLBatch
import com.obvibex.photoservice.extensions.db.onEach
import java.util.Locale

/**
 * Versions default to 8 and 9 but can be passed in, so the same row rewrite can be registered for
 * another version pair.
 */
class Migration8To9(startVersion: Int = 8, endVersion: Int = 9) :
  Migration(startVersion, endVersion) {

  override fun migrate(database: SupportSQLiteDatabase) {
    val query =
      String.format(
        Locale.ROOT,
        "SELECT %s, %s, %s, %s from '%s'",
        COLUMN_ID,
        COLUMN_DESIGN_DOUBLE,
        COLUMN_DESIGN_LEFT,
        COLUMN_DESIGN_RIGHT,
        TABLE_NAME,
      )
    val cursor = database.query(query)
    val listItems = loadMigrationItems(cursor)
    // With no changed rows, no UPDATE statement is built or run.
    if (listItems.isNotEmpty()) updateMigratedItems(database, listItems)
  }

  /**
   * Runs the UPDATE once for each item, then reads the table again and returns what
   * loadMigrationItems yields for it, meaning only rows that migrate would still change.
   */
  private fun updateMigratedItems(
    database: SupportSQLiteDatabase,
    migratedItems: List<MigrationItem>,
  ): List<MigrationItem> {
    val updateBuilder = StringBuilder()
    // Placeholder order is designDouble, designLeft, designRight, then id, which gives the 1-based
    // positions 1 to 4 used by the bind constants.
    val updateQuery =
      updateBuilder
        .append("UPDATE '%s' SET ")
        .append("%s=?, ")
        .append("%s=?, ")
        .append("%s=? ")
        .append("WHERE %s=?")
        .toString()
    val sql =
      String.format(
        Locale.ROOT,
        updateQuery,
        TABLE_NAME,
        COLUMN_DESIGN_DOUBLE,
        COLUMN_DESIGN_LEFT,
        COLUMN_DESIGN_RIGHT,
        COLUMN_ID,
      )
    try {
      // The lambda's receiver is the compiled statement, and its four bindings are set again for
      // each item.
      database.execSQLBatch(sql, migratedItems) { item ->
        val statement = this
        statement.bindString(DESIGN_DOUBLE_INDEX, item.designDouble)
        statement.bindString(DESIGN_LEFT_INDEX, item.designLeft)
        statement.bindString(DESIGN_RIGHT_INDEX, item.designRight)
        // The Int id is widened to Long because the statement binds integers through bindLong.
        statement.bindLong(ID_INDEX, item.id.toLong())
      }
    } catch (e: SQLException) {
      // The underlying exception goes only to the log, and only while logging is enabled; the
      // rethrown exception carries the message alone.
      val sawmill = Sawmill.sawmill
      if (sawmill.isEnabled) {
        sawmill.mill(
          outerClassSimpleName(),
          LogPriority.ERROR,
          e.asLog("Can't prepare update storage info statement"),
        )
      }
      throw SQLException("Can't prepare update storage info statement")
    }

    val query =
      String.format(
        Locale.ROOT,
        "SELECT %s, %s, %s, %s from '%s'",
        COLUMN_ID,
        COLUMN_DESIGN_DOUBLE,
        COLUMN_DESIGN_LEFT,
        COLUMN_DESIGN_RIGHT,
        TABLE_NAME,
      )
    val cursor = database.query(query)
    return loadMigrationItems(cursor)
  }

  /**
   * Column indexes are looked up by name on each row, and the list is sized up front from the
   * cursor's row count.
   */
  private fun loadMigrationItems(cursor: Cursor): List<MigrationItem> {
    val listItems = ArrayList<MigrationItem>(cursor.count)
    cursor.onEach {
      val id = getInt(getColumnIndex(COLUMN_ID))
      val designDouble = getString(getColumnIndex(COLUMN_DESIGN_DOUBLE))
      val designLeft = getString(getColumnIndex(COLUMN_DESIGN_LEFT))
      val designRight = getString(getColumnIndex(COLUMN_DESIGN_RIGHT))
      addResultIfNeeded(listItems, id, designDouble, designLeft, designRight)
    }
    return listItems
  }

  /**
   * All three values are always migrated, and the change flags carry forward, so one changed
   * column is enough to add the row. For example, if only designLeft changes, leftNeedToUpdate
   * becomes true and the item holds all three migrated values, two of them equal to the originals.
   */
  private fun addResultIfNeeded(
    list: MutableList<MigrationItem>,
    id: Int,
    designDouble: String,
    designLeft: String,
    designRight: String,
  ) {
    val migratedDesignDouble = PageDesignIdsMigration.migrate(designDouble)
    val needToUpdate = migratedDesignDouble != designDouble
    val migratedDesignLeft = PageDesignIdsMigration.migrate(designLeft)
    val leftNeedToUpdate = migratedDesignLeft != designLeft || needToUpdate
    val migratedDesignRight = PageDesignIdsMigration.migrate(designRight)
    if (migratedDesignRight != designRight || leftNeedToUpdate) {
      list.add(
        MigrationItem(
          id,
          migratedDesignDouble,
          migratedDesignLeft,
          migratedDesignRight,
        )
      )
    }
  }

  companion object {
    const val TABLE_NAME = "double_page_page_table"
    const val COLUMN_ID = "id"
    const val COLUMN_DESIGN_DOUBLE = "designDouble"
    const val COLUMN_DESIGN_LEFT = "designLeft"
    const val COLUMN_DESIGN_RIGHT = "designRight"

    /**
     * These are 1-based SQLite bind positions that must match the placeholders in the UPDATE.
     */
    const val DESIGN_DOUBLE_INDEX = 1
    const val DESIGN_LEFT_INDEX = 2
    const val DESIGN_RIGHT_INDEX = 3
    const val ID_INDEX = 4

    /**
     * Holds one row's id together with its already migrated design values.
     */
    class MigrationItem(
      val id: Int,
      val designDouble: String,
      val designLeft: String,
      val designRight: String,
    )
  }
}
