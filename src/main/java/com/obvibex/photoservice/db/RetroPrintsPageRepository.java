/*
 * Gives access to retro prints pages stored through `RetroPrintsPageDao`. There is one instance
 * per process, and its DAO comes from the shared `ProjectDatabase`. The synchronous read runs on
 * the caller's thread. The other methods wrap DAO calls in RxJava `Completable` or `Single`
 * sources, which do nothing until they are subscribed to and then run on the subscriber's
 * scheduler.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.obvibex.photoservice.db.dao.RetroPrintsPageDao;
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsPage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class RetroPrintsPageRepository {
    /**
     * Created on the first `getInstance` call and kept for the life of the process.
     */
    private static RetroPrintsPageRepository instance;
    private RetroPrintsPageDao retroPrintsPageDao;

    private RetroPrintsPageRepository(Context context) {
        // Obtains the DAO from the process-wide database opened for this context.
        this.retroPrintsPageDao = ProjectDatabase.getDatabase(context).retroPrintsPageDao();
    }

    /**
     * Only the context from the first call is used. Later contexts are ignored because the stored
     * instance is returned instead.
     */
    public static RetroPrintsPageRepository getInstance(Context context) {
        if (instance == null) {
            instance = new RetroPrintsPageRepository(context);
        }
        return instance;
    }

    /**
     * Blocks the calling thread while the DAO runs its query.
     */
    public List<RetroPrintsPage> getAllRetroPrintPagesForProjectId(long projectId) {
        return this.retroPrintsPageDao.loadAllRetroPrintsPagesForProjectId(projectId);
    }

    public Completable insertRetroPrintsPages(final List<RetroPrintsPage> retroPrintsPages) {
        // Each page is inserted by its own DAO call. The loop stops at the first call that throws,
        // and the Completable then signals that error, but pages before the failing one were
        // already passed to the DAO. An empty list completes without any DAO calls.
        return Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                for (RetroPrintsPage retroPrintsPage : retroPrintsPages) {
                    RetroPrintsPageRepository.this.retroPrintsPageDao.insertRetroPrintsPage(retroPrintsPage);
                }
                // `Completable.fromCallable` ignores the returned value: the stream completes when
                // `call` returns normally and errors when `call` throws.
                return Completable.complete();
            }
        });
    }

    public Single<List<RetroPrintsPage>> loadAllRetroPrintsPagesForProjectId(final long projectId) {
        // The query runs again on each subscription. If the DAO returned null, RxJava's
        // `fromCallable` would make the Single fail with a NullPointerException instead of
        // emitting null.
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() {
                return RetroPrintsPageRepository.this.getAllRetroPrintPagesForProjectId(projectId);
            }
        });
    }

    public Completable updateRetroPrintPages(final List<RetroPrintsPage> pages) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                // Updates the pages one DAO call at a time. As with inserts, the first failure
                // ends the loop and errors the Completable.
                for (RetroPrintsPage page : pages) {
                    RetroPrintsPageRepository.this.retroPrintsPageDao.updateRetroPrintsPage(page);
                }
                return Completable.complete();
            }
        });
    }

    public Completable updateRetroPrintsPage(final RetroPrintsPage page) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                // Updates a single page when the Completable is subscribed; if the DAO call
                // throws, the Completable errors.
                RetroPrintsPageRepository.this.retroPrintsPageDao.updateRetroPrintsPage(page);
                return Completable.complete();
            }
        });
    }
}
