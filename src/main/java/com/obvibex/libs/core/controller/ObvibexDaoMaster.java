/*
 * Creates, seeds and migrates the app's SQLite database through greenDAO. A new database gets the
 * current schema from the generated DaoMaster.OpenHelper.onCreate. onCreate then opens a
 * DaoSession and fills in resource mappings, languages, business units, countries, product
 * categories, products and image sources. An existing database goes through onUpgrade, which runs
 * each guarded step whose version is above the stored one, in ascending order, using ALTER TABLE,
 * rename-create-copy table rebuilds and hand-built ContentValues inserts. Many steps look rows up
 * by the fixed numeric keys that updateResources maps (such as 10017 or 20005) or by rows an
 * earlier step wrote, so step order and those keys must stay consistent with the seed data. Some
 * steps also delete files under the app's files and cache directories or set flags in
 * UserPreferences.
 */
package com.obvibex.libs.core.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.BusinessUnitProduct;
import com.obvibex.libs.core.datamodel.CalendarConfigDao;
import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.libs.core.datamodel.CountryLanguage;
import com.obvibex.libs.core.datamodel.DaoMaster;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.ImageSource;
import com.obvibex.libs.core.datamodel.Language;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductCategory;
import com.obvibex.libs.core.datamodel.ProjectPageDao;
import com.obvibex.libs.core.datamodel.Resource;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.photoservice.database.Migration24;
import com.obvibex.photoservice.database.Migration25;
import com.obvibex.photoservice.database.Migration26;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.preferences.UserPreferences;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.obvibex.photoservice.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Subclass of the generated DaoMaster. Besides the nested OpenHelper it only adds a constructor,
 * which OpenHelper.onCreate uses to open a DaoSession on the database that is being created.
 */
public class ObvibexDaoMaster extends DaoMaster {

    /**
     * Wraps the raw SQLiteDatabase handed in, so every DAO from its sessions writes to that same
     * connection.
     */
    public ObvibexDaoMaster(SQLiteDatabase db) {
        super(db);
    }


    /**
     * Opens the fixed file obvibex.db and takes Android's create and upgrade callbacks. onCreate
     * seeds a fresh database and onUpgrade walks an old one forward. Both fields are needed only
     * by upgrade steps.
     */
    public static class OpenHelper extends DaoMaster.OpenHelper {

        /**
         * Used only by the two legacy-bundle flag setters. Upgrade steps set flags through it
         * instead of changing bundle data themselves.
         */
        private final UserPreferences userPreferences;
        /**
         * Needed by upgrade steps to build paths under the files and cache directories and to
         * resolve imported image paths. It is also passed to Migration25 and Migration26.
         */
        private final Context context;

        /**
         * The null cursor factory keeps SQLite's default cursors. The fixed file name means every
         * instance opens the same database file.
         */
        public OpenHelper(Context context, UserPreferences userPreferences) {
            super(context, "obvibex.db", null);
            this.context = context;
            this.userPreferences = userPreferences;
        }

        /**
         * Recreates nine tables in their version-6 shape for the oldVersion < 6 rebuild in
         * onUpgrade. It runs only after backupTable has moved the old tables aside, because CREATE
         * TABLE fails on a name that is still taken. No foreign keys are declared, so the copy
         * order of the tables does not matter to SQLite.
         */
        private static void createTablesWithSchemaVersion6(Database db) {
            // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. Rows copied back
            // keep their old _id values, and later inserts get ids above the highest ever used.
            db.execSQL("CREATE TABLE " + "\"CART_ITEM\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"COUNT\" INTEGER NOT NULL ," + // 1: count
                    "\"PROJECT_ID\" INTEGER NOT NULL ," + // 2: projectId
                    "\"ORDER_ID\" INTEGER NOT NULL );"); // 3: orderId
            // HASH, MAX_HEIGHT and MAX_WIDTH are NOT NULL. The named-column copy from IMAGE_tmp in
            // onUpgrade therefore throws, and the whole upgrade rolls back, if an old IMAGE row
            // holds NULL in any of them.
            db.execSQL("CREATE TABLE " + "\"IMAGE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"IMAGE_SOURCE_ID\" INTEGER NOT NULL ," + // 1: imageSourceId
                    "\"IMAGE_ID_IN_SOURCE\" TEXT," + // 2: imageIdInSource
                    "\"HASH\" TEXT NOT NULL ," + // 3: hash
                    "\"MAX_HEIGHT\" INTEGER NOT NULL ," + // 4: maxHeight
                    "\"MAX_WIDTH\" INTEGER NOT NULL );"); // 5: maxWidth
            // ORDER is an SQL keyword, so the table name must stay double-quoted here and in every
            // statement that names it. Unquoted, the statement is a syntax error.
            db.execSQL("CREATE TABLE " + "\"ORDER\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"BUSINESS_UNIT_ID\" INTEGER);"); // 1: businessUnitId
            // ORIG_IMAGE_ID and CROP_MATRIX are added by the oldVersion < 3 step. A database
            // coming from before version 3 therefore already has all five columns when the
            // positional copy for version 6 runs.
            db.execSQL("CREATE TABLE " + "\"POOL_IMAGE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                    "\"IMAGE_ID\" INTEGER NOT NULL ," + // 2: imageId
                    "\"ORIG_IMAGE_ID\" INTEGER," + // 3: originalId
                    "\"CROP_MATRIX\" TEXT);"); // 4: cropMatrix
            db.execSQL("CREATE TABLE " + "\"PRINT_FORMAT\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"BUSINESS_UNIT_ID\" INTEGER NOT NULL ," + // 1: businessUnitId
                    "\"IFO_PRODUCT_ID\" INTEGER NOT NULL ," + // 2: productId
                    "\"MIN_WIDTH\" REAL NOT NULL ," + // 3: minWidth
                    "\"MAX_WIDTH\" REAL NOT NULL ," + // 4: maxWidth
                    "\"MAX_WIDTH_MARKETING\" REAL NOT NULL ," + // 5: maxWidthM
                    "\"HEIGHT\" REAL NOT NULL ," + // 6: height
                    "\"QUALITY_GOOD\" INTEGER NOT NULL ," + // 7: qualityGood
                    "\"QUALITY_MEDIUM\" INTEGER NOT NULL ," + // 8: qualityMedium
                    "\"MAX_PIXEL_COUNT\" INTEGER NOT NULL ," + // 9: maxPixelCount
                    "\"PAPER_TYPE\" INTEGER NOT NULL );"); // 10: paperType
            db.execSQL("CREATE TABLE " + "\"PROJECT\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"PRODUCT_ID\" INTEGER," + // 1: productId
                    "\"BUSINESS_UNIT_ID\" INTEGER," + // 2: businessUnitId
                    "\"PRODUCT_PROJECT_INDEX\" INTEGER NOT NULL ," + // 3: productProjectIndex
                    "\"THEME_ID\" INTEGER," + // 4: themeId
                    "\"DATE_CREATED\" INTEGER," + // 5: dateCreated
                    "\"DATE_ORDERED\" INTEGER," + // 6: dateOrdered
                    "\"NAME\" TEXT," + // 7: name
                    "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                    "\"CONFIGURATION\" BLOB);"); // 9: configuration
            // Version-6 project images still point at a TEMPLATE_ID. upgradeToVersion9 later joins
            // on that column to copy the template's layout columns into the project image row.
            db.execSQL("CREATE TABLE " + "\"PROJECT_IMAGE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                    "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 2: templateId
                    "\"POOL_IMAGE_ID\" INTEGER," + // 3: imageId
                    "\"UPLOAD_WIDTH\" INTEGER," + // 4: uploadWidth
                    "\"UPLOAD_HEIGHT\" INTEGER);"); // 5: uploadHeight
            db.execSQL("CREATE TABLE " + "\"PROJECT_PAGE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 1: templateId
                    "\"PROJECT_ID\" INTEGER NOT NULL );"); // 2: projectId
            db.execSQL("CREATE TABLE " + "\"PROJECT_TEXT\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                    "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 2: templateId
                    "\"NAME\" TEXT," + // 3: name
                    "\"TEXT\" TEXT," + // 4: text
                    "\"SIZE\" INTEGER," + // 5: size
                    "\"COLOR\" TEXT," + // 6: color
                    "\"BOLD\" INTEGER," + // 7: bold
                    "\"UNDERLINE\" INTEGER," + // 8: underline
                    "\"ITALIC\" INTEGER," + // 9: italic
                    "\"ALIGN\" TEXT," + // 10: align
                    "\"VALIGN\" TEXT," + // 11: valign
                    "\"TOP\" INTEGER," + // 12: top
                    "\"LEFT\" INTEGER," + // 13: left
                    "\"WIDTH\" INTEGER," + // 14: width
                    "\"HEIGHT\" INTEGER);"); // 15: height
        }

