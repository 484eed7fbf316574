/*
 * Exposes the page-entry DAO through RxJava Single and Completable wrappers, scoped by
 * meta-project id and project id. Every wrapper uses fromCallable, so nothing touches the database
 * until a returned source is subscribed. getBasicPageEntries is the only method that runs on the
 * calling thread.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.db.dao.BasicPageEntryDao
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.util.SingletonHolder

import io.reactivex.Completable
import io.reactivex.Single

class BasicPageEntryRepository private constructor(context: Context) {

    /**
     * Fetched from ProjectDatabase once, at construction, and shared by every method below.
     */
    private val basicPageEntryDao: BasicPageEntryDao = ProjectDatabase.getDatabase(context)
        .basicPageElementDao()

    fun getBasicPageEntries(metaProjectId: Long, projectId: Long): List<BasicPageEntry> {
        return basicPageEntryDao.loadAllBasicPageEntryForProjectId(metaProjectId, projectId)
    }

    fun loadBasicPageEntries(metaProjectId: Long, projectId: Long): Single<List<BasicPageEntry>> {
        return Single.fromCallable { getBasicPageEntries(metaProjectId, projectId) }
    }

    fun insertBasicPageEntry(basicPageEntry: BasicPageEntry): Single<Long> {
        return Single.fromCallable { basicPageEntryDao.insertBasicPageEntry(basicPageEntry) }
    }

    fun updateBasicPageEntry(basicPageEntry: BasicPageEntry): Completable {
        return Completable.fromCallable {
            basicPageEntryDao.insertBasicPageEntry(basicPageEntry)
            Completable.complete()
        }
    }

    fun insertBasicPageEntries(basicPageEntries: List<BasicPageEntry>): Completable {
        return Completable.fromCallable {
            // Makes one DAO insert per element, in list order. Empty input just completes, and an
            // exception ends the loop and errors the Completable.
            basicPageEntries.forEach {
                basicPageEntryDao.insertBasicPageEntry(it)
            }
            Completable.complete()
        }
    }

    fun deleteBasicPageEntry(basicPageEntry: BasicPageEntry): Completable {
        return Completable.fromCallable {
            basicPageEntryDao.deleteBasicPageEntry(basicPageEntry)
            Completable.complete()
        }
    }

    /**
     * Because the constructor is private, this companion, through SingletonHolder, is the only way
     * to obtain an instance.
     */
    companion object : SingletonHolder<BasicPageEntryRepository, Context>(::BasicPageEntryRepository)
}
