/*
 * Hosts the sticker editor page. setupRecyclerView connects a StickerEditorAdapter to the view
 * model's sticker items, and taps on cells arrive through onImageClicked. A first tap on a cell
 * selects it through the view model. A second tap on the cell that is already selected opens the
 * uCrop editor with the page's masks and DPI limits. onActivityResult then writes the returned
 * matrix into the matching StickerElement, republishes the items and saves the element.
 */
package com.obvibex.photoservice.sticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.editor.ProjectMultiPageEditorFragment;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.sticker.StickerElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.util.UCropUtils;
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class StickerEditorFragment extends ProjectMultiPageEditorFragment<StickerEditorViewModel> implements StickerEditorAdapter.OnPageElementClickListener {

    /**
     * Request code that onActivityResult matches to recognise results started by editImage.
     */
    private static final int REQUEST_CODE_EDIT_IMAGE = 1;
    private StickerEditorAdapter adapter;

    /**
     * Elements without an image config are skipped; page index 0 is used because the editor shows
     * a single page.
     */
    private void editImage(UserImagePageElement userImagePageElement, int position) {
        ImageConfig imageConfig = userImagePageElement.getImageConfig();
        if (imageConfig != null) {
            PageConfig pageConfig = createPageConfig(0);
            pageConfig = Objects.requireNonNull(pageConfig);
            // True only for one fixed product id; the flag is passed through to startUcrop
            // unchanged.
            boolean convPhotoCard = getProjectEditorViewModel().getMetaProject().getProductId() == 14135705L;
            UCropUtils.startUcrop(this, REQUEST_CODE_EDIT_IMAGE, userImagePageElement, 0, position, pageConfig.getMaskDrawables(), pageConfig.getDpi(), pageConfig.getMinimumImageDpi(), convPhotoCard);
        }
    }

    /**
     * Stores the project under arg_meta_project in the fragment arguments, which the framework
     * keeps when the fragment is recreated.
     */
    public static StickerEditorFragment newInstance(MetaProject metaProject) {
        StickerEditorFragment fragment = new StickerEditorFragment();

        Bundle args = new Bundle();
        args.putParcelable("arg_meta_project", metaProject);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean isSnappingEnabled() {
        return false;
    }

    @Override
    public boolean showAutomaticPlacingDialog() {
        // Automatic placing is offered only while the view model reports a free sticker position;
        // -1 means none is left.
        return getProjectEditorViewModel().getAvailableStickerPosition() != -1;
    }

    @Override
    public void positiveAutomaticPlacingClick() {
        // Resolution is checked again after placing so the low-resolution state covers the newly
        // added stickers.
        getProjectEditorViewModel().automaticallyAddNewStickers();
        getProjectEditorViewModel().checkLowResolution();
    }

    @Override
    public void selectFirstImageInFocusZone() {
        // The adapter only has position 0; if its view holder is not laid out yet, nothing is
        // selected.
        RecyclerView.ViewHolder viewHolderByPos = getPageRecyclerView().findViewHolderForAdapterPosition(0);
        if (viewHolderByPos != null) {
            int itemHeight = viewHolderByPos.itemView.getHeight();
            UserImagePageElement firstImagePageElement = ((StickerEditorAdapter.StickerViewHolder) viewHolderByPos).getFirstImagePageElement();
            // Falls back to position 0 when the view model has no selected position yet.
            Integer editorItemIndex = getProjectEditorViewModel().getSelectedPositionIndex().getValue();
            selectImage(itemHeight, firstImagePageElement, editorItemIndex == null ? 0 : editorItemIndex);
        }
    }

    @Override
    public void setupProjectSpecificViews(View view) {
        // nothing is done here
    }

    @Override
    public void setupRecyclerView() {
        adapter = new StickerEditorAdapter(appLogger, injector.getDevPreferences(), this, getProjectEditorViewModel().getUserImageResolutionChecker());
        RecyclerView recyclerView = getPageRecyclerView();
        // Lengthens the change animation that plays for item change notifications, such as the
        // selection payload updates.
        recyclerView.getItemAnimator().setChangeDuration(500);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        StickerEditorViewModel vm = getProjectEditorViewModel();
        // Each emitted item list is paired with the current meta project. The observer is tied to
        // the view lifecycle, so it stops when the view is destroyed.
        vm.getStickerEditorItems().observe(getViewLifecycleOwner(), stickerEditorItems -> adapter.setData(getProjectEditorViewModel().getMetaProject(), stickerEditorItems));
    }

    /**
     * Example: with cell 2 selected and an element selected in the view model, tapping cell 2
     * opens the crop editor, while tapping cell 0 selects cell 0 instead.
     */
    @Override
    public void onImageClicked(int itemHeight, UserImagePageElement userImagePageElement, int position) {
        Integer selectedPositionIndex = getProjectEditorViewModel().getSelectedPositionIndex().getValue();

        if (getProjectEditorViewModel().getSelectedUserImagePageElement().getValue() != null && selectedPositionIndex != null && selectedPositionIndex == position) {
            editImage(userImagePageElement, position);
        } else {
            selectImage(itemHeight, userImagePageElement, position);
        }
    }

    private void selectImage(int itemHeight, UserImagePageElement userImagePageElement, int position) {
        // The last argument is the recycler view height minus the page item height; for example,
        // 1800 minus 1500 gives 300.
        getProjectEditorViewModel().selectImageOnPage(userImagePageElement, 0, position, getPageRecyclerView().getHeight() - itemHeight);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits leave the sticker unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Matrix matrix = (Matrix) data.getSerializableExtra("com.yalantis.ucrop.ImageMatrix");

        switch (requestCode) {
            case REQUEST_CODE_EDIT_IMAGE:
                // The element index passed to startUcrop comes back here and selects the sticker
                // whose position id matches it; single() requires exactly one match.
                int extra = data.getIntExtra("com.yalantis.ucrop.ElementIndex", 0);
                StickerElement firstPageSticker = Stream.of(((StickerEditorViewModel) getProjectEditorViewModel()).getStickerElements()).filter(value -> value.getPositionId() == extra).single();
                // set image config
                firstPageSticker.setImageConfig(new ImageConfig(firstPageSticker.getImageConfig().getImage(),  matrix));

                // Republishing lets the adapter redraw with the new matrix; saving then stores the
                // updated element.
                getProjectEditorViewModel().publishEditorItems();
                getProjectEditorViewModel().saveStickerElement(firstPageSticker);
                break;
            default:
                break;
        }
    }

    @Override
    public int getToolbarTitle() {
        return R.string.sticker_title;
    }

    @Override
    public void addSelectableDesigns() {
        // empty
    }

    @NotNull
    @Override
    public StickerEditorViewModel initViewModel(@NotNull MetaProject metaProject) {
        // The view model is looked up through the hosting activity and the meta project rather
        // than this fragment.
        return (StickerEditorViewModel) EditorViewModelProviderUtil.getViewModel(this.getActivity(), metaProject);
    }
}
