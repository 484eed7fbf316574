/*
 * Room migration from schema 9 to 10 that copies calendar cover and page content out of the
 * project table and the old page table into two new tables, one for images and one for texts, each
 * keyed by project, page index and element index. migrate first creates both tables, then loads
 * every project row and writes its cover text as page 0, element 0. It then loads every old page
 * row, groups those rows by project, and for each project writes the cover image at page 0
 * followed by that project's inner page images numbered from 1. The companion's loaders map cursor
 * rows into the item data classes by column name, and each insert step returns a reload of its
 * whole target table. An SQLException in an insert step is logged when the logger is enabled and
 * then rethrown, which aborts the migration.
 */
package com.obvibex.photoservice.db.migrations

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.extensions.db.bindFloatOrNull
import com.obvibex.photoservice.extensions.db.bindIntOrNull
import com.obvibex.photoservice.extensions.db.bindStringOrNull
import com.obvibex.photoservice.extensions.db.execSQLBatch
import com.obvibex.photoservice.extensions.db.getFloatOrNull
import com.obvibex.photoservice.extensions.db.getIntOrNull
import com.obvibex.photoservice.extensions.db.getIntOrThrow
import com.obvibex.photoservice.extensions.db.getStringOrNull
import com.obvibex.photoservice.extensions.db.getStringOrThrow
import com.obvibex.photoservice.extensions.db.selectAll

/**
 * The default arguments fix this migration to versions 9 and 10, so it can be built with no
 * arguments.
 */
