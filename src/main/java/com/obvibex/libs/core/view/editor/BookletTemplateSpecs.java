package com.obvibex.libs.core.view.editor;

/**
 * COVER_PAGE_WIDTHS rises in steps of 4 to 6. Its first entry, 3066, equals BACK_PAGE_WIDTH +
 * FRONT_PAGE_WIDTH + SPINE_SMALLEST_WIDTH (1500 + 1500 + 66).
 */
public class BookletTemplateSpecs {

    /**
     * The barcode spans x 1004 to 1358 and y 1299 to 1417.
     */
    public static final int BACK_PAGE_WIDTH = 1500;
    public static final int FRONT_PAGE_WIDTH = 1500;
    /**
     * A 1500-wide background zoomed by BACKGROUND_ZOOM_FACTOR becomes 1800 wide.
     */
    public static final int FRONT_PAGE_HEIGHT = 1500;

    /**
     * Zoom factor applied to the background image
     */
    public static final float BACKGROUND_ZOOM_FACTOR = 1.2f;

    /**
     * Blur radius for the background image
     */
    public static final int BACKGROUND_BLUR_RADIUS = 6;

    /**
     * Sub sample factor for blurring the background image
     */
    public static final int BACKGROUND_BLUR_SUBSAMPLE = 6;

    /**
     * Element ID of the cover image
     */
    public static final String ELEMENT_COVER_IMAGE_ID = "I01";

    /**
     * Element ID of the cover text
     */
    public static final String ELEMENT_COVER_TEXT_ID = "T01";

    /**
     * Element ID of the spine text
     */
    public static final String ELEMENT_SPINE_TEXT_ID = "Spine";

    /**
     * Element ID of the background image
     */
    public static final String ELEMENT_BACKGROUND_ID = "_bg";

    /**
     * Element ID of a decorative border
     */
    public static final String ELEMENT_BORDER_ID = "_border";

    /**
     * Element ID of the image
     */
    public static final String ELEMENT_IMAGE_ID = "I01";

    /**
     * Barcode left position
     */
    public static final int BARCODE_LEFT = 1004;

    /**
     * Barcode top position
     */
    public static final int BARCODE_TOP = 1299;

    /**
     * Barcode width
     */
    public static final int BARCODE_WIDTH = 354;

    /**
     * Barcode height
     */
    public static final int BARCODE_HEIGHT = 118;

    /**
     * Smallest width of a spine text field
     */
    public static final int SPINE_SMALLEST_WIDTH = 66;

    /**
     * The widths of the cover page
     */
    public static final int[] COVER_PAGE_WIDTHS = {
            3066, 3072, 3077, 3083, 3087, 3093, 3099, 3104,
            3110, 3115, 3120, 3126, 3131, 3137, 3142, 3148,
            3154, 3158, 3164, 3169, 3175, 3181, 3185, 3191,
            3196, 3202, 3208, 3213, 3219, 3223, 3229, 3235,
            3240, 3246, 3250, 3256, 3262, 3267, 3273, 3278,
            3283

    };
}
