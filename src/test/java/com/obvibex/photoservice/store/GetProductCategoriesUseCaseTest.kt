/*
 * Checks the order GetProductCategoriesUseCase gives the home-screen categories for the Calendar
 * it is handed. Calendars come second from October through January and last in every other month,
 * and each season edge is tried from both sides.
 */
package com.obvibex.photoservice.store

import com.obvibex.photoservice.App
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetProductCategoriesUseCaseTest {

    private val app = RuntimeEnvironment.getApplication() as App

    private fun homeOrderOn(month: Int, day: Int): List<String> {
        // The hour and minute are fixed at noon. The month is one of Calendar's zero-based
        // constants, passed straight through.
        val now = Calendar.getInstance().apply { set(2024, month, day, 12, 0) }
        return GetProductCategoriesUseCase(app.appInjector.productCatalogProvider, now)().map { it.id }
    }

    @Test
    fun calendarsMoveUpFromOctoberToJanuaryAndGoLastTheRestOfTheYear() {
        // The expected orders hold for this country, which is set before any order is read.
        app.countryController.setCountry("ch")
        val highSeason = listOf("books", "calendars", "photos", "walldecorations", "cards", "gifts")
        val normalSeason = listOf("books", "photos", "walldecorations", "cards", "gifts", "calendars")

        assertEquals(highSeason, homeOrderOn(Calendar.JANUARY, 31))
        assertEquals(normalSeason, homeOrderOn(Calendar.FEBRUARY, 1))
        assertEquals(normalSeason, homeOrderOn(Calendar.SEPTEMBER, 30))
        assertEquals(highSeason, homeOrderOn(Calendar.OCTOBER, 1))
        assertEquals(highSeason, homeOrderOn(Calendar.DECEMBER, 24))
    }
}
