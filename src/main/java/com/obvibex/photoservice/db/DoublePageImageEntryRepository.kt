/*
 * Exposes double page image entry DAO operations as RxJava2 Completable and Single values that run
 * the DAO call on each subscription, plus one blocking query. Instances are created only through
 * the companion SingletonHolder, which is given the private constructor. The DAO is taken from the
 * project database when the instance is built. The load method defers the blocking query, so
 * callers choose the thread through their scheduler.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.db.dao.DoublePageImageEntryDao
import com.obvibex.photoservice.model.DoublePageImageEntry
import com.obvibex.photoservice.util.SingletonHolder

import io.reactivex.Completable
import io.reactivex.Single

class DoublePageImageEntryRepository private constructor(context: Context) {

    private val doublePageDoublePageImageEntryDao: DoublePageImageEntryDao

    init {
        doublePageDoublePageImageEntryDao =
            ProjectDatabase.getDatabase(context).doublePageImageEntryDao()
    }

    fun deleteDoublePageImageEntries(doublePageImageEntries: List<DoublePageImageEntry>): Completable {
        // The Completable completes once the DAO call returns, and an exception thrown by the DAO
        // becomes its error.
        return Completable.fromCallable {
            doublePageDoublePageImageEntryDao.deleteDoublePageImageEntries(doublePageImageEntries)
            Completable.complete()
        }
    }

    fun deleteDoublePageImageEntry(doublePageImageEntry: DoublePageImageEntry): Completable {
        return Completable.fromCallable {
            doublePageDoublePageImageEntryDao.deleteDoublePageImageEntry(doublePageImageEntry)
            Completable.complete()
        }
    }

    /**
     * Runs the query on the calling thread and blocks it; loadDoublePageImageEntries wraps this
     * same call so it runs on subscription instead.
     */
    fun getDoublePageImageEntries(
        metaProjectId: Long,
        projectId: Long
    ): List<DoublePageImageEntry> {
        return doublePageDoublePageImageEntryDao.loadAllDoublePageImageEntriesForProjectId(
            metaProjectId,
            projectId
        )
    }

    fun insertDoublePageImageEntries(doublePageImageEntries: List<DoublePageImageEntry>): Single<List<Long>> {
        // Emits the list of Longs returned by the DAO's batch insert; nothing runs until
        // subscription.
        return Single.fromCallable {
            doublePageDoublePageImageEntryDao.insertDoublePageImageEntries(
                doublePageImageEntries
            )
        }
    }

    fun insertDoublePageImageEntry(doublePageImageEntry: DoublePageImageEntry): Single<Long> {
        return Single.fromCallable {
            doublePageDoublePageImageEntryDao.insertDoublePageImageEntry(
                doublePageImageEntry
            )
        }
    }

    fun loadDoublePageImageEntries(
        metaProjectId: Long,
        projectId: Long
    ): Single<List<DoublePageImageEntry>> {
        return Single.fromCallable {
            getDoublePageImageEntries(metaProjectId, projectId)
        }
    }

    fun updateDoublePageImageEntries(doublePageImageEntries: List<DoublePageImageEntry>): Completable {
        return Completable.fromCallable {
            doublePageDoublePageImageEntryDao.updateDoublePageImageEntries(doublePageImageEntries)
            Completable.complete()
        }
    }

    fun updateDoublePageImageEntry(doublePageImageEntry: DoublePageImageEntry): Completable {
        return Completable.fromCallable {
            doublePageDoublePageImageEntryDao.insertDoublePageImageEntry(doublePageImageEntry)
            Completable.complete()
        }
    }

    /**
     * The companion is the way to get an instance: it builds the repository from a Context through
     * the private constructor reference.
     */
    companion object : SingletonHolder<DoublePageImageEntryRepository, Context>(::DoublePageImageEntryRepository)
}
