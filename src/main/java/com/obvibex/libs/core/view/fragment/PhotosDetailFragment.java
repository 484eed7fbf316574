/*
 * Shows a project's display pool images in a swipeable ViewPager carousel and, below it, the image
 * formats of the image on screen, with a button to add a format. Each page change stores the new
 * position and reloads the format list through PhotosProjectController, using the DaoSession the
 * host listener provides. Swiping a format away marks it as undoable and posts a delayed delete on
 * a Handler; only one id waits at a time, and it is committed early on pause or when another
 * format is swiped. The host must implement ActionListenerInterface before onCreateView. onStart
 * loads the project, and only after that can updateFormats and getPoolImage work.
 */
package com.obvibex.libs.core.view.fragment;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexActionListenerInterface;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.view.adapter.ImageFormatsAdapter;
import com.obvibex.libs.core.view.adapter.PhotosCarouselAdapter;
import com.obvibex.libs.core.view.touch.SwipeOutTouchCallback;

import java.util.List;

/**
 * Acts as the listener for its own carousel adapter, pager, add button, swipe callback and formats
 * adapter, and passes user intents up to the host through mListener.
 */
public class PhotosDetailFragment extends Fragment implements AdapterView.OnItemClickListener,
        PhotosCarouselAdapter.ActionListenerInterface, View.OnClickListener, ViewPager.OnPageChangeListener,
        SwipeOutTouchCallback.ActionListenerInterface, ImageFormatsAdapter.ActionListenerInterface {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_POSITION = "arg_position";
    private static String ARG_PROJECT_ID = "arg_project_id";

    /**
     * Shared by both FAB animations in updateFormatButton so showing and hiding ease the same way.
     */
    private static final TimeInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    // ---- Views ----
    private RecyclerView mFormatsRecyclerView;

    private FloatingActionButton mAddFormatFloatingButton;

    private ViewPager mViewPager;

    private PhotosCarouselAdapter mPhotosCarouselAdapter;
    private ActionListenerInterface mListener;
    private ImageFormatsAdapter mFormatsAdapter;

    // ---- Members ----
    private int mPosition = 0;
    /**
     * Pixel offset the FAB moves down by while hidden, read from a dimension resource in
     * onCreateView.
     */
    private int mFabGoneTranslationY;

    /**
     * Null until onStart loads it, so updateFormats returns early and getPoolImage cannot be used
     * before then.
     */
    private Project mProject;
    private Long mProjectId;
    /**
     * Can change before the view exists; onCreateView then applies the hidden state without
     * animation.
     */
    private boolean mHasNextFormat = true;

    /**
     * Handler used to dismiss the undo bar
     */
    private Handler mHandler = new Handler();

    /**
     * -1 means no deletion is pending; any other value is the id of the format whose undo bar is
     * showing and whose delete runnable is posted on mHandler.
     */
    private long mWaitingToDeleteId = -1;

    public interface ActionListenerInterface extends ObvibexActionListenerInterface {
        void onEditFormatRequested(ImageFormat format);

        void onClickDetailImage(PoolImage poolImage);

        void onImagePageSelected(int position);

        void onImagePageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * Receives the pager's current item, not mPosition.
         */
        void onNewFormatRequested(int position);

        /**
         * Called once a swiped format's undo time runs out or is cut short, with the id to remove
         * from storage.
         */
        void removeFormat(long id);
    }

    // ---- Constructors ----
    public PhotosDetailFragment() {
    }

    /**
     * Only the project's id goes into the arguments, so the project must already have an id; the
     * fragment loads the project itself later.
     */
    public static PhotosDetailFragment newInstance(Project project, int position) {
        PhotosDetailFragment photosCarouselFragment = new PhotosDetailFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PROJECT_ID, project.getId());
        args.putInt(ARG_POSITION, position);
        photosCarouselFragment.setArguments(args);
        return photosCarouselFragment;
    }

    /**
     * Commits a deletion for good: hides the row in the adapter, asks the host to remove it, and
     * clears the pending state.
     */
    private void deleteImageFormat(ImageFormat imageFormat) {

        if (imageFormat == null) {
            return;
        }

        mFormatsAdapter.setDeleted(imageFormat);
        mListener.removeFormat(imageFormat.getId());
        mWaitingToDeleteId = -1;
        // Also cancels the posted runnable when a commit comes from a second swipe or a pause
        // rather than from the timer.
        mHandler.removeCallbacksAndMessages(null);
    }

    // ---- Private ----
    private void showUndoAndWaitForDeletion(long id) {

        // The format may have left the list since it was swiped; then nothing is marked and no
        // timer is posted.
        ImageFormat imageFormat = mFormatsAdapter.getImageFormatById(id);

        if (imageFormat == null) {
            return;
        }

        mFormatsAdapter.setUndoShowing(imageFormat, true);

        Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
                deleteImageFormat(imageFormat);
            }
        };

        // The id is stored before posting, so undoDelete and deletePendingImageFormats can find
        // this pending deletion while the timer runs.
        mWaitingToDeleteId = id;
        mHandler.postDelayed(
                deleteRunnable, getResources().getInteger(R.integer.wait_for_undo_delete_millis));
    }

    /**
     * Shows the formats of the pool image at the given page, building the adapter the first time
     * and swapping its list after that.
     */
    private void updateFormats(final int position) {

        if (mProject == null) {
            return;
        }

        // A page scroll may have faded the list through updateAlpha, so it is made fully visible
        // again for the new page.
        mFormatsRecyclerView.setAlpha(1);
        PoolImage viewedPoolImage = getPoolImage(position);
        List<ImageFormat> imageFormats = PhotosProjectController.getImageFormats(mListener.getDaoSession(),
            viewedPoolImage.getId(), true);

        if (mFormatsAdapter == null) {
            mFormatsAdapter = new ImageFormatsAdapter(getContext(), imageFormats, this);
            mFormatsRecyclerView.setAdapter(mFormatsAdapter);
        } else {
            mFormatsRecyclerView.setAdapter(mFormatsAdapter);
            // Clearing and notifying first removes the old rows, and the new list is then
            // announced as an insertion of all its rows from index 0.
            mFormatsAdapter.formats.clear();
            mFormatsAdapter.notifyDataSetChanged();

            mFormatsAdapter.formats = imageFormats;
            mFormatsAdapter.notifyItemRangeInserted(0, imageFormats.size());
        }
    }

    /**
     * Checks, if there is any pending removal in the image format list. If there is, asks imdediately
     * for remove
     */
    public void deletePendingImageFormats() {
        // Committing here is what lets a pending deletion run at once instead of waiting for its
        // timer; the id and the timer are then cleared, even when the format is no longer listed.
        if(mWaitingToDeleteId != -1) {
            // The list may have been reloaded since the swipe, so the format is looked up by id
            // again; if it is gone, the host still gets the id.
            ImageFormat imageFormat = mFormatsAdapter.getImageFormatById(mWaitingToDeleteId);
            if (imageFormat != null) {
                deleteImageFormat(imageFormat);
            } else {
                mListener.removeFormat(mWaitingToDeleteId);
                mWaitingToDeleteId = -1;
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // When the host does not implement the interface mListener stays null; onClick,
        // onItemClick and the page callbacks check for that, but onCreateView and onStart call it
        // directly.
        if (context instanceof ActionListenerInterface) {
            mListener = (ActionListenerInterface) context;
        }
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }

        if (view.getId() == R.id.fab_add) {
            mListener.onNewFormatRequested(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by newInstance.
        mPosition = getArguments().getInt(ARG_POSITION);
        mProjectId = getArguments().getLong(ARG_PROJECT_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos_details, container, false);

        // Get ViewPager from layout and set PagerAdapter
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_imageformat_carousel);

        // The carousel loads its own copy of the project here, because mProject is only set later
        // in onStart.
        mPhotosCarouselAdapter = new PhotosCarouselAdapter(getActivity(),
                PhotosProjectController.getDisplayPoolImages(
                        mListener.getDaoSession().getProjectDao().load(mProjectId)),
                mViewPager);

        mViewPager.setAdapter(mPhotosCarouselAdapter);
        mPhotosCarouselAdapter.setListener(this);

        mViewPager.addOnPageChangeListener(this);

        // RecyclerView for format variations.
        mFormatsRecyclerView = (RecyclerView) view.findViewById(R.id.photo_project_item_format_list);
        mFormatsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mFormatsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));

        SwipeOutTouchCallback swipeOutTouchCallback = new SwipeOutTouchCallback(getContext(),
                mFormatsRecyclerView,
                ContextCompat.getColor(getContext(), R.color.swipe_background_delete),
                12, this);
        swipeOutTouchCallback.minimumLeftToEnable = 2;

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeOutTouchCallback);
        // Row size does not depend on content, and the touch helper is attached so swipes reach
        // onSwiped.
        mFormatsRecyclerView.setHasFixedSize(true);
        itemTouchHelper.attachToRecyclerView(mFormatsRecyclerView);

        mAddFormatFloatingButton = (FloatingActionButton) view.findViewById(R.id.fab_add);
        mFabGoneTranslationY  =getContext().getResources().getDimensionPixelOffset(R.dimen.fab_inactive_offset);
        mAddFormatFloatingButton.setOnClickListener(this);

        // Applies a hidden state that updateFormatButton stored while no view existed.
        if(!mHasNextFormat) {
            mAddFormatFloatingButton.setAlpha(0f);
            mAddFormatFloatingButton.setClickable(false);
            mAddFormatFloatingButton.setTranslationY(mFabGoneTranslationY);
        }

        return view;
    }

    @Override
    public void onImageFormatAdapterItemClick(ImageFormat imageFormat) {
        mListener.onEditFormatRequested(imageFormat);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
    }


    @Override
    public void onItemClick() {
        if (mListener != null) {
            mListener.onClickDetailImage(getPoolImage(mPosition));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onImagePageScrolled(position, positionOffset, positionOffsetPixels);
        }

        // The list fades whether the selected page moves left or right. Dragging from page 3 to 4
        // with mPosition 3 and offset 0.25 gives alpha 1 - 0.5 = 0.5. Dragging back toward page 2
        // reports position 2 with offset 0.75, so the second call matches mPosition with 1 - 0.75
        // = 0.25 and gives the same 0.5.
        updateAlpha(position, positionOffset);
        updateAlpha(position +1, 1 - positionOffset);
    }

    /**
     * Changes alpha only when the given page is the selected one; the list reaches alpha 0 halfway
     * through the drag.
     */
    private void updateAlpha(int position, float positionOffset) {
        if(position == mPosition) {
            mFormatsRecyclerView.setAlpha(1 - positionOffset*2);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        if (mListener != null) {
            mListener.onImagePageSelected(position);
        }

        // mPosition is updated after the list reload, so later scroll fades compare against the
        // new page.
        updateFormats(position);
        mPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Commits any swiped format at once, so a deletion is not left waiting on a timer after
        // the fragment is paused.
        deletePendingImageFormats();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The project is loaded again on every start, so the formats and pool images match the
        // stored data before the page is chosen.
        mProject = mListener.getDaoSession().getProjectDao().load(mProjectId);

        setCurrentItem(mPosition);
        mViewPager.setCurrentItem(mPosition);
    }

    /**
     * User swiped out. Save the id to delete after undo
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Holds the row's index at swipe time, which maps it to the format in the adapter.
        int position = viewHolder.getAdapterPosition();

        ImageFormat imageFormat = mFormatsAdapter.getImageFormat(position);
        long id = imageFormat.getId();

        // Swiping a second format commits the one still waiting, so two undo bars never run at
        // once. When nothing is waiting, deletePendingImageFormats does nothing.
        if(id != mWaitingToDeleteId) {
            deletePendingImageFormats();
        }

        // A swipe on a row whose undo bar is already showing deletes it straight away. A first
        // swipe starts the undo wait.
        if(mFormatsAdapter.isUndoShowing(imageFormat)) {
            deleteImageFormat(imageFormat);
        } else {
            showUndoAndWaitForDeletion(imageFormat.getId());
        }
    }

    /**
     * Sets the displayed photo to your selection.
     */
    public void setCurrentItem(int item) {
        // Stored even before the pager exists, so onStart can select this page later.
        mPosition = item;

        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }

        updateFormats(item);
    }

    @Override
    public void undoDelete(ImageFormat imageFormat) {
        // Only the pending format can be undone; a stale undo for any other id is ignored.
        if(imageFormat.getId() == mWaitingToDeleteId) {
            mFormatsAdapter.setUndoShowing(imageFormat, false);
            mHandler.removeCallbacksAndMessages(null);
            mWaitingToDeleteId = -1;
        }
    }

    /**
     * Updates all PoolImages */
    public void update(DaoSession daoSession) {
        // Rebuilds the whole carousel from the stored project, for changes that may add or remove
        // pool images.
        mPhotosCarouselAdapter.updatePoolImageList(
                PhotosProjectController.getDisplayPoolImages(daoSession.getProjectDao()
                        .load(mProjectId)));
        mPhotosCarouselAdapter.notifyDataSetChanged();
    }

    public void updateAddedToCurrentFormatList(DaoSession daoSession) {
        // Reloads the current image's formats and reports a single row inserted at index 0, then
        // scrolls there so the new row is visible.
        PoolImage viewedPoolImage = getPoolImage(mPosition);

        mFormatsAdapter.formats = PhotosProjectController.getImageFormats(daoSession,
                viewedPoolImage.getId(), true);
        mFormatsAdapter.notifyItemInserted(0);

        // scroll to item
        mFormatsRecyclerView.scrollToPosition(0);
    }

    // ---- Public ----
    public void updateCurrent() {
        // Update adapter
        mPhotosCarouselAdapter.refreshAt(mPosition);

        // Update PhotoFormats
        updateFormats(mPosition);
    }

    /**
     * Reloads the image formats of the displayed PoolImage and notifies the adapter about the
     * changed item with the given id.
     */
    public void updateCurrentFormatListItem(DaoSession daoSession, long imageFormatId) {
        // Reloads the list first and then searches it, so the index matches the rows the adapter
        // now holds.
        PoolImage viewedPoolImage = getPoolImage(mPosition);
        mFormatsAdapter.formats = PhotosProjectController.getImageFormats(daoSession,
                viewedPoolImage.getId(), true);

        final List<ImageFormat> imageFormats = mFormatsAdapter.formats;
        int size = imageFormats.size();
        for (int i = 0; i < size ; i++) {
            // The ids are compared as boxed values with equals; if no row has the id, nothing is
            // notified.
            if (imageFormats.get(i).getId().equals(imageFormatId)) {
                mFormatsAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls do not restart the animation.
     */
    public void updateFormatButton(boolean hasNextFormat) {
        if(hasNextFormat == mHasNextFormat) {
            return;
        }

        mHasNextFormat = hasNextFormat;

        // Without a view only the flag is stored, and onCreateView applies it.
        if(mAddFormatFloatingButton == null) {
            return;
        }

        // Made unclickable right away, so the button cannot be tapped while it fades out.
        mAddFormatFloatingButton.setClickable(hasNextFormat);

        if(hasNextFormat) {
            mAddFormatFloatingButton.animate().translationY(0).alpha(1f).
                    setDuration(200).setInterpolator(INTERPOLATOR).start();
        } else {
            mAddFormatFloatingButton.animate().translationY(mFabGoneTranslationY).alpha(0f).
                    setDuration(200).setInterpolator(INTERPOLATOR).start();
        }

    }

    /**
     * The index is found in the old list before it is replaced, because the reloaded list no
     * longer holds the removed format.
     */
    public void updateRemovedFromCurrentFormatList(DaoSession daoSession, long imageFormatId) {
        PoolImage viewedPoolImage = getPoolImage(mPosition);

        int position = -1;

        int size = mFormatsAdapter.formats.size();
        for (int i = 0; i < size ; i++) {
            if (mFormatsAdapter.formats.get(i).getId().equals(imageFormatId)) {
                position = i;
                break;
            }
        }

        mFormatsAdapter.formats = PhotosProjectController.getImageFormats(daoSession, viewedPoolImage.getId(), true);

        // If the id was not listed, the list is still replaced but no removal is announced.
        if(position != -1) {
            mFormatsAdapter.notifyItemRangeRemoved(position, 1);
        }
    }

    /**
     * Rebuilds the display list from mProject on each call; the position must lie within it, or
     * List.get throws.
     */
    private PoolImage getPoolImage(int position) {
        return PhotosProjectController.getDisplayPoolImages(mProject).get(position);
    }
}