        /**
         * Recreates six template and product tables in their version-8 shape for the oldVersion <
         * 8 rebuild. Each is refilled positionally by fillWithBackupDataAndDropBackup, so the
         * column order here has to follow the renamed old tables exactly. Afterwards onUpgrade
         * deletes product 13164883 and its rows from these tables.
         */
        private static void createTablesWithSchemaVersion8(Database db) {
            db.execSQL("CREATE TABLE " + "\"STYLE_TEMPLATE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"THEME_ID\" INTEGER," + // 1: themeId
                    "\"PRODUCT_ID\" INTEGER," + // 2: productId
                    "\"XML_ID\" TEXT NOT NULL ," + // 3: xmlId
                    "\"NAME\" TEXT," + // 4: name
                    "\"SIZE\" INTEGER," + // 5: size
                    "\"COLOR\" TEXT," + // 6: color
                    "\"BOLD\" INTEGER," + // 7: bold
                    "\"UNDERLINE\" INTEGER," + // 8: underline
                    "\"ITALIC\" INTEGER," + // 9: italic
                    "\"ALIGN\" TEXT," + // 10: align
                    "\"VALIGN\" TEXT);"); // 11: valign
            db.execSQL("CREATE TABLE " + "\"TEXT_TEMPLATE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                    "\"STYLE_ID\" INTEGER NOT NULL ," + // 2: styleId
                    "\"XML_ID\" TEXT NOT NULL ," + // 3: xmlId
                    "\"STYLE_XML_ID\" TEXT," + // 4: styleXmlId
                    "\"TOP\" INTEGER," + // 5: top
                    "\"LEFT\" INTEGER," + // 6: left
                    "\"WIDTH\" INTEGER," + // 7: width
                    "\"HEIGHT\" INTEGER," + // 8: height
                    "\"ROTATE_ANGLE\" INTEGER," + // 9: rotateAngle
                    "\"APPLY_OFFSET\" INTEGER," + // 10: applyOffset
                    "\"EDITABLE\" INTEGER," + // 11: editable
                    "\"DRAGGABLE\" INTEGER," + // 12: draggable
                    "\"DOCK\" TEXT," + // 13: dock
                    "\"DESIGNER\" INTEGER);"); // 14: designer
            db.execSQL("CREATE TABLE " + "\"PAGE_TEMPLATE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"THEME_ID\" INTEGER," + // 1: themeId
                    "\"PRODUCT_ID\" INTEGER," + // 2: productId
                    "\"BUSINESS_UNIT_ID\" INTEGER," + // 3: businessUnitId
                    "\"VARIATION\" TEXT," + // 4: variation
                    "\"XML_ID\" TEXT NOT NULL ," + // 5: xmlId
                    "\"COVER\" INTEGER NOT NULL ," + // 6: cover
                    "\"HEIGHT\" INTEGER NOT NULL ," + // 7: height
                    "\"WIDTH\" INTEGER NOT NULL ," + // 8: width
                    "\"DPI\" INTEGER NOT NULL ," + // 9: dPI
                    "\"XML_STYLE_ID\" TEXT);"); // 10: xmlStyleId
            db.execSQL("CREATE TABLE " + "\"IMAGE_TEMPLATE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                    "\"ORIG_FILE_PATH\" TEXT," + // 2: origFilePath
                    "\"XML_FILE_PATH\" TEXT," + // 3: xmlFilePath
                    "\"XML_ID\" TEXT NOT NULL ," + // 4: xmlId
                    "\"TOP\" INTEGER," + // 5: top
                    "\"LEFT\" INTEGER," + // 6: left
                    "\"WIDTH\" INTEGER," + // 7: width
                    "\"HEIGHT\" INTEGER," + // 8: height
                    "\"ROTATE_ANGLE\" INTEGER," + // 9: rotateAngle
                    "\"APPLY_OFFSET\" INTEGER," + // 10: applyOffset
                    "\"EDITABLE\" INTEGER," + // 11: editable
                    "\"DRAGGABLE\" INTEGER," + // 12: draggable
                    "\"DOCK\" TEXT," + // 13: dock
                    "\"DESIGNER\" INTEGER," + // 14: designer
                    "\"Z_INDEX\" INTEGER NOT NULL );"); // 15: zIndex
            // The quoted "ORDER" column forces callers that insert through ContentValues to quote
            // the key as well, as the poster inserts in onUpgrade do. Those inserts set all 25
            // columns other than _id.
            db.execSQL("CREATE TABLE " + "\"PRODUCT\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"CATEGORY_ID\" INTEGER," + // 1: productCategoryId
                    "\"BUNDLE_NAME\" TEXT NOT NULL ," + // 2: bundleName
                    "\"IFO_PRODUCT_ID\" INTEGER," + // 3: ifoProductId
                    "\"IFO_PRODUCT_GROUP\" INTEGER," + // 4: ifoProductGroup
                    "\"VIEW_COUNTER\" INTEGER," + // 5: viewCounter
                    "\"COVER_EDGE_INSET_TOP\" INTEGER," + // 6: coverEdgeInsetTop
                    "\"COVER_EDGE_INSET_LEFT\" INTEGER," + // 7: coverEdgeInsetLeft
                    "\"COVER_EDGE_INSET_BOTTOM\" INTEGER," + // 8: coverEdgeInsetBottom
                    "\"COVER_EDGE_INSET_RIGHT\" INTEGER," + // 9: coverEdgeInsetRight
                    "\"PAGE_SHEET_WIDTH\" INTEGER," + // 10: pageSheetWidth
                    "\"PAGE_SHEET_HEIGHT\" INTEGER," + // 11: pageSheetHeight
                    "\"PAGE_EDGE_INSET_TOP\" INTEGER," + // 12: pageEdgeInsetTop
                    "\"PAGE_EDGE_INSET_LEFT\" INTEGER," + // 13: pageEdgeInsetLeft
                    "\"PAGE_EDGE_INSET_BOTTOM\" INTEGER," + // 14: pageEdgeInsetBottom
                    "\"PAGE_EDGE_INSET_RIGHT\" INTEGER," + // 15: pageEdgeInsetRight
                    "\"IMAGE_ID\" INTEGER," + // 16: imageId
                    "\"TITLE_ID\" INTEGER NOT NULL ," + // 17: titleId
                    "\"SUBTITLE_ID\" INTEGER NOT NULL ," + // 18: subtitleId
                    "\"DESCRIPTION_ID\" INTEGER NOT NULL ," + // 19: descriptionId
                    "\"STORE_TITLE_ID\" INTEGER," + // 20: storeTitleId
                    "\"STORE_DESCRIPTION_ID\" INTEGER," + // 21: storeDescriptionId
                    "\"ENABLED\" INTEGER NOT NULL ," + // 22: enabled
                    "\"ORDER\" INTEGER NOT NULL ," + // 23: order
                    "\"SPECIAL_SHIPPING_COST_CENTS\" INTEGER," + // 24: specialShippingCostCents
                    "\"FORMATTED_PRODUCT\" INTEGER NOT NULL );"); // 25: formattedProduct
            db.execSQL("CREATE TABLE " + "\"PRODUCT_THEME\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 1: productId
                    "\"TEMPLATE_NAME\" TEXT NOT NULL ," + // 2: templateName
                    "\"PREVIEW_IMAGE\" TEXT," + // 3: previewImage
                    "\"ENABLED\" INTEGER NOT NULL ," + // 4: enabled
                    "\"ORDER\" INTEGER NOT NULL );"); // 5: order
        }

        /**
         * Version-9 shapes. PROJECT_IMAGE takes over the layout columns of IMAGE_TEMPLATE and
         * drops TEMPLATE_ID, and PROJECT_TEXT takes over the template and style columns of
         * TEXT_TEMPLATE. upgradeToVersion9 fills these tables by column name through
         * ContentValues, so unlike the version-6 and version-8 tables their column order is free.
         */
        private static void createTablesWithSchemaVersion9(Database db) {
            db.execSQL("CREATE TABLE " + "\"PROJECT_IMAGE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"ORIG_FILE_PATH\" TEXT," + // 1: origFilePath
                    "\"XML_FILE_PATH\" TEXT," + // 2: xmlFilePath
                    "\"XML_ID\" TEXT NOT NULL ," + // 3: xmlId
                    "\"TOP\" INTEGER," + // 4: top
                    "\"LEFT\" INTEGER," + // 5: left
                    "\"WIDTH\" INTEGER," + // 6: width
                    "\"HEIGHT\" INTEGER," + // 7: height
                    "\"ROTATE_ANGLE\" INTEGER," + // 8: rotateAngle
                    "\"APPLY_OFFSET\" INTEGER," + // 9: applyOffset
                    "\"EDITABLE\" INTEGER," + // 10: editable
                    "\"DRAGGABLE\" INTEGER," + // 11: draggable
                    "\"DOCK\" TEXT," + // 12: dock
                    "\"DESIGNER\" INTEGER," + // 13: designer
                    "\"Z_INDEX\" INTEGER NOT NULL ," + // 14: zIndex
                    "\"PAGE_ID\" INTEGER NOT NULL ," + // 15: pageId
                    "\"POOL_IMAGE_ID\" INTEGER," + // 16: imageId
                    "\"UPLOAD_WIDTH\" INTEGER," + // 17: uploadWidth
                    "\"UPLOAD_HEIGHT\" INTEGER);"); // 18: uploadHeight
            db.execSQL("CREATE TABLE " + "\"PROJECT_TEXT\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"STYLE_ID\" INTEGER NOT NULL ," + // 1: styleId
                    "\"XML_ID\" TEXT NOT NULL ," + // 2: xmlId
                    "\"STYLE_XML_ID\" TEXT," + // 3: styleXmlId
                    "\"ROTATE_ANGLE\" INTEGER," + // 4: rotateAngle
                    "\"APPLY_OFFSET\" INTEGER," + // 5: applyOffset
                    "\"EDITABLE\" INTEGER," + // 6: editable
                    "\"DRAGGABLE\" INTEGER," + // 7: draggable
                    "\"DOCK\" TEXT," + // 8: dock
                    "\"DESIGNER\" INTEGER," + // 9: designer
                    "\"TOP\" INTEGER," + // 10: top
                    "\"LEFT\" INTEGER," + // 11: left
                    "\"WIDTH\" INTEGER," + // 12: width
                    "\"HEIGHT\" INTEGER," + // 13: height
                    "\"PAGE_ID\" INTEGER NOT NULL ," + // 14: pageId
                    "\"NAME\" TEXT," + // 15: name
                    "\"TEXT\" TEXT," + // 16: text
                    "\"SIZE\" INTEGER," + // 17: size
                    "\"COLOR\" TEXT," + // 18: color
                    "\"BOLD\" INTEGER," + // 19: bold
                    "\"UNDERLINE\" INTEGER," + // 20: underline
                    "\"ITALIC\" INTEGER," + // 21: italic
                    "\"ALIGN\" TEXT," + // 22: align
                    "\"VALIGN\" TEXT);"); // 23: valign
            // upgradeToVersion9 creates this table and leaves it empty. It does not copy or derive
            // any rows for it.
            db.execSQL("CREATE TABLE " + "\"AUTO_LAYOUT_TEMPLATE\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                    "\"XML_ID\" TEXT NOT NULL ," + // 2: xmlId
                    "\"TOP\" INTEGER," + // 3: top
                    "\"LEFT\" INTEGER," + // 4: left
                    "\"WIDTH\" INTEGER," + // 5: width
                    "\"HEIGHT\" INTEGER);"); // 6: height
        }

        /**
         * The true argument makes the generated createTable emit CREATE TABLE IF NOT EXISTS, so
         * this step does not fail when the calendar table is already there.
         */
        private static void createTablesWithSchemaVersion11(Database db) {
            CalendarConfigDao.createTable(db, true);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // super.onCreate builds every table in the current generated schema. A new install
            // therefore never runs a createTablesWithSchemaVersion method or an upgrade step, and
            // the seed data below must match what the upgrade path leaves behind.
            super.onCreate(sqLiteDatabase);

            // Wraps the database Android hands in instead of calling getWritableDatabase. That
            // call is not allowed while the helper is still creating the database.
            ObvibexDaoMaster obvibexDaoMaster = new ObvibexDaoMaster(sqLiteDatabase);
            DaoSession obvibexDaoSession = obvibexDaoMaster.newSession();

            // resources
            updateResources(obvibexDaoSession);

            // initial data
            fillWithInitialData(obvibexDaoSession);
        }

