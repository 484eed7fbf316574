/*
 * Shows a project's pool images as a swipeable list, with each row paired with that image's
 * formats, and deletes a swiped row after an undo delay. fillData builds one DataHolder per
 * display image using the host's DAO session, and updateImageFormats or updateRemovedPoolImage
 * push the rebuilt list into the adapter and notify it. A swipe marks the row as showing undo and
 * posts a delayed deletion on mHandler. At most one deletion waits at a time, tracked by
 * mWaitingToDeleteId. Swiping another row, selecting a row or pausing commits the waiting deletion
 * at once, and every deletion reaches the host through onRemoveImage.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexActionListenerInterface;
import com.obvibex.libs.core.controller.activity.PhotoPrintsOverviewActivity;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.view.adapter.PhotosOverviewAdapter;
import com.obvibex.libs.core.view.touch.SwipeOutTouchCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhotosOverviewFragment extends BaseOverviewFragment implements PhotosOverviewAdapter.ActionListenerInterface, SwipeOutTouchCallback.ActionListenerInterface, View.OnClickListener {
    /**
     * The delayed runnable in showUndoAndWaitForDeletion calls this, and it forwards to the
     * private deletePoolImage.
     */
    public static void runDeletePoolImage(PhotosOverviewFragment photosOverviewFragment, PoolImage poolImage) {
        photosOverviewFragment.deletePoolImage(poolImage);
    }

    /**
     * Bound to the looper of the thread that creates the fragment; it holds the pending delayed
     * deletion, which deletePoolImage and undoDelete cancel.
     */
    private final Handler mHandler = new Handler();
    /**
     * Stays null when the host context doesn't implement ActionListenerInterface; fillData,
     * onClick and onPoolImageSelected then do nothing.
     */
    private ActionListenerInterface mListener;
    private List<DataHolder> mDataHolders;
    private PhotosOverviewAdapter mAdapter;
    /**
     * Id of the image whose undo delay is running, or -1 when no deletion is pending.
     */
    private long mWaitingToDeleteId = -1L;

    /**
     * One list row: a pool image and the image formats fillData loaded for it.
     */
    public static class DataHolder {
        public PoolImage poolImage;
        public List<ImageFormat> imageFormats;
    }

    /**
     * Ignores null, which covers a lookup that found no waiting image.
     * removeCallbacksAndMessages(null) drops every pending runnable, so committing a deletion also
     * stops any running timer, and clearing the waiting id keeps a second deletion from firing.
     */
    private void deletePoolImage(PoolImage poolImage) {
        if (poolImage == null) {
            return;
        }

        mAdapter.setDeleted(poolImage);
        mListener.onRemoveImage(poolImage);
        mHandler.removeCallbacksAndMessages(null);
        mWaitingToDeleteId = -1;
    }

    /**
     * Commits the pending deletion immediately instead of letting its timer run, so the swipe is
     * applied before the fragment pauses or opens an image.
     */
    private void deleteWaitingPoolImage() {
        if (mWaitingToDeleteId != -1) {
            PoolImage poolImage = mAdapter.getPoolImageById(mWaitingToDeleteId);
            deletePoolImage(poolImage);
        }
    }

    /**
     * Needs both the host listener, for the DAO session, and the project; without them the current
     * list is kept. It replaces mDataHolders with a fresh list but doesn't notify the adapter,
     * which its callers do.
     */
    private void fillData() {
        if (mListener == null || mProject == null) {
            return;
        }

        mDataHolders = new ArrayList<>();
        List<PoolImage> poolImages = PhotosProjectController.getDisplayPoolImages(mProject);

        for (PoolImage poolImage : poolImages) {
            // One format query per image, so the cost grows with the number of display images.
            List<ImageFormat> imageFormats = PhotosProjectController.getImageFormats(mListener.getDaoSession(), poolImage.getId(), true);
            DataHolder dataHolder = new DataHolder();
            dataHolder.poolImage = poolImage;
            dataHolder.imageFormats = imageFormats;

            mDataHolders.add(dataHolder);
        }

        if (mAdapter != null) {
            mAdapter.dataHolders = mDataHolders;
        }
    }

    /**
     * Packs the project id into the arguments bundle under "projectId".
     */
    public static PhotosOverviewFragment getInstance(long projectId) {
        PhotosOverviewFragment photosOverviewFragment = new PhotosOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        photosOverviewFragment.setArguments(bundle);

        return photosOverviewFragment;
    }

    @Override
    public void onAttach(@NotNull final Context context) {
        super.onAttach(context);
        if (context instanceof ActionListenerInterface) {
            mListener = (ActionListenerInterface)context;
        }
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }

        if (view.getId() == R.id.addImagesButton) {
            mListener.onAddImages();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the adapter created in onCreateView a non-null list, because onStart fills the
        // data only later.
        if (mDataHolders == null) {
            mDataHolders = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos_overview, container, false);
        FloatingActionButton addImagesButton = view.findViewById(R.id.addImagesButton);
        addImagesButton.setOnClickListener(this);

        // The cast on the next line requires the host activity to be a
        // PhotoPrintsOverviewActivity.
        RecyclerView photoList = view.findViewById(R.id.photoList);
        ((PhotoPrintsOverviewActivity)getActivity()).animateToolbarElevation(photoList);

        mAdapter = new PhotosOverviewAdapter(getActivity(), mDataHolders, this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        photoList.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        photoList.setLayoutManager(layoutManager);

        // Rows swipe out in either direction, and this fragment receives onSwiped.
        SwipeOutTouchCallback swipeOutTouchCallback = new SwipeOutTouchCallback(getContext(), photoList, ContextCompat.getColor(getContext(), R.color.swipe_background_delete), ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeOutTouchCallback);

        photoList.setHasFixedSize(true);
        itemTouchHelper.attachToRecyclerView(photoList);
        photoList.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        deleteWaitingPoolImage();
    }

    @Override
    public void onPoolImageSelected(long poolImageId) {
        // Commits any pending deletion first, then opens the details through the host.
        deleteWaitingPoolImage();

        if (mListener == null) {
            return;
        }

        mListener.openImageFormatDetails(poolImageId);
    }

    @Override
    public void onStart() {
        super.onStart();
        requireActivity().setTitle(R.string.IfoIPhonePageViewController_overview);
        // Rebuilds the list each time the fragment starts, after onCreateView has created the
        // adapter.
        updateImageFormats();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        DataHolder dataHolder = mAdapter.dataHolders.get(position);
        PoolImage poolImage = dataHolder.poolImage;

        // Example: with image 5 waiting, a swipe on image 7 deletes 5 at once. When nothing waits,
        // the lookup for -1 is handed to deletePoolImage, which returns early if it is null.
        if (!poolImage.getId().equals(mWaitingToDeleteId)) {
            PoolImage previousImage = mAdapter.getPoolImageById(mWaitingToDeleteId);
            deletePoolImage(previousImage);
        }

        // A second swipe on a row that already shows undo deletes it without another delay.
        if (mAdapter.isUndoShowing(poolImage)) {
            deletePoolImage(poolImage);
        } else {
            showUndoAndWaitForDeletion(poolImage.getId(), true);
        }
    }

    /**
     * Marks the image as showing undo. It then either asks the host to confirm deleting the only
     * remaining image without starting a timer, or records the image as waiting and posts its
     * deletion after wait_for_undo_delete_millis. Passing false for allowLastToBeDeleted starts
     * the timer even for a single row.
     */
    public void showUndoAndWaitForDeletion(long poolImageId, boolean allowLastToBeDeleted) {
        PoolImage poolImage = mAdapter.getPoolImageById(poolImageId);
        if (poolImage == null) {
            return;
        }

        int poolImagePosition = mAdapter.getAdapterPosition(poolImage.getId());
        if (!mAdapter.isUndoShowing(poolImagePosition)) {
            mAdapter.setUndoShowing(poolImage, true);
        }

        // With one row left and the flag true, the method returns here, so mWaitingToDeleteId
        // keeps its previous value.
        if (allowLastToBeDeleted && mAdapter.dataHolders.size() == 1) {
            mListener.askToDeleteLastItem(poolImage);
            return;
        }

        final PoolImage finalPoolImage = poolImage;
        Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
                runDeletePoolImage(PhotosOverviewFragment.this, finalPoolImage);
            }
        };

        mWaitingToDeleteId = poolImageId;
        mHandler.postDelayed(deleteRunnable, getResources().getInteger(R.integer.wait_for_undo_delete_millis));
    }

    @Override
    public void undoDelete(PoolImage poolImage) {
        // Only the waiting image has a timer; undoing any other row just hides its undo state.
        if (poolImage.getId().equals(mWaitingToDeleteId)) {
            mHandler.removeCallbacksAndMessages(null);
            mWaitingToDeleteId = -1;
        }

        mAdapter.setUndoShowing(poolImage, false);
    }

    public void updateImageFormats() {
        if (mProject == null) {
            return;
        }

        // resetPoolImages runs on the project before fillData reads its display images again, and
        // the whole adapter is then redrawn.
        mProject.resetPoolImages();
        fillData();

        if (mAdapter != null) {
            mAdapter.dataHolders = mDataHolders;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateRemovedPoolImage(long poolImageId) {
        // The position is searched in the adapter's current list before fillData replaces it, so
        // the removal targets the row the user saw. When the id isn't found, no change is
        // notified.
        int dataPosition = -1;
        int size = mAdapter.dataHolders.size();

        for (int i = 0; i < size; ++i) {
            DataHolder dataHolder = mAdapter.dataHolders.get(i);
            if (dataHolder.poolImage.getId() == poolImageId) {
                dataPosition = i;
                break;
            }
        }

        fillData();
        if (dataPosition != -1) {
            mAdapter.notifyItemRangeRemoved(dataPosition, 1);
        }
    }

    public void cancelDelete(PoolImage poolImage) {
        // Public alias for undoDelete.
        undoDelete(poolImage);
    }

    /**
     * Host callbacks. The DAO session that fillData uses comes from the inherited
     * ObvibexActionListenerInterface.
     */
    public interface ActionListenerInterface extends ObvibexActionListenerInterface {
        void onAddImages();
        void onChangeAllFormats();
        void onRemoveImage(PoolImage poolImage);
        void openImageFormatDetails(long poolImageId);
        void askToDeleteLastItem(PoolImage poolImage);
    }
}
