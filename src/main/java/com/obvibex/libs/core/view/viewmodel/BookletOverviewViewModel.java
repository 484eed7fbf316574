/*
 * Holds one booklet project and publishes its overview to the UI: the page items followed by a
 * trailing add-page item, all project images with how often each is used, the chosen style, the
 * count of low-resolution images, and the position of a double page that could not be deleted.
 * Each user action asks BookletProjectController to change the project and then republishes the
 * LiveData the change affects. The constructor publishes once, so the methods that return early on
 * a null overview list act only after that. Values are set with setValue, so callers must be on
 * the main thread; only the low-resolution count is computed on an IO thread.
 */
package com.obvibex.libs.core.view.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.logic.BookletProjectController;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.bookletoverview.BookletAddPageItem;
import com.obvibex.libs.core.model.bookletoverview.BookletImageItem;
import com.obvibex.libs.core.model.bookletoverview.BookletOverviewItem;
import com.obvibex.photoservice.util.SingleLiveEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class BookletOverviewViewModel extends AndroidViewModel {

    /**
     * Shared by every method; BookletProjectController changes it in place, and the LiveData
     * values are derived from it afresh after each change.
     */
    @NonNull
    private final Project project;

    private final MutableLiveData<List<BookletOverviewItem>> bookletOverviewItemsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<BookletImageItem>> allProjectImagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<BookletStyle> bookletStyle = new MutableLiveData<>();
    /**
     * Carries the adapter position of a double page whose delete was refused.
     */
    private final SingleLiveEvent<Integer> deleteDoublePageNotPossible = new SingleLiveEvent<>();
    private final MutableLiveData<Long> lowResWarningLiveData = new MutableLiveData<>();

    public BookletOverviewViewModel(@NonNull Application application, @NonNull Project project) {
        super(application);
        this.project = project;
        // byId throws IllegalArgumentException when the project type matches no style id, so
        // construction fails for an unknown type; type 3 gives IMAGE_FULL_SIZE.
        bookletStyle.setValue(BookletStyle.byId(project.getType()));

        // Publishing here means the overview list is non-null from construction on.
        loadAndShowBookletPhotos();
    }

    private BookletAddPageItem getBookletAddPageItem(int position) {
        int numberOfPagesCanBeAddedWithUnusedImages = BookletProjectController.getNumberOfPagesCanBeAddedWithUnusedImages(project);
        // The position passed in is where the item sits, at the end of the list after the pages.
        return new BookletAddPageItem(Integer.MAX_VALUE, position, numberOfPagesCanBeAddedWithUnusedImages);
    }

    private void loadAndShowBookletPhotos() {
        publishBookletPages();
        publishAllProjectImages();
    }

    public void addPagesWithUnusedImages() {
        List<BookletOverviewItem> bookletOverviewItemList = bookletOverviewItemsLiveData.getValue();
        if (bookletOverviewItemList == null) {
            return;
        }

        BookletProjectController.addPagesWithUnusedImages(((ObvibexApplication) getApplication()).getDaoSession(), project);
        publishBookletPages();
        publishAllProjectImages();
        checkLowResolution();
    }

    @SuppressLint("CheckResult")
    public void checkLowResolution() {
        // The count runs on the IO scheduler and is delivered on the main thread, where it is
        // posted to the LiveData.
        Single<Long> source = Single.fromCallable(() -> BookletProjectController.getLowResImagesCount(project, getApplication()));
        source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lowResCount -> lowResWarningLiveData.postValue(lowResCount));

    }

    public void deletedDoublePage(int adapterPosition) {
        List<BookletOverviewItem> bookletOverviewItemList = bookletOverviewItemsLiveData.getValue();
        if (bookletOverviewItemList == null) {
            return;
        }

        // When the controller refuses, nothing is republished; only the event with the position is
        // sent, so the view can restore the swiped row.
        boolean didDeletePage = BookletProjectController.deleteDoublePage(project, adapterPosition);
        if (didDeletePage) {
            publishBookletPages();
            publishAllProjectImages();
            checkLowResolution();
        } else {
            deleteDoublePageNotPossible.setValue(adapterPosition);
        }
    }

    public ProjectText getCoverText() {
        // Expects the first project page to hold a text with XML id "T01"; Optional.get throws
        // when there is none.
        return Stream.of(project.getProjectPages().get(0).getProjectTexts())
                .filter(x -> x.getXmlId().equals("T01"))
                .findFirst().get();
    }

    public void onOtherPoolImagesDroppedIn(int destinationPageIndex, PoolImage poolImage) {
        BookletProjectController.replaceImageInDoublePage(project, destinationPageIndex, poolImage);

        publishBookletPages();
        publishAllProjectImages();
        checkLowResolution();
    }

    public void onPageDragged(int fromPos, int toPos) {
        List<BookletOverviewItem> bookletOverviewItemList = bookletOverviewItemsLiveData.getValue();
        if (bookletOverviewItemList == null) {
            return;
        }

        // Saves the final order in the project after a drag ends; onPageDragging only reordered
        // the published list as the drag went on.
        BookletProjectController.moveDoublePage(project, fromPos, toPos);
        publishBookletPages();
    }

    public void onPageDragging(int fromPos, int toPos) {
        List<BookletOverviewItem> bookletOverviewItemList = bookletOverviewItemsLiveData.getValue();
        if (bookletOverviewItemList == null) {
            return;
        }
        // Swaps inside the list already published for live feedback during a drag, then sets the
        // same list again so observers are told. A drag from 2 to 4 arrives as swaps 2↔3 and 3↔4.
        Collections.swap(bookletOverviewItemList, fromPos, toPos);
        bookletOverviewItemsLiveData.setValue(bookletOverviewItemList);
    }

    public void publishAllProjectImages() {
        List<Pair<PoolImage, Integer>> allImagesWithUsedCounter = BookletProjectController.getAllImagesWithUsedCounter(project);
        List<BookletImageItem> bookletImageItemList = Stream.of(allImagesWithUsedCounter)
                .map(x -> new BookletImageItem(x.first, x.second))
                .collect(Collectors.toList());
        // Unlike the page list, this is rebuilt from scratch on every call.
        allProjectImagesLiveData.setValue(bookletImageItemList);
    }

    // This method does not need to get called when only double pages are swapped in the project
    public void publishBookletPages() {
        List<BookletOverviewItem> bookletOverviewItemList = BookletProjectController.getBookletOverviewItems(project, getApplication());
        // The add-page item goes at the index equal to the number of page items: with 5 pages it
        // is at position 5.
        bookletOverviewItemList.add(getBookletAddPageItem(bookletOverviewItemList.size()));
        bookletOverviewItemsLiveData.setValue(bookletOverviewItemList);
    }

    public void rebuildProjectPages() {
        // Recreates the project pages from scratch; the image list is not republished here.
        BookletProjectController.createProjectPages(project, ((ObvibexApplication) getApplication()).getDaoSession(), null);

        publishBookletPages();
        checkLowResolution();
    }

    public void setCoverText(ProjectText projectText) {
        BookletProjectController.changeProjectTitle(((ObvibexApplication) getApplication()).getDaoSession(), project, projectText);
        publishBookletPages();
    }

    public void updateAddPageOrAddMoreImagesToProjectItem() {
        List<BookletOverviewItem> bookletOverviewItemList = bookletOverviewItemsLiveData.getValue();
        if (bookletOverviewItemList == null) {
            return;
        }

        // Relies on the last entry being the add-page item, which publishBookletPages always
        // appends. Replacing it refreshes the count of pages that unused images could fill without
        // rebuilding the page items; a list of 6 gives position 5.
        BookletAddPageItem addPageItem = getBookletAddPageItem(bookletOverviewItemList.size() - 1);

        bookletOverviewItemList.remove(bookletOverviewItemList.size() - 1);
        bookletOverviewItemList.add(addPageItem);
        bookletOverviewItemsLiveData.setValue(bookletOverviewItemList);
    }

    public MutableLiveData<List<BookletImageItem>> getAllProjectImagesLiveData() {
        return allProjectImagesLiveData;
    }

    public MutableLiveData<List<BookletOverviewItem>> getBookletOverviewItemsLiveData() {
        return bookletOverviewItemsLiveData;
    }

    public MutableLiveData<BookletStyle> getBookletStyle() {
        return bookletStyle;
    }

    public SingleLiveEvent<Integer> getDeleteDoublePageNotPossible() {
        return deleteDoublePageNotPossible;
    }

    /**
     * Despite the name, the value changes after every checkLowResolution call, not only at
     * start-up.
     */
    public MutableLiveData<Long> getLowResImageCountAtInitTime() {
        return lowResWarningLiveData;
    }

    @NonNull
    public Project getProject() {
        return project;
    }

    public ProjectImage getProjectImage(int projectImageId) {
        return BookletProjectController.getProjectImage(project, projectImageId);
    }

    public void setSelectedBookletStyle(BookletStyle bookletStyle) {
        this.bookletStyle.setValue(bookletStyle);
    }

    /**
     * Page styles keyed by the numeric id stored as the project type; each name is also what
     * toString returns.
     */
    public enum BookletStyle {
        BACKGROUND_BLURRED_WHITE_BORDER(0, "blur"),
        BACKGROUND_BLACK_NO_BORDER(1, "black"),
        BACKGROUND_WHITE_NO_BORDER(2, "white"),
        IMAGE_FULL_SIZE(3, "none");

        private final String name;
        private final int id;

        BookletStyle(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Linear search over all constants; an id with no match throws IllegalArgumentException
         * instead of returning null.
         */
        public static BookletStyle byId(int id) {
            for (BookletStyle bookletStyle : BookletStyle.values()) {
                if (bookletStyle.id == id) {
                    return bookletStyle;
                }
            }
            throw new IllegalArgumentException();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
