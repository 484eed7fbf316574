/*
 * Shows the image buckets (albums) of one image provider in a grid and reports the bucket the user
 * taps to the hosting activity. The provider comes from the arguments, and the bucket data and
 * account state come from an ImageSelectionViewModel scoped to the activity. For Google Photos, an
 * account row is placed before the buckets through a ConcatAdapter, the spacing decoration
 * accounts for that header, and a logout asks for confirmation before the activity is told.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.model.imageprovider.ImageBucket;
import com.obvibex.libs.core.view.adapter.ImageBucketAdapter;
import com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.view.AutofitRecyclerView;
import com.obvibex.photoservice.view.GooglePhotosAccountAdapter;
import com.obvibex.photoservice.view.GridSpacingItemDecoration;
import com.obvibex.photoservice.view.GridSpacingWithHeaderItemDecoration;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class ImageBucketSelectionFragment extends Fragment implements AutofitRecyclerView.MeasuredListener, ImageBucketAdapter.OnBucketClickListener, GooglePhotosAccountAdapter.Listener {
    /**
     * Bundle key for the Serializable Provider read in onCreate.
     */
    private static final String ARG_PROVIDER = "provider";

    private GooglePhotosAccountAdapter accountAdapter;
    private ImageBucketAdapter adapter;
    @Nullable
    private View emptyMessageView;
    private ActionListenerInterface listener;
    private Provider provider;
    @Nullable
    private AutofitRecyclerView recyclerView;
    private RecyclerView.ItemDecoration gridSpacingItemDecoration;
    private ImageSelectionViewModel imageSelectionViewModel;

    public static ImageBucketSelectionFragment newInstance(Provider provider) {
        ImageBucketSelectionFragment imageBucketSelectionFragment = new ImageBucketSelectionFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PROVIDER, provider);
        imageBucketSelectionFragment.setArguments(bundle);

        return imageBucketSelectionFragment;
    }

    /**
     * Adds a second paragraph to the message when thumbnails were newly selected from Google
     * Photos, and calls the listener's onLogout only when the positive button is pressed.
     */
    private void showLogoutConfirmationDialog(boolean newlyAddedImages) {
        String message = getString(R.string.photoSelection_disconnect_googlePhotos_confirmation_description_1) + (newlyAddedImages ? ("\n\n" + getString(R.string.photoSelection_disconnect_googlePhotos_confirmation_description_2)) : "");

        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.photoSelection_disconnect_googlePhotos_title)
                .setMessage(message)
                .setPositiveButton(R.string.general_disconnect, (dialog, which) -> listener.onLogout())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Only the bucket adapter is counted, so the Google Photos account row alone still shows the
     * empty message.
     */
    private void updateEmptyMessageViewVisibility() {
        if (emptyMessageView == null) {
            return;
        }

        if (adapter.getItemCount() > 0) {
            emptyMessageView.setVisibility(View.GONE);
        } else {
            emptyMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when the grid has measured itself, so the span count is known. The previous decoration
     * is removed before a new one is added, which keeps spacing from piling up when the grid is
     * measured again.
     */
    @Override
    public void finishMeasure() {
        if (recyclerView == null) {
            return;
        }

        recyclerView.removeItemDecoration(gridSpacingItemDecoration);

        int photoBucketItemSpacing = getResources().getDimensionPixelSize(R.dimen.photobucket_grid_item_spacing);
        if (isGooglePhotosProvider()) {
            gridSpacingItemDecoration = new GridSpacingWithHeaderItemDecoration(recyclerView.getSpanCount(), photoBucketItemSpacing);
        } else {
            gridSpacingItemDecoration = new GridSpacingItemDecoration(photoBucketItemSpacing, true, Collections.emptyList());
        }
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
    }

    /**
     * During onAttach() the fragment is attached to an activity.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        // The listener is stored only when the activity implements the interface; bucket clicks
        // and logout use it without a null check.
        super.onAttach(context);

        if (context instanceof ActionListenerInterface) {
            listener = (ActionListenerInterface) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        provider = (Provider) requireArguments().getSerializable(ARG_PROVIDER);
        // Using the activity as owner shares one view model with the activity and its other
        // fragments.
        imageSelectionViewModel = new ViewModelProvider(requireActivity()).get(ImageSelectionViewModel.class);
    }

    @Override
    public void onDestroyView() {
        // The views are dropped when the view is destroyed, while the fragment itself can live on;
        // the methods that touch them check for null.
        emptyMessageView = null;
        recyclerView = null;
        super.onDestroyView();
    }

    /**
     * This happens after onCreateView().
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyMessageView = view.findViewById(R.id.image_selection_empty_gallery_information);
        recyclerView = view.findViewById(R.id.image_selection_recycler_view);

        adapter = new ImageBucketAdapter(imageSelectionViewModel.getImageBuckets(provider), getActivity());
        adapter.setOnBucketClickListener(this);

        if (isGooglePhotosProvider()) {
            accountAdapter = new GooglePhotosAccountAdapter(this);

            // Shared view types let the grid look up the account adapter's types and give them
            // full span width.
            ConcatAdapter concatAdapter = new ConcatAdapter(
                    new ConcatAdapter.Config.Builder()
                            .setIsolateViewTypes(false)
                            .build(),
                    accountAdapter,
                    adapter
            );

            recyclerView.setFullSpanWidthViewTypes(accountAdapter.getItemViewTypes());
            recyclerView.setAdapter(concatAdapter);
            // Bound to the view lifecycle, so the account row follows logins and logouts only
            // while the view exists.
            imageSelectionViewModel.getAccount().observe(getViewLifecycleOwner(), account -> {
                if (account != null) {
                    accountAdapter.loggedIn(account);
                } else {
                    accountAdapter.loggedOut();
                }
            });
            imageSelectionViewModel.loadLastUsedAccount();
        } else {
            recyclerView.setAdapter(adapter);
        }

        recyclerView.setMeasuredListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        updateEmptyMessageViewVisibility();
    }

    private boolean isGooglePhotosProvider() {
        return provider == Provider.GOOGLE_PHOTOS;
    }

    @Override
    public void onBucketClick(ImageBucket<Thumbnail> bucket) {
        listener.onImageBucketSelected(provider, bucket.getBucketId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_bucket_selection, container, false);
    }

    @Override
    public void onLogoutClicked() {
        // The dialog's message depends on whether Google Photos images were newly selected.
        showLogoutConfirmationDialog(imageSelectionViewModel.hasNewlySelectedGooglePhotosThumbnails());
    }

    public interface ActionListenerInterface {
        void onImageBucketSelected(Provider provider, String selectedBucketId);

        void onLogout();
    }
}
