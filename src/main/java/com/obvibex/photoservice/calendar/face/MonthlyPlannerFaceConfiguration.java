/*
 * Monthly planner settings plus the colour palette its drawer reads. The canvas size follows the
 * A3 or A4 planner format. Each colour getter either returns a fixed palette value or switches on
 * mCalendarDesign, where BLACK inverts the choices made for the white designs. Name days render
 * only when both country and language are Finnish.
 */
package com.obvibex.photoservice.calendar.face;

import android.graphics.Color;

import com.obvibex.photoservice.calendar.face.events.CalendarEvent;
import com.obvibex.photoservice.model.calendar.CalendarDesign;

import java.util.List;

public class MonthlyPlannerFaceConfiguration extends CalendarFaceConfiguration {

    private final int weekDayBackgroundDark = Color.rgb(0, 0, 0);
    private final int weekDayBackgroundLight = Color.rgb(255, 255, 255);
    private final int normalDayNumberColor = Color.rgb(0, 0, 0);
    private final int holidayNumberColor = Color.rgb(147, 149, 152);
    private final int nameDayColor = Color.rgb(147, 149, 152);
    private final int holidayColor = Color.rgb(147, 149, 152);
    private final int darkColor = Color.rgb(29, 29, 27);
    private final int monthlyPlannerNextMonthDayColor = Color.rgb(178, 177, 177);

    public MonthlyPlannerFaceConfiguration(int calendarFaceFormat,
                                           CalendarDesign calendarDesign,
                                           String country,
                                           String language,
                                           int startMonth,
                                           int startYear,
                                           List<CalendarEvent> holidays,
                                           List<CalendarEvent> nameDays) {
        super(calendarFaceFormat, calendarDesign, country, language, startMonth, startYear, holidays, nameDays);

        mFontName = "Trebuchet MS";

        // Formats other than the two planner codes leave width and height at 0.
        switch (calendarFaceFormat) {
            case CalendarFaceFormat.MONTHLY_PLANNER_A3_LANDSCAPE:
                mWidth = 5010;
                mHeight = 3544;
                break;
            case CalendarFaceFormat.MONTHLY_PLANNER_A4_LANDSCAPE:
                mWidth = 3508;
                mHeight = 2516;
                break;
        }
    }

    /**
     * BLACK gets a light strip behind weekday names and the white designs a dark one.
     * getWeekDayNamePaintColor pairs near-black text with the light strip and white text with the
     * dark one.
     */
    public int getDayOfWeekNameBackgroundColor() {
        switch (mCalendarDesign) {
            case BLACK:
                return weekDayBackgroundLight;
            case WHITE:
            case WHITE_WITH_NAMEDAYS:
            default:
                return weekDayBackgroundDark;
        }
    }

    public int getWeekDayNamePaintColor(){
        switch (mCalendarDesign) {
            case BLACK:
                return darkColor;
            case WHITE:
            case WHITE_WITH_NAMEDAYS:
            default:
                return Color.WHITE;
        }
    }

    /**
     * Shared by getFontColor, getMonthPaintColor and getYearPaintColor, so all three follow the
     * design together.
     */
    private int getDefaultFontColor(){
        switch (mCalendarDesign) {
            case BLACK:
                return Color.WHITE;
            case WHITE:
            case WHITE_WITH_NAMEDAYS:
            default:
                return Color.BLACK;
        }
    }

    public int getBesidesCurrentMonthLinesColor() {
        return monthlyPlannerNextMonthDayColor;
    }

    public int getCopyrightColor() {
        return holidayNumberColor;
    }

    /**
     * Overrides the stored base value. For the listed designs both give the same colour, but here
     * the default is black instead of red. equals still compares the stored field.
     */
    @Override
    public int getFontColor() {
        return getDefaultFontColor();
    }

    public int getMonthPaintColor(){
        return getDefaultFontColor();
    }

    public int getNameDayColor() {
        return nameDayColor;
    }

    public int getNormalDayNumberBesideCurrentMonthColor() {
        return monthlyPlannerNextMonthDayColor;
    }

    public int getNormalDayNumberColor() {
        return normalDayNumberColor;
    }

    public int getSpecialDayNameColor() {
        return holidayNumberColor;
    }

    public int getSpecialDayOfWeekNameBackgroundColor() {
        return holidayColor;
    }

    public int getWeekNumberBesideCurrentMonthColor() {
        return monthlyPlannerNextMonthDayColor;
    }

    public int getWeekNumberColor() {
        return holidayNumberColor;
    }

    public int getYearPaintColor(){
        return getDefaultFontColor();
    }

    /**
     * Only BLACK goes without an outline; the white designs and any other design get one.
     */
    public boolean hasOutline() {
        switch (mCalendarDesign) {
            case BLACK:
                return false;
            case WHITE:
            case WHITE_WITH_NAMEDAYS:
            default:
                return true;
        }
    }

    /**
     * Doesn't check whether nameDays is empty, so a Finnish country and language with an empty
     * list still returns true.
     */
    @Override
    public boolean shouldRenderNameDayEvents() {
        return isFinnishCountry() && isFinnishLanguage();
    }
}
