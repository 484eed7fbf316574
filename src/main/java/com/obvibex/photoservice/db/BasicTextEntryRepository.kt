/*
 * Gives the text-entry DAO an RxJava face: reads return a Single list for a meta-project id and
 * project id, and writes return Single<Long> for a single insert or Completable otherwise. Work is
 * deferred with fromCallable until subscription, so the subscriber's scheduler decides the thread.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.db.dao.BasicTextEntryDao
import com.obvibex.photoservice.model.BasicTextEntry
import com.obvibex.photoservice.util.SingletonHolder

import io.reactivex.Completable
import io.reactivex.Single

class BasicTextEntryRepository private constructor(context: Context) {
    private val basicTextEntryDao: BasicTextEntryDao = ProjectDatabase.getDatabase(context)
        .basicTextEntryDao()

    fun getBasicTextEntries(metaProjectId: Long, projectId: Long): List<BasicTextEntry> {
        return basicTextEntryDao.loadAllBasicTextEntriesForProjectId(metaProjectId, projectId)
    }

    fun loadBasicTextEntries(metaProjectId: Long, projectId: Long): Single<List<BasicTextEntry>> {
        return Single.fromCallable { getBasicTextEntries(metaProjectId, projectId) }
    }

    fun insertBasicTextEntry(basicTextEntry: BasicTextEntry): Single<Long> {
        return Single.fromCallable { basicTextEntryDao.insertBasicTextEntry(basicTextEntry) }
    }

    /**
     * Updating reuses the DAO insert, so whether an existing row is replaced depends on that
     * insert's conflict setting. fromCallable discards the Completable.complete() result.
     */
    fun updateBasicTextEntry(basicTextEntry: BasicTextEntry): Completable {
        return Completable.fromCallable {
            basicTextEntryDao.insertBasicTextEntry(basicTextEntry)
            Completable.complete()
        }
    }

    fun insertBasicTextEntries(basicTextEntry: List<BasicTextEntry>): Completable {
        return Completable.fromCallable {
            basicTextEntry.forEach {
                basicTextEntryDao.insertBasicTextEntry(it)
            }
            Completable.complete()
        }
    }

    fun deleteBasicTextEntry(basicTextEntry: BasicTextEntry): Completable {
        // Completes once the DAO delete returns; a thrown exception is delivered as onError
        // instead.
        return Completable.fromCallable {
            basicTextEntryDao.deleteBasicTextEntry(basicTextEntry)
            Completable.complete()
        }
    }

    companion object : SingletonHolder<BasicTextEntryRepository, Context>(::BasicTextEntryRepository)
}
