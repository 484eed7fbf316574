/*
 * Derives face choices from a design and a product: which face type to draw and the base font
 * colour.
 */
package com.obvibex.photoservice.calendar.face;

import android.graphics.Color;

import com.obvibex.photoservice.model.calendar.CalendarDesign;
import com.obvibex.photoservice.util.ProductProvider;

public class CalendarFaceUtils {

    /**
     * The name-day design forces the name-day wall face whatever the product. For WHITE and BLACK,
     * ProductProvider decides between desk and planner, falling back to the wall face. The default
     * branch throws for any design not listed.
     */
    public static CalendarFaceType getFaceType(long productId, CalendarDesign calendarDesign) {
        switch (calendarDesign) {
            case WHITE_WITH_NAMEDAYS:
                return CalendarFaceType.WALL_CALENDAR_NAME_DAYS;
            case WHITE:
            case BLACK:
                if (ProductProvider.isDeskCalendar(productId)) {
                    return CalendarFaceType.DESK_CALENDAR;
                } else if (ProductProvider.isMonthlyPlanner(productId)) {
                    return CalendarFaceType.MONTHLY_PLANNER;
                } else {
                    return CalendarFaceType.WALL_CALENDAR;
                }
            default:
                throw new IllegalArgumentException(
                        "Cannot determine face type for product ID " + productId + " and CalendarDesign " + calendarDesign);
        }
    }

    /**
     * White designs get black text and BLACK gets white; red is returned only for a design not
     * listed here.
     */
    public static int getFontColor(CalendarDesign design) {
        switch (design) {
            case WHITE:
            case WHITE_WITH_NAMEDAYS:
                return Color.BLACK;
            case BLACK:
                return Color.WHITE;
            default:
                return Color.RED;
        }
    }
}
