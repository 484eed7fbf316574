/*
 * Defines integer codes for calendar face formats and maps product IDs to them.
 */
package com.obvibex.photoservice.calendar.face;

public class CalendarFaceFormat {

    /**
     * The codes don't follow declaration order: A4 formats take 1 and 2. UNDEFINED matches none of
     * the size switches in the configuration subclasses.
     */
    public final static int UNDEFINED = 0;
    public final static int A3_PORTRAIT = 3;
    public final static int A3_LANDSCAPE = 4;
    public final static int SQUARE_21x21 = 5;
    public final static int PANORAMA = 6;
    public final static int A4_PORTRAIT = 1;
    public final static int DESK = 7;
    public final static int MONTHLY_PLANNER_A3_LANDSCAPE = 8;
    public final static int MONTHLY_PLANNER_A4_LANDSCAPE = 9;
    public final static int A4_LANDSCAPE = 2;

    /**
     * Each wall or desk format has two product IDs, while each planner format has one. Any other
     * ID returns UNDEFINED rather than failing.
     */
    public static int getCalendarFaceFormat(long productId) {
        if (productId == 13154985L
                || productId == 13154997L) {
            return A3_PORTRAIT;
        } else if (productId == 13154986L
                || productId == 13154998L) {
            return A3_LANDSCAPE;
        } else if (productId == 13154984L
                || productId == 13154999L) {
            return SQUARE_21x21;
        } else if (productId == 13154981L
                || productId == 13154994L) {
            return PANORAMA;
        } else if (productId == 13154989L
                || productId == 13154995L) {
            return A4_PORTRAIT;
        } else if (productId == 13154990L
                || productId == 13154996L) {
            return A4_LANDSCAPE;
        } else if (productId == 13154983L
                || productId == 13154982L) {
            return DESK;
        } else if (productId == 13155001L) {
            return MONTHLY_PLANNER_A3_LANDSCAPE;
        } else if (productId == 13155000L) {
            return MONTHLY_PLANNER_A4_LANDSCAPE;
        } else {
            return UNDEFINED;
        }
    }
}
