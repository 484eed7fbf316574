/*
 * Holds the settings a calendar face is drawn with: format, design, country and language for the
 * locale, start month and year, canvas size, font name and colour, and the holiday and name-day
 * event lists. Instances come from the create factories, which pick a subclass by face type. Each
 * subclass constructor runs this constructor first, then sets its font and, for the formats it
 * knows, its size. transform rebuilds a configuration for another design or type and carries over
 * every other setting, while getDefaultStartDate picks the month a new calendar starts in.
 */
package com.obvibex.photoservice.calendar.face;

import com.obvibex.photoservice.calendar.face.events.CalendarEvent;
import com.obvibex.photoservice.model.calendar.CalendarDesign;
import com.obvibex.photoservice.model.calendar.CalendarProject;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class CalendarFaceConfiguration {

    /**
     * One of the CalendarFaceFormat codes; subclass constructors switch on it to choose the canvas
     * size.
     */
    private final int mCalendarFaceFormat;

    private final String mCountry;

    private final String mLanguage;

    /**
     * Read directly by subclasses to pick colours. The font colour is computed from it once in the
     * constructor, so assigning this field later does not change mFontColor.
     */
    public CalendarDesign mCalendarDesign;

    private int mStartYear;

    private int mStartMonth;

    /**
     * Canvas size, left at 0 unless a subclass constructor assigns it for the given format.
     */
    public int mWidth;

    public int mHeight;

    public String mFontName;

    /**
     * Derived from the design in the constructor via CalendarFaceUtils.getFontColor;
     * MonthlyPlannerFaceConfiguration overrides the getter instead of returning this value.
     */
    private final int mFontColor;

    /**
     * The event lists are stored by reference as passed; shouldRenderNameDayEvents calls isEmpty
     * on nameDays, so that list must not be null.
     */
    private final List<CalendarEvent> holidays;

    private final List<CalendarEvent> nameDays;

    public CalendarFaceConfiguration(int calendarFaceFormat,
                                     CalendarDesign calendarDesign,
                                     String country,
                                     String language,
                                     int startMonth,
                                     int startYear,
                                     List<CalendarEvent> holidays,
                                     List<CalendarEvent> nameDays) {
        mCalendarFaceFormat = calendarFaceFormat;
        mCountry = country;
        mLanguage = language;
        mCalendarDesign = calendarDesign;
        setStartDateOfCalendar(startYear, startMonth);
        mFontColor = CalendarFaceUtils.getFontColor(calendarDesign);
        this.holidays = holidays;
        this.nameDays = nameDays;
    }

    /**
     * Takes the language and the start month and year from the project, then delegates to the full
     * create overload.
     */
    public static CalendarFaceConfiguration create(CalendarFaceType faceType,
                                                   int calendarFaceFormat,
                                                   CalendarDesign calendarDesign,
                                                   CalendarProject calendarProject,
                                                   String country,
                                                   List<CalendarEvent> holidays,
                                                   List<CalendarEvent> nameDays) {
        return create(faceType,
                calendarFaceFormat,
                calendarDesign,
                country,
                calendarProject.getLanguageIso(),
                calendarProject.getStartMonth(),
                calendarProject.getStartYear(),
                holidays,
                nameDays);
    }

    /**
     * Mutates and returns the passed Calendar, always moved to day 1. MONTH is zero-based, so
     * October to December jump to January of the next year, April to September move to the
     * following month, and January to March reset to January of the same year. Example: a call in
     * July yields the first of August of the same year.
     */
    public static Calendar getDefaultStartDate(Calendar now) {
        now.set(Calendar.DAY_OF_MONTH, 1);
        int month = now.get(Calendar.MONTH);
        if (month >= 9) {
            now.set(Calendar.MONTH, Calendar.JANUARY);
            now.add(Calendar.YEAR, 1);
        } else if (month >= 3) {
            now.add(Calendar.MONTH, 1);
        } else {
            now.set(Calendar.MONTH, Calendar.JANUARY);
        }

        return now;
    }

    /**
     * Keeps format, country, language, start date and both event lists from the previous
     * configuration, so only design and type change. Size and font are reset by the new subclass
     * constructor.
     */
    public static CalendarFaceConfiguration transform(CalendarDesign design,
                                                      CalendarFaceType type,
                                                      CalendarFaceConfiguration prevConfiguration) {
        return create(type,
                prevConfiguration.getCalendarFaceFormat(),
                design,
                prevConfiguration.getCountry(),
                prevConfiguration.getLanguage(),
                prevConfiguration.getStartMonth(),
                prevConfiguration.getStartYear(),
                prevConfiguration.getHolidays(),
                prevConfiguration.getNameDays());
    }

    /**
     * Requires the same runtime class, so desk and wall configurations with equal fields still
     * differ. Compares start date, size, format, font colour, country, language and font name;
     * design affects the result only through font colour, and the event lists are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CalendarFaceConfiguration that = (CalendarFaceConfiguration) o;

        if (mStartYear != that.mStartYear) return false;
        if (mStartMonth != that.mStartMonth) return false;
        if (mWidth != that.mWidth) return false;
        if (mHeight != that.mHeight) return false;
        if (mCalendarFaceFormat != that.mCalendarFaceFormat) return false;
        if (mFontColor != that.mFontColor) return false;
        if (!Objects.equals(mCountry, that.mCountry)) return false;
        if (!Objects.equals(mLanguage, that.mLanguage)) return false;
        return Objects.equals(mFontName, that.mFontName);

    }

    /**
     * Folds the same fields that equals compares, each step multiplied by 31, so equal objects
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = mStartYear;
        result = 31 * result + mStartMonth;
        result = 31 * result + (mCountry != null ? mCountry.hashCode() : 0);
        result = 31 * result + (mLanguage != null ? mLanguage.hashCode() : 0);
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + mCalendarFaceFormat;
        result = 31 * result + mFontColor;
        result = 31 * result + (mFontName != null ? mFontName.hashCode() : 0);
        return result;
    }

    /**
     * Public and called after construction as well, yet start year and month feed equals and
     * hashCode, so changing them alters the object's hash.
     */
    public void setStartDateOfCalendar(int year, int startMonth) {
        mStartYear = year;
        mStartMonth = startMonth;
    }
    /**
     * Maps each face type to its configuration subclass, each taking the same arguments; the
     * default branch throws IllegalArgumentException.
     */
    public static CalendarFaceConfiguration create(CalendarFaceType faceType,
                                                   int calendarFaceFormat,
                                                   CalendarDesign calendarDesign,
                                                   String country,
                                                   String language,
                                                   int startMonth,
                                                   int startYear,
                                                   List<CalendarEvent> holidays,
                                                   List<CalendarEvent> nameDays) {
        switch (faceType){
            case DESK_CALENDAR:
                return new DeskCalendarFaceConfiguration(
                        calendarFaceFormat,
                        calendarDesign,
                        country,
                        language,
                        startMonth,
                        startYear,
                        holidays,
                        nameDays);
            case MONTHLY_PLANNER:
                return new MonthlyPlannerFaceConfiguration(
                        calendarFaceFormat,
                        calendarDesign,
                        country,
                        language,
                        startMonth,
                        startYear,
                        holidays,
                        nameDays);
            case WALL_CALENDAR:
                return new WallCalendarFaceConfiguration(
                        calendarFaceFormat,
                        calendarDesign,
                        country,
                        language,
                        startMonth,
                        startYear,
                        holidays,
                        nameDays);
            case WALL_CALENDAR_NAME_DAYS:
                return new WallCalendarNameDaysFaceConfiguration(
                        calendarFaceFormat,
                        calendarDesign,
                        country,
                        language,
                        startMonth,
                        startYear,
                        holidays,
                        nameDays);
            default:
                throw new IllegalArgumentException();
        }
    }

    public CalendarDesign getCalendarDesign() {
        return mCalendarDesign;
    }

    public int getCalendarFaceFormat() {
        return mCalendarFaceFormat;
    }

    public String getCountry() {
        return mCountry;
    }

    public int getFontColor() {
        return mFontColor;
    }

    public String getFontName() {
        return mFontName;
    }

    public int getHeight() {
        return mHeight;
    }

    public List<CalendarEvent> getHolidays() {
        return holidays;
    }

    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Builds a new Locale on each call from language and country; CalendarFaceDrawable uses it to
     * localise the drawing context.
     */
    public Locale getLocale() {
        return new Locale(mLanguage, mCountry);
    }

    public List<CalendarEvent> getNameDays() {
        return nameDays;
    }

    public int getStartMonth() {
        return mStartMonth;
    }

    public int getStartYear() {
        return mStartYear;
    }

    public int getWidth() {
        return mWidth;
    }


    /**
     * The comparison ignores case, and a null country returns false because equalsIgnoreCase(null)
     * is false.
     */
    public boolean isFinnishCountry() {
        return "FI".equalsIgnoreCase(mCountry);
    }

    public boolean isFinnishLanguage() {
        return "fi".equalsIgnoreCase(mLanguage);
    }

    /**
     * Base rule: draw name days whenever the list has entries. Every subclass shown overrides it.
     */
    public boolean shouldRenderNameDayEvents() {
        return !nameDays.isEmpty();
    }

    /**
     * Week numbers depend on the language only, not on the country.
     */
    public boolean supportsWeekNumbers() {
        return isFinnishLanguage();
    }

}
