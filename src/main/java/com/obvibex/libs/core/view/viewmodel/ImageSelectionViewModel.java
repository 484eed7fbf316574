/*
 * Holds the state of an image picker across configuration changes: image buckets per photo
 * provider, a running list of selected thumbnails with a LiveData count, deletion mode and the
 * last used account. Selection must begin with setSelectedThumbnails, which creates the list and
 * sets the count that addSelectedThumbnail and removeSelectedThumbnail then change by one. Several
 * plain lists are handed out by reference, so screens fill and read them directly. Screen tracking
 * loads the product set by storeLocalProductId on an IO thread and records a tracking id, which
 * trackImportImagesEvent later reuses for the import event.
 */
package com.obvibex.libs.core.view.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.imageprovider.GooglePhotosThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.ImportedThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.LocalThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.model.GooglePhotosCache;
import com.obvibex.libs.core.model.imageprovider.ImageBucket;
import com.obvibex.photoservice.domain.model.Account;
import com.obvibex.photoservice.domain.usecase.account.GetLastUsedAccountUseCase;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.tracking.TrackScreenInfo;
import com.obvibex.photoservice.tracking.TrackStatus;
import com.obvibex.photoservice.tracking.events.ImportImages;
import com.obvibex.photoservice.util.usecase.GetLastUsedAccountUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.LogoutUseCaseWrapper;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@HiltViewModel
public class ImageSelectionViewModel extends ViewModel {

    private static final String TAG = ImageSelectionViewModel.class.getSimpleName();

    /**
     * Buckets per provider; a provider counts as active while it has an entry here, and logout
     * drops the Google Photos entry.
     */
    @NonNull
    private final Map<Provider, List<ImageBucket<Thumbnail>>> mImageBuckets = new HashMap<>();

    /**
     * Empty until first read or set; the getter seeds it with zero so observers always receive a
     * number.
     */
    private final MutableLiveData<Integer> mSelectedThumbnailsCount = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mIsDeletionModeActive = new MutableLiveData<>();

    private final MutableLiveData<Account> account = new MutableLiveData<>();

    private final List<Thumbnail> mDeselectedProviderThumbnails = new ArrayList<>();

    private final List<ImportedThumbnail> mSelectedImportedThumbnails = new ArrayList<>();

    private final List<ImportedThumbnail> mDeleteThumbnails = new ArrayList<>();

    private final List<ImportedThumbnail> mInputThumbnails = new ArrayList<>();

    private final List<Thumbnail> mSelectedProviderThumbnails = new ArrayList<>();

    /**
     * Read when tracking imports: its size is the image count and its thumbnail types decide the
     * source string.
     */
    private final List<Thumbnail> mThumbnailsToImport = new ArrayList<>();

    private final List<Thumbnail> mDeletionSelectedThumbnails = new ArrayList<>();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final AppLogger appLogger;

    private final AppTracker appTracker;

    private final DaoSession daoSession;

    private final ProductCatalogProvider productCatalogProvider;

    private final GetLastUsedAccountUseCaseWrapper getLastUsedAccountUseCase;

    private final LogoutUseCaseWrapper logoutUseCase;

    /**
     * Null until setSelectedThumbnails runs, so each method that walks or edits it needs that call
     * first.
     */
    private List<Thumbnail> mSelectedThumbnails;

    private Long localProductId;

    /**
     * Set by trackScreen and reused as the event id in trackImportImagesEvent, which passes null
     * if no screen has been tracked yet.
     */
    private String trackingId;

    /**
     * One-shot gate for the screen event: cleared when tracking starts and reopened only by
     * setAllowTrackingPage.
     */
    private boolean allowTrackingPage = true;

