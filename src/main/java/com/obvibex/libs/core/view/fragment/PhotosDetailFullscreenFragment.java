/*
 * Shows one imported image fullscreen, with a bottom panel for its print formats and for the text
 * printed on its back. onCreateView loads the PoolImage whose id came from the arguments, fills
 * the panel, and calls updateSelectedItem. That method either sums up several formats behind an
 * expandable list or shows the single format with its quality icons, then sizes the image view to
 * the print aspect ratio. Taps on the format button and on the image, and onBackPressed, flip
 * isPrintFormatsMenuVisible, and updateMenu redraws the panel from that flag. The host supplies
 * the DaoSession and fullscreen state through ActionListenerInterface and receives sticky-mode
 * requests back.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexFullscreenActionListenerInterface;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.PrintFormat;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.DesignUtils;
import com.obvibex.libs.core.util.ScaleUtils;
import com.obvibex.libs.core.view.adapter.ImageFormatsPreviewAdapter;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.List;

/**
 * Fullscreen preview of an imported image with its print formats
 */
public class PhotosDetailFullscreenFragment extends Fragment implements View.OnClickListener, ImageFormatsPreviewAdapter.ActionListenerInterface {

    /**
     * Bundle key for the PoolImage id; newInstance writes it and onCreate reads it back.
     */
    private final static String ARG_POOLIMAGE_ID = "poolImageId";

    private ActionListenerInterface mListener;
    private long mPoolImageId;
    private PoolImage mPoolImage;

    private ImageView mImageView;
    private View mBottomUiView;
    private View mMenuContainer;
    private RecyclerView mFormatsRecyclerView;

    private ImageView mCurrentFormatQualityImageView;
    private ImageView mCurrentFormatRatioImageView;
    private TextView mCurrentFormatText;
    private ImageView mCurrentFormatExpandImageView;
    private ImageFormatsPreviewAdapter mFormatsAdapter;

    private View mPrintFormatsView;

    /**
     * True while the list of formats replaces the menu container; it starts false, so the panel
     * opens on the menu.
     */
    private boolean isPrintFormatsMenuVisible;
    /**
     * Desired bottom panel visibility, kept so updateUI can be called before the views exist;
     * onCreateView resets it from the host's fullscreen state.
     */
    private boolean mIsBottomUiVisible = true;

    private void initFormatsRecyclerView() {
        // Set the layout manager
        mFormatsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mFormatsRecyclerView.setHasFixedSize(true);

        // Must run after mFormatsRecyclerView is found and mPoolImage is loaded, since
        // updateAdapter reads both.
        updateAdapter();
    }

    private void updateAdapter() {
        mPoolImage.resetImageFormats();
        List<ImageFormat> imageFormats = PhotosProjectController.getImageFormats(mListener.getDaoSession(), mPoolImage.getId(), true);

        // The adapter is created once; later calls swap its list and notify it, so the
        // RecyclerView keeps the same adapter instance.
        if (mFormatsAdapter == null) {
            mFormatsAdapter = new ImageFormatsPreviewAdapter(getContext(), imageFormats, this);
            mFormatsRecyclerView.setAdapter(mFormatsAdapter);
        }
        else {
            mFormatsAdapter.formats = imageFormats;
            mFormatsAdapter.notifyDataSetChanged();
        }

        // Needs at least one format, because get throws IndexOutOfBoundsException on an empty
        // list. selectedFormatIndex indexes the list in the order the controller returns it, so
        // the highlighted row matches the format shown on the button.
        ImageFormat imageFormat = imageFormats.get(selectedFormatIndex);
        mFormatsAdapter.setSelected(imageFormat.getId());
    }

    private void loadImage() {
        Context context = requireContext();
        // The path is resolved from the id of the PoolImage's Image; Glide loads it asynchronously
        // and sets the bitmap on mImageView.
        String path = ImportedImageProvider.getImportedImagePath(context, mPoolImage.getImage().getId());

        Glide.with(context).asBitmap().load(path).into(mImageView);
    }

