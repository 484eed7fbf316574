/*
 * Derives each product family's finishes by matching familyId against every book finish or every
 * calendar finish. sortId restarts at 1 for calendars, so it orders families only within one
 * collection type.
 */
package com.obvibex.photoservice.model.products.books

import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.catalog.FamilyId
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.calendars.CalendarFinish

/**
 * The product family a catalog configuration belongs to. Its finishes are the book or calendar
 * finishes of the family; the default is the upgradable one, else the first.
 */
enum class FamilyConfiguration(val sortId: Int, val collectionType: CollectionType, val familyId: String) {
    BOOK_PREMIUM(1, CollectionType.BOOK, FamilyId.books.premium),
    BOOK_DELUXE(2, CollectionType.BOOK, FamilyId.books.deluxe),
    BOOK_SOFT(3, CollectionType.BOOK, FamilyId.books.soft),
    BOOK_SPIRAL(4, CollectionType.BOOK, FamilyId.books.spiral),
    BOOK_BOOKLET(5, CollectionType.BOOK, FamilyId.books.booklet),
    /**
     * Both wall calendar families share one familyId, so they list the same finishes and the same
     * default; the two panorama families do the same.
     */
    CALENDAR_WALL_SILK_MATT(1, CollectionType.CALENDAR, FamilyId.calendars.wallCalendar),
    CALENDAR_WALL_HIGH_GLOSS(2, CollectionType.CALENDAR, FamilyId.calendars.wallCalendar),
    CALENDAR_WALL_PANORAMA_SILK_MATT(3, CollectionType.CALENDAR, FamilyId.calendars.wallCalendarPanorama),
    CALENDAR_WALL_PANORAMA_HIGH_GLOSS(4, CollectionType.CALENDAR, FamilyId.calendars.wallCalendarPanorama),
    CALENDAR_DESK(5, CollectionType.CALENDAR, FamilyId.calendars.deskCalendar),
    CALENDAR_MONTHLY_PLANNER(6, CollectionType.CALENDAR, FamilyId.calendars.monthlyPlanner);

    val finishes: List<FinishOption>
        get() {
            val all: List<FinishOption> =
                if (collectionType == CollectionType.BOOK) BookFinish.values().toList() else CalendarFinish.values().toList()
            return all.filter { it.familyId == familyId }
        }

    val defaultFinish: FinishOption
        get() = finishes.firstOrNull { it.isUpgradable } ?: finishes.first()
}
