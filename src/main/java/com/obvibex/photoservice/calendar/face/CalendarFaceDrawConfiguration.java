package com.obvibex.photoservice.calendar.face;

import android.graphics.Color;
import android.graphics.RectF;

import com.obvibex.photoservice.model.calendar.CalendarDesign;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarFaceDrawConfiguration {

    private static final String SWEDISH_COPY_RIGHT = "Namnsdagar © Universitetets\nalmanacksbyrå, Helsingfors";

    private static final String FINNISH_COPY_RIGHT = "Nimipäivät © Helsingin\nyliopiston almanakkatoimisto";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday, which Calendar numbers 1, comes first.
     */
    private static final String[] FINNISH_WEEK_DAY_NAMES = {"Sunnuntai",
            "Maanantai",
            "Tiistai",
            "Keskiviikko",
            "Torstai",
            "Perjantai",
            "Lauantai"};

    /**
     * Example: a month whose first day is a Wednesday has DAY_OF_WEEK 4, which maps to 3, so a
     * start index of 7 places that day in cell 10. The calendar must already be set to the day
     * being placed.
     */
    public static int getStartGridIndexForPortrait(Calendar calendar, int monthGridStartIndex) {
        return mapDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)) + monthGridStartIndex;
    }

    /**
     * Cell (row, col) is at index row * columns + col. Each entry is a fresh copy of the moving
     * cursor rectangle, so later edits to the cursor don't leak into stored cells. Example: a 700
     * by 600 area with 7 columns and 6 rows gives 100 by 100 cells.
     */
    public static RectF[] createGrid(RectF area, int columns, int rows) {
        final RectF[] gridCells = new RectF[columns * rows];

        float w = area.width() / columns;
        float h = area.height() / rows;

        final RectF cell = new RectF();
        int i = 0;
        for (int row = 0; row < rows; ++row) {

            cell.left = area.left;
            cell.top = area.top + row * h;
            cell.right = area.left + w;
            cell.bottom = area.top + (row + 1) * h;

            for (int col = 0; col < columns; ++col, ++i) {
                gridCells[i] = new RectF(cell);
                cell.left += w;
                cell.right += w;
            }
        }

        return gridCells;
    }

    /**
     * Row 0 gets the fixed titleHeight and the remaining rows - 1 rows share the rest evenly.
     * Example: height 500, title 50 and 4 rows give body rows of 150, so row 1 spans 50 to 200
     * below the top and row 3 spans 350 to 500.
     */
    public static RectF[] createGridWithFixedTitleHeight(RectF area, int columns, int rows, int titleHeight) {
        final RectF[] gridCells = new RectF[columns * rows];

        float w = area.width() / columns;
        float h = (area.height() - titleHeight) / (rows - 1);

        final RectF cell = new RectF();
        int i = 0;

        cell.left = area.left;
        cell.right = area.left + w;
        cell.top = area.top;
        cell.bottom = area.top + titleHeight;

        for (int col = 0; col < columns; ++col, ++i) {

            gridCells[i] = new RectF(cell);
            cell.left += w;
            cell.right += w;
        }

        for (int row = 1; row < rows; row++) {
            cell.left = area.left;
            cell.right = area.left + w;
            cell.top = cell.bottom = area.top + titleHeight;
            cell.bottom = area.top + titleHeight + row*h;

            // The first body row starts right under the title; later rows move their top down by
            // (row - 1) * h so each cell spans exactly one body row.
            if (row > 1) {
                cell.top += (row-1)*h;
            }

            for (int col = 0; col < columns; ++col, ++i) {
                gridCells[i] = new RectF(cell);
                cell.left += w;
                cell.right += w;
            }
        }

        return gridCells;
    }

    /**
     * White designs ignore the input colour and return an opaque mid grey. BLACK and any other
     * design keep the colour's RGB and set alpha to 128, half transparent.
     */
    public static int getLighterColor(int color, CalendarDesign design){
        final int factor = 128;
        switch (design) {
            case WHITE:
            case WHITE_WITH_NAMEDAYS:
                final int greyLevel = 128;
                return Color.argb(255, greyLevel, greyLevel, greyLevel);
            case BLACK:
            default:
                return Color.argb(factor, Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    /**
     * format of {@link SimpleDateFormat}
     *
     */
    public static String getWeekDayName(Date date, Locale locale, String pattern) {
        // Full weekday names ("EEEE") in Finnish come from the fixed table. Any other pattern or
        // language goes through SimpleDateFormat and ifoFormat.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (pattern.equals("EEEE") && locale.getLanguage().equals("fi")) {
            return FINNISH_WEEK_DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } else {
            return ifoFormat(new SimpleDateFormat(pattern, locale).format(date), locale);
        }
    }

    public static String getNameDayCopyright(Locale locale) {
        final String language = locale.getLanguage();
        switch (language) {
            case "sv":
                return SWEDISH_COPY_RIGHT;
            case "fi":
                return FINNISH_COPY_RIGHT;
            default:
                return null;
        }
    }

    /**
     * Strips all dots, then capitalises the first character with the locale's rules. Example:
     * "mon." becomes "Mon". Text that is empty after the dots are removed throws
     * StringIndexOutOfBoundsException.
     */
    private static String ifoFormat(String input, Locale locale) {
        input = input.replace(".", "");// remove . on abbreviated months and day names
        return input.substring(0, 1).toUpperCase(locale) + input.substring(1);
    }

    /**
     * Maps a {@link Calendar} day of week so that Monday is 1 and Sunday is 7.
     */
    public static int mapDayOfWeek(int dayOfWeek) {
        // Example: SUNDAY (1) gives 0, which is replaced by 7; MONDAY (2) gives 1.
        int result = dayOfWeek - 1;
        return result != 0 ? result : 7;
    }

}