    @Inject
    public ImageSelectionViewModel(
            AppLogger appLogger,
            AppTracker appTracker,
            DaoSession daoSession,
            ProductCatalogProvider productCatalogProvider,
            GetLastUsedAccountUseCaseWrapper getLastUsedAccountUseCase,
            LogoutUseCaseWrapper logoutUseCase
    ) {
        this.appLogger = appLogger;
        this.appTracker = appTracker;
        this.daoSession = daoSession;
        this.productCatalogProvider = productCatalogProvider;
        this.getLastUsedAccountUseCase = getLastUsedAccountUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    /**
     * A thumbnail already in the list (by equals) is ignored, so the count rises only for new
     * entries.
     */
    public void addSelectedThumbnail(Thumbnail thumbnail) {
        if (!mSelectedThumbnails.contains(thumbnail)) {
            mSelectedThumbnails.add(thumbnail);
            increaseSelectedThumbnailsCount();
        }
    }

    @Nullable
    public ImageBucket<Thumbnail> getImageBucket(
            Provider bucketSource, String bucketId
    ) {
        // An unknown provider yields an empty list, so null comes back both for a missing provider
        // and for a missing bucket id; bucketId must be non-null because equals is called on it.
        List<ImageBucket<Thumbnail>> imageBuckets = getImageBuckets(bucketSource);
        for (ImageBucket<Thumbnail> bucket : imageBuckets) {
            if (bucketId.equals(bucket.getBucketId())) {
                return bucket;
            }
        }
        return null;
    }

    public <T extends Thumbnail> List<T> getSelectedProviderThumbnailsOfProvider(
            final Class<T> providerClass
    ) {
        // Keeps entries whose runtime type is the given class or a subclass of it; isInstance
        // makes the unchecked cast hold.
        List<T> thumbnails = new ArrayList<>();
        for (Thumbnail thumbnail : mSelectedProviderThumbnails) {
            if (providerClass.isInstance(thumbnail)) {
                thumbnails.add((T) thumbnail);
            }
        }
        return thumbnails;
    }

    public LiveData<Integer> getSelectedThumbnailsTotalCount() {
        if (mSelectedThumbnailsCount.getValue() == null) {
            setSelectedThumbnailsCount(0);
        }
        return mSelectedThumbnailsCount;
    }

    public boolean hasNewlySelectedGooglePhotosThumbnails() {
        // Looks at the whole current selection and stops at the first Google Photos thumbnail it
        // finds.
        List<Thumbnail> selectedThumbnails = getSelectedThumbnails();
        for (Thumbnail thumbnail : selectedThumbnails) {
            if (thumbnail instanceof GooglePhotosThumbnail) {
                return true;
            }
        }

        return false;
    }

    public LiveData<Boolean> isDeletionModeActive() {
        // Seeds false on first read so the observed value is never null.
        if (mIsDeletionModeActive.getValue() == null) {
            mIsDeletionModeActive.setValue(false);
        }
        return mIsDeletionModeActive;
    }

    public void loadLastUsedAccount() {
        // Only a Success result changes the LiveData; any other result keeps the account already
        // held.
        GetLastUsedAccountUseCase.Result result = getLastUsedAccountUseCase.invoke();
        if (result instanceof GetLastUsedAccountUseCase.Result.Success) {
            GetLastUsedAccountUseCase.Result.Success success = (GetLastUsedAccountUseCase.Result.Success) result;
            this.account.setValue(success.getAccount());
        }
    }

    public void logout() {
        this.logoutUseCase.invoke();
        // Selections are cleared while the Google Photos buckets are still stored, because
        // clearing walks those buckets to reset each thumbnail's selected flag; removing them
        // first would leave those thumbnails marked selected.
        clearSelectedGooglePhotosThumbnails();
        mImageBuckets.remove(Provider.GOOGLE_PHOTOS);
        GooglePhotosCache.getInstance().clear();
        // Null tells observers that no account is signed in.
        account.setValue(null);
    }

    @Override
    public void onCleared() {
        // Disposes the pending product load so its callback cannot run after the ViewModel is
        // gone.
        compositeDisposable.clear();
        super.onCleared();
    }

    public void removeSelectedThumbnail(Thumbnail thumbnail) {
        mSelectedThumbnails.remove(thumbnail);
        // The count step is clamped at zero by decreaseSelectedThumbnailsCount.
        decreaseSelectedThumbnailsCount();
    }

    public void setSelectedThumbnails(List<? extends Thumbnail> selectedThumbnails) {
        // A fresh list is made, so later edits to the caller's list do not reach the selection,
        // and the count is reset to its size, e.g. five thumbnails give a count of 5.
        mSelectedThumbnails = new ArrayList<>();
        mSelectedThumbnails.addAll(selectedThumbnails);
        setSelectedThumbnailsCount(mSelectedThumbnails.size());
    }

    public void trackImagePickerScreen() {
        if (!allowTrackingPage) {
            return;
        }

        // The gate closes before the load starts, so a repeat call during or after a failed load
        // sends nothing until setAllowTrackingPage reopens it.
        allowTrackingPage = false;
        // The product row is read on an IO thread and handled on the main thread, where the
        // tracking call runs; localProductId must be set through storeLocalProductId beforehand.
        Single.just(localProductId)
                .map(id -> this.daoSession.getProductDao().load(localProductId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Product>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // Registered so onCleared can dispose it.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NotNull Product product) {
                        trackScreen(product);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // Load failures are only logged; no screen event is sent.
                        appLogger.logError(TAG, e.getMessage(), e);
                    }
                });
    }

