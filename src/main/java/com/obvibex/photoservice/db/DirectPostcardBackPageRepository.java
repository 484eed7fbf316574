/*
 * Wraps the direct-postcard back-page DAO from ProjectDatabase behind a lazily created shared
 * instance. Insert, update, delete and load are deferred as RxJava Completable or Single sources,
 * so their DAO call runs only on subscription, on whatever scheduler the caller picks.
 * getDirectPostcardBackPages instead runs on the calling thread. Update calls the DAO's insert
 * method.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.obvibex.photoservice.db.dao.DirectPostcardBackPageDao;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class DirectPostcardBackPageRepository {

    private static DirectPostcardBackPageRepository instance;

    private DirectPostcardBackPageDao directPostcardBackPageDao;

    private DirectPostcardBackPageRepository(Context context) {
        this.directPostcardBackPageDao = ProjectDatabase.getDatabase(context).directPostcardBackPageDao();
    }

    /**
     * The context passed on the first call is the one used to open the database; later calls
     * return the same instance and ignore their context.
     */
    public static DirectPostcardBackPageRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DirectPostcardBackPageRepository(context);
        }

        return instance;
    }

    public Completable deleteDirectPostcardBackPage(final DirectPostcardBackPage directPostcardBackPage) {
        // Completable.fromCallable completes once the callable returns and discards its value, so
        // returning Completable.complete() only satisfies the Callable type; a DAO exception
        // becomes onError.
        return Completable.fromCallable(() -> {
            directPostcardBackPageDao.deleteDirectPostcardBackPage(directPostcardBackPage);
            return Completable.complete();
        });
    }

    public List<DirectPostcardBackPage> getDirectPostcardBackPages(long directPostcardProjectId) {
        return directPostcardBackPageDao.loadAllDirectPostcardBackpageForDirectPostCardProjectId(directPostcardProjectId);
    }

    public Single<Long> insertDirectPostcardBackPage(final DirectPostcardBackPage directPostcardBackPage) {
        return Single.fromCallable(() -> directPostcardBackPageDao.insertDirectPostcardBackPage(directPostcardBackPage));
    }

    public Single<List<DirectPostcardBackPage>> loadDirectPostcardBackPages(final long directPostcardProjectId) {
        return Single.fromCallable(() -> getDirectPostcardBackPages(directPostcardProjectId));
    }

    public Completable updateDirectPostcardBackPage(final DirectPostcardBackPage directPostcardBackPage) {
        return Completable.fromCallable(() -> {
            directPostcardBackPageDao.insertDirectPostcardBackPage(directPostcardBackPage);
            return Completable.complete();
        });
    }
}
