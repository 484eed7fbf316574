/*
 * Reads and writes wall deco projects in ProjectDatabase by meta project id through one lazily
 * built shared instance. getWallDecoProjectFromMetaProjectId queries on the calling thread. The
 * load methods defer that query, and insert and update defer their writes, until the returned
 * RxJava source is subscribed.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.db.dao.WallDecoProjectDao;
import com.obvibex.photoservice.model.walldeco.WallDecoProject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class WallDecoProjectRepository {

    private static WallDecoProjectRepository instance;
    private WallDecoProjectDao wallDecoProjectDao;

    private WallDecoProjectRepository(Context context) {
        this.wallDecoProjectDao = ProjectDatabase.getDatabase(context).wallDecoProjectDao();
    }

    public static WallDecoProjectRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WallDecoProjectRepository(context);
        }
        return instance;
    }

    public WallDecoProject getWallDecoProjectFromMetaProjectId(long metaProjectId) {
        return wallDecoProjectDao.loadWallDecoProjectForMetaProjectId(metaProjectId);
    }

    public Single<Long> insertWallDecoProject(WallDecoProject wallDecoProject) {
        return Single.fromCallable(() -> wallDecoProjectDao.insertWallDecoProject(wallDecoProject));
    }

    public Single<WallDecoProject> loadWallDecoProjectFromMetaProjectId(long metaProjectId) {
        return Single.fromCallable(() -> getWallDecoProjectFromMetaProjectId(metaProjectId));
    }

    public Single<List<WallDecoProject>> loadWallDecoProjectsFromMetaProjectIds(
            List<Long> metaProjectId) {
        // Runs one query per id, then filters out nulls: for ids 1 and 2 where only 2 returns a
        // project, the result is a one-element list. Each query is a separate DAO call, so a list
        // of n ids means n calls within one subscription.
        return Single.fromCallable(() -> {
            List<WallDecoProject> list = new ArrayList<>();
            for (Long id : metaProjectId) {
                list.add(wallDecoProjectDao.loadWallDecoProjectForMetaProjectId(id));
            }
            return Stream.of(list).withoutNulls().toList();
        });
    }

    public Completable updateProject(WallDecoProject project) {
        // Completes after the DAO update returns; the object returned inside the callable is
        // ignored.
        return Completable.fromCallable(() -> {
            wallDecoProjectDao.updateWallDecoProject(project);
            return Completable.complete();
        });
    }
}
