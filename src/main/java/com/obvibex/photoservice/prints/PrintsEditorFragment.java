/*
 * Base screen for print editors. It puts the print pages in a vertical list with drag-to-reorder
 * and sends image taps through the view model. A tap on a page that is not the selected page
 * selects its image. A tap on the selected page, when an image element is selected, opens the crop
 * screen, and the crop matrix that comes back is written to that page. Subclasses provide the view
 * model, the extra views, the toolbar title and the selectable designs.
 */
package com.obvibex.photoservice.prints;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.editor.ProjectMultiPageEditorFragment;
import com.obvibex.photoservice.editor.multipageutils.ReorderPagesOnStartDragListener;
import com.obvibex.photoservice.editor.multipageutils.ReorderPagesTouchHelperCallback;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.util.UCropUtils;

import java.util.List;
import java.util.Objects;

public abstract class PrintsEditorFragment extends ProjectMultiPageEditorFragment<PrintsEditorViewModel> implements PrintsEditorAdapter.OnPageElementClickListener, ReorderPagesOnStartDragListener {
    /**
     * Matched in onActivityResult to recognise results from the crop screen.
     */
    public static final int REQUEST_CODE_EDIT_IMAGE = 1;
    private PrintsEditorAdapter adapter;
    private ItemTouchHelper reorderPagesTouchHelper;

    @Override
    public void onImageEditClicked(int itemViewHeight, UserImagePageElement element, int pageIndex) {
        // Either value may still be null before anything is selected, which leads to selection
        // rather than editing.
        Integer selectedPageIndex = getProjectEditorViewModel().getSelectedPageIndex().getValue();
        UserImagePageElement selectedUserImagePageElement = getProjectEditorViewModel().getSelectedUserImagePageElement().getValue();

        // Example: selected page index 2 with an element selected; a tap on page 2 opens editing,
        // while a tap on page 3 selects that page's image. Only the page index is compared, not
        // the element.
        if (selectedUserImagePageElement != null && selectedPageIndex != null && selectedPageIndex == pageIndex) {
            editImage(element, pageIndex);
        } else {
            selectImage(itemViewHeight, element, pageIndex);
        }
    }

    @Override
    public boolean showAutomaticPlacingDialog() {
        // The dialog is offered only when some page still lacks an image.
        return getProjectEditorViewModel().getPageWithoutImage() != null;
    }

    @Override
    public void positiveAutomaticPlacingClick() {
        getProjectEditorViewModel().automaticallyAddNewImages();
    }

    @Override
    public void selectFirstImageInFocusZone() {
        int itemPosition = findItemPositionInFocusZone();
        // Returns null when the row is not laid out, and in that case nothing is selected.
        RecyclerView.ViewHolder viewHolder = getPageRecyclerView().findViewHolderForAdapterPosition(itemPosition);
        if (viewHolder != null) {
            selectImage(viewHolder.itemView.getHeight(), ((PrintsEditorAdapter.PrintViewHolder) viewHolder).imagePageElement, itemPosition);
        }
    }

    private void editImage(UserImagePageElement element, int pageIndex) {
        if (element.getImageConfig() != null) {
            // Takes the config of page 0 whatever pageIndex is, and requireNonNull fails at once
            // if there is none.
            PageConfig pageConfig = Objects.requireNonNull(createPageConfig(0));
            UCropUtils.startUcrop(this, REQUEST_CODE_EDIT_IMAGE, element, pageIndex, 0, pageConfig.getMaskDrawables(), pageConfig.getDpi(), pageConfig.getMinimumImageDpi());
        }
    }

    private void selectImage(int itemViewHeight, UserImagePageElement element, int pageIndex) {
        // The last argument is the list height minus the row height, for example 1200 - 400 = 800.
        getProjectEditorViewModel().selectImageOnPage(element, pageIndex, 0, getPageRecyclerView().getHeight() - itemViewHeight);
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the helper created in setupRecyclerView, so a drag can start only after that has
        // run.
        reorderPagesTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onDragStop() {
    }

    @Override
    public void onDragMove(int fromPosition, int toPosition) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the data intent is dereferenced without a null check. The extras are
            // read using the crop screen's keys.
            Matrix matrix =  (Matrix)data.getSerializableExtra("com.yalantis.ucrop.ImageMatrix");

            if (requestCode == REQUEST_CODE_EDIT_IMAGE) {
                    // Falls back to page 0 when the result carries no page index.
                    int pageIndex = data.getIntExtra("com.yalantis.ucrop.PageIndex", 0);
                getProjectEditorViewModel().editPage(pageIndex, matrix);
            }
        }
    }

    @Override
    public void setupRecyclerView() {
        // The adapter is created before the observer is registered, so every emission finds it in
        // place.
        adapter = new PrintsEditorAdapter(appLogger, injector.getDevPreferences(), this, getProjectEditorViewModel().getUserImageResolutionChecker());
        // Bound to the view's lifecycle, so updates stop when the view is destroyed. Each emission
        // is diffed against the rows already shown.
        getProjectEditorViewModel().getPrintsEditorItems().observe(getViewLifecycleOwner(), meItems -> {
            adapter.setData(meItems);
        });

        RecyclerView pageRecyclerView = getPageRecyclerView();
        pageRecyclerView.setAdapter(adapter);
        pageRecyclerView.setHasFixedSize(true);
        pageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ReorderPagesTouchHelperCallback callback = new ReorderPagesTouchHelperCallback(adapter);
        reorderPagesTouchHelper = new ItemTouchHelper(callback);
        reorderPagesTouchHelper.attachToRecyclerView(pageRecyclerView);
        // Returns false so the listener consumes nothing, and touches still reach the list's own
        // handling.
        pageRecyclerView.setOnTouchListener((v, event) -> false);
    }

    @Override
    public void reorderedPages(List<PrintsEditorItem> printsEditorItems) {
        // Saves the order taken from the adapter's list after a drag.
        getProjectEditorViewModel().storeReorderedPages(printsEditorItems);
    }

    @Override
    public abstract PrintsEditorViewModel initViewModel(MetaProject project);

    @Override
    public abstract void setupProjectSpecificViews(View inflatedView);

    @Override
    public abstract int getToolbarTitle();

    @Override
    public abstract void addSelectableDesigns();
}
