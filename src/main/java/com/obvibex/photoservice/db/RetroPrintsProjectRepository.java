/*
 * Reads and writes retro prints projects through the DAO taken from ProjectDatabase, looked up by
 * meta project id. The get method queries at once on the calling thread. The insert, load and
 * update methods wrap the same DAO calls in RxJava sources that do nothing until subscribed, and
 * then run on the subscriber's thread.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.obvibex.photoservice.db.dao.RetroPrintsProjectDao;
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsProject;

import io.reactivex.Completable;
import io.reactivex.Single;

public class RetroPrintsProjectRepository {

    private static RetroPrintsProjectRepository instance;
    private RetroPrintsProjectDao retroPrintsProjectDao;

    private RetroPrintsProjectRepository(Context context) {
        this.retroPrintsProjectDao = ProjectDatabase.getDatabase(context).retroPrintsProjectDao();
    }

    /**
     * Lazy and unsynchronized: the first call's Context picks the database, and Context arguments
     * on later calls are ignored.
     */
    public static RetroPrintsProjectRepository getInstance(Context context) {
        if (instance == null) {
            instance = new RetroPrintsProjectRepository(context);
        }
        return instance;
    }

    public RetroPrintsProject getRetroPrintsProjectFromMetaProjectId(
            long metaProjectId) {
        return retroPrintsProjectDao.loadRetroPrintsProjectForMetaProjectId(metaProjectId);
    }

    public Single<Long> insertRetroPrintsProject(
            RetroPrintsProject retroPrintsProject) {
        return Single.fromCallable(() -> retroPrintsProjectDao.insertRetroPrintsProject(retroPrintsProject));
    }

    public Single<RetroPrintsProject> loadRetroPrintsProjectFromMetaProjectId(
            long metaProjectId) {
        // If the DAO returns null for an unknown id, fromCallable turns that into an error instead
        // of a success.
        return Single.fromCallable(() -> getRetroPrintsProjectFromMetaProjectId(metaProjectId));
    }

    public Completable updateProject(RetroPrintsProject project) {
        return Completable.fromCallable(() -> {
            retroPrintsProjectDao.updateRetroPrintsProject(project);
            return Completable.complete();
        });
    }
}
