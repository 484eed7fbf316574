/*
 * Shows a grid of thumbnails from one image bucket, picked by provider and bucket id, and records
 * selection changes in a view model shared with the hosting activity. A tap toggles a thumbnail's
 * selection, and a long press opens the image in ImagePresentationActivity. Selecting is capped by
 * the activity's maximum count. Deselecting a thumbnail used in the project needs both the removal
 * flag and a confirmation dialog, and the thumbnail and position wait in fields until the dialog
 * answers. The fragment must be created through newInstance, since its lifecycle methods read the
 * arguments, and it must be hosted by ImageSelectionActivity, which the code casts to.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.activity.ImagePresentationActivity;
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity;
import com.obvibex.libs.core.datamodel.imageprovider.GooglePhotosThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.model.imageprovider.ImageBucket;
import com.obvibex.libs.core.view.adapter.ThumbnailAdapter;
import com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.view.AutofitRecyclerView;

import java.util.Collections;
import java.util.List;

public class ImageSelectionFragment extends Fragment implements ThumbnailAdapter.SelectionListener, AutofitRecyclerView.MeasuredListener {

    private static final String ARG_PROVIDER = "provider";
    private static final String ARG_IMAGE_BUCKET_ID = "imageBucketId";
    private static final String ARG_CAN_IMAGES_BE_REMOVED = "canImagesBeRemoved";

    private AutofitRecyclerView mRecyclerView;

    private Provider mProvider;
    private boolean canImagesBeRemoved;

    /**
     * Thumbnail awaiting confirmation in the removal dialog. It is set by askToReallyRemoveImage,
     * read by the accept button and set to null by cancel.
     */
    private Thumbnail mThumbnailToRemove;
    private int mPositionToRemove;

    private ThumbnailAdapter mAdapter;
    private ImageSelectionViewModel mImageSelectionViewModel;

    private View mEmptyGalleryInformationView;

    /**
     * The framework re-creates fragments through this no-argument constructor and restores the
     * arguments bundle, so all state comes from the arguments.
     */
    public ImageSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param imageBucketId id of the imageBucket the fragment should display (can be null)
     * @param provider the image provider that provides the images
     * @param canImagesBeRemoved Determines whether or not images used in the project may be removed
     * @return A new instance of fragment ImageSelectionFragment.
     */
    public static ImageSelectionFragment newInstance(@Nullable String imageBucketId, Provider provider, boolean canImagesBeRemoved) {
        ImageSelectionFragment fragment = new ImageSelectionFragment();
        Bundle args = new Bundle();
        // A null bucket id is stored as it is. Both view callbacks handle a null bucket coming
        // back from the view model.
        args.putString(ARG_IMAGE_BUCKET_ID, imageBucketId);
        args.putSerializable(ARG_PROVIDER, provider);
        args.putBoolean(ARG_CAN_IMAGES_BE_REMOVED, canImagesBeRemoved);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to the activity, so selected and deselected thumbnails are
        // shared with the activity and with every fragment that asks it for this class.
        mImageSelectionViewModel = new ViewModelProvider(getActivity()).get(ImageSelectionViewModel.class);
        mProvider = (Provider) getArguments().getSerializable(ARG_PROVIDER);
        canImagesBeRemoved = getArguments().getBoolean(ARG_CAN_IMAGES_BE_REMOVED);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String imageBucketId = getArguments().getString(ARG_IMAGE_BUCKET_ID);
        ImageBucket<Thumbnail> imageBucket = mImageSelectionViewModel.getImageBucket(mProvider, imageBucketId);

        // Without a bucket, the generic "pick photos" title is shown.
        String title = imageBucket != null ? imageBucket.getDisplayName() : getString(R.string.IfoImagePickerAssetsViewController_pickPhotos);
        getActivity().setTitle(title);

        View view = inflater.inflate(R.layout.fragment_image_selection, container, false);

        mEmptyGalleryInformationView = view.findViewById(R.id.image_selection_empty_gallery_information);
        mRecyclerView = view.findViewById(R.id.image_selection_recycler_view);

        ((ImageSelectionActivity)getActivity()).setToolbarElevated(true);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String imageBucketId = getArguments().getString(ARG_IMAGE_BUCKET_ID);
        ImageBucket<Thumbnail> imageBucket = mImageSelectionViewModel.getImageBucket(mProvider, imageBucketId);
        // A missing bucket yields an empty list, so the adapter has no items and the empty-gallery
        // information becomes visible.
        List<Thumbnail> thumbnails = imageBucket != null ? imageBucket.getThumbnails() : Collections.emptyList();
        mAdapter = new ThumbnailAdapter(thumbnails, true, getContext());
        mAdapter.setSelectionListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMeasuredListener(this);

        // Reads the adapter's item count, so it has to run after the adapter is created. It is
        // only called here.
        updateShowEmptyGalleryInformation();

        // remove in-item animation
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Casts the recycler view's layout manager, so the layout must give it a
        // GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Column width follows the adapter's view type. With a span count of 4, a type 1
                // item fills all 4 columns and a type 2 item takes 1.
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        // view type 1 takes the full width
                        return layoutManager.getSpanCount();

                    case 2:
                        // view type 2 takes only one column
                        return 1;

                    default:
                        return -1;
                }
            }
        });
    }

    @Override
    public void onImageClick(View view, Thumbnail thumbnail, int position) {
        toggleSelected(thumbnail, position);
    }

    @Override
    public void onImageLongClick(View view, Thumbnail thumbnail, int position) {
        String url;
        boolean isLocal;

        // Google Photos thumbnails are shown from their remote URL and all others from a local
        // path resolved with the context. isLocal tells the presentation activity which of the two
        // it gets.
        if (thumbnail instanceof GooglePhotosThumbnail) {
            url = thumbnail.getImageUrl();
            isLocal = false;
        } else {
            url = thumbnail.getImagePath(getContext());
            isLocal = true;
        }

        startActivity(ImagePresentationActivity.newIntent(getContext(), url, isLocal));
    }

    @Override
    public void finishMeasure() {
    }

    private void selectThumbnail(Thumbnail thumbnail) {
        // Compares the view model's selected count against the activity's limit. With a limit of
        // 10 and 10 already selected, the warning is shown and the thumbnail stays unselected.
        int thumbnailsTotalCount = mImageSelectionViewModel.getSelectedThumbnailsTotalCount().getValue();
        int maxSelectableImages = ((ImageSelectionActivity) getActivity()).getMaxSelectableImages();

        if(thumbnailsTotalCount < maxSelectableImages) {
            thumbnail.setSelected(true);
            mImageSelectionViewModel.addSelectedThumbnail(thumbnail);
            // Takes the thumbnail out of the deselected list, so a thumbnail that is deselected
            // and then picked again is not counted as both.
            mImageSelectionViewModel.getDeselectedProviderThumbnails().remove(thumbnail);
        } else {
            ((ImageSelectionActivity) getActivity()).warnAboutTooManyImages(maxSelectableImages);
        }
    }

    /**
     * Three outcomes: an unselected thumbnail is selected if the limit allows; a selected
     * thumbnail not used in the project is deselected at once; a selected thumbnail used in the
     * project opens the confirmation dialog, but only when removal is allowed, and otherwise
     * nothing changes.
     */
    private void toggleSelected(Thumbnail thumbnail, int position) {
        if (thumbnail.isSelected()) {
            if (thumbnail.isUsedInProject()) {
                if (canImagesBeRemoved) {
                    askToReallyRemoveImage(thumbnail, position);
                }
            } else {
                thumbnail.setSelected(false);
                mImageSelectionViewModel.removeSelectedThumbnail(thumbnail);
                // Records the deselection so the view model knows which provider thumbnails the
                // user dropped.
                mImageSelectionViewModel.getDeselectedProviderThumbnails().add(thumbnail);
            }
        } else {
            selectThumbnail(thumbnail);
        }

        // Redraws the item in every branch. When the dialog is still open, the accept button
        // redraws the item again after deselecting it.
        mAdapter.notifyItemChanged(position);
    }

    private void askToReallyRemoveImage(Thumbnail thumbnail, int position) {
        // The dialog's listeners read these fields instead of the parameters. Cancel sets only the
        // thumbnail to null, which turns a later accept into a no-op.
        mThumbnailToRemove = thumbnail;
        mPositionToRemove = position;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog
                .setTitle(R.string.IfoImagePickerAssetsViewController_removeInUseAssetTitle)
                .setMessage(R.string.IfoImagePickerAssetsViewController_removeInUseAssetMessage);
                alertDialog.setPositiveButton(R.string.IfoImagePickerAssetsViewController_removeInUseAssetAccept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skipped when cancel has already set the pending thumbnail to null.
                if (mThumbnailToRemove != null) {
                    mThumbnailToRemove.setSelected(false);
                    mImageSelectionViewModel.removeSelectedThumbnail(mThumbnailToRemove);
                    mImageSelectionViewModel.getDeselectedProviderThumbnails().add(mThumbnailToRemove);
                    mAdapter.notifyItemChanged(mPositionToRemove);
                }
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mThumbnailToRemove = null;
            }
        });

        alertDialog.show();
    }

    /**
     * Shows the empty-gallery information only when the adapter has no items.
     */
    private void updateShowEmptyGalleryInformation() {
        if (mAdapter.getItemCount() > 0) {
            mEmptyGalleryInformationView.setVisibility(View.GONE);
        } else {
            mEmptyGalleryInformationView.setVisibility(View.VISIBLE);
        }
    }
}
