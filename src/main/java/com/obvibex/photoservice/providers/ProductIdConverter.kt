/*
 * Converts a product id into the id of the matching product with another finish. For a book
 * finish, it picks the book from the book config that keeps the same format, size and page count.
 * For a calendar finish, it defers to the calendar provider. Any other finish leaves the id
 * unchanged.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.model.products.books.BookFinish
import com.obvibex.photoservice.model.products.calendars.CalendarFinish
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider

import javax.inject.Inject

class ProductIdConverter @Inject constructor(
    private val bookConfigProvider: BookConfigProvider,
    private val calendarProvider: AllCalendarVersionsProvider
) {

    fun getProductId(currentProductId: Long, newFinish: FinishOption): Long {
        var newProductId = currentProductId
        // Smart casts narrow newFinish in each branch, and a finish that is neither a book nor a
        // calendar finish returns currentProductId as it is.
        if (newFinish is BookFinish) {
            newProductId = getBookProductId(currentProductId, newFinish)
        } else if (newFinish is CalendarFinish) {
            newProductId = getCalendarProductId(currentProductId, newFinish)
        }
        return newProductId
    }

    private fun getBookProductId(
        currentProductId: Long,
        newFinish: BookFinish
    ): Long {
        val book = bookConfigProvider.getBook(currentProductId)

        val productFormat = book.type.productFormat
        val productSize = book.type.productSize
        val pageCount = book.pageCount

        // Same format, size and page count, but with the new finish
        val newBook = bookConfigProvider.getBooksByFinish(newFinish)
            .firstOrNull {
                it.type.productFormat == productFormat &&
                        it.type.productSize == productSize &&
                        it.pageCount == pageCount
            } ?: error("No product found")

        return newBook.productId
    }

    private fun getCalendarProductId(
        currentProductId: Long,
        newFinish: CalendarFinish
    ): Long {
        // first() throws NoSuchElementException when the provider returns an empty list.
        return calendarProvider.getCalendarsByFinish(currentProductId, newFinish).first().id
    }
}