        /**
         * Replaces every Resource row with the table below, which maps fixed numeric keys to
         * Android resource ids. Resource ids are generated per build, so the rows always carry the
         * running build's values. Deleting first lets the same keys be inserted again without
         * clashing with old rows. Keys starting with 1 map strings and keys starting with 2 map
         * drawables. Countries, business units, categories, products and image sources store these
         * keys, never raw resource ids. Keys 10025 and 10030 both map the same string.
         */
        public static void updateResources(DaoSession obvibexDaoSession) {
            obvibexDaoSession.getResourceDao().deleteAll();
            Resource[] resources = new Resource[] {
                    // countries.
                    new Resource(10001L, R.string.Austria),
                    new Resource(10002L, R.string.Germany),
                    new Resource(10003L, R.string.Switzerland),
                    new Resource(10004L, R.string.Finland),
                    new Resource(10005L, R.string.Sweden),
                    new Resource(10006L, R.string.Norway),
                    new Resource(10007L, R.string.Italy),
                    new Resource(10008L, R.string.France),
                    new Resource(10009L, R.string.Ireland),
                    new Resource(10010L, R.string.Belgium),
                    new Resource(10011L, R.string.Netherlands),
                    new Resource(10012L, R.string.Luxembourg),
                    new Resource(10000L, R.string.Spain),
                    new Resource(10019L, R.string.Denmark),
                    new Resource(10020L, R.string.unitedKingdom),
                    // product categories.
                    new Resource(10013L, R.string.IfoProductCategoryTypePhotoGreetingCards),
                    new Resource(10014L, R.string.IfoProductCategoryTypePhotoGreetingCardsDescription),
                    new Resource(10015L, R.string.IfoProductCategoryTypePhotoGifts),
                    new Resource(10016L, R.string.IfoProductCategoryTypePhotoGiftsDescription),
                    new Resource(10017L, R.string.IfoProductCategoryTypeWallDecorations),
                    new Resource(10018L, R.string.IfoProductCategoryTypeWallDecorationsDescription),
                    new Resource(10025L, R.string.IfoImagePickerRootTableViewController_selectAlbum),
                    // business units
                    new Resource(10028L, R.string.business_unit_chkr),
                    new Resource(10029L, R.string.business_unit_fika),
                    new Resource(10030L, R.string.IfoImagePickerRootTableViewController_selectAlbum),
                    // maxi card.
                    new Resource(10201L, R.string.MaxiCard_title),
                    new Resource(10202L, R.string.MaxiCard_subtitle),
                    new Resource(10203L, R.string.MaxiCard_description),
                    // greeting card.
                    new Resource(10211L, R.string.GreetingCard_title),
                    new Resource(10212L, R.string.GreetingCard_subtitle),
                    new Resource(10213L, R.string.GreetingCard_description),
                    // postcard set.
                    new Resource(10221L, R.string.PostCardSet_title),
                    new Resource(10222L, R.string.PostCardSet_subtitle),
                    new Resource(10223L, R.string.PostCardSet_description),
                    // canvas.
                    new Resource(10301L, R.string.Canvas30x20_title),
                    new Resource(10304L, R.string.Canvas40x30_title),
                    new Resource(10303L, R.string.Canvas_description),
                    new Resource(10302L, R.string.Canvas30x20_subtitle),
                    new Resource(10312L, R.string.Canvas40x30_subtitle),
                    // photo poster.
                    new Resource(10331L, R.string.PhotoPoster_30x40_title),
                    new Resource(10335L, R.string.PhotoPoster_20x30_title),
                    new Resource(10333L, R.string.PhotoPoster_description),
                    new Resource(10332L, R.string.PhotoPoster40x30_subtitle),
                    new Resource(10342L, R.string.PhotoPoster30x20_subtitle),
                    // photo mug.
                    new Resource(10401L, R.string.PhotoMug_title),
                    new Resource(10402L, R.string.PhotoMug_subtitle),
                    new Resource(10403L, R.string.PhotoMug_description),
                    // photo panel 13x18.
                    new Resource(10411L, R.string.PhotoPanel13x18_title),
                    new Resource(10412L, R.string.PhotoPanel13x18_subtitle),
                    new Resource(10413L, R.string.PhotoPanel13x18_description),
                    // photo panel 13x29.
                    new Resource(10421L, R.string.PhotoPanel13x29_title),
                    new Resource(10422L, R.string.PhotoPanel13x29_subtitle),
                    new Resource(10423L, R.string.PhotoPanel13x29_description),
                    // print.
                    new Resource(10501L, R.string.Print_title),
                    new Resource(10502L, R.string.Print_subtitle),
                    new Resource(10503L, R.string.Print_description),
                    // photo category.
                    new Resource(10504L, R.string.IfoProductCategoryTypePhotos),
                    new Resource(10505L, R.string.IfoProductCategoryTypePhotosDescription),
                    new Resource(10700L, R.string.booklet_title),

                    // flags.
                    new Resource(20001L, R.drawable.ic_flag_germany_40dp),
                    new Resource(20002L, R.drawable.ic_flag_switzerland_40dp),
                    new Resource(20003L, R.drawable.ic_flag_finland_40dp),
                    new Resource(20004L, R.drawable.ic_flag_sweden_40dp),
                    new Resource(20005L, R.drawable.ic_flag_norway_40dp),
                    new Resource(20006L, R.drawable.ic_flag_austria_40dp),
                    new Resource(20007L, R.drawable.ic_flag_italy_40dp),
                    new Resource(20008L, R.drawable.ic_flag_france_40dp),
                    new Resource(20009L, R.drawable.ic_flag_ireland_40dp),
                    new Resource(20010L, R.drawable.ic_flag_belgium_40dp),
                    new Resource(20011L, R.drawable.ic_flag_netherlands_40dp),
                    new Resource(20012L, R.drawable.ic_flag_luxemburg_40dp),
                    new Resource(20017L, R.drawable.ic_flag_spain_40dp),
                    new Resource(20018L, R.drawable.ic_flag_denmark_40dp),
                    new Resource(20019L, R.drawable.ic_flag_united_kingdom_40dp),
                    // product category.
                    new Resource(20013L, R.drawable.product_category_cards),
                    new Resource(20014L, R.drawable.product_category_gifts),
                    new Resource(20015L, R.drawable.product_category_walldecorations),
                    new Resource(20016L, R.drawable.product_category_photos)
            };
            // insertInTx writes the whole array in one transaction, so a failure leaves none of
            // the new rows. The rows deleted just before are not restored, because the delete ran
            // as a separate call.
            obvibexDaoSession.getResourceDao().insertInTx(resources);
        }

        /**
         * Entities are built with a null id, and greenDAO writes each generated row id back into
         * its entity on insert. Every getId() used to build a referring row must therefore come
         * after the insert of the entity it reads. The order is languages and business units, then
         * countries and their links, then categories, products, unit-product links and image
         * sources.
         */
        private void fillWithInitialData(DaoSession obvibexDaoSession) {
            // languages.
            Language ln1 = new Language(null, "en"),
                    ln2 = new Language(null, "de"),
                    ln3 = new Language(null, "fr"),
                    ln4 = new Language(null, "it"),
                    ln5 = new Language(null, "sv"),
                    ln6 = new Language(null, "fi"),
                    ln7 = new Language(null, "nb"),
                    ln8 = new Language(null, "nl"),
                    ln9 = new Language(null, "es"),
                    ln10 = new Language(null, "da");

            // Kept as named variables as well as in the list, because ln1 to ln10 are reused below
            // for the country-language links once their ids are set.
            ArrayList<Language> languages = new ArrayList<Language>();

            languages.add(ln1);
            languages.add(ln2);
            languages.add(ln3);
            languages.add(ln4);
            languages.add(ln5);
            languages.add(ln6);
            languages.add(ln7);
            languages.add(ln8);
            languages.add(ln9);
            languages.add(ln10);

            // languages.
            obvibexDaoSession.getLanguageDao().insertInTx(languages);

            // businessUnits
            BusinessUnit businessUnit1 = new BusinessUnit(null, null, BusinessUnit.Type.ChKr.value(), 10028L);
            BusinessUnit businessUnit2 = new BusinessUnit(null, null, BusinessUnit.Type.FiKa.value(), 10029L);
            // Business units are stored first with no country, because each Country row needs its
            // unit's id. The link back to a country is set in a second pass once the countries
            // have ids.
            obvibexDaoSession.getBusinessUnitDao().insertInTx(businessUnit1, businessUnit2);

            // countries.
            Country co1 = new Country(null, businessUnit1.getId(), 20001L, 10002L, "de", "276", "shop-de.example", "service@shop-de.example", "ADJUST_TOKEN_DE"),
                    co2 = new Country(null, businessUnit1.getId(), 20002L, 10003L, "ch", "756", "shop-ch.example", "service@shop-ch.example", "ADJUST_TOKEN_CH"),
                    co3 = new Country(null, businessUnit2.getId(), 20003L, 10004L, "fi", "246", "shop-fi.example", "asiakaspalvelu@shop-fi.example", "ADJUST_TOKEN_FI"),
                    co4 = new Country(null, businessUnit2.getId(), 20004L, 10005L, "se", "752", "shop-se.example", "kundtjanst@shop-se.example", "ADJUST_TOKEN_SE"),
                    co5 = new Country(null, businessUnit1.getId(), 20006L, 10001L, "at", "40", "shop-at.example", "service@shop-at.example", "ADJUST_TOKEN_AT"),
                    co6 = new Country(null, businessUnit2.getId(), 20005L, 10006L, "no", "578", "shop-no.example", "kundeservice@shop-no.example", "ADJUST_TOKEN_NO"),
                    co7 = new Country(null, businessUnit1.getId(), 20007L, 10007L, "it", "380", "shop-it.example", "service.italy@shop-it.example", "ADJUST_TOKEN_IT"),
                    co8 = new Country(null, businessUnit1.getId(), 20008L, 10008L, "fr", "250", "shop-fr.example", "service.france@shop-fr.example", "ADJUST_TOKEN_FR"),
                    co9 = new Country(null, businessUnit1.getId(), 20009L, 10009L, "ie", "372", "shop-ie.example", "service.ireland@shop-ie.example", "ADJUST_TOKEN_IE"),
                    co10 = new Country(null, businessUnit1.getId(), 20010L, 10010L, "be", "56", "shop-be.example", "service.belgium@shop-be.example", "ADJUST_TOKEN_BE"),
                    co11 = new Country(null, businessUnit1.getId(), 20011L, 10011L, "nl", "528", "shop-nl.example", "service.netherland@shop-nl.example", "ADJUST_TOKEN_NL"),
                    co12 = new Country(null, businessUnit1.getId(), 20012L, 10012L, "lu", "442", "shop-lu.example", "service.luxembourg@shop-lu.example", "ADJUST_TOKEN_LU"),
                    co13 = new Country(null, businessUnit1.getId(), 20017L, 10000L, "es", "724", "shop-es.example", "service@shop-es.example", "ADJUST_TOKEN_ES"),
                    co14 = new Country(null, businessUnit2.getId(), 20018L, 10019L, "dk", "208", "shop-dk.example", "service@shop-dk.example", "ADJUST_TOKEN_DK"),
                    co15 = new Country(null, businessUnit1.getId(), 20019L, 10020L, "uk", "826", "shop-uk.example", "service@shop-uk.example", "ADJUST_TOKEN_UK");

            ArrayList<Country> countries = new ArrayList<Country>();
            countries.add(co1);
            countries.add(co2);
            countries.add(co3);
            countries.add(co4);
            countries.add(co5);
            countries.add(co6);
            countries.add(co7);
            countries.add(co8);
            countries.add(co9);
            countries.add(co10);
            countries.add(co11);
            countries.add(co12);
            countries.add(co13);
            countries.add(co14);
            countries.add(co15);
            // After this insert every Country entity in the list carries its row id. The loop and
            // the explicit links below read those ids.
            obvibexDaoSession.getCountryDao().insertInTx(countries);

            // Every country gets English first. The explicit links further down add local
            // languages, so Ireland and the United Kingdom end with English only, and Switzerland
            // ends with English, German, French and Italian.
            for (Country country : countries) {
                obvibexDaoSession.getCountryLanguageDao().insertInTx(
                        new CountryLanguage(null, country.getId(), ln1.getId()));
            }

            // the countries have ids now, so they can be linked to the business units.
            businessUnit1.setCountry(co2);
            businessUnit2.setCountry(co3);

            // updateInTx stores the country links just set: the ChKr unit points at Switzerland
            // (co2) and the FiKa unit at Finland (co3). Without this update the rows inserted
            // earlier keep no country.
            obvibexDaoSession.getBusinessUnitDao().updateInTx(businessUnit1, businessUnit2);

            // Each CountryLanguage row pairs one country with one language. Belgium gets two rows
            // (Dutch and French) and Switzerland three, on top of the English rows from the loop
            // above.
            obvibexDaoSession.getCountryLanguageDao().insertInTx(
                    new CountryLanguage(null, co1.getId(), ln2.getId()),
                    new CountryLanguage(null, co2.getId(), ln2.getId()),
                    new CountryLanguage(null, co2.getId(), ln3.getId()),
                    new CountryLanguage(null, co2.getId(), ln4.getId()),
                    new CountryLanguage(null, co3.getId(), ln5.getId()),
                    new CountryLanguage(null, co3.getId(), ln6.getId()),
                    new CountryLanguage(null, co4.getId(), ln5.getId()),
                    new CountryLanguage(null, co5.getId(), ln2.getId()),
                    new CountryLanguage(null, co6.getId(), ln7.getId()),
                    new CountryLanguage(null, co7.getId(), ln4.getId()),
                    new CountryLanguage(null, co8.getId(), ln3.getId()),
                    new CountryLanguage(null, co10.getId(), ln8.getId()),
                    new CountryLanguage(null, co10.getId(), ln3.getId()),
                    new CountryLanguage(null, co11.getId(), ln8.getId()),
                    new CountryLanguage(null, co12.getId(), ln3.getId()),
                    new CountryLanguage(null, co13.getId(), ln9.getId()),
                    new CountryLanguage(null, co14.getId(), ln10.getId())
                    );

            // product categories.
            ProductCategory category1 = ObvibexProductProvider.photoGreetingCardsCategory(),
                    category2 = ObvibexProductProvider.photoGiftsCategory(),
                    category3 = ObvibexProductProvider.wallDecorationsCategory(),
                    category4 = ObvibexProductProvider.photoBooksCategory();

            // Categories must be inserted before the products, because each product factory below
            // takes its category's generated id.
            obvibexDaoSession.getProductCategoryDao().insertInTx(category1, category2, category3, category4);

            // products.
            Product product1 = ObvibexProductProvider.digitalPrints(),
                    product2 = ObvibexProductProvider.greetingCard(category1.getId()),
                    product3 = ObvibexProductProvider.maxiCard(category1.getId()),
                    product4 = ObvibexProductProvider.postCardSet(category1.getId()),
                    product5 = ObvibexProductProvider.canvas40x30(category3.getId()),
                    product6 = ObvibexProductProvider.canvas30x20(category3.getId()),
                    product7 = ObvibexProductProvider.photoMug(category2.getId()),
                    product8 = ObvibexProductProvider.photoPanel13x29(category2.getId()),
                    product9 = ObvibexProductProvider.photoPanel13x18(category2.getId()),
                    product10 = ObvibexProductProvider.photoPoster30x40(category3.getId()),
                    product12 = ObvibexProductProvider.photoPoster20x30(category3.getId()),
                    product13 = ObvibexProductProvider.photoBooklet13x13(category4.getId());

            // product1 comes from a factory that takes no category id, unlike the others. The
            // business-unit links that follow name only product1 and product2, once for each of
            // the two units.
            obvibexDaoSession.getProductDao().insertInTx(product1, product2, product3, product4, product5,
                    product6, product7, product8, product9, product10,  product12, product13);

            // business unit products.
            obvibexDaoSession.getBusinessUnitProductDao().insertInTx(
                    new BusinessUnitProduct(null, businessUnit1.getId(), product1.getId()),
                    new BusinessUnitProduct(null, businessUnit2.getId(), product1.getId()),
                    new BusinessUnitProduct(null, businessUnit1.getId(), product2.getId()),
                    new BusinessUnitProduct(null, businessUnit2.getId(), product2.getId())
            );

            // The first argument is the row id, set to the provider's value. upgradeToVersion15
            // moves an upgraded database's Google Photos row to that same id. 10025 and 10030 are
            // resource keys for the source titles, and the three nulls leave image count, user
            // name and key empty.
            obvibexDaoSession.getImageSourceDao().insertInTx(
                    new ImageSource(Provider.LOCAL.value(), 10025L, null, null, null),
                    new ImageSource(Provider.GOOGLE_PHOTOS.value(), 10030L, null, null, null)
            );
        }

