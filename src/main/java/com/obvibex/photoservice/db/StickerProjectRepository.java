/*
 * Loads, inserts and updates sticker projects through the ProjectDatabase DAO, keyed by meta
 * project id, behind one shared lazily created instance. Only the get method queries on the
 * calling thread. The other methods return RxJava sources whose DAO work starts on subscription.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.db.dao.StickerProjectDao;
import com.obvibex.photoservice.model.sticker.StickerProject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class StickerProjectRepository {

    private static StickerProjectRepository instance;
    private StickerProjectDao stickerProjectDao;

    private StickerProjectRepository(Context context) {
        this.stickerProjectDao = ProjectDatabase.getDatabase(context).stickerProjectDao();
    }

    public static StickerProjectRepository getInstance(Context context) {
        // Not synchronized, and the Context only matters on the first call, when it selects the
        // database.
        if (instance == null) {
            instance = new StickerProjectRepository(context);
        }
        return instance;
    }

    public StickerProject getStickerProjectFromMetaProjectId(long metaProjectId) {
        return stickerProjectDao.loadStickerProjectForMetaProjectId(metaProjectId);
    }

    public Single<Long> insertStickerProject(StickerProject stickerProject) {
        return Single.fromCallable(() -> stickerProjectDao.insertStickerProject(stickerProject));
    }

    public Single<StickerProject> loadStickerProjectFromMetaProjectId(long metaProjectId) {
        return Single.fromCallable(() -> getStickerProjectFromMetaProjectId(metaProjectId));
    }

    public Single<List<StickerProject>> loadStickerProjectsFromMetaProjectIds(List<Long> metaProjectId) {
        return Single.fromCallable(() -> {
            // Queries each id separately and then removes null results, so ids whose query returns
            // null simply vanish. The returned list can be shorter than the input and keeps the
            // order of the ids that matched.
            List<StickerProject> list = new ArrayList<>();
            for (Long id : metaProjectId) {
                list.add(stickerProjectDao.loadStickerProjectForMetaProjectId(id));
            }
            return Stream.of(list).withoutNulls().toList();
        });
    }

    public Completable updateProject(StickerProject project) {
        return Completable.fromCallable(() -> {
            stickerProjectDao.updateStickerProject(project);
            return Completable.complete();
        });
    }
}
