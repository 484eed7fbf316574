/*
 * Holds the image and text elements of a twelve-month calendar plus a cover as a fixed list of
 * thirteen CalendarRowElements, created when the object is built. The set methods clear every row
 * and then route each element to the row named by its pageIndex. The update methods change one
 * element's config and return the updated element. The remaining members read the rows and combine
 * the results. The row list itself is never replaced, so indexes stay valid between calls.
 */
package com.obvibex.photoservice.calendar.model

import com.obvibex.photoservice.calendar.face.CalendarFaceUtils
import com.obvibex.photoservice.core.extensions.isNotNullOrBlank
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.model.calendar.CalendarPageImage
import com.obvibex.photoservice.model.calendar.CalendarPageText
import com.obvibex.photoservice.providers.UserImageResolutionChecker

class CalendarPages(private val userImageResolutionChecker: UserImageResolutionChecker) {

    companion object {
        const val CALENDAR_PAGES_COUNT = 12
        const val CALENDAR_PAGES_WITH_COVER_COUNT = CALENDAR_PAGES_COUNT + 1
    }

    /**
     * The row list never changes size, so this is always 13.
     */
    val pageCount: Int by lazy { calendarRows.size }

    private val calendarRows: List<CalendarRowElements> =
        ArrayList<CalendarRowElements>().apply {
            repeat(CALENDAR_PAGES_WITH_COVER_COUNT) {
                add(CalendarRowElements(userImageResolutionChecker))
            }
        }

    /**
     * Always 13 - 1 = 12.
     */
    val pageCountWithoutCover: Int
        get() = calendarRows.size - 1

    fun getPageImage(pageIndex: Int, elementIndex: Int): CalendarPageImage = calendarRows[pageIndex].pageImages[elementIndex]

    fun getPageText(pageIndex: Int, elementIndex: Int): CalendarPageText = calendarRows[pageIndex].pageTexts[elementIndex]

    fun getCalendarRow(pageIndex: Int) = calendarRows[pageIndex]

    private fun addPageImage(pageImage: CalendarPageImage) {
        // There is no bounds check: a pageIndex of 13 or more throws IndexOutOfBoundsException.
        val pageIndex = pageImage.pageIndex.toInt()
        calendarRows[pageIndex].addPageImage(pageImage)
    }

    private fun addPageText(calendarPageText: CalendarPageText) {
        val pageIndex = calendarPageText.pageIndex.toInt()
        calendarRows[pageIndex].addPageText(calendarPageText)
    }

    fun setPageImages(images: List<CalendarPageImage>) {
        // Clearing first makes repeated calls replace the page images rather than append to them.
        clearImages()
        images.forEach { addPageImage(it) }
    }

    fun setPageTexts(texts: List<CalendarPageText>) {
        // Clearing first makes repeated calls replace the texts rather than append to them.
        clearTexts()
        texts.forEach { addPageText(it) }
    }

    fun updateCalendarDesignTextColor(calendarDesign: CalendarDesign) {
        val backgroundColor = calendarDesign.backgroundColor
        val fontColor = CalendarFaceUtils.getFontColor(calendarDesign)
        // Every row, including the cover, gets the same background and font color.
        calendarRows.forEach { calendarRowElement ->
            calendarRowElement.updateTextColor(backgroundColor, fontColor)
        }
    }

    fun updateImageConfig(pageIndex: Int, elementIndex: Int, imageConfig: ImageConfig): CalendarPageImage {
        val pageRowElements = calendarRows[pageIndex]
        pageRowElements.updateImageConfig(elementIndex, imageConfig)
        // The element is read back after the update, so the caller gets its current state.
        return calendarRows[pageIndex].pageImages[elementIndex]
    }

    fun updateTextConfig(pageIndex: Int, elementIndex: Int, textConfig: TextConfig): CalendarPageText {
        calendarRows[pageIndex].updateTextConfig(elementIndex, textConfig)
        return calendarRows[pageIndex].pageTexts[elementIndex]
    }

    private fun clearImages() {
        calendarRows.forEach { it.clearImages() }
    }

    private fun clearTexts() {
        calendarRows.forEach { it.clearTexts() }
    }

    /**
     * A text is skipped when its config or its text is null, and the rest are kept only if they
     * are not blank.
     */
    private val allTexts: List<String>
        get() = calendarRows.map {
            it.pageTexts.mapNotNull { calendarText -> calendarText.textConfig?.text }
        }.flatten().filter { it.isNotNullOrBlank() }

    val allTextsCount: Int
        get() = allTexts.size

    /**
     * Only images whose config and image are both non-null are included, and one image used on
     * several pages appears once per use.
     */
    val allImages: List<Image>
        get() = calendarRows.map {
            it.pageImages.mapNotNull { calendarImage -> calendarImage.imageConfig?.image }
        }.filter { it.isNotEmpty() }.flatten()

    /**
     * The per-row counts are summed as an Int and then widened to Long.
     */
    val emptyImagesCount: Long
        get() = calendarRows.fold(0) { emptyImagesAcc, calendarRow ->
            emptyImagesAcc + calendarRow.emptyImagesCount
        }.toLong()

    /**
     * The result is the first row, in page order, that reports an empty slot, or null if every
     * slot is filled.
     */
    val firstPageWithoutImage: CalendarPageImage?
        get() = calendarRows.mapNotNull { row -> row.getFirstPageWithoutImage() }.firstOrNull()

    /**
     * Images are matched by hash, and the counts from all rows are added together.
     */
    fun getImageUsageCount(image: Image): Int = calendarRows.sumBy { it.getImageUsageCount(image.hash) }

    /**
     * dpiValues is read at each row index, so it needs at least 13 entries, and each pair gives
     * the printable width and height for its page.
     */
    fun getLowResImagesCount(dpiValues: List<Pair<Int,Int>>): Long {
        return calendarRows.mapIndexed { index, rowElements ->
            val (printableWidth, printableHeight) = dpiValues[index]
            rowElements.getLowResImagesCount(printableWidth, printableHeight)
        }.sum().toLong()
    }

    /**
     * This is true only when every row reports all of its images empty. With thirteen rows, the
     * reduce always has input.
     */
    fun hasAllEmptyImages(): Boolean = calendarRows.map { it.hasAllEmptyImages() }.reduce { acc, b -> acc && b }

    val allImagesCount: Int
        get() = allImages.size
}