    /**
     * Implemented by the host to supply the DaoSession and fullscreen state and to receive
     * sticky-mode requests when the format list opens or closes.
     */
    public interface ActionListenerInterface extends ObvibexFullscreenActionListenerInterface {
        void onStickyModeChangeRequested(boolean b);
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static PhotosDetailFullscreenFragment newInstance(long poolImageId) {
        PhotosDetailFullscreenFragment fragment = new PhotosDetailFullscreenFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_POOLIMAGE_ID, poolImageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the host context itself; any other context fails at once with a
        // RuntimeException, since onCreateView needs the DaoSession from it.
        if (context instanceof ActionListenerInterface) {
            mListener = (ActionListenerInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ActionListenerInterface");
        }
    }

    /**
     * Returns true when the back press was used to close the open format list, so the caller
     * should not handle it further; otherwise returns false.
     */
    public boolean onBackPressed() {
        if (isPrintFormatsMenuVisible) {
            isPrintFormatsMenuVisible = false;
            updateMenu();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The format button toggles the list; updateSelectedItem sets its click listener only when
        // there are several formats.
        if (v.getId() == R.id.image_preview_selected_format ) {
                isPrintFormatsMenuVisible = !isPrintFormatsMenuVisible;
                updateMenu();
        }
        else if (v == mImageView) {
            // Tapping the image only closes an open list and never opens it.
            if (isPrintFormatsMenuVisible) {
                isPrintFormatsMenuVisible = false;
                updateMenu();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mPoolImageId stays 0 and the later load looks up that id.
        if (getArguments() != null) {
            mPoolImageId = getArguments().getLong(ARG_POOLIMAGE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DaoSession daoSession = mListener.getDaoSession();
        // Loaded on each view creation from the DaoSession the host supplies; every later step
        // reads mPoolImage.
        mPoolImage = daoSession.getPoolImageDao().load(mPoolImageId);
        FrameLayout rootView = (FrameLayout) inflater.inflate(
                R.layout.view_carousel_image_fullscreen, container, false);
        // The panel starts hidden when the host is already in fullscreen mode.
        mIsBottomUiVisible = !mListener.getIsFullscreen();

        mImageView = rootView.findViewById(R.id.image_fullscreen_imageview);

        mBottomUiView = rootView.findViewById(R.id.image_preview_ui);

        mMenuContainer = rootView.findViewById(R.id.image_preview_menu_container);
        mFormatsRecyclerView = rootView.findViewById(R.id.image_preview_formats_recylcerview);

        loadImage();

        TextView backsideText = rootView.findViewById(R.id.image_preview_backside_text);

        String textOnReverseSide = getString(R.string.IppPicturePrintsZoomViewController_textOnReverseSideTitle) + " "
                + PhotosProjectController.getBacksideText(mPoolImage);

        backsideText.setText(textOnReverseSide);

        initFormatsRecyclerView();

        // Handles offset if navigation bar is at the bottom or to the right side
        Point size = DesignUtils.getNavigationBarSize(getContext());
        mPrintFormatsView = rootView.findViewById(R.id.image_preview_selected_format);
        ViewGroup.LayoutParams layoutParams = mBottomUiView.getLayoutParams();
        // The cast requires the bottom panel's parent to be a FrameLayout.
        FrameLayout.LayoutParams menuLayoutParams = (FrameLayout.LayoutParams) layoutParams;

        // A size wider than it is tall is a bar along the bottom. For example, (1080, 126) gives
        // 126 px of bottom padding and a panel 126 px taller than the max content height.
        // Otherwise the bar is on the right, its width pads the right edge, and the panel height
        // stays at the max.
        if (size.x > size.y) {
            mPrintFormatsView.setPadding(0,0,0, size.y);
            mFormatsRecyclerView.setPadding(0,0,0, size.y);
            menuLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.bottom_menu_content_max_height) + size.y;
        }
        else {
            mPrintFormatsView.setPadding(0,0,size.x,0);
            mFormatsRecyclerView.setPadding(0,0,size.x,0);
            menuLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.bottom_menu_content_max_height);
        }

        // Re-measures the panel with its changed height.
        mBottomUiView.requestLayout();



        mCurrentFormatQualityImageView = rootView.findViewById(R.id.formatitem_quality);
        mCurrentFormatRatioImageView = rootView.findViewById(R.id.formatitem_ratio_warning);
        mCurrentFormatText = rootView.findViewById(R.id.imageformat_title);
        mCurrentFormatExpandImageView = rootView.findViewById(R.id.formatitem_expand);


        mImageView.setOnClickListener(this);

        updateUI(mIsBottomUiVisible);
        // Must come after mPrintFormatsView and the current-format views are found, since
        // updateSelectedItem writes to all of them.
        updateSelectedItem();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onImageFormatAdapterItemClick(ImageFormat imageFormat, int position) {
        // setSelected returns the index of the clicked format, which becomes the one shown on the
        // format button.
        selectedFormatIndex = mFormatsAdapter.setSelected(imageFormat.getId());
        updateSelectedItem();
    }

    /**
     * Index of the format displayed within the print format button
     */
    private int selectedFormatIndex = 0;

    /**
     * Shows or hides the bottom UI.
     * Does nothing to the views if they are not created yet.
     */
    public void updateUI(boolean isVisible) {
        // Stored before the null check, so the value is kept even when the views do not exist yet.
        mIsBottomUiVisible = isVisible;

        if (mBottomUiView == null) {
            return;
        }

        if (isVisible) {
            mBottomUiView.setVisibility(View.VISIBLE);
        } else {
            mBottomUiView.setVisibility(View.GONE);
        }
    }

    private void updateMenu() {
        int imageResId;
        // While the list is open, the host is asked to leave sticky mode and the arrow points
        // down. Closing the list restores the menu container, the up arrow and sticky mode.
        if (isPrintFormatsMenuVisible) {
            mFormatsRecyclerView.setVisibility(View.VISIBLE);
            mMenuContainer.setVisibility(View.GONE);
            imageResId = R.drawable.ic_expand_more_black_24dp;
            mListener.onStickyModeChangeRequested(false);
        } else {
            mFormatsRecyclerView.setVisibility(View.GONE);
            mMenuContainer.setVisibility(View.VISIBLE);
            imageResId = R.drawable.ic_expand_less_black_24dp;
            mListener.onStickyModeChangeRequested(true);
        }
        mCurrentFormatExpandImageView.setImageResource(imageResId);
    }

    private void updateSelectedItem() {
        // Queries the formats again instead of using the adapter's list; selectedFormatIndex is
        // applied to this result, so both lists must come back in the same order.
        List<ImageFormat> imageFormats = PhotosProjectController.getImageFormats(mListener.getDaoSession(), mPoolImage.getId(), true);
        ImageFormat imageFormat = imageFormats.get(selectedFormatIndex);

        // QUANTITY AND VALIDATION

        if (imageFormats.size() > 1) {
            // With more than one format, the button shows a generic title, opens the list on tap
            // and hides the per-format quality and ratio icons.
            mCurrentFormatExpandImageView.setVisibility(View.VISIBLE);
            mPrintFormatsView.setOnClickListener(this);
            mCurrentFormatText.setText(getText(R.string.IppPicturePrintsZoomViewController_yourFormats));
            mCurrentFormatQualityImageView.setVisibility(View.GONE);
            mCurrentFormatRatioImageView.setVisibility(View.GONE);
        }
        else {
            // With a single format, the button is not clickable and shows that format's validation
            // icons and a label of count and title, such as "2x " followed by the format title.
            mCurrentFormatExpandImageView.setVisibility(View.GONE);
            mPrintFormatsView.setOnClickListener(null);
            // ValidationResults
            List<Integer> validationResults = PhotosProjectController.validateContentQuality(getContext(), imageFormat.getPoolImage().getImageId(), imageFormat.getPrintFormat());
            PhotosProjectController.manageValidationIcons(getContext(), validationResults, mCurrentFormatQualityImageView, mCurrentFormatRatioImageView);
            String label = imageFormat.getCount() + "x " + AssetUtils.getPrintFormatTitle(getContext(), imageFormat.getPrintFormat());
            mCurrentFormatText.setText(label);
        }

        PrintFormat printFormat = imageFormat.getPrintFormat();
        String path = ImportedImageProvider.getImportedImagePath(getContext(), mPoolImage.getImageId());

        // Only the bounds are read from the file. When the EXIF orientation swaps the sides, width
        // and height are exchanged so that size matches the displayed orientation.
        BitmapFactory.Options options = BitmapUtilities.getDecodeBoundsFromPath(path);
        Point size;
        if (BitmapUtilities.isSideRatioInverted(BitmapUtilities.getExifOrientation(path))) {
            size = new Point(options.outHeight, options.outWidth);
        }
        else {
            size = new Point(options.outWidth, options.outHeight);
        }

        // Width over height: a 3000x4000 portrait image gives 0.75.
        float imageRatio = (float) size.x / size.y;

        boolean layoutAdjustmentRequired;
        float printFormatRatio;
        // For portrait images the print ratio is height over max width, and the view is boxed
        // unless the image ratio is larger. For landscape or square images it is max width over
        // height, and the view is boxed unless the image ratio is smaller. For example, 0.75
        // against a print ratio of 0.8 means boxing.
        if (size.x < size.y) {
            printFormatRatio = printFormat.getHeight() / printFormat.getMaxWidth();
            layoutAdjustmentRequired = !(imageRatio > printFormatRatio);
        }
        else {
            printFormatRatio = printFormat.getMaxWidth() / printFormat.getHeight();
            layoutAdjustmentRequired = !(imageRatio < printFormatRatio);
        }

        if (!layoutAdjustmentRequired) {
            // No boxing: fresh MATCH_PARENT params let the image fill the screen with no
            // background.
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImageView.setBackground(null);
        }
        else {
            // A rect as tall as the real screen and point.y times printFormatRatio wide is fitted
            // into the screen rect. Its offset becomes the view's margins and its size becomes the
            // view's size, and the white background marks the print area around the image.
            Point point = DesignUtils.getRealScreenSize(getContext());
            // The cast requires the image's parent to be a FrameLayout; on a repeat call these may
            // be the params set by the no-boxing branch.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
            Rect cropped = ScaleUtils.fitIn(new Rect(0,0, (int) (point.y * printFormatRatio), point.y), new Rect(0,0, point.x, point.y));
            layoutParams.leftMargin = cropped.left;
            layoutParams.topMargin = cropped.top;
            layoutParams.width = cropped.width();
            layoutParams.height = cropped.height();
            mImageView.setBackgroundColor(Color.WHITE);
        }
        mImageView.requestLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