        /**
         * Folds template data into project rows and needs the version-8 template tables, so it
         * runs only at the end of onUpgrade's oldVersion < 9 block. Each project image and text
         * gets its template's layout columns copied in and keeps its _id. Each project page gets
         * new image rows for its template's fixed images. Finally z-indexes are renumbered page by
         * page.
         */
        private void upgradeToVersion9(SQLiteDatabase db) {
            // Renaming frees the two names for createTablesWithSchemaVersion9 and keeps the old
            // rows readable as the _tmp tables until each copy has finished.
            backupTable(db, "PROJECT_TEXT");
            backupTable(db, "PROJECT_IMAGE");

            //Create new tables.
            createTablesWithSchemaVersion9(new StandardDatabase(db));

            // Inner join on TEMPLATE_ID: a project image is copied only when its template row
            // exists. The cursor columns are listed in the order the getters below read them, so
            // the SELECT list and the indexes must change together.
            Cursor cu = db.rawQuery("SELECT i._id, t.ORIG_FILE_PATH, t.XML_FILE_PATH, t.XML_ID, t.TOP, t.LEFT, " +
                            "t.WIDTH, t.HEIGHT, t.ROTATE_ANGLE, t.APPLY_OFFSET, t.EDITABLE, t.DRAGGABLE, t.DOCK, " +
                            "t.DESIGNER, t.Z_INDEX, i.PAGE_ID, i.POOL_IMAGE_ID, i.UPLOAD_WIDTH, i.UPLOAD_HEIGHT " +
                            "FROM IMAGE_TEMPLATE t, PROJECT_IMAGE_tmp i WHERE i.TEMPLATE_ID = t._id",
                    null);
            while (cu.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("_id", cu.getLong(0));
                values.put("ORIG_FILE_PATH", cu.getString(1));
                values.put("XML_FILE_PATH", cu.getString(2));
                values.put("XML_ID", cu.getString(3));
                // Nullable integer columns go through putIntIfNotNull so a NULL stays NULL in the
                // copy. The flag columns are read with getShort without a null check.
                putIntIfNotNull(values, cu, "TOP", 4);
                putIntIfNotNull(values, cu, "LEFT", 5);
                putIntIfNotNull(values, cu, "WIDTH", 6);
                putIntIfNotNull(values, cu, "HEIGHT", 7);
                putIntIfNotNull(values, cu, "ROTATE_ANGLE", 8);
                values.put("APPLY_OFFSET", cu.getShort(9));
                values.put("EDITABLE", cu.getShort(10));
                values.put("DRAGGABLE", cu.getShort(11));
                values.put("DOCK", cu.getString(12));
                values.put("DESIGNER", cu.getShort(13));
                putIntIfNotNull(values, cu, "Z_INDEX", 14);
                values.put("PAGE_ID", cu.getLong(15));
                // POOL_IMAGE_ID is a long, so it gets its own null check instead of
                // putIntIfNotNull, which reads an int.
                if (!cu.isNull(16)) values.put("POOL_IMAGE_ID", cu.getLong(16));
                putIntIfNotNull(values, cu, "UPLOAD_WIDTH", 17);
                putIntIfNotNull(values, cu, "UPLOAD_HEIGHT", 18);
                db.insert("PROJECT_IMAGE", null, values);
            }
            cu.close();
            // The backup is dropped only after the cursor has been read to the end and closed,
            // since the cursor still reads from PROJECT_IMAGE_tmp.
            db.execSQL("DROP TABLE IF EXISTS PROJECT_IMAGE_tmp;");

            // Layout and flag columns come from TEXT_TEMPLATE (t), while the page and the text
            // content and formatting come from the old project text (x). Only the index used in
            // each getter ties a value to its target column, because the ContentValues keys, not
            // the SELECT order, decide where a value goes.
            cu = db.rawQuery("SELECT x._id, t.STYLE_ID, t.XML_ID, t.STYLE_XML_ID, t.ROTATE_ANGLE, t.APPLY_OFFSET, " +
                            "t.EDITABLE, t.DRAGGABLE, t.DOCK, t.DESIGNER, x.PAGE_ID, x.NAME, x.TEXT, x.SIZE, x.COLOR, x.BOLD, " +
                            "x.UNDERLINE, x.ITALIC, x.ALIGN, x.VALIGN, t.TOP, t.LEFT, t.WIDTH, t.HEIGHT FROM TEXT_TEMPLATE t, " +
                            "PROJECT_TEXT_tmp x WHERE x.TEMPLATE_ID = t._id",
                    null);
            while (cu.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("_id", cu.getLong(0));
                values.put("STYLE_ID", cu.getLong(1));
                values.put("XML_ID", cu.getString(2));
                values.put("STYLE_XML_ID", cu.getString(3));
                putIntIfNotNull(values, cu, "ROTATE_ANGLE", 4);
                values.put("APPLY_OFFSET", cu.getShort(5));
                values.put("EDITABLE", cu.getShort(6));
                values.put("DRAGGABLE", cu.getShort(7));
                values.put("DOCK", cu.getString(8));
                values.put("DESIGNER", cu.getShort(9));
                values.put("PAGE_ID", cu.getLong(10));
                values.put("NAME", cu.getString(11));
                values.put("TEXT", cu.getString(12));
                putIntIfNotNull(values, cu, "SIZE", 13);
                values.put("COLOR", cu.getString(14));
                values.put("BOLD", cu.getShort(15));
                values.put("UNDERLINE", cu.getShort(16));
                values.put("ITALIC", cu.getShort(17));
                values.put("ALIGN", cu.getString(18));
                values.put("VALIGN", cu.getString(19));
                putIntIfNotNull(values, cu, "TOP", 20);
                putIntIfNotNull(values, cu, "LEFT", 21);
                putIntIfNotNull(values, cu, "WIDTH", 22);
                putIntIfNotNull(values, cu, "HEIGHT", 23);
                db.insert("PROJECT_TEXT", null, values);
            }
            cu.close();
            db.execSQL("DROP TABLE IF EXISTS PROJECT_TEXT_tmp;");

            // For each project page, every image element of its page template that has an
            // ORIG_FILE_PATH becomes a new PROJECT_IMAGE row on that page. No _id is put, so
            // AUTOINCREMENT assigns one. The words TEXT and INTEGER after the columns act as
            // column aliases, and because the cursor is read by position they change nothing. The
            // unqualified ORIG_FILE_PATH resolves to IMAGE_TEMPLATE, the only joined table with
            // that column.
            cu = db.rawQuery("SELECT pp._id, it.ORIG_FILE_PATH TEXT,it.XML_FILE_PATH TEXT,it.XML_ID TEXT," +
                            "it.TOP INTEGER,it.LEFT INTEGER," +
                            "it.WIDTH INTEGER,it.HEIGHT INTEGER,it.ROTATE_ANGLE INTEGER,it.APPLY_OFFSET INTEGER,it.EDITABLE INTEGER," +
                            "it.DRAGGABLE INTEGER,it.DOCK TEXT,it.DESIGNER INTEGER,it.Z_INDEX FROM PROJECT_PAGE pp, " +
                            "PAGE_TEMPLATE pt, IMAGE_TEMPLATE it WHERE pp.TEMPLATE_ID = pt._id AND it.PAGE_ID = pt._id AND ORIG_FILE_PATH IS NOT NULL",
                    null);
            while (cu.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("ORIG_FILE_PATH", cu.getString(1));
                values.put("XML_FILE_PATH", cu.getString(2));
                values.put("XML_ID", cu.getString(3));
                putIntIfNotNull(values, cu, "TOP", 4);
                putIntIfNotNull(values, cu, "LEFT", 5);
                putIntIfNotNull(values, cu, "WIDTH", 6);
                putIntIfNotNull(values, cu, "HEIGHT", 7);
                putIntIfNotNull(values, cu, "ROTATE_ANGLE", 8);
                values.put("APPLY_OFFSET", cu.getShort(9));
                values.put("EDITABLE", cu.getShort(10));
                values.put("DRAGGABLE", cu.getShort(11));
                values.put("DOCK", cu.getString(12));
                values.put("DESIGNER", cu.getShort(13));
                putIntIfNotNull(values, cu, "Z_INDEX", 14);
                // PAGE_ID comes from column 0, the project page's id, not from the template's own
                // PAGE_ID. That is what attaches the copied element to the user's page.
                values.put("PAGE_ID", cu.getLong(0));
                // These rows are tied to no pool image and carry no upload size. Only the
                // template's file paths and layout describe them.
                values.putNull("POOL_IMAGE_ID");
                values.putNull("UPLOAD_WIDTH");
                values.putNull("UPLOAD_HEIGHT");
                db.insert("PROJECT_IMAGE", null, values);
            }

            // ADD COLUMN without a default leaves existing rows NULL. The UPDATE then sets 0 for
            // every existing pool image.
            db.execSQL("ALTER TABLE POOL_IMAGE ADD COLUMN \"IS_MARKED_FOR_DELETION\" INTEGER;");
            db.execSQL("UPDATE POOL_IMAGE SET \"IS_MARKED_FOR_DELETION\"=0;");

            // EDITABLE becomes the inverse of COVER: 1 for COVER 0 and 0 for COVER 1. A row with
            // any other COVER value, or NULL, keeps EDITABLE NULL.
            db.execSQL("ALTER TABLE PAGE_TEMPLATE ADD COLUMN \"EDITABLE\" INTEGER;");
            db.execSQL("UPDATE PAGE_TEMPLATE SET EDITABLE = 1 WHERE COVER = 0;");
            db.execSQL("UPDATE PAGE_TEMPLATE SET EDITABLE = 0 WHERE COVER = 1;");

            // Re-reads MAX_WIDTH and MAX_HEIGHT of every IMAGE row from the stored file's decoded
            // bounds, so the sizes follow the file on disk rather than any earlier stored values.
            // The path is built from the context and the image id by ImportedImageProvider.
            Cursor cu1 = db.rawQuery("SELECT _id FROM IMAGE", null);
            while (cu1.moveToNext()) {
                Long imageId = cu1.getLong(0);
                String imagePath = ImportedImageProvider.getImportedImagePath(context, imageId);
                BitmapFactory.Options options = BitmapUtilities.getDecodeBoundsFromPath(imagePath);
                ContentValues values = new ContentValues();
                values.put("MAX_WIDTH", options.outWidth);
                values.put("MAX_HEIGHT", options.outHeight);
                db.update("IMAGE", values, "_id=?", new String[]{imageId.toString()});
            }

            // Only sets a preference flag. Nothing in this upgrade deletes or reimports bundles.
            enableLegacyBundlesDeletionAndReimport();

            // Texts get a Z_INDEX column here so that images and texts on one page can share a
            // single stacking scale.
            db.execSQL("ALTER TABLE PROJECT_TEXT ADD COLUMN \"Z_INDEX\" INTEGER;");

            // per page: images get the lowest z-indexes, texts follow
            Cursor pages = db.rawQuery("SELECT _id FROM PROJECT_PAGE", null);
            // Example: a page with two images and three texts gets image z-indexes 0 and 1 and
            // text z-indexes 2, 3 and 4. Within each kind the order is whatever order SQLite
            // returns the rows in, since no ORDER BY is given. The template Z_INDEX copied into
            // each image row earlier is overwritten.
            while (pages.moveToNext()) {
                Long pageId = pages.getLong(0);
                Cursor images = db.rawQuery("SELECT _id FROM PROJECT_IMAGE WHERE PAGE_ID = " + pageId, null);
                int zIndex = 0;
                while (images.moveToNext()) {
                    // SQLite identifiers are case-insensitive, so "_ID" names the _id column. The
                    // ids come from the cursor as longs, not from user input, before being
                    // concatenated into the SQL.
                    db.execSQL("UPDATE PROJECT_IMAGE SET \"Z_INDEX\"=" + zIndex + " WHERE \"_ID\"=" + images.getLong(0));
                    zIndex++;
                }
                Cursor texts = db.rawQuery("SELECT _id FROM PROJECT_TEXT WHERE PAGE_ID = " + pageId, null);
                while (texts.moveToNext()) {
                    db.execSQL("UPDATE PROJECT_TEXT SET \"Z_INDEX\"=" + zIndex + " WHERE \"_ID\"=" + texts.getLong(0));
                    zIndex++;
                }
                texts.close();
            }
            pages.close();
        }

