/*
 * Wraps the image-entry DAO in RxJava types for reading, inserting, updating and deleting entries
 * keyed by a meta-project id and project id. Each reactive method is built with fromCallable, so
 * the DAO call runs only on subscription, on the scheduler the caller chooses.
 * getBasicImageEntries is the blocking read that loadBasicImageEntries defers.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.db.dao.BasicImageEntryDao
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.util.SingletonHolder

import io.reactivex.Completable
import io.reactivex.Single

class BasicImageEntryRepository private constructor(context: Context) {
    private val basicBasicImageEntryDao: BasicImageEntryDao = ProjectDatabase.getDatabase(context)
        .basicImageEntryDao()

    fun getBasicImageEntries(metaProjectId: Long, projectId: Long): List<BasicImageEntry> {
        return basicBasicImageEntryDao.loadAllBasicImageEntriesForProjectId(metaProjectId, projectId)
    }

    fun loadBasicImageEntries(metaProjectId: Long, projectId: Long): Single<List<BasicImageEntry>> {
        return Single.fromCallable { getBasicImageEntries(metaProjectId, projectId) }
    }

    fun insertBasicImageEntry(basicImageEntry: BasicImageEntry): Single<Long> {
        return Single.fromCallable { basicBasicImageEntryDao.insertBasicImageEntry(basicImageEntry) }
    }

    fun updateBasicImageEntry(basicImageEntry: BasicImageEntry): Completable {
        // Goes through the DAO insert, so what happens to an existing row depends on that insert's
        // conflict handling; fromCallable ignores the returned Completable.
        return Completable.fromCallable {
            basicBasicImageEntryDao.insertBasicImageEntry(basicImageEntry)
            Completable.complete()
        }
    }

    fun insertBasicImageEntries(basicImageEntries: List<BasicImageEntry>): Completable {
        return Completable.fromCallable {
            // Inserts in list order. An empty list completes with no DAO call, and a thrown
            // exception stops the loop before later entries are written.
            basicImageEntries.forEach {
                basicBasicImageEntryDao.insertBasicImageEntry(it)
            }
            Completable.complete()
        }
    }

    fun deleteBasicImageEntry(basicImageEntry: BasicImageEntry): Completable {
        return Completable.fromCallable {
            basicBasicImageEntryDao.deleteBasicImageEntry(basicImageEntry)
            Completable.complete()
        }
    }

    companion object : SingletonHolder<BasicImageEntryRepository, Context>(::BasicImageEntryRepository)
}
