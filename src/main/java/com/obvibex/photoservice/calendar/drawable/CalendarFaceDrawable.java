/*
 * Builds the drawable that renders a calendar face. create first derives a context whose resources
 * use the configuration's locale, then picks the concrete face by type and hands it that context,
 * the format and the configuration. localisedContext copies the current resource configuration and
 * swaps only the locale, so the caller's context keeps its own settings.
 */
package com.obvibex.photoservice.calendar.drawable;

import android.content.Context;
import android.content.res.Configuration;

import com.obvibex.photoservice.calendar.drawers.faces.DeskCalendarFace;
import com.obvibex.photoservice.calendar.drawers.faces.MonthlyPlannerFace;
import com.obvibex.photoservice.calendar.drawers.faces.WallCalendarFace;
import com.obvibex.photoservice.calendar.drawers.faces.WallCalendarWithNamedaysFace;
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration;
import com.obvibex.photoservice.calendar.face.CalendarFaceType;
import com.obvibex.photoservice.calendar.face.MonthlyPlannerFaceConfiguration;
import com.yalantis.ucrop.model.ParcelableDrawable;

import java.util.Locale;

public abstract class CalendarFaceDrawable extends ParcelableDrawable {

    /**
     * The monthly planner branch casts the configuration. A MONTHLY_PLANNER type must therefore
     * come with a MonthlyPlannerFaceConfiguration, which CalendarFaceConfiguration.create produces
     * for that type; any other pairing throws ClassCastException. The default branch throws
     * IllegalArgumentException for any type not listed.
     */
    public static CalendarFaceDrawable create(Context context,
                                              CalendarFaceType faceType,
                                              CalendarFaceConfiguration configuration,
                                              int format) {
        final Context localizedContext = localisedContext(context, configuration.getLocale());
        switch (faceType) {
            case WALL_CALENDAR:
                return new WallCalendarFace(localizedContext, format, configuration);
            case MONTHLY_PLANNER:
                return new MonthlyPlannerFace(localizedContext, format, (MonthlyPlannerFaceConfiguration) configuration);
            case DESK_CALENDAR:
                return new DeskCalendarFace(localizedContext, format, configuration);
            case WALL_CALENDAR_NAME_DAYS:
                return new WallCalendarWithNamedaysFace(localizedContext, format, configuration);
            default:
                throw new IllegalArgumentException();
        }
    }

    public static Context localisedContext(Context context, Locale locale) {
        final Configuration config = context.getResources().getConfiguration();
        // Copying before setLocale leaves the configuration held by the context's own resources
        // untouched.
        final Configuration localizedConfig = new Configuration(config);
        localizedConfig.setLocale(locale);
        return context.createConfigurationContext(localizedConfig);
    }
}
