/*
 * Gives photo display projects the same shape as the other project repositories: a synchronous
 * nullable lookup by meta-project id, and deferred RxJava wrappers around the data access object
 * for insert, load, batch load and update. Nothing runs on the database until a returned Single or
 * Completable is subscribed.
 */
package com.obvibex.photoservice.db

import android.content.Context
import com.obvibex.photoservice.db.dao.PhotoDisplayProjectDao
import com.obvibex.photoservice.model.photodisplay.PhotoDisplayProject
import com.obvibex.photoservice.util.SingletonHolder
import io.reactivex.Completable
import io.reactivex.Single

class PhotoDisplayProjectRepository private constructor(context: Context) {

    private val photoDisplayProjectDao: PhotoDisplayProjectDao = ProjectDatabase.getDatabase(context).photoDisplayProjectDao()

    companion object : SingletonHolder<PhotoDisplayProjectRepository, Context>(::PhotoDisplayProjectRepository)

    /**
     * Runs the query immediately on the calling thread and returns null when no row matches.
     */
    fun getPhotoDisplayProjectFromMetaProjectId(metaProjectId: Long): PhotoDisplayProject? =
        photoDisplayProjectDao.loadPhotoDisplayProjectForMetaProjectId(metaProjectId)

    fun insertPhotoDisplayProject(photoDisplayProject: PhotoDisplayProject): Single<Long> {
        return Single.fromCallable { photoDisplayProjectDao.insertPhotoDisplayProject(photoDisplayProject)}
    }

    fun loadPhotoDisplayProjectFromMetaProjectId(metaProjectId: Long): Single<PhotoDisplayProject> {
        return Single.fromCallable { getPhotoDisplayProjectFromMetaProjectId(metaProjectId) }
    }

    /**
     * Ids with no matching row are skipped, so the result can be shorter than the input and
     * positions need not line up. Order follows the input, duplicate ids add duplicate entries,
     * and empty input gives an empty list.
     */
    fun loadPhotoDisplayProjectsFromMetaProjectIds(metaProjectIds: List<Long>): Single<List<PhotoDisplayProject>> {
        return Single.fromCallable {
            mutableListOf<PhotoDisplayProject>().also {
                for (id in metaProjectIds) {
                    photoDisplayProjectDao.loadPhotoDisplayProjectForMetaProjectId(id)?.let { project -> it.add(project) }
                }
            }
        }
    }

    fun updateProject(project: PhotoDisplayProject): Completable {
        return Completable.fromCallable {
            photoDisplayProjectDao.updatePhotoDisplayProject(project)
            return@fromCallable Completable.complete()
        }
    }

}
