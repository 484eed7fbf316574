/*
 * Runs the direct-postcard editor screen. It shows a vertical list whose first row is the front
 * page and whose later rows are recipient back pages, each with text, an address and a stamp
 * image. Actions from the list adapter, the swipe helper, the stamp drop target, the text and
 * address editors and the crop screen become calls on DirectPostcardEditorViewModel. That view
 * model's LiveData then refills the adapter. Adapter position 0 stands for the front page and
 * position p ≥ 1 for back page p - 1, a mapping several handlers below repeat.
 */
package com.obvibex.photoservice.directpostcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardBackItem;
import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardFrontItem;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardPageConfig;
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardDesign;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardFrontPage;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.texteditor.EditTextFragment;
import com.obvibex.photoservice.util.PriceFormatter;
import com.obvibex.photoservice.util.UCropUtils;
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil;
import com.obvibex.photoservices.roomforproducts.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The type argument is the view model that getProjectEditorViewModel returns. The class is also
 * the click listener handed to the overview adapter and the callback for text edits.
 */
@AndroidEntryPoint
public class DirectPostcardEditorFragment
        extends Hilt_DirectPostcardEditorFragment<DirectPostcardEditorViewModel>
        implements DirectPostcardOverviewAdapter.OnPageElementClickListener, EditTextFragment.TextChangedCallback {

    /**
     * Set by DirectPostcardEditorFragment_MembersInjector after construction, so it is usable from
     * lifecycle callbacks but not from the constructor.
     */
    @Inject
    public Navigator navigator;
    @Inject
    public PriceFormatter priceFormatter;

    /**
     * One request code serves both front-image and stamp crops; onActivityResult tells them apart
     * by the page index returned in the result extras.
     */
    public static final int REQUEST_CODE_EDIT_IMAGE = 1;
    public static final int REQUEST_CODE_EDIT_STAMP_IMAGE = 2;

    /**
     * Loaded in onCreate and handed to the swipe helper in setupRecyclerView, so onCreate must run
     * before the list is set up.
     */
    private Drawable deleteButtonDrawable;
    private ColorDrawable deleteBackgroundDrawable;

    /**
     * Assigned in setupProjectSpecificViews and shown or hidden by the stamp drag callbacks; it is
     * null until that setup has run.
     */
    private View removeStampDropTargetLayout;

    public static DirectPostcardEditorFragment newInstance(MetaProject project) {
        DirectPostcardEditorFragment fragment = new DirectPostcardEditorFragment();

        Bundle args = new Bundle();
        // The project travels under the "arg_meta_project" key so the fragment can be rebuilt with
        // its arguments after recreation.
        args.putParcelable("arg_meta_project", project);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        deleteButtonDrawable = ContextCompat.getDrawable(context,
                R.drawable.ic_delete_white_24dp);
        deleteBackgroundDrawable = new ColorDrawable(ContextCompat.getColor(context,
                R.color.swipe_background_delete));

        // Back pages edited in DirectPostcardAddressFragment come back through this result channel
        // and replace the matching back page in the view model.
        FragmentKt.setFragmentResultListener(this, "DirectPostcardAddressFragment", (key, result) -> {
            if ("DirectPostcardAddressFragment".equals(key)) {
                DirectPostcardBackPage backPage = DirectPostcardAddressFragment.toBackPage(result);
                updateBackPage(backPage);
            }

            // The Kotlin listener type expects a Unit result, which Java code supplies as null.
            return null;
        });
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        RelativeLayout bottomNavigationLayout = view.findViewById(R.id.fragment_project_editor_bottom_navigation);
        // Attached straight into the bottom navigation layout (attachToRoot is true);
        // setupProjectSpecificViews later finds the drop-target views by id, and this happens
        // before super.onViewCreated.
        getLayoutInflater().inflate(R.layout.direct_postcard_editor_stamp_droptarget_layout,
                bottomNavigationLayout, true);

        getProjectEditorViewModel().getActiveBottomSheet().observe(getViewLifecycleOwner(), bottomSheet -> {
            // The selectable layouts only change the front-page design, so opening that sheet
            // selects page 0 and scrolls the front page into view.
            if (bottomSheet == ActiveBottomSheet.LAYOUTS) {
                getProjectEditorViewModel().getSelectedPageIndex().setValue(0);
                scrollToSelectedPage();
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    private void editImage(UserImagePageElement selectedUserImagePageElement, int selectedIndex) {
        int selectedElementIndex = 0;

        // The page config for index 0 is always used here, whichever page index is passed on to
        // the crop screen.
        PageConfig pageConfig = createPageConfig(0);
        Objects.requireNonNull(pageConfig);
        UCropUtils.startUcrop(this,
                REQUEST_CODE_EDIT_IMAGE,
                selectedUserImagePageElement,
                selectedIndex,
                selectedElementIndex,
                pageConfig.getMaskDrawables(),
                pageConfig.getDpi(),
                pageConfig.getMinimumImageDpi());
    }

    private void selectImage(int listTopOffset, UserImagePageElement selectedUserImagePageElement, int selectedIndex) {
        DirectPostcardEditorViewModel directPostcardEditorViewModel = getProjectEditorViewModel();
        if (selectedUserImagePageElement != null) {
            directPostcardEditorViewModel.selectImageOnPage(selectedUserImagePageElement,
                    selectedIndex,
                    0,
                    getPageRecyclerView().getHeight() - listTopOffset);
        } else {
            // A null element means the tapped spot has no image, so any current selection is
            // cleared instead.
            directPostcardEditorViewModel.deselectImage();
        }
    }

    @Override
    public int getProductsCount() {
        // Each back page is one recipient, so the product count equals the number of back pages
        // and leaves out the single front page.
        return getProjectEditorViewModel().getBackPages().size();
    }

    @Override
    public void setupRecyclerView() {
        DirectPostcardOverviewAdapter postcardOverviewAdapter = new DirectPostcardOverviewAdapter(getContext(), appLogger,
                injector.getDevPreferences(), this, getProjectEditorViewModel().getUserImageResolutionChecker());

        RecyclerView pageRecyclerView = getPageRecyclerView();
        pageRecyclerView.setAdapter(postcardOverviewAdapter);
        pageRecyclerView.setHasFixedSize(true);
        pageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The swipe callback gets the adapter position; position 1 is back page 0, which is why
        // the delete call subtracts one.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DirectPostcardItemTouchHelper(deleteButtonDrawable, deleteBackgroundDrawable, position -> {
                    boolean ableToDeleteBackPage = getProjectEditorViewModel().ableToDeleteBackPage();

                    if (ableToDeleteBackPage) {
                        new AlertDialog.Builder(requireContext())
                                .setTitle(R.string.directpostcard_delete_recipient_not_possible_title)
                                .setMessage(R.string.confirm_recipient_deletion_message)
                                .setPositiveButton(R.string.confirm_recipient_deletion_positive_button, (dialogInterface, i) -> {
                                    getProjectEditorViewModel().deleteBackPage(position - 1);
                                    // Every dialog path calls notifyItemChanged on the swiped row,
                                    // because ItemTouchHelper leaves a swiped row offset until its
                                    // adapter item is rebound.
                                    postcardOverviewAdapter.notifyItemChanged(position);
                                })
                                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    postcardOverviewAdapter.notifyItemChanged(position);
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        new AlertDialog.Builder(requireContext())
                                .setTitle(R.string.directpostcard_delete_recipient_not_possible_title)
                                .setMessage(R.string.directpostcard_delete_recipient_not_possible_message)
                                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                })
                                .show();
                        // Called right after show(), not on dismiss, so the row springs back while
                        // the message is still open.
                        postcardOverviewAdapter.notifyItemChanged(position);
                    }
                }
        ));

        itemTouchHelper.attachToRecyclerView(pageRecyclerView);

        // Tied to the view lifecycle so that a rebuilt view does not keep feeding a stale adapter.
        getProjectEditorViewModel().getPostcardOverviewItemsLiveData().observe(getViewLifecycleOwner(), items -> {
            postcardOverviewAdapter.setData(items);
        });
    }

    @Override
    public void addSelectableDesigns() {
        // Cleared first so that calling this again does not add the two designs twice.
        getProjectEditorViewModel().clearLayouts();
        getProjectEditorViewModel().addLayout(DirectPostcardDesign.FULLSCREEN, R.drawable.directpostcard_design_1,
                view -> selectPostcardDesign(DirectPostcardDesign.FULLSCREEN));
        getProjectEditorViewModel().addLayout(DirectPostcardDesign.IMAGE_WITH_TITLE, R.drawable.directpostcard_design_2,
                view -> selectPostcardDesign(DirectPostcardDesign.IMAGE_WITH_TITLE));
    }

    private void selectPostcardDesign(DirectPostcardDesign design) {
        getProjectEditorViewModel().setDirectPostcardFrontpageDesign(design);
        // The design change is only written to the view model; publishEditorItems is what makes
        // the list redraw the front page.
        getProjectEditorViewModel().publishEditorItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed crops leave every page unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Matrix imageMatrix =
                (android.graphics.Matrix) data.getSerializableExtra("com.yalantis.ucrop.ImageMatrix");
        switch (requestCode) {
            case REQUEST_CODE_EDIT_IMAGE: {
                // With no page index extra the default is 0, so the matrix is applied to the front
                // image.
                int pageIndex = data.getIntExtra("com.yalantis.ucrop.PageIndex", 0);
                if (pageIndex == 0) {
                    DirectPostcardFrontPage frontPage = new DirectPostcardFrontPage(getProjectEditorViewModel().getFrontPage());
                    frontPage.getImage().setMatrix(imageMatrix);
                    getProjectEditorViewModel().updateFrontpage(frontPage);
                    getProjectEditorViewModel().checkLowResolution();
                } else {
                    // A back-page result at page index 2 edits back page 1's stamp matrix; a new
                    // back page is built from the current one and passed to updateBackPage.
                    DirectPostcardBackPage backPage = new DirectPostcardBackPage(getProjectEditorViewModel().getBackPages().get(pageIndex - 1));
                    backPage.getStampImage().setMatrix(imageMatrix);
                    getProjectEditorViewModel().updateBackPage(backPage);
                    // Rechecked after each matrix change, since cropping changes how many pixels
                    // fill the printed area.
                    getProjectEditorViewModel().checkLowResolution();
                }
                break;
            }

        }
    }

    @NotNull
    @Override
    public DirectPostcardEditorViewModel initViewModel(@NotNull MetaProject directPostcardProject) {
        // The hosting activity is passed to the provider, and the result is cast to the postcard
        // view model type this fragment is parameterised with.
        return (DirectPostcardEditorViewModel) EditorViewModelProviderUtil.getViewModel(requireActivity(), directPostcardProject);
    }

    @Override
    public void setupProjectSpecificViews(View view) {
        removeStampDropTargetLayout = view.findViewById(R.id.fragment_directpostcard_editor_remove_stamp_droptarget_layout);
        View removeStampDropTarget = view.findViewById(R.id.fragment_directpostcard_editor_remove_stamp_droptarget);


        removeStampDropTarget.setOnDragListener((v, event) -> {
            // Drags without this MIME type return false, so the target drops out of that drag; for
            // remove-stamp drags every event returns true, which keeps the target receiving events
            // through to the drop.
            if (event.getClipDescription() != null && event.getClipDescription().hasMimeType("application/x-obvibex-remove-stamp")) {
                if (event.getAction() == DragEvent.ACTION_DROP) {

                    // The drag's local state must be the back page whose stamp is being dragged;
                    // any other type here throws ClassCastException.
                    DirectPostcardBackPage previousPostcard = (DirectPostcardBackPage) event.getLocalState();
                    DirectPostcardBackPage nextPostcardBackPage = new DirectPostcardBackPage(previousPostcard);

                    nextPostcardBackPage.setStampImage(null);

                    UserImagePageElement value = getProjectEditorViewModel().getSelectedUserImagePageElement().getValue();
                    if(value!=null){
                        // The selected element's image config is cleared too, so onImageClicked no
                        // longer treats it as a croppable image.
                        value.setImageConfig(null);
                    }

                    getProjectEditorViewModel().updateBackPage(nextPostcardBackPage);
                    // Republishing all images and rechecking resolution keeps the image list and
                    // warnings in step with the removed stamp.
                    getProjectEditorViewModel().publishAllProjectImages();
                    getProjectEditorViewModel().checkLowResolution();
                }
                return true;
            }
            return false;
        });
    }


    @Override
    public int getSizeOfProjectInShoppingCart() {
        // The cart counts one item per recipient back page, the same count as getProductsCount.
        return getProjectEditorViewModel().getBackPages().size();
    }

    @Override
    public void showShoppingBasketIsFullDialog(Integer normalProductCount) {
        // The literal 9 and the current back-page count fill the format arguments of the message
        // string.
        String format = requireContext().getString(R.string.directpostcard_shopping_cart_full_message, 9, getProjectEditorViewModel().getBackPages().size());

        View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shopping_cart_full, null);

        ((TextView) customLayout.findViewById(R.id.shopping_cart_full_directpostcard_count)).setText(String.valueOf(getProjectEditorViewModel().getBackPages().size()));
        ((TextView) customLayout.findViewById(R.id.shopping_cart_full_normalproduct_count)).setText(String.valueOf(normalProductCount));

        // Cancel only closes the dialog; the positive button opens the shopping cart through the
        // injected navigator.
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.directpostcard_shopping_cart_full_title)
                .setView(customLayout)
                .setMessage(format)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.save_and_go_to_cart, (dialog, which) -> {
                    navigator.showShoppingCart(getActivity());
                }).show();
    }

    @Override
    public void onImageClicked(int listTopOffset, UserImagePageElement selectedUserImagePageElement, int selectedIndex) {
        Integer selectedPageIndex = getProjectEditorViewModel().getSelectedPageIndex().getValue();
        UserImagePageElement selectedElement = getProjectEditorViewModel().getSelectedUserImagePageElement().getValue();
        // A second tap on an image that is already selected on the same page, and that holds an
        // image, opens the crop screen; any other tap only selects it.
        if (selectedElement != null && selectedPageIndex != null && selectedPageIndex == selectedIndex && selectedElement.getImageConfig() != null) {
            editImage(selectedUserImagePageElement, selectedPageIndex);
        } else {
            selectImage(listTopOffset, selectedUserImagePageElement, selectedIndex);
        }
    }

    @Override
    public int getToolbarTitle() {
        return R.string.directpostcard_title;
    }

    @Override
    public void selectFirstImageInFocusZone() {
        RecyclerView pageRecyclerView = getPageRecyclerView();
        int focusZonePageIndex = findItemPositionInFocusZone();
        // The last adapter position is never used; with 4 items a focus position of 3 becomes 2.
        if (focusZonePageIndex == (pageRecyclerView.getAdapter().getItemCount() - 1)) {
            focusZonePageIndex--;
        }
        RecyclerView.ViewHolder pageViewHolder = pageRecyclerView.findViewHolderForAdapterPosition(focusZonePageIndex);
        if (pageViewHolder != null) {
            int listTopOffset = pageViewHolder.itemView.getHeight();
            UserImagePageElement userImagePageElement;
            if (focusZonePageIndex == 0) {
                // The view holder class follows the position: 0 is cast to the front holder, and
                // any other position to the back holder, whose stamp element is selected.
                userImagePageElement = ((DirectPostcardOverviewAdapter.DirectPostcardOverviewFrontViewHolder) pageViewHolder).getFrontImagePageElement();
            } else {
                userImagePageElement = ((DirectPostcardOverviewAdapter.DirectPostcardOverviewBackViewHolder) pageViewHolder).getStampPageElement();
            }
            selectImage(listTopOffset, userImagePageElement, focusZonePageIndex);

        }
    }

    @Override
    public void onAddRecipientClicked() {
        getProjectEditorViewModel().addBackPage();
    }

    @Override
    public void onTitleTextClicked(DirectPostcardFrontItem directPostcardFrontItem) {
        DirectPostcardPageConfig frontPageConfig = directPostcardFrontItem.getPageConfig();
        Rect visibleTextRect = frontPageConfig.getVisibleRectForTextEditing();
        // With no visible text area, nothing opens.
        if (visibleTextRect != null) {
            EditTextFragment editTextFragment = EditTextFragment.newInstance(
                    frontPageConfig,
                    visibleTextRect,
                    0,
                    0,
                    getProjectEditorViewModel().getBlacklistedColors(),
                    0F, "front_text");

            getParentFragmentManager().beginTransaction()
                    .replace(R.id.container, editTextFragment)
                    .addToBackStack("DirectPostcardAddressFragment")
                    .commit();
        }
    }

    @Override
    public void onBodyTextClicked(DirectPostcardBackItem directPostcardBackItem) {
        EditTextFragment editTextFragment = EditTextFragment.newInstance(
                directPostcardBackItem.getPageConfig(),
                directPostcardBackItem.getVisibleRectForTextEditing(),
                directPostcardBackItem.getPosition(), 0,
                getProjectEditorViewModel().getBlacklistedColors(),
                0F, "body_text");

        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, editTextFragment)
                .addToBackStack("DirectPostcardAddressFragment")
                .commit();
    }

    @Override
    public void onAddressClicked(DirectPostcardBackPage directPostcardItem, DirectPostcardPageConfig pageConfig) {
        // The opened tab index is reset to -1 before the address editor replaces this screen.
        setOpenedTabIndex(-1);

        DirectPostcardAddressFragment directPostcardAddressFragment = DirectPostcardAddressFragment.newInstance(directPostcardItem, pageConfig);
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, directPostcardAddressFragment)
                .addToBackStack("DirectPostcardAddressFragment")
                .commit();
    }

    @Override
    public void onTextChanged(TextConfig textConfig, int position, int pageNumber, boolean validationError) {
        // Example: position 0 updates the front page text, and position 3 updates back page 2.
        if (position == 0) {
            DirectPostcardFrontPage postcardFrontPage = getProjectEditorViewModel().getFrontPage();
            // The view model's front page is changed in place here before it is handed back
            // through updateFrontpage.
            postcardFrontPage.setText(textConfig);
            getProjectEditorViewModel().updateFrontpage(postcardFrontPage);
        } else {
            DirectPostcardBackPage nextPostcardBackPage = getProjectEditorViewModel().getBackPages().get(position - 1);
            nextPostcardBackPage.setText(textConfig);
            getProjectEditorViewModel().updateBackPage(nextPostcardBackPage);
        }
    }

    @Override
    public void onStartDraggingStampToRemove() {
        // The drop target shows only while a stamp is being dragged, so it cannot receive drops at
        // other times.
        removeStampDropTargetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndDraggingStampToRemove() {
        removeStampDropTargetLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean showAutomaticPlacingDialog() {
        return false;
    }

    @Override
    public void positiveAutomaticPlacingClick() {

    }

    /**
     * Public so that the address-fragment result listener registered in onCreate can forward
     * rebuilt back pages.
     */
    public void updateBackPage(DirectPostcardBackPage backPage) {
        getProjectEditorViewModel().updateBackPage(backPage);
    }
}
