/*
 * Wraps calendar project DAO calls in cold RxJava2 Single and Completable values built with
 * coroutine builders, so each database call runs only on subscription. The DAO is taken from the
 * project database lazily, on first use inside one of those blocks.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.db.dao.CalendarProjectDao
import com.obvibex.photoservice.model.calendar.CalendarProject

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class CalendarProjectRepository(context: Context) {

    private val calendarProjectDao: CalendarProjectDao by lazy {
        ProjectDatabase.getDatabase(context).calendarProjectDao()
    }

    fun insertProject(calendarProject: CalendarProject): Single<Long> {
        return rxSingle {
            calendarProjectDao.insertProject(calendarProject)
        }
    }

    fun loadProject(metaProjectId: Long): Single<CalendarProject> {
        return rxSingle {
            // If no project exists for this id, the code throws here, so the Single fails with a
            // NullPointerException instead of emitting a value.
            calendarProjectDao.loadProject(metaProjectId)!!
        }
    }

    fun updateProject(project: CalendarProject): Completable {
        return rxCompletable {
            calendarProjectDao.updateProject(project)
        }
    }

}
