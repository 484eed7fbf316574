/*
 * Loads, inserts and updates sigg bottle projects through the ProjectDatabase DAO, keyed by meta
 * project id. One lazily built instance serves all callers. The get method queries on the calling
 * thread, while every other method returns an RxJava source that runs its DAO work only when
 * subscribed.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.db.dao.SiggBottleProjectDao;
import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class SiggBottleProjectRepository {

    private static SiggBottleProjectRepository instance;
    private SiggBottleProjectDao siggBottleProjectDao;

    private SiggBottleProjectRepository(Context context) {
        this.siggBottleProjectDao = ProjectDatabase.getDatabase(context).siggBottleProjectDao();
    }

    public static SiggBottleProjectRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SiggBottleProjectRepository(context);
        }
        return instance;
    }

    public SiggBottleProject getSiggBottleProjectFromMetaProjectId(long metaProjectId) {
        return siggBottleProjectDao.loadSiggBottleProjectForMetaProjectId(metaProjectId);
    }

    public Single<Long> insertSiggBottleProject(SiggBottleProject siggBottleProject) {
        return Single.fromCallable(() -> siggBottleProjectDao.insertSiggBottleProject(siggBottleProject));
    }

    public Single<SiggBottleProject> loadSiggBottleProjectFromMetaProjectId(long metaProjectId) {
        return Single.fromCallable(() -> getSiggBottleProjectFromMetaProjectId(metaProjectId));
    }

    public Single<List<SiggBottleProject>> loadSiggBottleProjectsFromMetaProjectIds(List<Long> metaProjectId) {
        // Runs one DAO query per id, in list order, then drops null results. For ids 3, 7 and 9
        // where the query for 7 returns null, the result holds two projects, for 3 and 9, so
        // positions no longer line up with the input ids. An empty id list yields an empty list.
        return Single.fromCallable(() -> {
            List<SiggBottleProject> list = new ArrayList<>();
            for (Long id : metaProjectId) {
                list.add(siggBottleProjectDao.loadSiggBottleProjectForMetaProjectId(id));
            }
            return Stream.of(list).withoutNulls().toList();
        });
    }

    public Completable updateProject(SiggBottleProject project) {
        return Completable.fromCallable(() -> {
            siggBottleProjectDao.updateSiggBottleProject(project);
            return Completable.complete();
        });
    }
}
