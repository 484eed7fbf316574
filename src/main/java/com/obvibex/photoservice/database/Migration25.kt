/*
 * Removes wall calendar data through a session opened on the database being migrated. It deletes
 * projects built on the twelve hard-coded calendar ifo ids first, then the products of the
 * calendars category and the category itself, then every calendar config. Projects go through
 * ProjectController.deleteProject, while products, the category and configs are deleted straight
 * from their DAOs. Projects are found by ifo id and products by their category's title id, so the
 * two lookups do not depend on each other.
 */
package com.obvibex.photoservice.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.obvibex.libs.core.controller.ObvibexDaoMaster
import com.obvibex.libs.core.controller.logic.ProjectController
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.datamodel.Product
import com.obvibex.libs.core.datamodel.ProductCategory
import com.obvibex.libs.core.datamodel.ProductCategoryDao
import com.obvibex.libs.core.datamodel.ProductDao
import com.obvibex.libs.core.datamodel.Project
import com.obvibex.libs.core.datamodel.ProjectDao

/**
 * This migration removes all existing Wall Calendar projects, the calendar products,
 * their category and all calendar configs.
 */
class Migration25 {
    fun migrate(
        context: Context,
        database: SQLiteDatabase
    ) {
        // The session wraps the database handle passed in, so every read and delete uses the
        // connection the migration runs on.
        val daoSession = ObvibexDaoMaster(database).newSession()
        // This has to run before the products are deleted, because the project lookup maps the
        // calendar ifo ids to product row ids through the product table.
        getCalendarProjects(daoSession).forEach { calendarProject ->
            ProjectController.deleteProject(context, daoSession, calendarProject)
        }
        val calendarProductCategory = getCalendarsCategory(daoSession)
        // When no category has the calendars title id, products and category are left untouched,
        // but calendar configs are still cleared below.
        if (calendarProductCategory != null) {
            val calendarProducts = getCalendarProducts(daoSession, calendarProductCategory.id)
            daoSession.productDao.deleteInTx(calendarProducts)
            daoSession.productCategoryDao.deleteInTx(calendarProductCategory)
        }
        // Runs unconditionally and removes every calendar config row, whether or not any calendar
        // project or category was found.
        daoSession.calendarConfigDao.deleteAll()
    }

    private fun getCalendarProjects(daoSession: DaoSession): List<Project> {
        // Converts ifoProductId values into product primary keys, because PROJECT rows refer to
        // products by their row id and not by their ifo id.
        val allCalendarProductIds = daoSession.productDao.queryBuilder()
            .where(
                ProductDao.Properties.IfoProductId.`in`(
                    ID_WALL_CALENDAR_A4_PORTRAIT_HIGH_GLOSS,
                    ID_WALL_CALENDAR_A4_PORTRAIT_SILK_MATT,
                    ID_WALL_CALENDAR_A4_LANDSCAPE_HIGH_GLOSS,
                    ID_WALL_CALENDAR_A4_LANDSCAPE_SILK_MATT,
                    ID_WALL_CALENDAR_A3_PORTRAIT_HIGH_GLOSS,
                    ID_WALL_CALENDAR_A3_PORTRAIT_SILK_MATT,
                    ID_WALL_CALENDAR_A3_LANDSCAPE_HIGH_GLOSS,
                    ID_WALL_CALENDAR_A3_LANDSCAPE_SILK_MATT,
                    ID_WALL_CALENDAR_21x21_SQUARE_HIGH_GLOSS,
                    ID_WALL_CALENDAR_21x21_SQUARE_SILK_MATT,
                    ID_WALL_CALENDAR_PANORAMA_LANDSCAPE_HIGH_GLOSS,
                    ID_WALL_CALENDAR_PANORAMA_LANDSCAPE_SILK_MATT,
                )
            )
            .list()
            .map { product ->
                product.id
            }
        // Returns every project whose product id is one of those primary keys.
        return daoSession.projectDao.queryBuilder()
            .where(
                ProjectDao.Properties.ProductId.`in`(allCalendarProductIds)
            )
            .list()
    }

    /**
     * unique() gives null when no category has this title id, which migrate checks for.
     */
    private fun getCalendarsCategory(daoSession: DaoSession): ProductCategory? {
        return daoSession.productCategoryDao.queryBuilder()
            .where(ProductCategoryDao.Properties.TitleId.eq(CALENDARS_CATEGORY_TITLE_ID))
            .unique()
    }

    /**
     * Matches by category foreign key rather than by the ifo id list, so every product in the
     * category is removed, listed or not.
     */
    private fun getCalendarProducts(daoSession: DaoSession, productCategoryId: Long): List<Product> {
        return daoSession.productDao.queryBuilder()
            .where(ProductDao.Properties.CategoryId.eq(productCategoryId))
            .list()
    }

    /**
     * The first twelve values are compared with the ifoProductId column, not with product row ids;
     * the last is matched against the category TitleId column.
     */
    companion object {
        private const val ID_WALL_CALENDAR_A4_PORTRAIT_HIGH_GLOSS = 13154995
        private const val ID_WALL_CALENDAR_A4_PORTRAIT_SILK_MATT = 13154989
        private const val ID_WALL_CALENDAR_A4_LANDSCAPE_HIGH_GLOSS = 13154996
        private const val ID_WALL_CALENDAR_A4_LANDSCAPE_SILK_MATT = 13154990
        private const val ID_WALL_CALENDAR_A3_PORTRAIT_HIGH_GLOSS = 13154997
        private const val ID_WALL_CALENDAR_A3_PORTRAIT_SILK_MATT = 13154985
        private const val ID_WALL_CALENDAR_A3_LANDSCAPE_HIGH_GLOSS = 13154998
        private const val ID_WALL_CALENDAR_A3_LANDSCAPE_SILK_MATT = 13154986
        private const val ID_WALL_CALENDAR_21x21_SQUARE_HIGH_GLOSS = 13154999
        private const val ID_WALL_CALENDAR_21x21_SQUARE_SILK_MATT = 13154984
        private const val ID_WALL_CALENDAR_PANORAMA_LANDSCAPE_HIGH_GLOSS = 13154994
        private const val ID_WALL_CALENDAR_PANORAMA_LANDSCAPE_SILK_MATT = 13154981
        private const val CALENDARS_CATEGORY_TITLE_ID = 10021
    }
}
