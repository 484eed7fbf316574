/*
 * Shows the device's image buckets as a grid, with a curated-moments section above them, and opens
 * a thumbnail screen for the bucket or moment tapped. Adapters are built in onCreate and chained
 * into one ConcatAdapter. onViewCreated attaches them to the recycler view and subscribes to the
 * activity-scoped ImagePickerViewModel, whose live data feed the adapters and drive the
 * empty-gallery and missing-permission views. When the view model asks for storage access, the
 * fragment requests the permissions and reports a grant back to it. View references are dropped in
 * onDestroyView and adapters only in onDestroy, because the adapters outlive a recreated view.
 */
package com.obvibex.photoservice.imagepicker.localphotos;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obvibex.photoservice.BaseFragment;
import com.obvibex.photoservice.core.android.AndroidVersion;
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel;
import com.obvibex.photoservice.imagepicker.Source;
import com.obvibex.photoservice.imagepicker.thumbnails.LocalThumbnailsFragment;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.util.PermissionHelperKt;
import com.obvibex.photoservice.view.AutofitRecyclerView;
import com.obvibex.photoservice.view.GridSpacingItemDecoration;
import com.obvibex.photoservices.roomforproducts.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment which displays all locally available image buckets.
 */
public class LocalBucketsFragment extends BaseFragment {
    private static final String ARG_META_PROJECT = "metaProject";
    /**
     * Request code that onRequestPermissionsResult matches to recognise this fragment's own
     * permission request.
     */
    private static final int READ_EXTERNAL_STORAGE_PERMISSION = 947;

    private LocalBucketsAdapter localBucketsAdapter;
    private CuratedMomentsAdapter curatedMomentsAdapter;
    private HeaderAdapter curatedHeaderAdapter;
    private ConcatAdapter concatAdapter;
    private AutofitRecyclerView recyclerView;
    private View emptyGalleryInformationView;
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    @Nullable
    private View noPermissionInfoText;
    @Nullable
    private Disposable loadImagesFromMetaProjectDisposable;
    private ImagePickerViewModel imagePickerViewModel;
    private CoachMarkCoordinator coachMarkCoordinator;
    private MetaProject metaProject;
    private Toast toast;

    /**
     * Creates a new instance of {@link LocalBucketsFragment}.
     *
     * @param metaProject A meta project
     */
    public static LocalBucketsFragment newInstance(@NonNull MetaProject metaProject) {
        LocalBucketsFragment fragment = new LocalBucketsFragment();
        Bundle args = new Bundle();
        // The project travels as a parcelable argument, so it survives fragment recreation and is
        // read back in onViewCreated.
        args.putParcelable(ARG_META_PROJECT, metaProject);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_local_image_picker_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = requireArguments();
        // The click lambdas built in onCreate read this field only when a row is tapped, so it is
        // set before any tap can happen.
        metaProject = arguments.getParcelable(ARG_META_PROJECT);

        noPermissionInfoText = view.findViewById(R.id.image_selection_no_permission);
        emptyGalleryInformationView = view.findViewById(R.id.image_selection_empty_gallery_information);

        recyclerView = view.findViewById(R.id.image_selection_recycler_view);
        // Relies on the adapters from onCreate, which always runs before onViewCreated.
        setupRecyclerView();

        observeImagePickerData();

        // Created after the observers are registered; until it exists, curated-moment target views
        // are ignored by setupCoachmarkForCuratedMoments.
        coachMarkCoordinator = new CoachMarkCoordinator(requireActivity(), imagePickerViewModel, getViewLifecycleOwner());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the same instance is returned to anything else that asks
        // through this activity, and it outlives this fragment.
        imagePickerViewModel = new ViewModelProvider(requireActivity()).get(ImagePickerViewModel.class);
        // Built once per fragment instance, so the adapters keep their data when only the view is
        // recreated.
        setupAdapters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadImagesFromMetaProjectDisposable != null && !loadImagesFromMetaProjectDisposable.isDisposed()) {
            loadImagesFromMetaProjectDisposable.dispose();
        }

        if (toast != null) {
            // Cancels the last shown toast so it does not outlast the screen.
            toast.cancel();
        }

