/*
 * Shopping-cart entry for a calendar. It keeps the project and its pages so that, at checkout, it
 * can create the calendar-specific upload manager; everything else is left to the base cart item.
 */
package com.obvibex.photoservice.calendar;

import android.content.Context;

import com.obvibex.photoservice.calendar.model.CalendarPages;
import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.model.BaseShoppingCartItem;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.calendar.CalendarProject;
import com.obvibex.photoservice.util.PriceFormatter;

public class CalendarShoppingCartItem extends BaseShoppingCartItem {
    private final CalendarProject calendarProject;
    private final CalendarPages calendarPages;

    public CalendarShoppingCartItem(Navigator navigator, MetaProjectRepository metaProjectRepository, MetaProject metaProject,
                                    PriceFormatter priceFormatter, CalendarProject calendarProject, CalendarPages calendarPages) {
        super(navigator, metaProjectRepository, metaProject, priceFormatter);
        this.calendarProject = calendarProject;
        this.calendarPages = calendarPages;
    }

    @Override
    public ProjectUploadManager createProjectUploadManager(Context context) {
        // Passes the item's order count from the base class, so the upload manager knows how many
        // copies were ordered.
        return new CalendarUploadManager(context, calendarProject, metaProject, calendarPages, getItemOrderCount());
    }
}
