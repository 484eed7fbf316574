/*
 * A Hilt-injected singleton that turns a digital prints DAO insert into a Single, run in a
 * coroutine only on subscription, which emits the Long the DAO returns.
 */
package com.obvibex.photoservice.db

import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao
import com.obvibex.photoservice.model.digitalprints.DigitalPrintsProject

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.rx2.rxSingle

@Singleton
class DigitalPrintsProjectRepository @Inject constructor(private val digitalPrintsProjectDao: DigitalPrintsProjectDao) {

    fun insertProject(project: DigitalPrintsProject): Single<Long> {
        return rxSingle { digitalPrintsProjectDao.insertProject(project) }
    }

}
