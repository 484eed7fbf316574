/*
 * Wraps the DAO for stored double-page text entries in RxJava 2 Single and Completable values
 * built with fromCallable. Entries are found by a meta-project id and a project id. Each returned
 * source runs its DAO work only when subscribed, on whatever scheduler the subscriber chooses. An
 * exception from the DAO reaches the subscriber as an error signal. As in the page-entry
 * repository, the companion SingletonHolder supplies instances from a Context.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.model.DoublePageTextEntry
import com.obvibex.photoservice.util.SingletonHolder

import io.reactivex.Completable
import io.reactivex.Single

class DoublePageTextEntryRepository private constructor(context: Context) {

    companion object : SingletonHolder<DoublePageTextEntryRepository, Context>(::DoublePageTextEntryRepository)

    private val doublePageTextEntryDao = ProjectDatabase.getDatabase(context).doublePageTextEntryDao()

    fun getDoublePageTextEntries(metaProjectId: Long, projectId: Long): List<DoublePageTextEntry> {
        return doublePageTextEntryDao.loadAllDoublePageTextEntriesForProjectId(metaProjectId, projectId)
    }

    /**
     * Defers the blocking read above until subscription, so the caller picks the thread it runs
     * on.
     */
    fun loadDoublePageTextEntries(metaProjectId: Long, projectId: Long): Single<List<DoublePageTextEntry>> {
        return Single.fromCallable { getDoublePageTextEntries(metaProjectId, projectId) }
    }

    /**
     * Inserts the entries one at a time through the single-item DAO insert, in list order. If one
     * insert throws, the loop stops and the Completable signals an error. An empty list completes
     * without any DAO call.
     */
    fun insertDoublePageTextEntries(doublePageTextEntry: List<DoublePageTextEntry>): Completable {
        return Completable.fromCallable {
            for (item in doublePageTextEntry) {
                doublePageTextEntryDao.insertDoublePageTextEntry(item)
            }
            Completable.complete()
        }
    }

    /**
     * Emits the Long that the DAO insert returns for this one entry.
     */
    fun insertDoublePageTextEntry(doublePageTextEntry: DoublePageTextEntry): Single<Long> {
        return Single.fromCallable { doublePageTextEntryDao.insertDoublePageTextEntry(doublePageTextEntry) }
    }

    fun updateDoublePageTextEntry(doublePageTextEntry: DoublePageTextEntry): Completable {
        return Completable.fromCallable {
            doublePageTextEntryDao.insertDoublePageTextEntry(doublePageTextEntry)
            return@fromCallable Completable.complete()
        }
    }

    /**
     * Hands the whole list to the DAO in one call, unlike the per-item loop used for inserts.
     */
    fun updateDoublePageTextEntries(doublePageTextEntries: List<DoublePageTextEntry>) = Completable.fromCallable {
        doublePageTextEntryDao.updateDoublePageTextEntries(doublePageTextEntries)
        Completable.complete()
    }


    /**
     * Deletes the given entries in a single DAO call once subscribed.
     */
    fun deleteDoublePageTextEntries(doublePageTextEntries: List<DoublePageTextEntry>): Completable {
        return Completable.fromCallable {
            doublePageTextEntryDao.deleteDoublePageTextEntries(doublePageTextEntries)
            Completable.complete()
        }
    }

}
