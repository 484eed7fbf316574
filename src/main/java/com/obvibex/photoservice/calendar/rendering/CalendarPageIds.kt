/*
 * Builds element ids for calendar pages by joining the page index, a fixed kind tag and the
 * element index with underscores. Ids therefore differ across pages, kinds and positions, and the
 * element index defaults to 0.
 */
package com.obvibex.photoservice.calendar.rendering

object CalendarPageIds {
    private const val PAGE_IMAGE_ID = "calendar_image"
    private const val PAGE_TEXT_ID = "calendar_text"
    private const val PAGE_MONTH_FACE_ID = "calendar_month_face"
    private const val PAGE_BACKGROUND_ID = "calendar_color_rect"

    /**
     * For page 3 with the default index this yields "3_calendar_image_0". JvmStatic lets Java
     * callers use it without going through INSTANCE.
     */
    @JvmStatic
    fun getCalendarImageId(
        pageIndex: Int,
        elementIndex: Int = 0
    ) = "${pageIndex}_${PAGE_IMAGE_ID}_${elementIndex}"

    @JvmStatic
    fun getCalendarTextId(
        pageIndex: Int,
        elementIndex: Int = 0
    ) = "${pageIndex}_${PAGE_TEXT_ID}_${elementIndex}"

    @JvmStatic
    fun getCalendarMonthFaceId(
        pageIndex: Int,
        elementIndex: Int = 0
    ) = "${pageIndex}_${PAGE_MONTH_FACE_ID}_${elementIndex}"

    @JvmStatic
    fun getCalendarBackgroundColorId(
        pageIndex: Int,
        elementIndex: Int = 0
    ) = "${pageIndex}_${PAGE_BACKGROUND_ID}_${elementIndex}"
}