        /**
         * Reads the cell as an int, so it suits only integer columns whose values fit in 32 bits.
         * When the key is unset, the insert gets the column default, which is NULL for every
         * column this helper is used on in the shown table definitions.
         */
        private void putIntIfNotNull(ContentValues values, Cursor cu, String key, int column) {
            // NULL columns leave the key unset
            if (!cu.isNull(column)) {
                values.put(key, cu.getInt(column));
            }

        }

        /**
         * Renames the table to "&lt;tbName&gt;_tmp".
         */
        private void backupTable(SQLiteDatabase db, String tbName) {
            // Both names are double-quoted so tables named by SQL keywords, such as ORDER, can be
            // renamed. The rename must come before the new table of the same name is created.
            db.execSQL("ALTER TABLE \"" + tbName + "\" RENAME TO \"" + tbName + "_tmp\";");
        }

        /**
         * Fill new table with backuped data and drop backuped table.
         */
        private void fillWithBackupDataAndDropBackup(SQLiteDatabase db, String tbName) {
            // Copies by position, so the new table must have the old one's columns in the same
            // number and order. A count mismatch makes execSQL throw, in which case the DROP is
            // never reached.
            db.execSQL("INSERT INTO \"" + tbName + "\" SELECT * FROM \"" + tbName + "_tmp\";");

            db.execSQL("DROP TABLE IF EXISTS \"" + tbName + "_tmp\";");
        }

        /**
         * Adds the calendar config table and the image and project columns added in version 11.
         * Every added column starts NULL in existing rows, because none declares a default.
         */
        private void upgradeToVersion11(SQLiteDatabase db) {
            //Create new tables.
            createTablesWithSchemaVersion11(new StandardDatabase(db));

            db.execSQL("ALTER TABLE IMAGE_TEMPLATE ADD COLUMN \"BACKGROUND_COLOR\" INTEGER;");
            db.execSQL("ALTER TABLE PROJECT_IMAGE ADD COLUMN \"BACKGROUND_COLOR\" INTEGER;");

            enableLegacyBundlesUpdate();

            // The face image path is added to project images only. Template images get only the
            // BACKGROUND_COLOR column above.
            db.execSQL("ALTER TABLE PROJECT_IMAGE ADD COLUMN \"CALENDAR_FACE_IMAGE_PATH\" TEXT;");

            // calendar related PROJECT columns
            db.execSQL("ALTER TABLE PROJECT ADD COLUMN \"LANGUAGE_ID\" INTEGER;");
            db.execSQL("ALTER TABLE PROJECT ADD COLUMN \"CALENDAR_CONFIG_ID\" INTEGER;");
        }

        /**
         * Records in the database preferences that legacy bundles should be deleted and
         * reimported, and changes no database rows itself. The preference write is outside
         * SQLite's upgrade transaction, so the flag stays set even if a later step throws and the
         * schema changes roll back. It is called from upgradeToVersion9 and upgradeToVersion25.
         */
        private void enableLegacyBundlesDeletionAndReimport() {
            userPreferences.getDatabase().setShouldDeleteAndReimportLegacyBundles(true);
        }

        /**
         * Records that legacy bundles should be updated, and changes no database rows itself. It
         * is called by the oldVersion < 8 block, upgradeToVersion11 and upgradeToVersion17, and
         * like the other flag it is not undone if the upgrade transaction rolls back.
         */
        private void enableLegacyBundlesUpdate() {
            userPreferences.getDatabase().setShouldUpdateLegacyBundles(true);
        }

        private void upgradeToVersion12(SQLiteDatabase db) {
        }

        /**
         * Rebuilds PRODUCT_CATEGORY with only the five listed columns. The explicit column list in
         * the copy drops any other columns the old table had. The new _id is a plain INTEGER
         * PRIMARY KEY without AUTOINCREMENT.
         */
        private void upgradeToVersion13(SQLiteDatabase db) {
            backupTable(db, "PRODUCT_CATEGORY");

            db.execSQL("CREATE TABLE " + "\"PRODUCT_CATEGORY\" (" +
                    "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                    "\"IMAGE_ID\" INTEGER NOT NULL ," + // 1: imageId
                    "\"TITLE_ID\" INTEGER NOT NULL ," + // 2: titleId
                    "\"DESCRIPTION_ID\" INTEGER NOT NULL ," + // 3: descriptionId
                    "\"ENABLED\" INTEGER NOT NULL );"); // 4: enabled
            db.execSQL("INSERT INTO \"PRODUCT_CATEGORY\" SELECT _id, IMAGE_ID, TITLE_ID, DESCRIPTION_ID, ENABLED FROM \"PRODUCT_CATEGORY_tmp\";");
            db.execSQL("DROP TABLE IF EXISTS \"PRODUCT_CATEGORY_tmp\";");


            db.execSQL("ALTER TABLE PRODUCT_CATEGORY ADD COLUMN \"IFO_STORE_CATEGORY_NAME\" TEXT;");
            // A double-quoted name that matches no column is read by SQLite as a string literal,
            // so these statements store plain text names. Categories whose TITLE_ID is not one of
            // the three keys (10013, 10015, 10017, the category title strings in updateResources)
            // keep NULL.
            db.execSQL("UPDATE PRODUCT_CATEGORY SET \"IFO_STORE_CATEGORY_NAME\"=\"PhotoGreetingCards\" WHERE \"TITLE_ID\"=10013");
            db.execSQL("UPDATE PRODUCT_CATEGORY SET \"IFO_STORE_CATEGORY_NAME\"=\"PhotoGifts\" WHERE \"TITLE_ID\"=10015");
            db.execSQL("UPDATE PRODUCT_CATEGORY SET \"IFO_STORE_CATEGORY_NAME\"=\"WallDecorations\" WHERE \"TITLE_ID\"=10017");
        }

        /**
         * Adds an image source with the fixed _id 4 and title key 10030. upgradeToVersion15, which
         * always runs after this one in the same upgrade, moves that row to the Google Photos
         * provider id.
         */
        private void upgradeToVersion14(SQLiteDatabase db) {
            ContentValues values = new ContentValues();
            values.put("_id", 4);
            values.put("TITLE_ID", 10030L);
            // The casts choose a put overload. A bare null would match several overloads and not
            // compile.
            values.put("IMAGE_COUNT", (Integer) null);
            values.put("USERNAME", (String) null);
            values.put("API_KEY", (String) null);
            db.insert("IMAGE_SOURCE", null, values);
        }

        /**
         * Removes rows 2 and 3 and renumbers row 4 to the Google Photos provider value, the same
         * id fillWithInitialData gives that source on a new install.
         */
        private void upgradeToVersion15(SQLiteDatabase db) {
            db.delete("IMAGE_SOURCE", "_id=?", new String[]{"2"});
            db.delete("IMAGE_SOURCE", "_id=?", new String[]{"3"});

            db.execSQL("UPDATE \"IMAGE_SOURCE\" SET \"_id\"=\"" +
                    Provider.GOOGLE_PHOTOS.value() + "\" WHERE \"_id\"=4");
        }

        /**
         * For any database older than 16, upgradeToVersion19 runs later in the same onUpgrade and
         * rewrites the title of 14114794 and 13165009 again. Their final TITLE_IDs are therefore
         * 10301 and 10331.
         */
        private void upgradeToVersion16(SQLiteDatabase db) {
            db.execSQL("UPDATE \"PRODUCT\" SET \"TITLE_ID\"=10304  WHERE \"IFO_PRODUCT_ID\"=14114794");
            db.execSQL("UPDATE \"PRODUCT\" SET \"TITLE_ID\"=10335  WHERE \"IFO_PRODUCT_ID\"=13165009");
        }

        /**
         * The category goes in first, because db.insert returns its row id and the booklet product
         * is built with that id. Both rows come from ObvibexProductProvider, the same source
         * onCreate uses.
         */
        private void upgradeToVersion17(SQLiteDatabase db) {
            // Create new Booklet category
            ProductCategory bookletProductCategory = ObvibexProductProvider.photoBooksCategory();
            ContentValues bookletCategoryValues = ObvibexProductProvider.getUpdatedProductCategoryForSchemaVersion11(bookletProductCategory);
            long bookletCategoryId = db.insert("PRODUCT_CATEGORY", null, bookletCategoryValues);

            // Create Booklet product
            Product bookletProduct = ObvibexProductProvider.photoBooklet13x13(bookletCategoryId);
            ContentValues bookletProductValues = ObvibexProductProvider.getUpdatedProduct(bookletProduct);
            db.insert("PRODUCT", null, bookletProductValues);

            // The bundle-update flag is set after both inserts, so a failure in either insert
            // leaves the flag unset.
            enableLegacyBundlesUpdate();
        }

        private void upgradeToVersion18(SQLiteDatabase db) {
            // The column name comes from the generated DAO property, so the added column matches
            // what ProjectPageDao reads and writes. Existing pages get NULL.
            db.execSQL("ALTER TABLE PROJECT_PAGE ADD COLUMN " + ProjectPageDao.Properties.Position.columnName + " INTEGER;");
        }

