/*
 * Keeps two lists of project rows, prepared ones without an order date and ordered ones, plus
 * their combined count, as LiveData for the project list screen. setProjects loads meta projects
 * on an IO thread, merges them with one business unit's database projects split the same way, and
 * publishes both lists on the main thread. addProject and removeProject change the current list in
 * place, publish it again and then recompute the count, so all three values stay in step. The
 * constructor seeds both lists as empty ArrayLists, and the add and remove paths rely on that.
 * Load subscriptions are cleared when the model is cleared.
 */
package com.obvibex.photoservice.projectlist;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.ProjectDao;
import com.obvibex.libs.core.model.ProjectListItemWrapper;
import com.obvibex.photoservice.BaseApp;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.core.android.ui.ViewEvent;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.di.AppInjector;
import com.obvibex.photoservice.model.BaseProjectListItem;
import com.obvibex.photoservice.model.ProjectListItem;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.ui.common.viewmodels.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyProjectsViewModel extends BaseViewModel {
    private final MutableLiveData<List<ProjectListItem>> mPreparedProjects =new MutableLiveData<>();
    private final MutableLiveData<List<ProjectListItem>> mOrderedProjects = new MutableLiveData<>();
    /**
     * This has no value until setNumberOfProjects first runs.
     */
    private final MutableLiveData<Integer> mNumberOfProjects = new MutableLiveData<>();
    private final MetaProjectRepository metaProjectRepository;
    private final LocaleProvider localeProvider;
    /**
     * Each setProjects call adds one subscription here.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Navigator navigator;

    /**
     * The application must be a BaseApp, because the injector comes from that cast.
     */
    public MyProjectsViewModel(@NonNull Application application) {
        this(application, ((BaseApp)application).getInjector());
    }

    /**
     * Returns the unit's projects whose DateOrdered column is set, each wrapped as a list item;
     * setProjects appends meta rows to this list.
     */
    private List<ProjectListItem> queryOrderedProjects(DaoSession session, long businessUnitId) {
        return Stream.of(
                session.getProjectDao().queryBuilder()
                        .where(ProjectDao.Properties.BusinessUnitId.eq(businessUnitId))
                        .where(ProjectDao.Properties.DateOrdered.isNotNull())
                        .list())
                .map(ProjectListItemWrapper::new)
                .collect(Collectors.toList());
    }

    /**
     * This is the complement of queryOrderedProjects for the same unit, so each database project
     * lands in exactly one of the two lists.
     */
    private List<ProjectListItem> queryPreparedProjects(DaoSession session, long businessUnitId) {
        return Stream.of(session.getProjectDao().queryBuilder()
                        .where(ProjectDao.Properties.BusinessUnitId.eq(businessUnitId))
                        .where(ProjectDao.Properties.DateOrdered.isNull()).list())
                .map(ProjectListItemWrapper::new)
                .collect(Collectors.toList());
    }

    /**
     * Sums both sizes with the null-safe counters and publishes the total; LiveData.setValue must
     * run on the main thread.
     */
    private void setNumberOfProjects() {
        int count = getPreparedProjectsCount() + getOrderedProjectsCount();
        mNumberOfProjects.setValue(count);
    }

    /**
     * An empty formatted order date sends the row to the prepared list, and any other value sends
     * it to the ordered list. The list held by LiveData is changed in place and set again so that
     * observers are notified.
     */
    public void addProject(ProjectListItem project, Context context) {
        if (project.getOrderedDateString(context).isEmpty()) {
            List<ProjectListItem> projects = mPreparedProjects.getValue();
            projects.add(project);
            mPreparedProjects.setValue(projects);
        } else {
            List<ProjectListItem> projects = mOrderedProjects.getValue();
            projects.add(project);
            mOrderedProjects.setValue(projects);
        }

        setNumberOfProjects();
    }

    /**
     * This model handles no view events.
     */
    @Override
    public void dispatch(@NonNull ViewEvent event) {

    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clearing disposes any load still running, so no result is published after the model is
        // gone.
        compositeDisposable.clear();
    }

    /**
     * The list is chosen by membership in the prepared list. Anything not found there is removed
     * from the ordered list, and List.remove leaves a list unchanged when the item is absent.
     */
    public void removeProject(ProjectListItem project) {
        if(mPreparedProjects.getValue().contains(project)) {
            List<ProjectListItem> projects = mPreparedProjects.getValue();
            projects.remove(project);
            mPreparedProjects.setValue(projects);
        } else {
            List<ProjectListItem> projects = mOrderedProjects.getValue();
            projects.remove(project);
            mOrderedProjects.setValue(projects);
        }

        setNumberOfProjects();
    }

    /**
     * Example: database rows P1 (undated) and O1 (dated), and meta projects A (lastOrdered null)
     * and B (set), give prepared [P1, A] and ordered [O1, B]. Database rows always come first.
     */
    public void setProjects(DaoSession session, long businessUnitId) {
        // Because of subscribeOn, this mapping, including both DAO queries, runs on an IO thread.
        Disposable disposable = metaProjectRepository.loadAllMetaProjects().map((metaProjectList) -> {
            List<ProjectListItem> preparedProjects = queryPreparedProjects(session, businessUnitId);
            preparedProjects.addAll(Stream.of(metaProjectList)
                    .filter(i -> i.getLastOrdered() == null)
                    .map((i) -> new BaseProjectListItem(navigator, metaProjectRepository, i, localeProvider))
                    .collect(Collectors.toList()));
            List<ProjectListItem> orderedProjects = queryOrderedProjects(session, businessUnitId);
            orderedProjects.addAll(Stream.of(metaProjectList)
                    .filter(i -> i.getLastOrdered() != null)
                    .map((i) -> new BaseProjectListItem(navigator, metaProjectRepository, i, localeProvider))
                    .collect(Collectors.toList()));

            // The pair carries both lists, so they are published together in one main-thread
            // callback.
            return new Pair<List<ProjectListItem>,List<ProjectListItem>>(preparedProjects,orderedProjects);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( (pair) -> {
                        // This runs on the main thread because of observeOn, as setValue requires.
                        mPreparedProjects.setValue(pair.first);
                        mOrderedProjects.setValue(pair.second);
                        setNumberOfProjects();
                    }
                );
        // The subscription is kept so onCleared can dispose it.
        compositeDisposable.add(disposable);
    }

    /**
     * Gathers every dependency from the injector, except the repository, which comes from its own
     * getInstance accessor.
     */
    private MyProjectsViewModel(@NonNull Application application, @NonNull AppInjector injector) {
        this(application, injector.getAppTracker(),
                injector.getNavigator(),
                MetaProjectRepository.Companion.getInstance(application),
                injector.getLocaleProvider(),
                injector.getDispatchers());
    }

    public MyProjectsViewModel(@NonNull Application application,
                               @NonNull AppTracker appTracker,
                               @NonNull Navigator navigator,
                               @NonNull MetaProjectRepository metaProjectRepository,
                               @NonNull LocaleProvider localeProvider,
                               @NonNull UiDispatchers dispatchers) {
        super(application, appTracker, dispatchers);

        this.metaProjectRepository = metaProjectRepository;
        this.localeProvider = localeProvider;
        this.navigator = navigator;

        // Non-null empty lists let the adapter, addProject and removeProject read values before
        // the first load completes.
        mPreparedProjects.setValue(new ArrayList<>());
        mOrderedProjects.setValue(new ArrayList<>());
    }

    private int getOrderedProjectsCount() {
        return mOrderedProjects.getValue() != null ? mOrderedProjects.getValue().size() : 0;
    }

    private int getPreparedProjectsCount() {
        return mPreparedProjects.getValue() != null ? mPreparedProjects.getValue().size() : 0;
    }

    public LiveData<Integer> getNumberOfProjects() {
        return mNumberOfProjects;
    }

    /**
     * The mutable type is exposed, so callers can also set these lists directly.
     */
    public MutableLiveData<List<ProjectListItem>> getOrderedProjects() {
        return mOrderedProjects;
    }

    public MutableLiveData<List<ProjectListItem>> getPreparedProjects() {
        return mPreparedProjects;
    }
}
