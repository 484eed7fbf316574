/*
 * Wraps the mug-project data access object from the shared project database in one repository,
 * exposing a synchronous nullable lookup plus RxJava Single and Completable wrappers for insert,
 * single and batch loads, and update. Each Rx method defers its database call until subscription,
 * so the caller's chosen scheduler decides which thread touches the database.
 */
package com.obvibex.photoservice.db

import android.content.Context
import com.obvibex.photoservice.db.dao.MugProjectDao
import com.obvibex.photoservice.model.mug.MugProject
import com.obvibex.photoservice.util.SingletonHolder
import io.reactivex.Completable
import io.reactivex.Single

class MugProjectRepository private constructor(context: Context) {

    /**
     * Resolved once from the shared project database when the repository is constructed.
     */
    private val mugProjectDao: MugProjectDao = ProjectDatabase.getDatabase(context).mugProjectDao()

    companion object : SingletonHolder<MugProjectRepository, Context>(::MugProjectRepository)

    fun getMugProjectFromMetaProjectId(metaProjectId: Long): MugProject? =
        mugProjectDao.loadMugProjectForMetaProjectId(metaProjectId)

    fun insertMugProject(mugProject: MugProject): Single<Long> {
        return Single.fromCallable { mugProjectDao.insertMugProject(mugProject)}
    }

    fun loadMugProjectFromMetaProjectId(metaProjectId: Long): Single<MugProject> {
        // If no row matches, the callable returns null, which Single.fromCallable signals as an
        // error rather than as a value.
        return Single.fromCallable { getMugProjectFromMetaProjectId(metaProjectId) }
    }

    fun loadMugProjectsFromMetaProjectIds(metaProjectIds: List<Long>): Single<List<MugProject>> {
        return Single.fromCallable {
            mutableListOf<MugProject>().also {
                for (id in metaProjectIds) {
                    mugProjectDao.loadMugProjectForMetaProjectId(id)?.let { project -> it.add(project) }
                }
            }
        }
    }

    fun updateProject(project: MugProject): Completable {
        return Completable.fromCallable {
            mugProjectDao.updateMugProject(project)
            return@fromCallable Completable.complete()
        }
    }
}