        /**
         * Sets the titles of the two canvas and the two poster products to the resource keys of
         * their own sizes. Because this step runs after upgradeToVersion16, its values are the
         * ones that remain.
         */
        private void upgradeToVersion19(SQLiteDatabase db) {
            // canvas titles
            db.execSQL("UPDATE \"PRODUCT\" SET \"TITLE_ID\"=10301 WHERE \"IFO_PRODUCT_ID\"=14114794");
            db.execSQL("UPDATE \"PRODUCT\" SET \"TITLE_ID\"=10304 WHERE \"IFO_PRODUCT_ID\"=14114795");

            // photo poster titles
            db.execSQL("UPDATE \"PRODUCT\" SET \"TITLE_ID\"=10335 WHERE \"IFO_PRODUCT_ID\"=13165008");
            db.execSQL("UPDATE \"PRODUCT\" SET \"TITLE_ID\"=10331 WHERE \"IFO_PRODUCT_ID\"=13165009");
        }

        private void upgradeToVersion24(SQLiteDatabase db) {
            // Steps 24 to 26 are delegated to migration classes, and only their call order is
            // decided here. Steps 25 and 26 also receive the context.
            new Migration24().migrate(db);
        }

        private void upgradeToVersion25(SQLiteDatabase db) {
            // Migration25 runs first, and only then is the legacy-bundle reimport flag set.
            new Migration25().migrate(context, db);
            enableLegacyBundlesDeletionAndReimport();
        }

        private void upgradeToVersion26(SQLiteDatabase db) {
            new Migration26().migrate(context, db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Android runs this method inside one transaction, so an exception from any step rolls
            // back all schema and data changes of the call, but not deleted files or preference
            // flags. newVersion is used only for the early return. Each later block is guarded by
            // oldVersion < N and they run in ascending order, so each step runs once when the
            // stored version is below its N. Example: from version 17, the steps for 18, 19, 24,
            // 25 and 26 run.
            super.onUpgrade(db, oldVersion, newVersion);
            if (oldVersion == newVersion) return;

            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE IMAGE ADD COLUMN \"IMAGE_ID_IN_SOURCE\" TEXT;");
            }

            if (oldVersion < 3) {
                db.execSQL("ALTER TABLE POOL_IMAGE ADD COLUMN \"ORIG_IMAGE_ID\" INTEGER;");
                db.execSQL("ALTER TABLE POOL_IMAGE ADD COLUMN \"CROP_MATRIX\" TEXT;");
            }

            // The UPDATE runs before VIEW_COUNTER exists. The column's DEFAULT 0 fills it for
            // every existing product when it is added.
            if (oldVersion < 4) {
                db.execSQL("UPDATE PRODUCT SET \"ENABLED\"=1 WHERE \"IFO_PRODUCT_ID\"=14125501");

                db.execSQL("ALTER TABLE PRODUCT ADD COLUMN \"VIEW_COUNTER\" INTEGER DEFAULT 0;");
            }

            if (oldVersion < 5) {
                // "PicturePrints" matches no column, so SQLite reads it as a string literal and
                // the row is found by its bundle name.
                db.execSQL("UPDATE PRODUCT SET \"ENABLED\"=1, \"IFO_PRODUCT_ID\"=12254200 WHERE \"BUNDLE_NAME\"=\"PicturePrints\"");
            }

            if (oldVersion < 6) {

                StandardDatabase standardDatabase = new StandardDatabase(db);

                // All nine tables are renamed first, then created anew, then refilled, and each
                // backup is dropped after its copy. createTablesWithSchemaVersion6 has to list the
                // columns in the order the old tables had them, because the refill is positional.
                // IMAGE is the exception: it is copied by column name.
                backupTable(db, "CART_ITEM");
                backupTable(db, "IMAGE");
                backupTable(db, "ORDER");
                backupTable(db, "POOL_IMAGE");
                backupTable(db, "PRINT_FORMAT");
                backupTable(db, "PROJECT");
                backupTable(db, "PROJECT_IMAGE");
                backupTable(db, "PROJECT_PAGE");
                backupTable(db, "PROJECT_TEXT");

                createTablesWithSchemaVersion6(standardDatabase);

                fillWithBackupDataAndDropBackup(db, "CART_ITEM");
                // IMAGE is copied by column name, so only these six columns reach the new table
                // and any other column of the old IMAGE table is dropped with IMAGE_tmp.
                db.execSQL("INSERT INTO \"IMAGE\" (_id, IMAGE_SOURCE_ID, IMAGE_ID_IN_SOURCE, HASH, MAX_HEIGHT, MAX_WIDTH) " +
                        "SELECT _id, IMAGE_SOURCE_ID, IMAGE_ID_IN_SOURCE, HASH, MAX_HEIGHT, MAX_WIDTH FROM \"IMAGE_tmp\";");
                db.execSQL("DROP TABLE IF EXISTS \"IMAGE_tmp\";");
                fillWithBackupDataAndDropBackup(db, "ORDER");
                fillWithBackupDataAndDropBackup(db, "POOL_IMAGE");
                fillWithBackupDataAndDropBackup(db, "PRINT_FORMAT");
                fillWithBackupDataAndDropBackup(db, "PROJECT");
                fillWithBackupDataAndDropBackup(db, "PROJECT_IMAGE");
                fillWithBackupDataAndDropBackup(db, "PROJECT_PAGE");
                fillWithBackupDataAndDropBackup(db, "PROJECT_TEXT");
            }

            if (oldVersion < 7) {
                // The backside and date columns start NULL in existing rows.
                // IMAGE_OPTIMIZATION_ENABLED is set to 1 for every existing project right after it
                // is added.
                db.execSQL("ALTER TABLE PROJECT ADD COLUMN \"PHOTOS_CUSTOM_BACKSIDE_TEXT\" TEXT;");

                db.execSQL("ALTER TABLE PROJECT ADD COLUMN \"PHOTOS_BACKSIDE_TEXT_TYPE\" INTEGER;");

                db.execSQL("ALTER TABLE POOL_IMAGE ADD COLUMN \"DATE_TAKEN\" INTEGER;");

                db.execSQL("ALTER TABLE PROJECT ADD COLUMN \"IMAGE_OPTIMIZATION_ENABLED\" INTEGER;");
                db.execSQL("UPDATE PROJECT SET \"IMAGE_OPTIMIZATION_ENABLED\"=1;");

                db.execSQL("ALTER TABLE POOL_IMAGE ADD COLUMN \"CROP_RECT\" TEXT;");
            }

            if (oldVersion < 8) {
                // Same rename, create and copy scheme as the version-6 rebuild, applied to the six
                // template and product tables. It then deletes product 13164883 and everything
                // that depends on it, and finally adds the two poster products.
                StandardDatabase standardDatabase = new StandardDatabase(db);

                backupTable(db, "STYLE_TEMPLATE");
                backupTable(db, "TEXT_TEMPLATE");
                backupTable(db, "PAGE_TEMPLATE");
                backupTable(db, "IMAGE_TEMPLATE");
                backupTable(db, "PRODUCT");
                backupTable(db, "PRODUCT_THEME");

                createTablesWithSchemaVersion8(standardDatabase);

                fillWithBackupDataAndDropBackup(db, "STYLE_TEMPLATE");
                fillWithBackupDataAndDropBackup(db, "TEXT_TEMPLATE");
                fillWithBackupDataAndDropBackup(db, "PAGE_TEMPLATE");
                fillWithBackupDataAndDropBackup(db, "IMAGE_TEMPLATE");
                fillWithBackupDataAndDropBackup(db, "PRODUCT");
                fillWithBackupDataAndDropBackup(db, "PRODUCT_THEME");

                // remove product 13164883 together with its projects, files and templates

                enableLegacyBundlesUpdate();

                // The deletion walks from the leaves up to the product. Each query reaches its
                // rows by joining through PROJECT or PRODUCT_THEME back to PRODUCT, so deleting a
                // parent first would leave its children unreachable by the later queries. The
                // product id 13164883 is bound as a parameter in every query.
                Long id;
                // project images
                Cursor cu = db.rawQuery(" SELECT image._id " +
                                " FROM PRODUCT product, PROJECT_PAGE page, PROJECT_IMAGE image, PROJECT project " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND project.PRODUCT_ID=product._id " +
                                " AND page.PROJECT_ID=project._id " +
                                " AND image.PAGE_ID=page._id ",
                        new String[]{"13164883"});
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("PROJECT_IMAGE", "_id=?", new String[]{id.toString()});
                }

                // project texts
                cu = db.rawQuery(" SELECT text._id " +
                                " FROM PRODUCT product, PROJECT_PAGE page , PROJECT_TEXT text, PROJECT project " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND project.PRODUCT_ID=product._id " +
                                " AND page.PROJECT_ID=project._id " +
                                " AND text.PAGE_ID=page._id ",
                        new String[]{"13164883"});
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("PROJECT_TEXT", "_id=?", new String[]{id.toString()});
                }

