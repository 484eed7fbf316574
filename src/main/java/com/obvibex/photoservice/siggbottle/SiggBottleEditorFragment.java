/*
 * Editor screen for a single-page bottle project. Each time the project LiveData emits, it
 * inflates the bottle layout into the outer frame and builds the page views from page 0's config
 * through a ProjectPageManager. Each image gets a click listener and an overlay frame whose
 * selected state follows the view model: a first tap selects the image, a second tap opens the
 * crop screen. Text views open EditTextFragment. Crop results, inserted images, design changes and
 * automatic placing update the view model and then rebuild the page through setupEditorLayout.
 */
package com.obvibex.photoservice.siggbottle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservice.editor.ProjectSinglePageEditorFragment;
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.TextPageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.siggbottle.rendering.SiggBottlePageConfig;
import com.obvibex.photoservice.texteditor.EditTextFragment;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.util.UCropUtils;
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;

public class SiggBottleEditorFragment extends ProjectSinglePageEditorFragment<SiggBottleEditorViewModel>
        implements EditTextFragment.TextChangedCallback {

    /**
     * Tags the crop request so onActivityResult only applies the matrix to crop results.
     */
    private static final int REQUEST_CODE_EDIT_IMAGE = 1;

    /**
     * Used as the back-stack name when the text editor is shown.
     */
    private static final String TAG = SiggBottleEditorFragment.class.getCanonicalName();

    /**
     * Recreated on each setupEditorLayout call, so view lookups always match the current page
     * config.
     */
    private ProjectPageManager projectPageManager;
    /**
     * Set in the project observer; setupEditorLayout needs it to add overlay views.
     */
    private EditorLayout editorLayout;
    private View pageSelectionView;

    @Override
    public int getToolbarTitle() {
        return R.string.IfoProductCategoryTypeSiggBottle;
    }

    @NonNull
    @Override
    public SiggBottleEditorViewModel initViewModel(@NonNull MetaProject metaProject) {
        return (SiggBottleEditorViewModel) EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject);
    }

    @Override
    public void setupProjectSpecificViews(@NonNull View view) {

    }

    @Override
    public void setupPageFrame() {
        // Runs again on each project emission, rebuilding the frame from scratch each time.
        getProjectEditorViewModel().getProject().observe(getViewLifecycleOwner(), project -> {
            FrameLayout pagePlaceholderContainer = requireView().findViewById(R.id.fragment_project_editor_outer_frame);
            // Must come before the findViewById calls below, since the editor layout and selection
            // view live in the inflated layout.
            layoutBottleAndImage(pagePlaceholderContainer);

            editorLayout = pagePlaceholderContainer.findViewById(R.id.view_sigg_editor_layout);
            pagePlaceholderContainer.setVisibility(View.VISIBLE);

            pageSelectionView = pagePlaceholderContainer.findViewById(R.id.fragment_project_editor_frame_selection);

            setupEditorLayout();
        });
    }

    @Override
    public void selectFirstImageInFocusZone() {
        // Returns early if page 0 has no config yet.
        PageConfig config = createPageConfig(0);

        if (config == null) {
            return;
        }

        List<ImagePageElement> imagePageElements = config.getImages();

        Integer selectedCanvas = getProjectEditorViewModel().getSelectedPositionIndex().getValue();
        // A missing or out-of-range index falls back to 0: with 2 images, a stored index of 2
        // becomes 0.
        if (selectedCanvas == null || imagePageElements.size() <= selectedCanvas) {
            selectedCanvas = 0;
        }

        // With no images a fallback element is selected instead; otherwise the element is cast to
        // UserImagePageElement.
        UserImagePageElement firstImage = imagePageElements.size() == 0
                ? getFallbackUserImagePageElement()
                : (UserImagePageElement) imagePageElements.get(selectedCanvas);
        selectImage(firstImage, selectedCanvas);
    }

    /**
     * Argument keys for the bundle built in newInstance.
     */
    private static final class Constants {
        private static final String ARG_META_PROJECT = "arg_meta_project";
        private static final String ARG_NEW_PROJECT = "arg_new_project";
    }

    public static SiggBottleEditorFragment newInstance(MetaProject project, boolean newProject) {
        SiggBottleEditorFragment fragment = new SiggBottleEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.ARG_META_PROJECT, project);
        bundle.putBoolean(Constants.ARG_NEW_PROJECT, newProject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    private SiggBottleDesign[] getSiggBottleDesigns() {
        return SiggBottleDesign.values();
    }

    /**
     * Stores the design in the view model first, so the rebuilt page config uses it.
     */
    private void selectBottleDesign(SiggBottleDesign design) {
        getProjectEditorViewModel().setBottleDesign(design);
        setupEditorLayout();
    }

    private void setupEditorLayout() {
        PageConfig pageConfig = createPageConfig(0);
        if (pageConfig == null) {
            return;
        }
        projectPageManager = new ProjectPageManager(getContext(), appLogger, injector.getDevPreferences(), pageConfig);
        projectPageManager.setupEditorElementViews(editorLayout);
        List<ImagePageElement> pageElements = pageConfig.getImages();
        // Overlays are collected in image order, so position i in selectionFrames matches image
        // index i used by the selection observer.
        selectionFrames = new ArrayList<>();
        for (int i = 0; i < pageElements.size(); i++) {
            ImagePageElement imagePageElement = pageElements.get(i);
            String pageElementId = imagePageElement.getPageElementId();
            UserImagePageElement pageElement = (UserImagePageElement) projectPageManager.getPageElementById(pageElementId);
            initImageOnClickListener(pageElement, projectPageManager.getViewForPageElementId(pageElementId), i);
            initLowResBadge(projectPageManager, pageElement);
            FrameLayout uiOverlay = projectPageManager.inflateUiOverlayView(pageElement.getPageElementId());
            DesignUtil.setForeground(uiOverlay, R.drawable.selector_photo_selected_area);
            editorLayout.addView(uiOverlay);
            // Restores the selection state after a rebuild, which would otherwise show every
            // overlay unselected.
            uiOverlay.setSelected(getProjectEditorViewModel().isImageSelected(0, i));
            selectionFrames.add(uiOverlay);
        }

        List<TextPageElement> textPageElements = pageConfig.getTexts();

        for (TextPageElement textPageElement : textPageElements) {
            View textView = projectPageManager.getViewForPageElementId(textPageElement.getPageElementId());
            // Passes the negated element angle to the text editor: an element rotated by 30 opens
            // the editor at -30.
            textView.setOnClickListener(view -> onTextClicked(-textPageElement.getRotateAngle()));
        }
    }

    /**
     * Stays null until setupEditorLayout has run once.
     */
    private List<View> selectionFrames;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null element with a null index means there is nothing to show, so the observer
        // returns.
        getProjectEditorViewModel().getSelectedUserImagePageElement().observe(getViewLifecycleOwner(), imagePageElement -> {
            Integer selectedIndex = getProjectEditorViewModel().getSelectedPositionIndex().getValue();

            if (imagePageElement == null && selectedIndex == null)
                return;

            // With no selected element every overlay is cleared; otherwise only the selected index
            // is marked, defaulting to 0 when the index is null.
            if (imagePageElement == null) {
                for (int i = 0; i < selectionFrames.size(); i++) {
                    selectionFrames.get(i).setSelected(false);
                }
            } else {
                int correctIndex = selectedIndex != null ? selectedIndex : 0;
                for (int i = 0; i < selectionFrames.size(); i++) {
                    selectionFrames.get(i).setSelected(i == correctIndex);
                }
            }
        });

        // Only acts when both an inserted image and a selected element exist; the selected
        // element's view gets the new image, then the page is rebuilt.
        getProjectEditorViewModel().getInsertedImage().observe(getViewLifecycleOwner(), image -> {
            UserImagePageElement selectedImage = getProjectEditorViewModel().getSelectedUserImagePageElement().getValue();

            if (image != null && selectedImage != null) {
                ImageView imageView = (ImageView) projectPageManager.getViewForPageElementId(selectedImage.getPageElementId());
                projectPageManager.changeImage(selectedImage, imageView);
                setupEditorLayout();
            }
        });

        // The page selection frame is highlighted only while the layouts bottom sheet is open.
        getProjectEditorViewModel().getActiveBottomSheet().observe(getViewLifecycleOwner(), activeBottomSheet -> {
            if (pageSelectionView != null) {
                pageSelectionView.setSelected(activeBottomSheet == ActiveBottomSheet.LAYOUTS);
            }
        });
    }

    /**
     * Replaces the layout list with one entry per bottle design, shown in three columns; picking
     * one applies that design.
     */
    @Override
    public void addSelectableDesigns() {
        getProjectEditorViewModel().clearLayouts();
        getProjectEditorViewModel().setLayoutBottomSheetSpanCount(3);
        for (SiggBottleDesign siggBottleDesign : getSiggBottleDesigns()) {
            getProjectEditorViewModel().addLayout(siggBottleDesign,
                    siggBottleDesign.getDesignResourceId(),
                    v -> selectBottleDesign(siggBottleDesign));
        }
    }

    /**
     * A tap on an already selected image opens the crop screen; a tap on any other image only
     * selects it.
     */
    private void initImageOnClickListener(UserImagePageElement imagePageElement, View pageElementView, int index) {
        pageElementView.setOnClickListener(v -> {
            if (getProjectEditorViewModel().isImageSelected(0, index)) {
                UserImagePageElement selectedImageElement = getProjectEditorViewModel()
                        .getSelectedUserImagePageElement().getValue();
                if (selectedImageElement == null) {
                    return;
                }
                editImage(selectedImageElement, index);
            } else {
                selectImage(imagePageElement, index);
            }
        });
    }

    private void selectImage(UserImagePageElement imagePageElement, int index) {
        // Selection is always on page 0, since the bottle has a single page.
        getProjectEditorViewModel().selectImageOnPage(imagePageElement, 0, index, 0);
    }

    private void editImage(UserImagePageElement imagePageElement, int index) {
        PageConfig pageConfig = createPageConfig(0);
        // Without a page config or an image config there is nothing to crop, so no crop screen
        // opens.
        if (pageConfig == null || imagePageElement.getImageConfig() == null) {
            return;
        }
        UCropUtils.startUcrop(this,
                REQUEST_CODE_EDIT_IMAGE,
                imagePageElement,
                0,
                index,
                pageConfig.getMaskDrawables(),
                pageConfig.getDpi(),
                pageConfig.getMinimumImageDpi());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The matrix and element index come back as extras from the crop screen; the index
        // defaults to 0 if absent.
        Matrix matrix = (Matrix) data.getSerializableExtra("com.yalantis.ucrop.ImageMatrix");
        if (requestCode == REQUEST_CODE_EDIT_IMAGE) {
            int imageIndex = data.getIntExtra("com.yalantis.ucrop.ElementIndex", 0);
            getProjectEditorViewModel().updateSiggBottlePageMatrix(imageIndex, matrix);
            // Rebuilds the page so the new matrix shows in the image views.
            setupEditorLayout();
        }
    }

    @Override
    public void onTextChanged(TextConfig textConfig, int pageNumber, int pageElementIndex, boolean validText) {
        SiggBottleProject project = (SiggBottleProject) getProjectEditorViewModel().getProject().getValue();
        project.getSiggBottlePage().setTextConfig(textConfig);
        getProjectEditorViewModel().updateProject();
    }

    public void onTextClicked(float rotation) {
        // Closes any open bottom sheet before the text editor replaces the container.
        getProjectEditorViewModel().getActiveBottomSheet().setValue(ActiveBottomSheet.NONE);

        // The cast expects page 0's config to be a SiggBottlePageConfig, which supplies the
        // visible text area.
        SiggBottlePageConfig pageConfig = (SiggBottlePageConfig) createPageConfig(0);

        EditTextFragment textFragment = EditTextFragment.newInstance(pageConfig, pageConfig.getVisibleRectForTextEditing(), 0, 0,
                getProjectEditorViewModel().getBlacklistedTextColor(), rotation, "sigg_bottle_label");
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.container, textFragment)
                .addToBackStack(TAG)
                .commit();
    }

    /**
     * Adds the low-resolution alert frame only when the image falls below the page's resolution
     * requirement.
     */
    private void initLowResBadge(ProjectPageManager projectPageManager, UserImagePageElement imagePageElement) {
        if (hasLowResolution(projectPageManager.getPageConfig(), imagePageElement.getImageConfig())) {
            addLowResAlertFrame(projectPageManager, editorLayout, imagePageElement);
        }
    }

    private void layoutBottleAndImage(FrameLayout outerFrame) {
        // Returns without touching the frame if the fragment has no context.
        if (getContext() == null) {
            return;
        }

        // Clears earlier content so repeated project emissions don't stack bottle layouts.
        outerFrame.removeAllViews();
        View inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sigg_bottle_constraint_editor_layout, outerFrame, false);
        outerFrame.addView(inflatedView);
    }

    @Override
    public boolean showAutomaticPlacingDialog() {
        return getProjectEditorViewModel().showAutomaticPlacingDialog();
    }

    /**
     * New images are placed first, then the page is rebuilt so they show with their overlays.
     */
    @Override
    public void positiveAutomaticPlacingClick() {
        getProjectEditorViewModel().automaticallyAddNewImages();
        setupEditorLayout();
    }
}