    public void trackImportImagesEvent() {
        String photoSources = getPhotoSources();
        // Nothing is sent when the import list holds no local or Google Photos thumbnails,
        // including when it is empty.
        if (photoSources.isEmpty()) {
            return;
        }

        // The count covers every queued thumbnail; e.g. one local and two Google Photos thumbnails
        // send count 3 with sources Local;Google.
        int imagesCount = mThumbnailsToImport.size();
        appTracker.trackEvent(
                TAG,
                new ImportImages(
                        "Import Images",
                        trackingId,
                        Integer.toString(imagesCount),
                        photoSources
                )
        );
    }

    private void clearSelectedGooglePhotosThumbnails() {
        // Collected first and removed afterwards so the selection list is not changed while it is
        // being iterated.
        List<Thumbnail> googlePhotosThumbnails = new ArrayList<>();
        for (Thumbnail thumbnail : mSelectedThumbnails) {
            if (thumbnail instanceof GooglePhotosThumbnail) {
                googlePhotosThumbnails.add(thumbnail);
            }
        }

        mSelectedThumbnails.removeAll(googlePhotosThumbnails);
        // Reset from the size rather than stepped, since several items may go at once.
        setSelectedThumbnailsCount(mSelectedThumbnails.size());

        List<ImageBucket<Thumbnail>> imageBuckets = getImageBuckets(Provider.GOOGLE_PHOTOS);
        // Resets the flag on bucket thumbnails equal to a removed selection, so the picker shows
        // them unselected.
        for (ImageBucket<Thumbnail> bucket : imageBuckets) {
            for (Thumbnail thumbnail : bucket.getThumbnails()) {
                if (googlePhotosThumbnails.contains(thumbnail)) {
                    thumbnail.setSelected(false);
                }
            }
        }
    }

    private void decreaseSelectedThumbnailsCount() {
        int currentCount = mSelectedThumbnailsCount.getValue() != null ?
                mSelectedThumbnailsCount.getValue() :
                0;
        // Clamped so repeated removals never push the count below zero.
        mSelectedThumbnailsCount.setValue(Math.max(currentCount - 1, 0));
    }

    @NonNull
    private String getPhotoSources() {
        boolean sourceLocal = false;
        boolean sourceGoogle = false;
        // Thumbnail types other than local and Google Photos leave both flags unchanged.
        for (Thumbnail thumbnail : mThumbnailsToImport) {
            if (thumbnail instanceof LocalThumbnail) {
                sourceLocal = true;
            } else if (thumbnail instanceof GooglePhotosThumbnail) {
                sourceGoogle = true;
            }
        }
        return toPhotoSources(sourceLocal, sourceGoogle);
    }

