/*
 * Edits a single-page wall decoration project whose photo element has the id "wall_deco". Each
 * project change seen in setupPageFrame makes the editor frames visible and runs
 * setupEditorLayout. That method builds a new ProjectPageManager, lays out the element views, then
 * attaches a click listener, a low-resolution badge and a selection frame. A first click selects
 * the photo, and a later click opens the uCrop editor, whose returned matrix goes back to the view
 * model before the layout is rebuilt. editorLayout, selectionFrames and projectPageManager are
 * shared by these steps and by the observers in onViewCreated, so editorLayout must be found
 * before setupEditorLayout runs.
 */
package com.obvibex.photoservice.walldeco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets;
import com.obvibex.photoservice.editor.ProjectSinglePageEditorFragment;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.providers.definitions.ImageResolutionChecker;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.util.ProductProvider;
import com.obvibex.photoservice.util.UCropUtils;
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil;
import com.obvibex.photoservice.walldeco.rendering.WallDecoPageConfig;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallDecoEditorFragment extends ProjectSinglePageEditorFragment<WallDecoEditorViewModel> {
    /**
     * Request code passed to the crop editor in editImage and matched in onActivityResult to
     * recognise its result.
     */
    private static final int REQUEST_CODE_EDIT_IMAGE = 1;
    private EditorLayout editorLayout;
    private List<View> selectionFrames;
    private ProjectPageManager projectPageManager;
    private UserImageResolutionChecker userImageResolutionChecker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The matrix extra is read for every OK result, before the request code is checked.
            Matrix newMatrix = (Matrix) data.getSerializableExtra(
                    "com.yalantis.ucrop.ImageMatrix");
            switch (requestCode) {
                case REQUEST_CODE_EDIT_IMAGE:
                    getProjectEditorViewModel().updateWallDecoPageMatrix(newMatrix);
                    // Rebuilds the page so it shows the element with the new matrix.
                    setupEditorLayout();
                    break;
            }

        }
    }

    @Override
    public int getToolbarTitle() {
        return R.string.IfoProductCategoryTypeWallDecorations;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userImageResolutionChecker = new UserImageResolutionChecker(new ImageResolutionChecker());
    }

    @Override
    public void setupProjectSpecificViews(@NonNull View view) {
    }

    @Override
    public void setupPageFrame() {
        // observe changes of project data
        getProjectEditorViewModel().getProject().observe(getViewLifecycleOwner(), project -> {
            // Looking up editorLayout inside the observer sets the field before setupEditorLayout
            // and the click listener use it.
            editorLayout = requireView().findViewById(R.id.view_item_single_page_editor_layout);

            requireView().findViewById(R.id.fragment_project_editor_outer_frame).setVisibility(View.VISIBLE);
            requireView().findViewById(R.id.fragment_project_editor_frame).setVisibility(View.VISIBLE);

            setupEditorLayout();
        });
    }

    @Override
    public void selectFirstImageInFocusZone() {
        // Every call in this class uses page 0 and index 0 for the page, position and image.
        final PageConfig pageConfig = createPageConfig(0);
        if (pageConfig == null) {
            return;
        }
        // The first image of page 0 is cast to UserImagePageElement; any other element type would
        // throw here.
        UserImagePageElement userImagePageElement = (UserImagePageElement) pageConfig.getImages().get(0);
        selectImage(userImagePageElement);
    }

    private void selectImage(UserImagePageElement userImagePageElement) {
        getProjectEditorViewModel().selectImageOnPage(userImagePageElement, 0, 0, 0);
    }

    private void editImage(UserImagePageElement userImagePageElement) {
        PageConfig pageConfig = createPageConfig(0);
        // A missing page config throws here instead of starting the crop editor without mask
        // drawables or dpi values.
        Objects.requireNonNull(pageConfig);
        UCropUtils.startUcrop(this,
                REQUEST_CODE_EDIT_IMAGE,
                userImagePageElement,
                0, 0,
                pageConfig.getMaskDrawables(),
                pageConfig.getDpi(),
                pageConfig.getMinimumImageDpi());
    }

    @NonNull
    @Override
    public WallDecoEditorViewModel initViewModel(@NonNull MetaProject metaProject) {
        return (WallDecoEditorViewModel) EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject);
    }

    private void setupEditorLayout() {
        // With no page config, the method returns and the previous views, manager and
        // selectionFrames stay as they were.
        WallDecoPageConfig pageConfig = (WallDecoPageConfig) getProjectEditorViewModel().createPageConfig(0);
        if (pageConfig == null) {
            return;
        }
        // A fresh list on each rebuild means the selection observer only toggles frames of the
        // current layout.
        selectionFrames = new ArrayList<>();

        // A new manager replaces the old one on each rebuild, and the inserted-image observer
        // always uses the current one.
        projectPageManager = new ProjectPageManager(getContext(), appLogger, injector.getDevPreferences(), pageConfig);
        projectPageManager.setupEditorElementViews(editorLayout);

        /// Add editing listener, selection frame and low res alert (blur_badge) view
        UserImagePageElement wallDeco = (UserImagePageElement) projectPageManager.getPageElementById("wall_deco");
        initEditOnClickListener(wallDeco);
        initLowResBadge(pageConfig, wallDeco);
        initSelectionFrame(projectPageManager, wallDeco);
    }

    private void initEditOnClickListener(UserImagePageElement wallDeco) {
        // setOnClickListener keeps one listener, so each rebuild replaces the previous one. With
        // nothing selected, a click selects wallDeco; once an element is selected, a click opens
        // the crop editor for it.
        editorLayout.setOnClickListener(
                (view) -> {
                    UserImagePageElement selectedUserImagePageElement = getProjectEditorViewModel()
                            .getSelectedUserImagePageElement().getValue();
                    if (selectedUserImagePageElement != null) {
                        editImage(selectedUserImagePageElement);
                    } else {
                        selectImage(wallDeco);
                    }
                });
    }

    private void initLowResBadge(WallDecoPageConfig pageConfig, UserImagePageElement userImagePageElement) {
        // Posting defers the work until after layout, when getWidth and getHeight return measured
        // sizes rather than 0.
        editorLayout.post(() -> {
            // scale factor
            float scale_x = (float) editorLayout.getWidth() / pageConfig.getPageWidth();
            float scale_y = (float) editorLayout.getHeight() / pageConfig.getPageHeight();
            CutInsets cutInsets = pageConfig.getFoldInsets();
            int top = (int) (scale_y * cutInsets.getTop());
            int right = (int) (scale_x * cutInsets.getRight());
            // The badge receives the top and right fold insets already converted to view pixels.
            addLowResAlertFrame(projectPageManager, editorLayout, userImagePageElement, top, right);
        });
    }

    private void initSelectionFrame(ProjectPageManager pageManager, UserImagePageElement userImagePageElement) {
        // init selection frame
        FrameLayout selectionFrameLayout = pageManager.inflateUiOverlayView(userImagePageElement.getPageElementId());
        // The selector foreground reacts to the frame's selected state, which the selection
        // observer toggles.
        DesignUtil.setForeground(selectionFrameLayout, R.drawable.selector_photo_selected_area);
        editorLayout.addView(selectionFrameLayout);
        // The initial state is taken from the view model, so a rebuilt frame keeps the current
        // highlight.
        boolean isImageSelected = getProjectEditorViewModel().isImageSelected(0, 0);
        selectionFrameLayout.setSelected(isImageSelected);
        selectionFrames.add(selectionFrameLayout);
    }

    @Override
    public void addSelectableDesigns() {
        // nothing to do
    }

    @Override
    public void positiveAutomaticPlacingClick () {
        // nothing to do
    }

    @Override
    public boolean showAutomaticPlacingDialog() {
        return false;
    }

    public static WallDecoEditorFragment newInstance(MetaProject metaProject, boolean isNewProject) {
        WallDecoEditorFragment wallDecoEditorFragment = new WallDecoEditorFragment();
        Bundle args = new Bundle();
        // The project and the new-project flag are passed under fixed argument keys.
        args.putParcelable("arg_meta_project", metaProject);
        args.putBoolean("arg_new_project", isNewProject);
        wallDecoEditorFragment.setArguments(args);
        return wallDecoEditorFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // show new project toast
        if (isNewProject() && ProductProvider.isCanvasProduct(getProjectEditorViewModel().getMetaProject().getProductId())) {
            view.post(() -> {
                showToast(getString(R.string.editor_toast_transparent_areas_folded));
                setProjectAsNoLongerNew();
            });
        }

        // Observe selected Image element
        ((WallDecoEditorViewModel)getProjectEditorViewModel()).getSelectedUserImagePageElement()
                .observe(getViewLifecycleOwner(), selectedUserImagePageElement -> {
                    Integer selectedImageViewIndex = ((WallDecoEditorViewModel) getProjectEditorViewModel()).
                            getSelectedPositionIndex().getValue();

                    // Neither an element nor an index is set, so the frames are left unchanged.
                    if (selectedUserImagePageElement == null && selectedImageViewIndex == null) {
                        return;
                    }
                    // An index without an element means deselection, so every frame is cleared.
                    if (selectedUserImagePageElement == null) {
                        // all deselected
                        for (int i = 0; i < selectionFrames.size(); i++) {
                            selectionFrames.get(i).setSelected(false);
                        }
                        return;
                    }
                    // observe selected image
                    int selectedIndex = selectedImageViewIndex != null ? selectedImageViewIndex : 0;
                    for (int i = 0; i < selectionFrames.size(); i++) {
                        selectionFrames.get(i).setSelected(i == selectedIndex);
                    }
                });

        // Observe current inserted image
        ((WallDecoEditorViewModel)getProjectEditorViewModel()).getInsertedImage()
                .observe(getViewLifecycleOwner(), insertedImage -> {
                    UserImagePageElement userImagePageElement = ((WallDecoEditorViewModel) getProjectEditorViewModel())
                            .getSelectedUserImagePageElement().getValue();
                    // Emissions without an image or without a selected element are ignored.
                    if (insertedImage == null || userImagePageElement == null) {
                        return;
                    }
                    // update image and invalidate the whole view
                    ImageView pageElementView = (ImageView) projectPageManager.getViewForPageElementId(
                            userImagePageElement.getPageElementId());
                    // Puts the new image into the element's existing view, then rebuilds the
                    // layout so the badge, listener and selection frame match it.
                    projectPageManager.changeImage(userImagePageElement, pageElementView);
                    setupEditorLayout();
                });
    }
}
