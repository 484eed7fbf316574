/*
 * Builds databases by hand in the schema-1 shape and runs the app's own migrations over them. The
 * first test writes a schema-1 file where ProjectDatabase opens its database, lets `getDatabase`
 * carry it to version 15, and reads the rows back through the DAOs. The other two bring an
 * in-memory database to version 9 by calling MIGRATION_1_2 to MIGRATION_8_9 directly. They then
 * run MIGRATION_9_10 alone to see how calendar covers and pages end up in per-page image and text
 * tables.
 */
package com.obvibex.photoservice.db

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.obvibex.photoservice.App
import com.obvibex.photoservice.model.ProjectType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Databases made at schema version 1 (its five tables, as the later steps expect them) are brought
 * to version 15 by the app's own migrations.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectDatabaseMigrationTest {

    private val app = RuntimeEnvironment.getApplication() as App

    /** The database is an app-wide singleton: an earlier test's one is dropped, so this test opens its own file. */
    @Before
    fun forgetEarlierDatabase() {
        // Reflection clears the private static INSTANCE. `getDatabase` then opens the file written
        // below instead of returning a database an earlier test left open.
        ProjectDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun `a version 1 database opens at version 15 with its projects kept`() {
        // Plain framework SQLite at the path the app's database uses, with its directory created
        // first. `use` closes the file before the app opens it.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("project_database").apply { parentFile!!.mkdirs() }, null).use { db ->
            VERSION_1_TABLES.forEach(db::execSQL)
            // Meta projects 1 and 2 with isInShoppingCart 1 and 0. The test expects these values
            // to come out as itemOrderQuantity 1 and 0.
            db.execSQL("INSERT INTO meta_project_table VALUES (?, ?, ?, ?, NULL), (?, ?, ?, ?, NULL)", arrayOf(1, 4711, 1, 1, 2, 4712, 1, 0))
            db.execSQL("INSERT INTO image_table VALUES (?, ?, ?, ?, ?, ?, ?, ?)", arrayOf("abc", 1000, "/cache/abc.jpg", "content://abc", 47.1, 8.5, 640, 480))
            db.execSQL("INSERT INTO meta_project_image_join VALUES (?, ?, ?)", arrayOf(1, "abc", 5000))
            // A postcard for meta project 1 using image "abc", 640×480, with no location and no
            // text styling.
            db.execSQL("INSERT INTO direct_postcard_project_table VALUES (?, ?, ?, ?, ?, ?, ?, ?, NULL, NULL, ?, ?, NULL, NULL, NULL, NULL, NULL)", arrayOf(1, 1, 0, "[1,0,0,0,1,0,0,0,1]", "abc", 1000, "/cache/abc.jpg", "content://abc", 640, 480))
            // The version is stamped last, so the opener finds a version-1 database and upgrades
            // it instead of creating a new one.
            db.version = 1
        }

        // the user's country, which step 13 to 14 gives the projects it finds
        app.countryController.setCountry("de")
        val database = ProjectDatabase.getDatabase(app)

        runBlocking(Dispatchers.IO) {
            // Room opens the database and runs the migrations on first access, here when the
            // version is read. The block runs on Dispatchers.IO because Room refuses main-thread
            // queries unless told otherwise.
            assertEquals(15, database.openHelper.writableDatabase.version)
            val inCart = database.metaProjectDao().loadMetaProjectFromId(1)
            assertEquals(1, inCart.itemOrderQuantity)
            assertEquals("de", inCart.countryCode)
            assertEquals(ProjectType.DIRECT_POSTCARD, inCart.projectType)
            assertEquals(0, database.metaProjectDao().loadMetaProjectFromId(2).itemOrderQuantity)
            val image = database.imageDao().loadImageFromHash("abc")
            assertEquals(640, image.size.width)
            assertEquals(480, image.size.height)
            val join = database.metaProjectImageJoinDao().queryAllImageData(1).single()
            // The join keeps its timestamp, and the deletion flag the migrations add reads false.
            assertEquals(5000L, join.importedToProjectTimestamp)
            assertFalse(join.isMarkedForDeletion)
            assertEquals(listOf(1L), database.metaProjectImageJoinDao().getMetaProjectsUsingImage("abc").map { it.id })
            // The image optimization flag did not exist at version 1, yet it reads true after the
            // migrations.
            assertTrue(database.directPostcardProjectDao().loadDirectPostcardProjectForMetaProjectId(1).isImageOptimization)
        }
        database.close()
    }

    @Test
    fun `step 9 to 10 moves calendar covers to page 0 and numbers inner pages per project`() {
        val db = openVersion9()
        // Two calendar meta projects, 1 and 2. Calendar 1 has cover "cover1" and text "Title 1";
        // calendar 2 has "cover2" and NULL text.
        db.execSQL("INSERT INTO meta_project_table (id, productId, projectType, shoppingCartItemCount) VALUES (?, ?, ?, ?), (?, ?, ?, ?)", arrayOf(1, 1, 6, 0, 2, 2, 6, 0))
        db.execSQL(
            "INSERT INTO calendar_project_table (id, metaProjectId, calendarDesign, languageIso, startMonth, startYear, imageOptimization, matrix, hash, " +
                "creationDate, pathInCache, localeFileId, width, height, text) VALUES " +
                "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NULL)",
            arrayOf(1, 1, 0, "de", 1, 2024, 1, "m", "cover1", 10, "/c1", "f1", 100, 50, "Title 1", 2, 2, 0, "de", 1, 2024, 1, "m", "cover2", 20, "/c2", "f2", 100, 50)
        )
        // Project 1 has pageIds 7, 3 and 12; project 2 has pageId 5. Inner pages are numbered from
        // 1 in ascending pageId, so 3→1, 7→2, 12→3 and 5→1, and each cover takes index 0.
        db.execSQL("INSERT INTO calendar_page_table (pageId, projectId, hash) VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?)", arrayOf(7, 1, "p7", 3, 1, "p3", 12, 1, "p12", 5, 2, "p5"))

        ProjectDatabase.MIGRATION_9_10.migrate(db)

        val images = mutableListOf<String>()
        db.query("SELECT projectId, pageIndex, hash FROM calendar_page_image_table ORDER BY projectId, pageIndex").use {
            while (it.moveToNext()) images += "${it.getLong(0)}:${it.getInt(1)}:${it.getString(2)}"
        }
        assertEquals(listOf("1:0:cover1", "1:1:p3", "1:2:p7", "1:3:p12", "2:0:cover2", "2:1:p5"), images)
        val texts = mutableListOf<String?>()
        db.query("SELECT projectId, pageIndex, text FROM calendar_page_text_table ORDER BY projectId").use {
            while (it.moveToNext()) texts += "${it.getLong(0)}:${it.getInt(1)}:${it.getString(2)}"
        }
        // Only the cover's text moves, at page index 0. A NULL text still gets a row, read here as
        // "null".
        assertEquals(listOf("1:0:Title 1", "2:0:null"), texts)
        db.close()
    }

    @Test
    fun `step 9 to 10 keeps the cover of a calendar without inner pages`() {
        val db = openVersion9()
        // A calendar with a cover but no rows in calendar_page_table.
        db.execSQL("INSERT INTO meta_project_table (id, productId, projectType, shoppingCartItemCount) VALUES (?, ?, ?, ?)", arrayOf(1, 1, 6, 0))
        db.execSQL(
            "INSERT INTO calendar_project_table (id, metaProjectId, calendarDesign, languageIso, startMonth, startYear, imageOptimization, matrix, hash, " +
                "creationDate, pathInCache, localeFileId, width, height) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf(1, 1, 0, "de", 1, 2024, 1, "m", "cover1", 10, "/c1", "f1", 100, 50)
        )

        ProjectDatabase.MIGRATION_9_10.migrate(db)

        // Even with no inner pages, the cover must come out as a page image at index 0.
        db.query("SELECT projectId, pageIndex, hash FROM calendar_page_image_table").use {
            assertTrue(it.moveToNext())
            assertEquals("1:0:cover1", "${it.getLong(0)}:${it.getInt(1)}:${it.getString(2)}")
        }
        db.close()
    }

    /** A database made at version 1 and brought to version 9 by the app's own steps. */
    private fun openVersion9(): SupportSQLiteDatabase {
        // `name(null)` gives an in-memory database. The callback at version 1 creates the schema-1
        // tables in onCreate, and onUpgrade is never needed for a new database.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(app)
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = VERSION_1_TABLES.forEach(db::execSQL)
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(configuration).writableDatabase
        // The steps run in order, each expecting the schema the step before it left.
        listOf(
            ProjectDatabase.MIGRATION_1_2, ProjectDatabase.MIGRATION_2_3, ProjectDatabase.MIGRATION_3_4,
            ProjectDatabase.MIGRATION_4_5, ProjectDatabase.MIGRATION_5_6, ProjectDatabase.MIGRATION_6_7,
            ProjectDatabase.MIGRATION_7_8, ProjectDatabase.MIGRATION_8_9
        ).forEach { it.migrate(db) }
        return db
    }

    private companion object {
        /** The tables no migration creates, in the form the first migrations read and alter. */
        val VERSION_1_TABLES = listOf(
            "CREATE TABLE `meta_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, " +
                "`projectType` INTEGER NOT NULL, `isInShoppingCart` INTEGER NOT NULL, `lastOrdered` INTEGER)",
            "CREATE TABLE `image_table` (`hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `pathInCache` TEXT NOT NULL, " +
                "`localeFileId` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, " +
                "PRIMARY KEY(`hash`))",
            "CREATE TABLE `meta_project_image_join` (`metaProjectId` INTEGER NOT NULL, `imageHash` TEXT NOT NULL, " +
                "`importedToProjectTimestamp` INTEGER NOT NULL, PRIMARY KEY(`metaProjectId`, `imageHash`), " +
                "FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                "FOREIGN KEY(`imageHash`) REFERENCES `image_table`(`hash`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
            "CREATE TABLE `direct_postcard_project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaProjectId` INTEGER NOT NULL, " +
                "`directPostcardDesign` INTEGER NOT NULL, `matrix` TEXT NOT NULL, `hash` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, " +
                "`pathInCache` TEXT NOT NULL, `localeFileId` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `width` INTEGER NOT NULL, " +
                "`height` INTEGER NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, " +
                "FOREIGN KEY(`metaProjectId`) REFERENCES `meta_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE `direct_postcard_back_page_table` (`directPostcardBackPageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`projectId` INTEGER NOT NULL, `matrix` TEXT, `hash` TEXT, `creationDate` INTEGER, `pathInCache` TEXT, `localeFileId` TEXT, " +
                "`latitude` REAL, `longitude` REAL, `width` INTEGER, `height` INTEGER, `name` TEXT NOT NULL, `address` TEXT NOT NULL, " +
                "`country` TEXT NOT NULL, `text` TEXT, `font` TEXT, `textColor` INTEGER, `textSize` REAL, `textAlignment` INTEGER, " +
                "FOREIGN KEY(`projectId`) REFERENCES `direct_postcard_project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
    }
}