internal class Migration9To10(
    startVersion: Int = 9,
    endVersion: Int = 10
): Migration(startVersion, endVersion) {
    /**
     * The loaders are extensions on SupportSQLiteDatabase, so they are called as database.loadX()
     * from the migration steps.
     */
    companion object {

        /**
         * Existing project table; the foreign keys of both new tables point at its id column.
         */
        const val PROJECT_TABLE_NAME = "calendar_project_table"

        /**
         * Old page table; the shown code reads it but never alters or drops it.
         */
        const val PAGE_TABLE_NAME = "calendar_page_table"

        /**
         * New image table, created in createNewTables before any insert runs.
         */
        const val PAGE_IMAGE_TABLE_NAME = "calendar_page_image_table"

        /**
         * New text table, created alongside the image table with the same key columns.
         */
        const val PAGE_TEXT_TABLE_NAME = "calendar_page_text_table"

        /**
         * Reads every project row; the settings, cover image fields and size map to non-null
         * properties, while the five cover text fields are nullable.
         */
        internal fun SupportSQLiteDatabase.loadOriginalProjectItems() = selectAll(PROJECT_TABLE_NAME) { _ ->
            TableMigrationItem(
                id = getIntOrThrow("id"),
                metaProjectId = getIntOrThrow("metaProjectId"),
                calendarDesign = getIntOrThrow("calendarDesign"),
                languageIso = getStringOrThrow("languageIso"),
                startMonth = getIntOrThrow("startMonth"),
                startYear = getIntOrThrow("startYear"),
                matrix = getStringOrThrow("matrix"),
                hash = getStringOrThrow("hash"),
                creationDate = getIntOrThrow("creationDate"),
                pathInCache = getStringOrThrow("pathInCache"),
                localeFileId = getStringOrThrow("localeFileId"),
                width = getIntOrThrow("width"),
                height = getIntOrThrow("height"),
                text = getStringOrNull("text"),
                font = getStringOrNull("font"),
                textColor = getIntOrNull("textColor"),
                textSize = getFloatOrNull("textSize"),
                textAlignment = getIntOrNull("textAlignment")
            )
        }

        /**
         * Reads every old page row; only projectId and pageId are required, and each image field
         * may be null.
         */
        internal fun SupportSQLiteDatabase.loadOriginalPageItems() = selectAll(PAGE_TABLE_NAME) {
                _ ->
            PageImageMigrationItem(
                projectId = getIntOrThrow("projectId"),
                pageId = getIntOrThrow("pageId"),
                matrix = getStringOrNull("matrix"),
                hash = getStringOrNull("hash"),
                creationDate = getIntOrNull("creationDate"),
                pathInCache = getStringOrNull("pathInCache"),
                localeFileId = getStringOrNull("localeFileId"),
                width = getIntOrNull("width"),
                height = getIntOrNull("height")
            )
        }

        /**
         * Reads back the new image table, including the pageIndex and elementIndex assigned during
         * the inserts.
         */
        internal fun SupportSQLiteDatabase.loadNewImageTableProjectItems() = selectAll(PAGE_IMAGE_TABLE_NAME) {
                _ ->
            UpdatedPageImageMigrationItem(
                projectId = getIntOrThrow("projectId"),
                pageId = getIntOrThrow("pageId"),
                pageIndex = getIntOrThrow("pageIndex"),
                elementIndex = getIntOrThrow("elementIndex"),
                matrix = getStringOrNull("matrix"),
                hash = getStringOrNull("hash"),
                creationDate = getIntOrNull("creationDate"),
                pathInCache = getStringOrNull("pathInCache"),
                localeFileId = getStringOrNull("localeFileId"),
                width = getIntOrNull("width"),
                height = getIntOrNull("height")
            )
        }

        /**
         * Reads back the new text table in the same way; insertCoverTextsIntoNewTextTable returns
         * this list.
         */
        internal fun SupportSQLiteDatabase.loadNewTextTableProjectItems() = selectAll(PAGE_TEXT_TABLE_NAME) {
            _ ->
            UpdatedPageTextMigrationItem(
                projectId = getIntOrThrow("projectId"),
                pageId = getIntOrThrow("pageId"),
                pageIndex = getIntOrThrow("pageIndex"),
                elementIndex = getIntOrThrow("elementIndex"),
                text = getStringOrNull("text"),
                font = getStringOrNull("font"),
                textColor = getIntOrNull("textColor"),
                textSize = getFloatOrNull("textSize"),
                textAlignment = getIntOrNull("textAlignment")
            )
        }

        /**
         * One old project row: its settings plus the cover's image and text fields. pageIndex
         * keeps its null default, and elementIndex stays null from the interface.
         */
        data class TableMigrationItem(
            val id: Int,
            val metaProjectId: Int,
            val calendarDesign: Int,
            val languageIso: String,
            val startMonth: Int,
            val startYear: Int,
            val matrix: String,
            val hash: String,
            val creationDate: Int,
            val pathInCache: String,
            val localeFileId: String,
            val width: Int,
            val height: Int,
            val text: String?,
            val font: String?,
            val textColor: Int?,
            val textSize: Float?,
            val textAlignment: Int?,
            override val pageIndex: Int? = null
        ): MigrationItem

        /**
         * One old page row; it carries no page index, which is assigned only when the row is
         * inserted into the new image table.
         */
        data class PageImageMigrationItem(
            val projectId: Int,
            val pageId: Int,
            val matrix: String?,
            val hash: String?,
            val creationDate: Int?,
            val pathInCache: String?,
            val localeFileId: String?,
            val width: Int?,
            val height: Int?,
            override val pageIndex: Int? = null
        ): MigrationItem

        /**
         * A row of the new image table; pageIndex and elementIndex are narrowed to non-null Int
         * because those columns are declared NOT NULL.
         */
        data class UpdatedPageImageMigrationItem(
            val projectId: Int,
            val pageId: Int,
            override val pageIndex: Int,
            override val elementIndex: Int,
            val matrix: String?,
            val hash: String?,
            val creationDate: Int?,
            val pathInCache: String?,
            val localeFileId: String?,
            val width: Int?,
            val height: Int?
        ): MigrationItem

        /**
         * A row of the new text table, with the same non-null index pair as the image item.
         */
        data class UpdatedPageTextMigrationItem(
            val projectId: Int,
            val pageId: Int,
            override val pageIndex: Int,
            override val elementIndex: Int,
            val text: String?,
            val font: String?,
            val textColor: Int?,
            val textSize: Float?,
            val textAlignment: Int?
        ): MigrationItem
    }

    /**
     * Common supertype for the item classes: items read from the old tables leave both indexes
     * null, while items read from the new tables override them with real values.
     */
    interface MigrationItem {
        val pageIndex: Int? get() = null
        val elementIndex: Int? get() = null
    }

    /**
     * Order matters: the tables must exist before any insert, and each project's cover image is
     * inserted just before its inner pages, so new pageIds rise in that order.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        createNewTables(database)
        // readOriginalCalendarProjectTable runs its callback at once with the loaded list, so the
        // nesting below is plain sequential code.
        readOriginalCalendarProjectTable(database) { projectItems ->
            insertCoverTextsIntoNewTextTable(database, projectItems)
            readOriginalCalendarPagesTable(database) { pageItems ->
                val groupedPageItems = pageItems.groupBy { item -> item.projectId }
                // Each project's pages go in their own call, which keeps inner page numbering per
                // project. Projects with pages come first, in the old order; one with no row in
                // the old page table follows, so its cover is kept too.
                (groupedPageItems.keys + projectItems.map { item -> item.id }).distinct().forEach { projectId ->
                    val pageItems = groupedPageItems[projectId].orEmpty()
                    // Example: old pages for projects 5, 5, 3 and projects 3, 5, 8 give the order
                    // 5, 3, 8; project 8 gets an empty page list, so only its cover row is
                    // written.
                    val relatedProjectItems = projectItems.filter { item -> item.id == projectId }
                    // Holds the project rows with this id; if old pages name an id absent from the
                    // project table, this list is empty and only the pages are written.
                    insertCoverImagesIntoNewImageTable(database, relatedProjectItems)
                    val relatedPageItems = pageItems.filter { item -> item.projectId == projectId }
                    // Runs after the cover, so the cover's AUTOINCREMENT pageId is lower than the
                    // pageIds of that project's pages.
                    insertInnerPageImagesIntoNewImageTable(database, relatedPageItems)
                }
            }
        }
    }

    /**
     * With IF NOT EXISTS, a table that is already present is kept as is, and the inserts below add
     * rows to it.
     */
    private fun createNewTables(database: SupportSQLiteDatabase) {
        // pageId is a new AUTOINCREMENT key, so old pageIds are not carried over. latitude and
        // longitude get no values from this migration and stay NULL, and ON DELETE CASCADE ties
        // each row to its project row.
        val createImageTableQuery = "CREATE TABLE IF NOT EXISTS '$PAGE_IMAGE_TABLE_NAME' (\n" +
            "'pageId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
            "'projectId' INTEGER NOT NULL, \n" +
            "'pageIndex' INTEGER DEFAULT 0 NOT NULL, \n" +
            "'elementIndex' INTEGER DEFAULT 0 NOT NULL, \n" +
            "'matrix' TEXT, \n" +
            "'hash' TEXT, \n" +
            "'creationDate' INTEGER, \n" +
            "'pathInCache' TEXT, \n" +
            "'localeFileId' TEXT, \n" +
            "'latitude' REAL, \n" +
            "'longitude' REAL,\n" +
            "'width' INTEGER, \n" +
            "'height' INTEGER, \n" +
            "FOREIGN KEY('projectId') REFERENCES '$PROJECT_TABLE_NAME'('id') ON UPDATE NO ACTION ON DELETE CASCADE \n" +
            "            )"
        database.execSQL(createImageTableQuery)
        // Same key layout as the image table; the five content columns mirror the project's cover
        // text columns.
        val createTextTableQuery = "CREATE TABLE IF NOT EXISTS '$PAGE_TEXT_TABLE_NAME' (\n" +
            "'pageId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
            "'projectId' INTEGER NOT NULL, \n" +
            "'pageIndex' INTEGER DEFAULT 0 NOT NULL, \n" +
            "'elementIndex' INTEGER DEFAULT 0 NOT NULL, \n" +
            "'text' TEXT, \n" +
            "'font' TEXT, \n" +
            "'textColor' INTEGER, \n" +
            "'textSize' REAL, \n" +
            "'textAlignment' INTEGER, \n" +
            "FOREIGN KEY('projectId') REFERENCES '$PROJECT_TABLE_NAME'('id') ON UPDATE NO ACTION ON DELETE CASCADE \n" +
            "            )"
        database.execSQL(createTextTableQuery)
    }

    /**
     * Writes one text row per project even when all of its text fields are null, then returns the
     * whole text table.
     */
    private fun insertCoverTextsIntoNewTextTable(
        database: SupportSQLiteDatabase,
        projectItems: List<TableMigrationItem>
    ): List<UpdatedPageTextMigrationItem> {
        try {
            val insertQuery = "INSERT OR FAIL INTO '$PAGE_TEXT_TABLE_NAME' (\n" +
                "          'projectId', 'pageIndex', 'elementIndex', \n" +
                "          'text', 'font', 'textColor', 'textSize', 'textAlignment'\n" +
                "        ) VALUES (\n" +
                "?, ?, ?,\n" +
                "?, ?, ?, ?, ?\n" +
                "        )"
            // The lambda binds one item per run; SQLite bind indices start at 1, and the bind
            // order must follow the column list.
            database.execSQLBatch(
                insertQuery,
                projectItems
            ) { item ->
                var bindIndex = 1
                // The cover is stored as page 0, element 0 of its project
                bindLong(bindIndex++, item.id.toLong())
                bindLong(bindIndex++, 0)
                bindLong(bindIndex++, 0)
                // The cover text fields may be null in the old table, so the nullable binding
                // helpers are used.
                bindStringOrNull(bindIndex++, item.text)
                bindStringOrNull(bindIndex++, item.font)
                bindIntOrNull(bindIndex++, item.textColor)
                bindFloatOrNull(bindIndex++, item.textSize)
                bindIntOrNull(bindIndex++, item.textAlignment)
            }
        } catch (error: SQLException) {
            // Logging only happens when the logger is enabled; the exception below is thrown
            // either way.
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(
                    outerClassSimpleName(),
                    LogPriority.ERROR,
                    error.asLog("Can't prepare update storage info statement")
                )
            }
            // The rethrow stops migrate before any image row is written; this exception carries
            // only the fixed message.
            throw SQLException("Can't prepare update storage info statement")
        }

        // Returns every row now in the text table, not just the rows inserted by this call.
        return database.loadNewTextTableProjectItems()
    }

    /**
     * Called once per project with that project's rows, and writes each row's cover image as page
     * 0, element 0.
     */
    fun insertCoverImagesIntoNewImageTable(
        database: SupportSQLiteDatabase,
        projectItems: List<TableMigrationItem>
    ): List<UpdatedPageImageMigrationItem> {
        // Ten columns and ten placeholders; the binds below fill them in exactly this order.
        val insertQuery = "INSERT OR FAIL INTO '$PAGE_IMAGE_TABLE_NAME' (\n" +
            "          'projectId', 'pageIndex', 'elementIndex', \n" +
            "          'matrix', 'hash', 'creationDate', 'pathInCache', 'localeFileId',\n" +
            "          'width', 'height'\n" +
            "        ) VALUES (\n" +
            "?, ?, ?,\n" +
            "?, ?, ?, ?, ?,\n" +
            "?, ?\n" +
            "        )"
        try {
            database.execSQLBatch(
                insertQuery,
                projectItems
            ) { item ->
                var bindIndex = 1
                // The cover is stored as page 0, element 0 of its project
                bindLong(bindIndex++, item.id.toLong())
                bindLong(bindIndex++, 0)
                bindLong(bindIndex++, 0)
                // TableMigrationItem types these fields as non-null, so the plain bind calls are
                // used instead of the OrNull helpers.
                bindString(bindIndex++, item.matrix)
                bindString(bindIndex++, item.hash)
                // creationDate, width and height are Int in the item and are widened to Long for
                // bindLong.
                bindLong(bindIndex++, item.creationDate.toLong())
                bindString(bindIndex++, item.pathInCache)
                bindString(bindIndex++, item.localeFileId)
                bindLong(bindIndex++, item.width.toLong())
                bindLong(bindIndex++, item.height.toLong())
            }
        } catch (error: SQLException) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(
                    outerClassSimpleName(),
                    LogPriority.ERROR,
                    error.asLog("Can't prepare insert statement $insertQuery")
                )
            }
            // Unlike the text step, this rethrow includes the SQL text and keeps the original
            // error as its cause.
            throw SQLException("Can't prepare insert statement $insertQuery", error)
        }

        // Returns the whole image table, including rows from earlier calls for other projects.
        return database.loadNewImageTableProjectItems()
    }

    /**
     * Gives each old page a pageIndex counted from 1 within its project, with elementIndex 0.
     */
    fun insertInnerPageImagesIntoNewImageTable(
        database: SupportSQLiteDatabase,
        pageItems: List<PageImageMigrationItem>
    ): List<UpdatedPageImageMigrationItem> {
        val insertQuery = "INSERT OR FAIL INTO '$PAGE_IMAGE_TABLE_NAME' (\n" +
            "          'projectId', 'pageIndex', 'elementIndex', \n" +
            "          'matrix', 'hash', 'creationDate', 'pathInCache', 'localeFileId',\n" +
            "          'width', 'height'\n" +
            "        ) VALUES (\n" +
            "?, ?, ?,\n" +
            "?, ?, ?, ?, ?,\n" +
            "?, ?\n" +
            "        )"
        try {
            // These vars persist across lambda runs within one batch, tracking the project of the
            // previous row and the next page number.
            var currentProjectId: Long? = null
            var page = 1L
            // Rows are sorted by old pageId; for example, old pageIds 7, 3, 9 of project 2 are
            // written in the order 3, 7, 9 with pageIndex 1, 2, 3.
            database.execSQLBatch(
                insertQuery,
                pageItems.sortedBy { item -> item.pageId }
            ) { item ->
                var bindIndex = 1
                // Inner page numbering restarts at 1 for every project
                if (currentProjectId == null || currentProjectId != item.projectId.toLong()) {
                    // A change of project restarts numbering, so the counter never continues from
                    // another project's pages.
                    currentProjectId = item.projectId.toLong()
                    page = 1
                }
                // The !! cannot fail, because currentProjectId is set on the first row by the
                // check above.
                bindLong(bindIndex++, currentProjectId!!)
                // Postfix increment: binds the current number, then moves the counter on to the
                // next page.
                bindLong(bindIndex++, page++)
                bindLong(bindIndex++, 0)
                // Old page fields may be null, so each one is bound through the nullable helpers.
                bindStringOrNull(bindIndex++, item.matrix)
                bindStringOrNull(bindIndex++, item.hash)
                bindIntOrNull(bindIndex++, item.creationDate)
                bindStringOrNull(bindIndex++, item.pathInCache)
                bindStringOrNull(bindIndex++, item.localeFileId)
                bindIntOrNull(bindIndex++, item.width)
                bindIntOrNull(bindIndex++, item.height)
            }
        } catch (error: SQLException) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(
                    outerClassSimpleName(),
                    LogPriority.ERROR,
                    error.asLog("Can't prepare insert statement $insertQuery")
                )
            }
            throw SQLException("Can't prepare insert statement $insertQuery", error)
        }

        // Returns the whole image table after this project's pages are added.
        return database.loadNewImageTableProjectItems()
    }

    /**
     * Loads all project rows and passes the list straight to onLoad; the function returns whatever
     * the callback returns.
     */
    private fun readOriginalCalendarProjectTable(
        database: SupportSQLiteDatabase,
        onLoad: (List<TableMigrationItem>) -> Unit
    ) = database.loadOriginalProjectItems().let(onLoad)

    /**
     * Loads all old page rows and passes them straight to onLoad, in the same way as the project
     * loader.
     */
    private fun readOriginalCalendarPagesTable(
        database: SupportSQLiteDatabase,
        onLoad: (List<PageImageMigrationItem>) -> Unit
    ) = database.loadOriginalPageItems().let(onLoad)
}
