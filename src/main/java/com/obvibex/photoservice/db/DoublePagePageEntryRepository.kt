/*
 * Gives access to the stored double-page page entries of one project, found by a meta-project id
 * and a project id. It wraps the DAO from ProjectDatabase in RxJava 2 values built with the
 * kotlinx-coroutines rxSingle and rxCompletable builders. The companion object, a SingletonHolder,
 * supplies instances from a Context through the private constructor. Reads come both as a plain
 * blocking call and as a Single built on that call. Writes return a Single or Completable that run
 * the DAO call only when subscribed.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.model.DoublePagePageEntry
import com.obvibex.photoservice.util.SingletonHolder

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class DoublePagePageEntryRepository private constructor(context: Context) {

    companion object : SingletonHolder<DoublePagePageEntryRepository, Context>(::DoublePagePageEntryRepository)

    private val doublePagePageEntryDao = ProjectDatabase.getDatabase(context).doublePagePageEntryDao()

    /**
     * Blocking read that returns the DAO result directly. The Single version below delegates here,
     * so both filter on the same pair of ids.
     */
    fun getDoublePagePageEntries(metaProjectId: Long, projectId: Long): List<DoublePagePageEntry> {
        return doublePagePageEntryDao.loadAllDoublePagePageEntryForProjectId(metaProjectId, projectId)
    }

    fun loadDoublePagePageEntries(metaProjectId: Long, projectId: Long): Single<List<DoublePagePageEntry>> = rxSingle {
        return@rxSingle getDoublePagePageEntries(metaProjectId, projectId)
    }

    /**
     * Emits the list of Long values that the DAO insert returns for the whole list.
     */
    fun insertDoublePagePageEntries(doublePagePageEntries: List<DoublePagePageEntry>): Single<List<Long>> = rxSingle {
        return@rxSingle doublePagePageEntryDao.insertDoublePagePageEntries(doublePagePageEntries)
    }

    /**
     * The Completable finishes when the DAO call returns, and signals an error if the call throws.
     */
    fun updateDoublePagePageEntry(doublePagePageEntry: DoublePagePageEntry) = rxCompletable {
        doublePagePageEntryDao.updateDoublePagePageEntry(doublePagePageEntry)
    }

    fun updateDoublePagePageEntries(doublePagePageEntries: List<DoublePagePageEntry>) = rxCompletable {
        doublePagePageEntryDao.updateDoublePagePageEntries(doublePagePageEntries)
    }

    fun deleteDoublePagePageEntries(doublePagePageEntries: List<DoublePagePageEntry>) = rxCompletable {
        doublePagePageEntryDao.deleteDoublePagePageEntries(doublePagePageEntries)
    }

}