    private void increaseSelectedThumbnailsCount() {
        int currentCount = mSelectedThumbnailsCount.getValue() != null ?
                mSelectedThumbnailsCount.getValue() :
                0;
        mSelectedThumbnailsCount.setValue(currentCount + 1);
    }

    private void trackScreen(@Nullable Product product) {
        // Without a product or its catalog id there is nothing to name the screen by, so no event
        // is sent and trackingId keeps its previous value.
        if (product == null || product.getIfoProductId() == null) {
            return;
        }

        long ifoProductId = product.getIfoProductId();
        trackingId = productCatalogProvider.getEditorTrackingId(ifoProductId);
        if (trackingId == null) {
            // Falls back to the numeric id, e.g. product id 42 gives tracking id 42 and screen
            // name Import Image Picker - 42.
            trackingId = Long.toString(ifoProductId);
        }
        appTracker.trackScreen(
                TAG,
                new TrackScreenInfo(
                        "Import Image Picker - " + trackingId,
                        trackingId,
                        "",
                        TrackScreen.IMAGE_SELECTION,
                        TrackStatus.IMAGE_SELECT
                )
        );
    }

    private void setSelectedThumbnailsCount(int count) {
        mSelectedThumbnailsCount.setValue(count);
    }

    @NonNull
    private String toPhotoSources(boolean sourceLocal, boolean sourceGoogle) {
        // Order is fixed as Local then Google, joined by a semicolon; with neither flag set the
        // empty string makes trackImportImagesEvent skip.
        if (sourceLocal && sourceGoogle) {
            return "Local;Google";
        } else if (sourceLocal) {
            return "Local";
        } else if (sourceGoogle) {
            return "Google";
        }
        return "";
    }

    public LiveData<Account> getAccount() {
        return account;
    }

    public Collection<Provider> getActiveProviders() {
        // Returns the live key set, so it reflects later setImageBuckets and logout calls.
        return mImageBuckets.keySet();
    }

    /**
     * These getters return the backing lists themselves, so callers change the shared state
     * directly.
     */
    public List<ImportedThumbnail> getDeleteThumbnails() {
        return mDeleteThumbnails;
    }

    public List<Thumbnail> getDeletionSelectedThumbnails() {
        return mDeletionSelectedThumbnails;
    }

    public List<Thumbnail> getDeselectedProviderThumbnails() {
        return mDeselectedProviderThumbnails;
    }

    public List<ImageBucket<Thumbnail>> getImageBuckets(Provider provider) {
        // An unknown provider gets an immutable empty list, so callers must not add to it.
        return mImageBuckets.containsKey(provider) ? mImageBuckets.get(provider) : Collections.emptyList();
    }

    public List<ImportedThumbnail> getInputThumbnails() {
        return mInputThumbnails;
    }

    public List<ImportedThumbnail> getSelectedImportedThumbnails() {
        return mSelectedImportedThumbnails;
    }

    public List<Thumbnail> getSelectedProviderThumbnails() {
        return mSelectedProviderThumbnails;
    }

    public List<Thumbnail> getSelectedThumbnails() {
        return mSelectedThumbnails;
    }

    public List<Thumbnail> getThumbnailsToImport() {
        return mThumbnailsToImport;
    }

    /**
     * Reopens the gate so the next trackImagePickerScreen call sends the screen event again.
     */
    public void setAllowTrackingPage() {
        allowTrackingPage = true;
    }

    public void setDeletionModeActive(boolean deletionModeActive) {
        mIsDeletionModeActive.setValue(deletionModeActive);
    }

    public void setImageBuckets(@NonNull Provider provider, List<ImageBucket<Thumbnail>> imageBuckets) {
        // Replaces any buckets already held for that provider.
        mImageBuckets.put(provider, imageBuckets);
    }

    public void storeLocalProductId(Long localProductId) {
        this.localProductId = localProductId;
    }
}
