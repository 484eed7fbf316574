/*
 * Stores, reads and deletes the image elements of a sigg bottle project through the DAO from
 * ProjectDatabase. getInstance caches one shared object, but the constructor is public, so callers
 * can also build their own instances. Reads come in a direct form that queries on the calling
 * thread and a Single form that defers the same query to subscription. Every write is deferred the
 * same way.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.obvibex.photoservice.db.dao.SiggBottleImageElementDao;
import com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class SiggBottleImageElementRepository {

    private static SiggBottleImageElementRepository instance;
    private final SiggBottleImageElementDao siggBottleImageElementDao;

    public SiggBottleImageElementRepository(Context context) {
        this.siggBottleImageElementDao = ProjectDatabase.getDatabase(context).siggBottleImageElementDao();
    }

    public static SiggBottleImageElementRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SiggBottleImageElementRepository(context);
        }
        return instance;
    }

    public Completable deleteSiggBottleImageElement(SiggBottleImageElement siggBottleImageElement) {
        return Completable.fromCallable(() -> {
            siggBottleImageElementDao.deleteSiggBottleImageElement(siggBottleImageElement);
            return Completable.complete();
        });
    }

    public List<SiggBottleImageElement> getSiggBottleImageElements(long projectId) {
        return siggBottleImageElementDao.loadAllSiggBottleImageElementsForSiggBottleProjectId(projectId);
    }

    public Single<Long> insertSiggBottleImageElement(SiggBottleImageElement siggBottleImageElement) {
        // An exception thrown by the DAO inside create reaches the subscriber as an error;
        // otherwise the id returned by the insert is emitted.
        return Single.create(emitter -> {
            long id = siggBottleImageElementDao.insertSiggBottleImageElement(siggBottleImageElement);
            emitter.onSuccess(id);
        });
    }

    public Completable insertSiggBottleImageElements(List<SiggBottleImageElement> siggBottleImageElements) {
        return Completable.fromCallable(() -> {
            // Each element is a separate DAO insert and the returned ids are dropped. If one
            // insert throws, later elements are skipped, earlier ones are not undone here, and the
            // Completable errors.
            for (SiggBottleImageElement siggBottleImageElement : siggBottleImageElements) {
                siggBottleImageElementDao.insertSiggBottleImageElement(siggBottleImageElement);
            }
            return Completable.complete();
        });
    }

    public Single<List<SiggBottleImageElement>> loadSiggBottleImageElements(long projectId) {
        return Single.fromCallable(() -> getSiggBottleImageElements(projectId));
    }

    public Completable updateSiggBottleImageElement(SiggBottleImageElement siggBottleImageElement) {
        return Completable.fromCallable(() -> {
            // Goes through the DAO's insert call, as insertSiggBottleImageElement does, so whether
            // an existing row is replaced depends on how that DAO method handles conflicts.
            siggBottleImageElementDao.insertSiggBottleImageElement(siggBottleImageElement);
            return Completable.complete();
        });
    }
}
