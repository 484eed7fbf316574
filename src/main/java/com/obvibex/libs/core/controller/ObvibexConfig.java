/*
 * Central constants for rotation snapping, print-count limits, JPEG compression, cache directory
 * and file names, the autolayout placeholder and print DPI, plus small helpers that scale
 * font-size limits by device width, choose how many images may be picked for a product, and detect
 * free-editable themes. getMaxSelectableImages relies on the product id constants held in
 * ObvibexProductProvider.
 */
package com.obvibex.libs.core.controller;

import com.obvibex.libs.core.datamodel.ProductTheme;

/**
 * Contains configuration parameters for different aspects of the app.
 */
public final class ObvibexConfig {

    // System Settings ############################################################################

    public static final int ROTATE_SNAPPING_THRESHOLD = 2;
    public static final int ROTATE_SNAPPING_ANGLE = 45;

    public static final float UPLOAD_OVERSCALE = 1.5f;

    // Limits #####################################################################################

    public static final int MAX_PRINTS_PER_IMAGE = 99;
    public static final int MIN_PRINTS_PER_IMAGE = 1;

    public static final int COMPRESSION_QUALITY_UPLOAD = 89;
    public static final int COMPRESSION_QUALITY_LOCAL = 90;

    public static final int HELPER_LINES_DISPLAY_DURATION_MS = 500;

    /**
     * Uses three width tiers, each tested with a strict greater-than, so a width of exactly 4000
     * falls into the 1.2 tier: 3500 or 4000 gives ceil(80 * 1.2) = 96, 2500 gives 88, and 2000 or
     * less keeps the base of 80.
     */
    public static int getResponsiveMaxFontSize(int deviceWidth){
        return deviceWidth > 4000 ? (int) Math.ceil(80 * 1.4) :
                deviceWidth > 3000 ? (int) Math.ceil(80 * 1.2):
                        deviceWidth > 2000 ? (int) Math.ceil(80 * 1.1) : 80; //base 80
    }

    /**
     * Uses the same tiers as the maximum but with a base of 8, for example a width of 3500 gives
     * ceil(9.6) = 10 and 4500 gives ceil(11.2) = 12.
     */
    public static int getResponsiveMinFontSize(int deviceWidth) {
        return deviceWidth > 4000 ? (int) Math.ceil(8 * 1.4):
                deviceWidth > 3000 ? (int) Math.ceil(8 * 1.2):
                        deviceWidth > 2000 ? (int) Math.ceil(8 * 1.1) : 8; // base 8
    }

    // File System ################################################################################

    public static final String SQL_DATABASE_NAME = "obvibex.db";

    public static final String DIR_CACHE_PROJECT = "Projects";
    public static final String DIR_CACHE_PAGE_TEMPLATE = "PageTemplates";

    public static final String DIR_PRESENTATION = "presentation";
    public static final String DIR_TEXTURE = "textures";
    public static final String DIR_IMPORTED = "images";

    public static final String FILE_CACHE = "original.jpg";
    public static final String FILE_CACHE_PNG = "original.png";
    public static final String FILE_PRESENTATION = "presentation.png";
    public static final String FILE_TEXTURE = "texture.jpg";
    public static final String FILE_IMPORTED = "original.jpg";

    // Placeholders ###############################################################################

    public static final String AUTOLAYOUT_PLACEHOLDER_PATH = "placeholders/TemplateFreeRendering.jpg";

    // Printing ###################################################################################

    public static final int DEFAULT_PRINT_DPI = 300;

    // Image selection limits
    private static final int MAX_SELECTABLE_IMAGES_DEFAULT = 20;
    private static final int MAX_SELECTABLE_PHOTOS_IMAGES = 300;
    private static final int MAX_SELECTABLE_BOOKLET_IMAGES = 101;

    /**
     * Compares only with the exact base ids. Other ids inside the digital-print range (12254201 to
     * 12254271) or the booklet range (13137221 to 13137260) therefore get the default of 20, not
     * 300 or 101.
     */
    public static int getMaxSelectableImages(int productId) {
        if(productId == ObvibexProductProvider.DIGITAL_PRINTS_ID) return MAX_SELECTABLE_PHOTOS_IMAGES;
        else if(productId == ObvibexProductProvider.PHOTO_BOOKLET_13X13_ID) return MAX_SELECTABLE_BOOKLET_IMAGES;
        else return MAX_SELECTABLE_IMAGES_DEFAULT;
    }

    /**
     * Runs a substring test, so the postfix matches anywhere in the template name, not only at its
     * end.
     */
    public static boolean isFreeEditable(ProductTheme theme) {
        return theme.getTemplateName().contains(ObvibexConfig.BUNDLE_FREE_EDITABLE_POSTFIX);
    }

    public static final String BUNDLE_FREE_EDITABLE_POSTFIX = "FreeEditable";
}