        curatedMomentsAdapter = null;
        localBucketsAdapter = null;
        curatedHeaderAdapter = null;
        concatAdapter = null;
        loadImagesFromMetaProjectDisposable = null;
    }

    @Override
    public void onDestroyView() {
        noPermissionInfoText = null;
        coachMarkCoordinator = null;
        emptyGalleryInformationView = null;
        if (recyclerView != null) {
            // Detaching unregisters the recycler view from the adapters, which live on until
            // onDestroy, so they do not keep the destroyed view reachable.
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_EXTERNAL_STORAGE_PERMISSION) {
            // Both storage and media location access must be granted; otherwise the no-permission
            // hint stays visible.
            if (isStorageAndMediaLocationPermissionGranted()) {
                showNoPermissionInfo(false);
                imagePickerViewModel.onStoragePermissionGranted();
            } else {
                showNoPermissionInfo(true);
            }
        }
    }

    private void observeImagePickerData() {
        imagePickerViewModel
                .getLocalBucketsLiveData()
                .observe(getViewLifecycleOwner(), thumbnailBuckets -> {
                    // An empty list shows the empty-gallery hint: 0 buckets gives VISIBLE, 3 gives
                    // GONE.
                    emptyGalleryInformationView.setVisibility(thumbnailBuckets.size() > 0 ? View.GONE : View.VISIBLE);
                    localBucketsAdapter.setData(thumbnailBuckets);
                });

        imagePickerViewModel
                .getCuratedMomentsAlbumsLiveData()
                .observe(getViewLifecycleOwner(), curatedMomentBuckets -> {
                    // The curated title is shown only when there is at least one moment, so an
                    // empty section leaves no heading.
                    if (!curatedMomentBuckets.isEmpty()) {
                        curatedHeaderAdapter.showHeader();
                    } else {
                        curatedHeaderAdapter.hideHeader();
                    }
                    curatedMomentsAdapter.setData(curatedMomentBuckets);
                });

        imagePickerViewModel
                .getRequestStoragePermissionEvent()
                .observe(getViewLifecycleOwner(), aVoid -> {
                    // The hint appears right away and is hidden again only when a permission
                    // result reports a grant.
                    requestNeededPermissions();
                    showNoPermissionInfo(true);
                });

        imagePickerViewModel
                .getLoadingLocalImagesErrorEvent()
                .observe(getViewLifecycleOwner(), e -> showToast(R.string.errorTitle));
    }

    private boolean isStorageAndMediaLocationPermissionGranted() {
        return PermissionHelperKt.hasStoragePermission(requireContext()) && PermissionHelperKt.hasMediaLocationPermission(requireContext());
    }

    private void requestNeededPermissions() {
        String[] permissions;
        // ACCESS_MEDIA_LOCATION exists only from Android 10, so older versions request storage
        // read access alone.
        if (AndroidVersion.INSTANCE.isAtLeast10()) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        requestPermissions(permissions, READ_EXTERNAL_STORAGE_PERMISSION);
    }

    private void setupAdapters() {
        // The context is available here because onCreate runs after the fragment is attached.
        localBucketsAdapter = new LocalBucketsAdapter(
                getContext(),
                bucket -> moveToFragment(LocalThumbnailsFragment.create(bucket.getBucketId(), metaProject, Source.LOCAL), true, "ThumbnailsFragment", false)
        );

        curatedMomentsAdapter = new CuratedMomentsAdapter(
                bucketId -> moveToFragment(LocalThumbnailsFragment.create(bucketId, metaProject, Source.CURATED), true, "ThumbnailsFragment", false),
                this::setupCoachmarkForCuratedMoments
        );

        curatedHeaderAdapter = new HeaderAdapter(getString(R.string.imagePicker_curatedMoments_title), false);
        HeaderAdapter headerAdapter = new HeaderAdapter(getString(R.string.imagePicker_albumList_myAlbums), true);

        // With isolation off, adapters keep their own view type values, so setupRecyclerView can
        // mark full-span rows by those raw type ids.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build();
        // Rows appear in this order: curated-moments title, curated moments, albums title, then
        // local buckets.
        concatAdapter = new ConcatAdapter(config,
                curatedHeaderAdapter,
                curatedMomentsAdapter,
                headerAdapter,
                localBucketsAdapter);
    }

    /**
     * Also turns off change animations, so rows changed by a diff are rebound in place without a
     * cross-fade.
     */
    private void setupRecyclerView() {
        // View types of the curated moments and their header take the full grid width; the same
        // list is also handed to the spacing decoration.
        List<Integer> gridLayoutItemBackgroundGridPositions = curatedMomentsAdapter.getViewTypeIds();
        gridLayoutItemBackgroundGridPositions.addAll(curatedHeaderAdapter.getItemViewTypes());
        recyclerView.setFullSpanWidthViewTypes(new ArrayList<>(gridLayoutItemBackgroundGridPositions));
        recyclerView.setAdapter(concatAdapter);
        // Runs whenever the recycler view reports a measurement; the previous decoration is
        // removed first so spacing is not applied twice, and a new one is built from the current
        // spacing dimension.
        recyclerView.setMeasuredListener(() -> {
            recyclerView.removeItemDecoration(gridSpacingItemDecoration);
            final int itemSpacing = getResources().getDimensionPixelSize(R.dimen.photobucket_grid_item_spacing);
            gridSpacingItemDecoration = new GridSpacingItemDecoration(itemSpacing, true, gridLayoutItemBackgroundGridPositions);
            recyclerView.addItemDecoration(gridSpacingItemDecoration);
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void showNoPermissionInfo(boolean visible) {
        // A permission result can arrive after onDestroyView has cleared the view, so a null view
        // is skipped.
        if (noPermissionInfoText == null) return;
        noPermissionInfoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showToast(@StringRes int message) {
        // Kept in a field so that onDestroy can cancel it.
        toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    private void setupCoachmarkForCuratedMoments(@NonNull View curatedMomentView) {
        // The coordinator exists only between onViewCreated and onDestroyView; a target view
        // reported outside that span is ignored.
        if (coachMarkCoordinator != null) {
            coachMarkCoordinator.coachMarkTargetViewLoaded(curatedMomentView);
        }
    }
}
