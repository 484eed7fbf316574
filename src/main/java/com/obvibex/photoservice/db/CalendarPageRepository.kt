/*
 * Reads and writes the page images and texts of a calendar project through the calendar page DAO.
 * Reads join both lists into a CalendarPages object that carries the resolution checker. Writes
 * are wrapped in Completables, so nothing reaches the DAO until someone subscribes.
 * getCalendarPages makes its DAO calls on the caller's thread, while
 * loadAllCalendarPagesForProjectId wraps the same work in a Single.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.calendar.model.CalendarPages
import com.obvibex.photoservice.db.dao.CalendarPageDao
import com.obvibex.photoservice.model.calendar.CalendarPageImage
import com.obvibex.photoservice.model.calendar.CalendarPageText
import com.obvibex.photoservice.providers.UserImageResolutionChecker

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class CalendarPageRepository(private val context: Context, private val userImageResolutionChecker: UserImageResolutionChecker) {

    private val calendarPageDao by lazy {
        ProjectDatabase.getDatabase(context).calendarPageDao()
    }

    fun getCalendarPages(projectId: Long): CalendarPages {
        // Both lists are fetched by the same project id, and images are set on the result before
        // texts.
        val images = calendarPageDao.getCalendarPageImages(projectId)
        val texts = calendarPageDao.getCalendarPageTexts(projectId)

        return CalendarPages(userImageResolutionChecker).apply {
            setPageImages(images)
            setPageTexts(texts)
        }
    }

    fun insertCalendarPageElements(
            calendarPages: List<CalendarPageImage>,
            calendarPageTexts: List<CalendarPageText>): Completable {
        // Each element is inserted by its own DAO call, images before texts. If a call throws, the
        // Completable errors and the rest are not attempted.
        return rxCompletable {
            calendarPages.forEach {
                calendarPageDao.insertCalendarPageImage(it)
            }

            calendarPageTexts.forEach {
                calendarPageDao.insertCalendarPageText(it)
            }
        }
    }

    fun loadAllCalendarPagesForProjectId(projectId: Long): Single<CalendarPages> {
        return rxSingle {
            return@rxSingle getCalendarPages(projectId)
        }
    }

    /**
     * The nullable argument goes to the DAO as it is, with no check here.
     */
    fun updateCalendarPageImage(calendarPage: CalendarPageImage?): Completable {
        return rxCompletable {
            calendarPageDao.updateCalendarPageImage(calendarPage)
        }
    }

    fun updateCalendarPageImages(calendarPageImages: MutableList<CalendarPageImage>): Completable {
        return rxCompletable {
            // Updates run one at a time in list order, and an empty list completes without any DAO
            // call.
            calendarPageImages.forEach {
                calendarPageDao.updateCalendarPageImage(it)
            }
        }
    }

    fun updateCalendarPageText(calendarPageText: CalendarPageText?): Completable {
        return rxCompletable {
            calendarPageDao.updateCalendarPageText(calendarPageText)
        }
    }
}
