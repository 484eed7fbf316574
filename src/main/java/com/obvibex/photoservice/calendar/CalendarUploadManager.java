/*
 * Turns a stored calendar's pages into render configs for upload and answers the product questions
 * checkout asks about it. A single face configuration is built per call from the product's format,
 * face type, country holidays and name days. It is shared by every month page, and each month page
 * gets its own face drawable. Monthly planner products change the sheet count, style id and
 * expected page count.
 */
package com.obvibex.photoservice.calendar;

import android.content.Context;

import com.obvibex.photoservice.calendar.drawable.CalendarFaceDrawable;
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration;
import com.obvibex.photoservice.calendar.face.CalendarFaceFormat;
import com.obvibex.photoservice.calendar.face.CalendarFaceType;
import com.obvibex.photoservice.calendar.face.CalendarFaceUtils;
import com.obvibex.photoservice.calendar.face.events.providers.CalendarHolidaysEventProvider;
import com.obvibex.photoservice.calendar.face.events.providers.CalendarNameDaysEventProvider;
import com.obvibex.photoservice.calendar.model.CalendarPages;
import com.obvibex.photoservice.calendar.model.CalendarRowConfig;
import com.obvibex.photoservice.calendar.model.CalendarRowElements;
import com.obvibex.photoservice.calendar.rendering.CalendarCoverPageConfig;
import com.obvibex.photoservice.calendar.rendering.CalendarInnerPageConfig;
import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.calendar.CalendarDesign;
import com.obvibex.photoservice.model.calendar.CalendarPageImage;
import com.obvibex.photoservice.model.calendar.CalendarPageText;
import com.obvibex.photoservice.model.calendar.CalendarProject;
import com.obvibex.photoservice.providers.definitions.CalendarPageDefinition;
import com.obvibex.photoservice.providers.definitions.calendars.CalendarPageDefinitions;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.util.ProductProvider;

import java.util.ArrayList;
import java.util.List;

public class CalendarUploadManager extends ProjectUploadManager {

    /**
     * One face drawable per month; added to the text count to give the drawable image total.
     */
    private static final int CALENDAR_FACE_DRAWABLE_COUNT = 12;

    private final CalendarProject calendarProject;
    private final CalendarPages calendarPages;

    public CalendarUploadManager(Context context, CalendarProject calendarProject, MetaProject metaProject, CalendarPages calendarPages, int itemOrderCount) {
        super(context, metaProject, itemOrderCount);
        this.calendarProject = calendarProject;
        this.calendarPages = calendarPages;
    }

    @Override
    public List<PageConfig> getPageConfigs(Context context) {
        final List<PageConfig> pageConfigs = new ArrayList<>();
        final long productId = getMetaProject().getProductId();
        final CalendarDesign design = calendarProject.getCalendarDesign();
        final String isoCode = UtilsInterface.getInstance()
                .getCountryFromBundleBasedProductWorld(context).getIsoCountryCode();
        final int format = CalendarFaceFormat.getCalendarFaceFormat(productId);
        final CalendarFaceType faceType = CalendarFaceUtils.getFaceType(productId, calendarProject.getCalendarDesign());
        final CalendarHolidaysEventProvider holidaysEventProvider = CalendarHolidaysEventProvider.Companion.create(context);
        final CalendarNameDaysEventProvider nameDaysEventProvider = CalendarNameDaysEventProvider.Companion.create(context);
        // Holidays and name days are loaded once here and shared by every month's face drawable
        // rather than fetched per page.
        final CalendarFaceConfiguration configuration = CalendarFaceConfiguration.create(faceType, format, calendarProject.getCalendarDesign(),
                calendarProject, isoCode, holidaysEventProvider.loadHolidaysFor(faceType, isoCode, calendarProject),
                nameDaysEventProvider.loadNameDaysFor(getMetaProject(), calendarProject, isoCode));
        // Kept apart from the loop index because the cover has no face: row 1 gets face 0, row 12
        // gets face 11.
        int calendarFaceDrawableCounter = 0;
        for (int i = 0; i < calendarPages.getPageCount(); i++) {
            final CalendarRowElements calendarRow = calendarPages.getCalendarRow(i);
            final CalendarRowConfig rowConfig = new CalendarRowConfig();

            for (CalendarPageText pageText : calendarRow.getPageTexts()) {
                rowConfig.addPageText(pageText.getTextConfig());
            }
            for (CalendarPageImage pageImage : calendarRow.getPageImages()) {
                final ImageConfig imageConfig = pageImage.getImageConfig();
                // Slots with no image, such as those left empty when the project was created, are
                // skipped rather than added as empty configs.
                if (imageConfig != null) {
                    // The row gets a new ImageConfig built from the stored one, not the stored
                    // instance itself.
                    rowConfig.addPageImage(new ImageConfig(imageConfig));
                }
            }
            final CalendarPageDefinition pageDefinition = new CalendarPageDefinitions().getPageDefinition(productId);
            // Row 0 is always treated as the cover and gets no calendar face; every other row is a
            // month page.
            if (i == 0) {
                pageConfigs.add(new CalendarCoverPageConfig(productId, design, pageDefinition, rowConfig, i));
            } else {
                final CalendarFaceDrawable calendarFaceDrawable = CalendarFaceDrawable.create(getContext(),
                        faceType, configuration, calendarFaceDrawableCounter);
                pageConfigs.add(new CalendarInnerPageConfig(productId, design, pageDefinition, rowConfig, calendarFaceDrawable, i));
                calendarFaceDrawableCounter++;
            }
        }
        return pageConfigs;
    }

    @Override
    public String getBindingColor() {
        return calendarProject.getCalendarDesign().getLayoutId();
    }

    @Override
    public String getPagesOnSheet() {
        // Monthly planners are printed two pages per sheet; other products keep the base value.
        return isMonthlyPlanner() ? "2" : super.getPagesOnSheet();
    }

    @Override
    public String getStyleId() {
        // Planners are identified by the design's style id, other calendars by its layout id,
        // which also serves as the binding colour above.
        return isMonthlyPlanner() ? calendarProject.getCalendarDesign().getStyleId() : calendarProject.getCalendarDesign().getLayoutId();
    }

    @Override
    public int getPageConfigCount() {
        // For example, with 13 stored rows, a monthly planner gives 12 × 2 + 1 = 25 and a regular
        // calendar gives 13. With zero rows the result is −1 + 1 = 0.
        return getMonthPagesCount() * getMonthPagesCountPerPage() + 1; // 1 for cover page
    }

    @Override
    public int getImageCount() {
        return calendarPages.getAllImagesCount();
    }

    @Override
    public int getDrawableImageCount() {
        return (CALENDAR_FACE_DRAWABLE_COUNT + calendarPages.getAllTextsCount());
    }

    @Override
    public boolean isImageOptimizationEnabled() {
        return calendarProject.isImageOptimization();
    }

    private int getMonthPagesCount() {
        // Every row after the cover counts as a month page.
        return calendarPages.getPageCount() - 1;
    }

    private int getMonthPagesCountPerPage() {
        return isMonthlyPlanner() ? 2 : 1;
    }

    private boolean isMonthlyPlanner() {
        return ProductProvider.isMonthlyPlanner(getMetaProject().getProductId());
    }
}
