/*
 * Manages the sticker elements of a sticker project in ProjectDatabase by project id. One lazily
 * created instance holds the DAO. getStickerElements queries on the calling thread and
 * loadStickerElements defers the same query to subscription. The insert, update and delete methods
 * run their DAO call only when the returned Completable is subscribed.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.obvibex.photoservice.db.dao.StickerElementDao;
import com.obvibex.photoservice.model.sticker.StickerElement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class StickerElementRepository {

    private static StickerElementRepository instance;
    private StickerElementDao stickerElementDao;

    private StickerElementRepository(Context context) {
        this.stickerElementDao = ProjectDatabase.getDatabase(context).stickerElementDao();
    }

    public static StickerElementRepository getInstance(Context context) {
        if (instance == null) {
            instance = new StickerElementRepository(context);
        }
        return instance;
    }

    public Completable deleteStickerElement(StickerElement stickerElement) {
        return Completable.fromCallable(() -> {
            stickerElementDao.deleteStickerElement(stickerElement);
            return Completable.complete();
        });
    }

    public List<StickerElement> getStickerElements(long projectId) {
        return stickerElementDao.loadAllStickerElementsForStickerProjectId(projectId);
    }

    public Completable insertStickerElement(StickerElement photobookElement) {
        return Completable.fromCallable(() -> {
            stickerElementDao.insertStickerElement(photobookElement);
            return Completable.complete();
        });
    }

    public Completable insertStickerElements(List<StickerElement> stickerElements) {
        return Completable.fromCallable(() -> {
            // One DAO insert per element, with no result kept; a throw stops the loop and leaves
            // earlier inserts in place.
            for (StickerElement stickerElement : stickerElements) {
                stickerElementDao.insertStickerElement(stickerElement);
            }
            return Completable.complete();
        });
    }

    public Single<List<StickerElement>> loadStickerElements(long projectId) {
        return Single.fromCallable(() -> getStickerElements(projectId));
    }

    public Completable updateStickerElement(StickerElement photobookElement) {
        return Completable.fromCallable(() -> {
            // Uses the DAO's insert call, the same as insertStickerElement, so its effect on an
            // element that is already stored depends on how that DAO insert handles conflicts.
            stickerElementDao.insertStickerElement(photobookElement);
            return Completable.complete();
        });
    }
}