                // project pages
                cu = db.rawQuery(" SELECT page._id " +
                                " FROM PRODUCT product, PROJECT_PAGE page , PROJECT project " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND project.PRODUCT_ID=product._id " +
                                " AND page.PROJECT_ID=project._id",
                        new String[]{"13164883"});
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("PROJECT_PAGE", "_id=?", new String[]{id.toString()});
                }

                // number of pool images per image
                cu = db.rawQuery("SELECT image._id, count(image._id) FROM POOL_IMAGE poolImage, IMAGE image, PROJECT project " +
                        "WHERE poolImage.PROJECT_ID=project._id AND poolImage.IMAGE_ID=image._id GROUP BY image._id", null);
                // Counts, over all projects, how many pool images point at each image. Every image
                // the next query returns also matches this join, so images.get never returns null
                // there.
                Map<Long, Integer> images = new HashMap<Long, Integer>();
                while (cu.moveToNext()) {
                    images.put(cu.getLong(0), cu.getInt(1));
                }

                // images of the product, deleted together with their file on their last use
                cu = db.rawQuery(" SELECT image._id " +
                                " FROM PRODUCT product, POOL_IMAGE poolImage, IMAGE image, PROJECT project " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND project.PRODUCT_ID=product._id " +
                                " AND poolImage.PROJECT_ID=project._id " +
                                " AND poolImage.IMAGE_ID=image._id",
                        new String[]{"13164883"});
                // Each returned row is one pool image of the removed product's projects. The count
                // is decremented per row, and the file and IMAGE row go only when that row holds
                // the last use. Example: an image with count 3, two of whose pool images belong to
                // the removed product, ends at 1 and is kept. If all three belong to it, the third
                // row sees 1 and deletes the image.
                while (cu.moveToNext()) {
                    Long imageId = cu.getLong(0);
                    int count = images.get(imageId);
                    if (count > 1) {
                        count = count - 1;
                        images.put(imageId, count);
                    } else if (count == 1) {
                        // delete image file and image from db.
                        String imagePath = context.getFilesDir() + "/images/" + imageId + "/original.jpg";
                        // The original file sits at images/<id>/original.jpg under the app's files
                        // directory. A missing file is skipped, and the result of delete is not
                        // checked.
                        File file = new File(imagePath);
                        if (file.exists()) file.delete();

                        db.delete("IMAGE", "_id=?", new String[]{imageId.toString()});

                        // Setting 0 makes any further row for the same image match neither branch,
                        // so the file and row are deleted only once.
                        images.put(imageId, 0);
                    }
                }

                // pool images.
                cu = db.rawQuery(" SELECT poolImage._id " +
                                " FROM PRODUCT product, POOL_IMAGE poolImage, PROJECT project " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND project.PRODUCT_ID=product._id " +
                                " AND poolImage.PROJECT_ID=project._id ",
                        new String[]{"13164883"});
                // Pool images are deleted only after the reference count loop, because that loop's
                // queries join through POOL_IMAGE.
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("POOL_IMAGE", "_id=?", new String[]{id.toString()});
                }

                // cart items.
                cu = db.rawQuery(" SELECT cartItem._id " +
                                " FROM PRODUCT product, CART_ITEM cartItem, PROJECT project " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND project.PRODUCT_ID=product._id " +
                                " AND cartItem.PROJECT_ID=project._id ",
                        new String[]{"13164883"});
                // Cart items are reached through their project, so they must go before the
                // projects below.
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("CART_ITEM", "_id=?", new String[]{id.toString()});
                }

                // projects
                cu = db.rawQuery(" SELECT project._id " +
                                " FROM PRODUCT product, PROJECT project " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND project.PRODUCT_ID=product._id ",
                        new String[]{"13164883"});
                // For each project, its folder Projects/<id> under the cache directory is deleted
                // recursively first, then the project row.
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    String projectPath = context.getCacheDir() + "/Projects/" + id;
                    File file = new File(projectPath);
                    FileUtils.deleteRecursive(file);

                    db.delete("PROJECT", "_id=?", new String[]{id.toString()});
                }

                // images
                cu = db.rawQuery(" SELECT image._id " +
                                " FROM PRODUCT product, PRODUCT_THEME theme, PAGE_TEMPLATE page, IMAGE_TEMPLATE image " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND theme.PRODUCT_ID=product._id " +
                                " AND page.THEME_ID=theme._id AND image.PAGE_ID=page._id ",
                        new String[]{"13164883"});
                // Template elements are deleted in two passes. This pass reaches pages through
                // PRODUCT_THEME, and the pass after the theme deletion reaches pages that carry
                // the product id directly.
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("IMAGE_TEMPLATE", "_id=?", new String[]{id.toString()});
                }

                // texts
                cu = db.rawQuery(" SELECT text._id " +
                                " FROM PRODUCT product, PRODUCT_THEME theme, PAGE_TEMPLATE page, TEXT_TEMPLATE text " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND theme.PRODUCT_ID=product._id " +
                                " AND page.THEME_ID=theme._id AND text.PAGE_ID=page._id ",
                        new String[]{"13164883"});
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("TEXT_TEMPLATE", "_id=?", new String[]{id.toString()});
                }

                // styles
                cu = db.rawQuery(" SELECT style._id " +
                                " FROM PRODUCT product, PRODUCT_THEME theme, STYLE_TEMPLATE style " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND theme.PRODUCT_ID=product._id " +
                                " AND style.THEME_ID=theme._id ",
                        new String[]{"13164883"});
                // Styles in this pass hang off the theme, so they are deleted before PRODUCT_THEME
                // is.
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("STYLE_TEMPLATE", "_id=?", new String[]{id.toString()});
                }

                // pages
                cu = db.rawQuery(" SELECT page._id " +
                                " FROM PRODUCT product, PRODUCT_THEME theme, PAGE_TEMPLATE page " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND theme.PRODUCT_ID=product._id " +
                                " AND page.THEME_ID=theme._id ",
                        new String[]{"13164883"});
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("PAGE_TEMPLATE", "_id=?", new String[]{id.toString()});
                }

                // theme.
                cu = db.rawQuery(" SELECT theme._id " +
                                " FROM PRODUCT product, PRODUCT_THEME theme " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND theme.PRODUCT_ID=product._id ",
                        new String[]{"13164883"});
                // Themes go only after their pages and styles, since the queries above join
                // through PRODUCT_THEME.
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("PRODUCT_THEME", "_id=?", new String[]{id.toString()});
                }

                // images
                cu = db.rawQuery(" SELECT image._id " +
                                " FROM PRODUCT product, PAGE_TEMPLATE page, IMAGE_TEMPLATE image " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND page.PRODUCT_ID=product._id " +
                                " AND image.PAGE_ID=page._id ",
                        new String[]{"13164883"});
                // Second pass: pages, images, texts and styles linked to the product through their
                // own PRODUCT_ID, independent of any theme.
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("IMAGE_TEMPLATE", "_id=?", new String[]{id.toString()});
                }

                // texts
                cu = db.rawQuery(" SELECT text._id " +
                                " FROM PRODUCT product, PAGE_TEMPLATE page, TEXT_TEMPLATE text " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND page.PRODUCT_ID=product._id " +
                                " AND text.PAGE_ID=page._id ",
                        new String[]{"13164883"});
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("TEXT_TEMPLATE", "_id=?", new String[]{id.toString()});
                }

                // styles
                cu = db.rawQuery(" SELECT style._id " +
                                " FROM PRODUCT product, STYLE_TEMPLATE style " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND style.PRODUCT_ID=product._id ",
                        new String[]{"13164883"});
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("STYLE_TEMPLATE", "_id=?", new String[]{id.toString()});
                }

                // templates
                cu = db.rawQuery(" SELECT page._id " +
                                " FROM PRODUCT product, PAGE_TEMPLATE page " +
                                " WHERE " +
                                "     product.IFO_PRODUCT_ID=? " +
                                " AND page.PRODUCT_ID=product._id ",
                        new String[]{"13164883"});
                while (cu.moveToNext()) {
                    id = cu.getLong(0);
                    db.delete("PAGE_TEMPLATE", "_id=?", new String[]{id.toString()});
                }

                // The product row goes last, because every query above filters on its
                // IFO_PRODUCT_ID.
                db.delete("PRODUCT", "IFO_PRODUCT_ID=?", new String[]{"13164883"});

                //////////////////////////////////////////////////////////////////////////////////////
                // ADD products for photo posters.
                cu = db.rawQuery("SELECT _id FROM PRODUCT_CATEGORY WHERE TITLE_ID = ?", new String[]{"10017"});
                // The step requires a category with TITLE_ID 10017, the wall-decorations title
                // key. With no such row, getLong(0) throws and the whole upgrade rolls back. Both
                // posters are added to that category.
                cu.moveToFirst();
                Long productCategoryId = cu.getLong(0);

                ContentValues cv = new ContentValues();

                // Every product column except _id is set explicitly, so the new row does not
                // depend on column defaults.
                cv.put("CATEGORY_ID", productCategoryId);
                cv.put("BUNDLE_NAME", "PhotoPoster30x40");
                cv.put("IFO_PRODUCT_ID", 13165009);
                cv.put("IFO_PRODUCT_GROUP", 13);
                cv.put("VIEW_COUNTER", 0);
                cv.put("COVER_EDGE_INSET_TOP", 0);
                cv.put("COVER_EDGE_INSET_LEFT", 0);
                cv.put("COVER_EDGE_INSET_BOTTOM", 0);
                cv.put("COVER_EDGE_INSET_RIGHT", 0);
                cv.put("PAGE_SHEET_WIDTH", 3614);
                cv.put("PAGE_SHEET_HEIGHT", 4795);
                cv.put("PAGE_EDGE_INSET_TOP", 0);
                cv.put("PAGE_EDGE_INSET_LEFT", 0);
                cv.put("PAGE_EDGE_INSET_BOTTOM", 0);
                cv.put("PAGE_EDGE_INSET_RIGHT", 0);
                cv.putNull("IMAGE_ID");
                cv.put("TITLE_ID", 10331L);
                cv.put("SUBTITLE_ID", 10332L);
                cv.put("DESCRIPTION_ID", 10333L);
                cv.putNull("STORE_TITLE_ID");
                cv.putNull("STORE_DESCRIPTION_ID");
                // Android binds a Boolean as 1 or 0, which fills the INTEGER NOT NULL columns
                // ENABLED and FORMATTED_PRODUCT.
                cv.put("ENABLED", true);
                // The key is quoted because ContentValues keys go into the INSERT as written, and
                // an unquoted ORDER would be a syntax error.
                cv.put("\"ORDER\"", 3);
                cv.putNull("SPECIAL_SHIPPING_COST_CENTS");
                cv.put("FORMATTED_PRODUCT", false);

                // The second poster reuses the same category id and the same description key
                // 10333, but has its own title, subtitle, sheet size and sort order.
                db.insert("PRODUCT", null, cv);

                cv = new ContentValues();

                cv.put("CATEGORY_ID", productCategoryId);
                cv.put("BUNDLE_NAME", "PhotoPoster20x30");
                cv.put("IFO_PRODUCT_ID", 13165008);
                cv.put("IFO_PRODUCT_GROUP", 13);
                cv.put("VIEW_COUNTER", 0);
                cv.put("COVER_EDGE_INSET_TOP", 0);
                cv.put("COVER_EDGE_INSET_LEFT", 0);
                cv.put("COVER_EDGE_INSET_BOTTOM", 0);
                cv.put("COVER_EDGE_INSET_RIGHT", 0);
                cv.put("PAGE_SHEET_WIDTH", 2433);
                cv.put("PAGE_SHEET_HEIGHT", 3614);
                cv.put("PAGE_EDGE_INSET_TOP", 0);
                cv.put("PAGE_EDGE_INSET_LEFT", 0);
                cv.put("PAGE_EDGE_INSET_BOTTOM", 0);
                cv.put("PAGE_EDGE_INSET_RIGHT", 0);
                cv.putNull("IMAGE_ID");
                cv.put("TITLE_ID", 10335L);
                cv.put("SUBTITLE_ID", 10342L);
                cv.put("DESCRIPTION_ID", 10333L);
                cv.putNull("STORE_TITLE_ID");
                cv.putNull("STORE_DESCRIPTION_ID");
                cv.put("ENABLED", true);
                cv.put("\"ORDER\"", 4);
                cv.putNull("SPECIAL_SHIPPING_COST_CENTS");
                cv.put("FORMATTED_PRODUCT", false);

                db.insert("PRODUCT", null, cv);

                cu.close();
            }

            // Order inside this block: merge duplicate image formats, retitle the canvas and
            // poster, add languages, countries and their links, and run upgradeToVersion9 last.
            // The country inserts use plain db.insert, so their row ids come back directly for the
            // links below.
            if (oldVersion < 9) {

                // merge duplicate image formats
                cleanupImageFormatDuplicates(db);


                ///////////////////////////////////////////////////////////////////////////////////////
                // modify Canvas to 30x20
                db.execSQL("UPDATE PRODUCT SET \"TITLE_ID\"=10301, \"DESCRIPTION_ID\"=10303 WHERE \"IFO_PRODUCT_ID\"=14114795");

                /// modify PhotoPosters 30x40
                db.execSQL("UPDATE PRODUCT SET \"TITLE_ID\"=10331, \"DESCRIPTION_ID\"=10333 WHERE \"IFO_PRODUCT_ID\"=13165008");


                //////////////////////////////////////////////////////////////////////////////////////
                // ADD languages and countries.
                Cursor cu = db.rawQuery("SELECT _id FROM BUSINESS_UNIT WHERE TYPE = ?", new String[]{BusinessUnit.Type.ChKr.value().toString()});
                // The two business units are found by their TYPE enum value, not by a fixed id, so
                // the code does not depend on the ids they got when inserted. Each lookup needs
                // its row to exist, or getLong throws.
                cu.moveToFirst();
                Long chkrBusinessUnitId = cu.getLong(0);
                cu = db.rawQuery("SELECT _id FROM BUSINESS_UNIT WHERE TYPE = ?", new String[]{BusinessUnit.Type.FiKa.value().toString()});
                cu.moveToFirst();
                Long fiKaBusinessUnitId = cu.getLong(0);

                // Italian and French already exist from the seed data. They are looked up by
                // LOCALE and reused for the Italian, French, Belgian and Luxembourg links.
                cu = db.rawQuery("SELECT _id FROM LANGUAGE WHERE LOCALE = ?", new String[]{"it"});
                cu.moveToFirst();
                Long italianLanguageId = cu.getLong(0);
                cu = db.rawQuery("SELECT _id FROM LANGUAGE WHERE LOCALE = ?", new String[]{"fr"});
                cu.moveToFirst();
                Long frenchLanguageId = cu.getLong(0);

                cu.close();
                Long languageId, businessUnitId, flagId, countryId;
                ContentValues cv = new ContentValues();


                // db.insert returns the new row id. That id links Norway to Norwegian further
                // down.
                cv.put("LOCALE", "nb");
                languageId = db.insert("LANGUAGE", null, cv);

                cv = new ContentValues();
                cv.put("LOCALE", "nl");
                Long nlLanguageId = db.insert("LANGUAGE", null, cv);

                cv = new ContentValues();
                cv.put("LOCALE", "es");
                Long esLanguageId = db.insert("LANGUAGE", null, cv);

                cv = new ContentValues();
                cv.put("LOCALE", "da");
                Long daLanguageId = db.insert("LANGUAGE", null, cv);


                // Norway
                cv = new ContentValues();
                businessUnitId = fiKaBusinessUnitId;    // FiKa
                flagId = 20005L;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", flagId);
                cv.put("NAME_ID", 10006L);
                cv.put("ISO_ALPHA2_CODE", "no");
                // For any database below version 9 this value is always replaced, because the
                // oldVersion < 10 step runs next in the same upgrade and sets Norway's client id.
                cv.put("CLIENT_ID", "CLIENT_ID_NO_LEGACY");
                cv.put("SERVER_URL", "shop-no.example");
                cv.put("SERVICE_MAIL", "kundeservice@shop-no.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_NO");

                // countryId keeps Norway's id for its language link, since businessUnitId and the
                // other shared variables are reassigned for the next country.
                countryId = db.insert("COUNTRY", null, cv);

                // Italy
                cv = new ContentValues();
                businessUnitId = chkrBusinessUnitId;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20007L);
                cv.put("NAME_ID", 10007L);
                cv.put("ISO_ALPHA2_CODE", "it");
                cv.put("CLIENT_ID", "380");
                cv.put("SERVER_URL", "shop-it.example");
                cv.put("SERVICE_MAIL", "service.italy@shop-it.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_IT");

                Long italianCountryId = db.insert("COUNTRY", null, cv);

                // FRANCE
                cv = new ContentValues();
                businessUnitId = chkrBusinessUnitId;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20008L);
                cv.put("NAME_ID", 10008L);
                cv.put("ISO_ALPHA2_CODE", "fr");
                cv.put("CLIENT_ID", "250");
                cv.put("SERVER_URL", "shop-fr.example");
                cv.put("SERVICE_MAIL", "service.france@shop-fr.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_FR");

                Long frCountryId = db.insert("COUNTRY", null, cv);

                // IRELAND
                cv = new ContentValues();
                businessUnitId = chkrBusinessUnitId;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20009L);
                cv.put("NAME_ID", 10009L);
                cv.put("ISO_ALPHA2_CODE", "ie");
                cv.put("CLIENT_ID", "372");
                cv.put("SERVER_URL", "shop-ie.example");
                cv.put("SERVICE_MAIL", "service.ireland@shop-ie.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_IE");

                // Ireland's id is not kept, and this step inserts no language link for it.
                db.insert("COUNTRY", null, cv);

                // BELGIUM
                cv = new ContentValues();
                businessUnitId = chkrBusinessUnitId;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20010L);
                cv.put("NAME_ID", 10010L);
                cv.put("ISO_ALPHA2_CODE", "be");
                cv.put("CLIENT_ID", "56");
                cv.put("SERVER_URL", "shop-be.example");
                cv.put("SERVICE_MAIL", "service.belgium@shop-be.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_BE");

                Long beCountryId = db.insert("COUNTRY", null, cv);

                // NETHERLANDS
                cv = new ContentValues();
                businessUnitId = chkrBusinessUnitId;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20011L);
                cv.put("NAME_ID", 10011L);
                cv.put("ISO_ALPHA2_CODE", "nl");
                cv.put("CLIENT_ID", "528");
                cv.put("SERVER_URL", "shop-nl.example");
                cv.put("SERVICE_MAIL", "service.netherland@shop-nl.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_NL");

                Long nlCountryId = db.insert("COUNTRY", null, cv);

                // LUXEMBURG
                cv = new ContentValues();
                businessUnitId = chkrBusinessUnitId;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20012L);
                cv.put("NAME_ID", 10012L);
                cv.put("ISO_ALPHA2_CODE", "lu");
                cv.put("CLIENT_ID", "442");
                cv.put("SERVER_URL", "shop-lu.example");
                cv.put("SERVICE_MAIL", "service.luxembourg@shop-lu.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_LU");

                Long luCountryId = db.insert("COUNTRY", null, cv);

                // SPAIN
                cv = new ContentValues();
                businessUnitId = chkrBusinessUnitId;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20017L);
                cv.put("NAME_ID", 10000L);
                cv.put("ISO_ALPHA2_CODE", "es");
                cv.put("CLIENT_ID", "724");
                cv.put("SERVER_URL", "shop-es.example");
                cv.put("SERVICE_MAIL", "service@shop-es.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_ES");

                Long esCountryId = db.insert("COUNTRY", null, cv);

                // DENMARK
                cv = new ContentValues();
                businessUnitId = fiKaBusinessUnitId;    // FiKa
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20018L);
                cv.put("NAME_ID", 10019L);
                cv.put("ISO_ALPHA2_CODE", "dk");
                cv.put("CLIENT_ID", "208");
                cv.put("SERVER_URL", "shop-dk.example");
                cv.put("SERVICE_MAIL", "service@shop-dk.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_DK");

                Long dkCountryId = db.insert("COUNTRY", null, cv);


                // UK
                cv = new ContentValues();
                businessUnitId = chkrBusinessUnitId;
                cv.put("BUSINESS_UNIT_ID", businessUnitId);
                cv.put("FLAG_ID", 20019L);
                cv.put("NAME_ID", 10020L);
                cv.put("ISO_ALPHA2_CODE", "uk");
                cv.put("CLIENT_ID", "826");
                cv.put("SERVER_URL", "shop-uk.example");
                cv.put("SERVICE_MAIL", "service@shop-uk.example");
                cv.put("ADJUST_TOKEN", "ADJUST_TOKEN_UK");

                // As with Ireland, the United Kingdom's id is not kept and it gets no language
                // link here.
                db.insert("COUNTRY", null, cv);

                // fill Country Language table


                // NORWAY
                cv = new ContentValues();
                // Norway is paired with the nb language inserted above. This is the only use of
                // languageId and countryId.
                cv.put("LANGUAGE_ID", languageId);
                cv.put("COUNTRY_ID", countryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);

                // ITALY
                cv = new ContentValues();
                cv.put("LANGUAGE_ID", italianLanguageId);
                cv.put("COUNTRY_ID", italianCountryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);

                // FRANCE
                cv = new ContentValues();
                cv.put("LANGUAGE_ID", frenchLanguageId);
                cv.put("COUNTRY_ID", frCountryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);

                // BELGIUM
                cv = new ContentValues();
                // Belgium gets two rows, Dutch and French, from the two inserts that follow.
                cv.put("LANGUAGE_ID", nlLanguageId);
                cv.put("COUNTRY_ID", beCountryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);

                cv = new ContentValues();
                cv.put("LANGUAGE_ID", frenchLanguageId);
                cv.put("COUNTRY_ID", beCountryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);

                // NETHERLANDS
                cv = new ContentValues();
                cv.put("LANGUAGE_ID", nlLanguageId);
                cv.put("COUNTRY_ID", nlCountryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);

                // LUXEMBURG
                cv = new ContentValues();
                cv.put("LANGUAGE_ID", frenchLanguageId);
                cv.put("COUNTRY_ID", luCountryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);

                // SPAIN
                cv = new ContentValues();
                cv.put("LANGUAGE_ID", esLanguageId);
                cv.put("COUNTRY_ID", esCountryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);

                // DENMARK
                cv = new ContentValues();
                cv.put("LANGUAGE_ID", daLanguageId);
                cv.put("COUNTRY_ID", dkCountryId);
                db.insert("COUNTRY_LANGUAGE", null, cv);


                // upgradeToVersion9 runs last in this block because it rebuilds PROJECT_IMAGE and
                // PROJECT_TEXT from the version-8 template tables. It depends on none of the
                // country data added above.
                upgradeToVersion9(db);
            }


            if (oldVersion < 10) {
                // The double-quoted "no" matches no column, so SQLite reads it as a string
                // literal. The stored value then equals the client id that onCreate gives Norway.
                db.execSQL("UPDATE COUNTRY SET \"CLIENT_ID\"=? WHERE \"ISO_ALPHA2_CODE\"=\"no\"", new Object[]{"578"});
            }

            if (oldVersion < 11) {
                upgradeToVersion11(db);
            }

            if (oldVersion < 12) {
                upgradeToVersion12(db);
            }

            if (oldVersion < 13) {
                upgradeToVersion13(db);
            }

            if (oldVersion < 14) {
                upgradeToVersion14(db);
            }

            if (oldVersion < 15) {
                upgradeToVersion15(db);
            }

            if (oldVersion < 16) {
                upgradeToVersion16(db);
            }

            if (oldVersion < 17) {
                upgradeToVersion17(db);
            }

            if (oldVersion < 18) {
                upgradeToVersion18(db);
            }

            if (oldVersion < 19) {
                upgradeToVersion19(db);
            }

            // No upgrade step exists for versions 20 to 23, so a database at any of those versions
            // goes straight to steps 24, 25 and 26.
            if (oldVersion < 24) {
                upgradeToVersion24(db);
            }

            if (oldVersion < 25) {
                upgradeToVersion25(db);
            }

            if (oldVersion < 26) {
                upgradeToVersion26(db);
            }
        }

        /**
         * Merges IMAGE_FORMAT rows that share a pool image and a print format into one row whose
         * COUNT is the group's sum, capped at 99. It is called only in onUpgrade's oldVersion < 9
         * block, before upgradeToVersion9.
         */
        private void cleanupImageFormatDuplicates(SQLiteDatabase db) {
            // The grouping has no PROJECT_ID, so SQLite fills that bare column from one arbitrary
            // row of each group. Column 3 is the number of rows in the group, and column 4 the
            // summed COUNT.
            Cursor countQuery = db.rawQuery("SELECT POOL_IMAGE_ID, PROJECT_ID, PRINT_FORMAT_ID, COUNT(*), SUM(\"COUNT\") " +
                    "FROM IMAGE_FORMAT " +
                    "GROUP BY POOL_IMAGE_ID, PRINT_FORMAT_ID", null);

            while (countQuery.moveToNext()) {
                int photoCount = countQuery.getInt(3);
                // Groups of one row are left as they are. Only real duplicates are deleted and
                // rewritten.
                if (photoCount > 1) {
                    long imageId = countQuery.getLong(0);
                    long projectId = countQuery.getLong(1);
                    long printFormatId = countQuery.getLong(2);
                    int count = countQuery.getInt(4);

                    // Remove duplicates
                    db.delete("IMAGE_FORMAT", "POOL_IMAGE_ID=? AND PRINT_FORMAT_ID=?", new String[]{String.valueOf(imageId), String.valueOf(printFormatId)});

                    // All rows of the pair are deleted first and one row replaces them, so each
                    // (POOL_IMAGE_ID, PRINT_FORMAT_ID) pair ends with a single row. Example:
                    // counts 40 and 70 sum to 110, and the new row stores 99. Any IMAGE_FORMAT
                    // column not set here gets its default in the new row.
                    ContentValues values = new ContentValues();
                    values.put("POOL_IMAGE_ID", imageId);
                    values.put("PROJECT_ID", projectId);
                    values.put("PRINT_FORMAT_ID", printFormatId);
                    values.put("\"COUNT\"", Math.min(99, count)); // summed count, at most 99

                    db.insert("IMAGE_FORMAT", null, values);
                }
            }
            // The cursor is read to the end before it is closed, even though the loop deletes and
            // inserts rows in the same table while reading it.
            countQuery.close();
        }
    }
}
