/*
 * Stores and loads post card projects by meta-project id, delegating every query to the post card
 * data access object from the shared project database. The synchronous getter returns null when no
 * row matches, while the Rx methods wrap the same calls so they run only on subscription.
 */
package com.obvibex.photoservice.db

import android.content.Context
import com.obvibex.photoservice.db.dao.PostCardProjectDao
import com.obvibex.photoservice.model.postcard.PostCardProject
import com.obvibex.photoservice.util.SingletonHolder
import io.reactivex.Completable
import io.reactivex.Single

class PostCardProjectRepository private constructor(context: Context) {

    private val postCardProjectDao: PostCardProjectDao = ProjectDatabase.getDatabase(context).postCardProjectDao()

    companion object : SingletonHolder<PostCardProjectRepository, Context>(::PostCardProjectRepository)

    /**
     * Runs the query immediately on the calling thread.
     */
    fun getPostCardProjectFromMetaProjectId(metaProjectId: Long): PostCardProject? =
        postCardProjectDao.loadPostCardProjectForMetaProjectId(metaProjectId)

    fun insertPostCardProject(postCardProject: PostCardProject): Single<Long> {
        return Single.fromCallable { postCardProjectDao.insertPostCardProject(postCardProject)}
    }

    fun loadPostCardProjectFromMetaProjectId(metaProjectId: Long): Single<PostCardProject> {
        return Single.fromCallable { getPostCardProjectFromMetaProjectId(metaProjectId) }
    }

    fun loadPostCardProjectsFromMetaProjectIds(metaProjectIds: List<Long>): Single<List<PostCardProject>> {
        return Single.fromCallable {
            mutableListOf<PostCardProject>().also {
                for (id in metaProjectIds) {
                    postCardProjectDao.loadPostCardProjectForMetaProjectId(id)?.let { project -> it.add(project) }
                }
            }
        }
    }

    fun updateProject(project: PostCardProject): Completable {
        // fromCallable ignores the value the lambda returns; the Completable completes once the
        // update returns and errors if it throws.
        return Completable.fromCallable {
            postCardProjectDao.updatePostCardProject(project)
            return@fromCallable Completable.complete()
        }
    }
}
