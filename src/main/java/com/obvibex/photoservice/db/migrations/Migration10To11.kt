/*
 * Auto-migration spec for schema 10 to 11 that drops the latitude and longitude columns from
 * twelve tables. Room cannot infer a column removal from the two schemas alone, so the annotation
 * lists each removed column. Room then rebuilds each table without them, and their stored values
 * are lost.
 */
package com.obvibex.photoservice.db.migrations

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

/**
 * Shared names keep each table's pair of entries spelled the same way.
 */
private const val COLUMN_LATITUDE = "latitude"
private const val COLUMN_LONGITUDE = "longitude"

/**
 * Entries go in pairs, latitude then longitude, for each table whose two coordinate columns are
 * removed.
 */
@DeleteColumn.Entries(
    DeleteColumn(tableName = "image_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "image_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "basic_image_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "basic_image_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "double_page_image_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "double_page_image_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "calendar_project_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "calendar_project_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "calendar_page_image_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "calendar_page_image_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "wall_deco_project_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "wall_deco_project_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "direct_postcard_project_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "direct_postcard_project_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "direct_postcard_back_page_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "direct_postcard_back_page_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "retro_prints_page_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "retro_prints_page_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "square_prints_page_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "square_prints_page_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "sigg_bottle_image_element_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "sigg_bottle_image_element_table", columnName = COLUMN_LONGITUDE),
    DeleteColumn(tableName = "sticker_element_table", columnName = COLUMN_LATITUDE),
    DeleteColumn(tableName = "sticker_element_table", columnName = COLUMN_LONGITUDE)
)
/**
 * The class body is empty because the annotation carries all the data; Room creates the spec when
 * it runs the automatic migration this spec is attached to.
 */
class Migration10To11 : AutoMigrationSpec
