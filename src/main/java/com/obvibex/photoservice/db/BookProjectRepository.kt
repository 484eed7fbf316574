/*
 * Wraps the book project DAO in RxJava types, running each insert, load or update in a
 * coroutine-backed Single or Completable when subscribed. The DAO is taken from the project
 * database on first use.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.db.dao.BookProjectDao
import com.obvibex.photoservice.model.book.BookProject
import com.obvibex.photoservice.util.SingletonHolder

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class BookProjectRepository private constructor(context: Context) {

    /**
     * The constructor is private, so instances come only from this companion, which gets the
     * constructor reference.
     */
    companion object: SingletonHolder<BookProjectRepository, Context>(::BookProjectRepository)

    private val bookProjectDao by lazy {
        ProjectDatabase.getDatabase(context).bookProjectDao()
    }

    fun insertProject(project: BookProject): Single<Long> {
        return rxSingle {
            return@rxSingle bookProjectDao.insertProject(project)
        }
    }

    fun loadProject(metaProjectId: Long) : Single<BookProject> {
        return rxSingle {
            // If no project matches the id, !! throws, and rxSingle delivers that as an error
            // instead of a value.
            return@rxSingle bookProjectDao.loadProject(metaProjectId)!!
        }
    }

    fun updateProject(project: BookProject): Completable {
        return rxCompletable {
            bookProjectDao.updateProject(project)
        }
    }
}
