/*
 * Keeps the pages of a square prints project in ProjectDatabase, looked up by the owning project's
 * id. A single lazily created instance holds the DAO. Reads have a direct form that runs on the
 * calling thread and a Single form that defers the same query. Inserts and updates are
 * Completables that touch the database only when subscribed.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.obvibex.photoservice.db.dao.SquarePrintsPageDao;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsPage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class SquarePrintsPageRepository {

    private static SquarePrintsPageRepository instance;
    private SquarePrintsPageDao squarePrintsPageDao;

    private SquarePrintsPageRepository(Context context) {
        this.squarePrintsPageDao = ProjectDatabase.getDatabase(context).squarePrintsPageDao();
    }

    public static SquarePrintsPageRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SquarePrintsPageRepository(context);
        }
        return instance;
    }

    /**
     * @param projectId The id of the square prints this pages belong to
     */
    public List<SquarePrintsPage> getAllSquarePrintsPagesForProjectId(long projectId) {
        return squarePrintsPageDao.loadAllSquarePrintsPagesForProjectId(projectId);
    }

    public Completable insertSquarePrintsPages(List<SquarePrintsPage> squarePrintsPages) {
        return Completable.fromCallable(() -> {
            // Pages are inserted one DAO call at a time. If one throws, the remaining pages are
            // skipped, pages already written stay, and the Completable ends in error.
            for (SquarePrintsPage page : squarePrintsPages) {
                squarePrintsPageDao.insertSquarePrintsPage(page);
            }
            return Completable.complete();
        });
    }

    /**
     * @param projectId The id of the square prints this pages belong to
     */
    public Single<List<SquarePrintsPage>> loadAllSquarePrintsPagesForProjectId(long projectId) {
        return Single.fromCallable(() -> getAllSquarePrintsPagesForProjectId(projectId));
    }

    public Completable updateSquarePrintPages(List<SquarePrintsPage> squarePrintsPageList) {
        return Completable.fromCallable(() -> {
            // Uses the same per-page loop as the insert; an empty list completes without touching
            // the DAO.
            for (SquarePrintsPage page : squarePrintsPageList) {
                squarePrintsPageDao.updateSquarePrintsPage(page);
            }
            return Completable.complete();
        });
    }

    public Completable updateSquarePrintsPage(SquarePrintsPage squarePrintsPage) {
        return Completable.fromCallable(() -> {
            squarePrintsPageDao.updateSquarePrintsPage(squarePrintsPage);
            return Completable.complete();
        });
    }
}
