/*
 * Screen for choosing images for a project from device and cloud sources shown as tabs, with a
 * continue button that starts the import or moves on to auto-fill. State is kept in an
 * ImagePickerViewModel scoped to the activity, so it outlives this fragment's view. onCreate reads
 * the arguments set by newInstance and configures the view model. onCreateView builds the tabs and
 * subscribes to view-model events that drive loading and import dialogs and navigation. Selection
 * changes are persisted in onSaveInstanceState, and view references are dropped in onDestroyView.
 */
package com.obvibex.photoservice.imagepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obvibex.photoservice.BackPressListener;
import com.obvibex.photoservice.book.BookAutoFillFragment;
import com.obvibex.photoservice.core.Event;
import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImageUsageCount;
import com.obvibex.photoservice.error.SimpleError;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.ui.ImageImportDialogFragment;
import com.obvibex.photoservice.ui.ImageImportProgress;
import com.obvibex.photoservice.util.ProgressDialogFragment;
import com.obvibex.photoservices.roomforproducts.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

@AndroidEntryPoint
public class ImagePickerFragment extends Hilt_ImagePickerFragment implements BackPressListener {

    /**
     * Bundle keys used by newInstance to store the arguments and by onCreate to read them back.
     */
    private static final String PROJECT_ARG = "PROJECT_ARG";
    private static final String CONFIGURATION_ARG = "CONFIGURATION_ARG";
    private static final String USED_PROJECT_IMAGE_ITEMS_ARG = "USED_PROJECT_IMAGE_ITEMS_ARG";

    /**
     * View-bound fields are set in onCreateView and cleared in onDestroyView so the fragment does
     * not hold views after they are destroyed.
     */
    @Nullable
    private ContinueButtonHelper continueButtonHelper;
    @Nullable
    private TabLayout tabLayout;
    @Nullable
    private ViewPager2 viewPager;
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments in the same activity
     * share this instance.
     */
    private ImagePickerViewModel imagePickerViewModel;

    /**
     * Read from the arguments in onCreate; onCreateView and the continue button rely on it being
     * set.
     */
    private MetaProject metaProject;
    private long productId;

    /**
     * Detaches the current mediator so an old one does not stay linked to the tabs and pager when
     * the view is rebuilt or destroyed.
     */
    private void detachTabLayoutMediator() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    /**
     * Finds the import dialog by tag instead of keeping a field, so a dialog restored by the
     * fragment manager after recreation is still found.
     */
    @Nullable
    private ImageImportDialogFragment getImageImportDialogFragment() {
        Fragment importDialogFragment = getChildFragmentManager().findFragmentByTag(ImageImportDialogFragment.TAG);
        if (importDialogFragment instanceof ImageImportDialogFragment) {
            return (ImageImportDialogFragment) importDialogFragment;
        } else {
            return null;
        }
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the state has been saved,
     * where a plain commit would throw.
     */
    private void hideImportDialog() {
        ImageImportDialogFragment importDialogFragment = getImageImportDialogFragment();
        if (importDialogFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(importDialogFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Tab position 0 gets the device icon and every other position gets the cloud icon.
     */
    private void initTabs(TabLayout tabLayout, ViewPager2 viewPager) {
        detachTabLayoutMediator();
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setIcon(position == 0 ? R.drawable.ic_photosource_device : R.drawable.ic_photosource_cloud_24dp));
        tabLayoutMediator.attach();
    }

    /**
     * A null argument means the event was already consumed, so nothing happens; navigation also
     * needs a non-null auto-fill fragment.
     */
    private void navigateToAutofill(@Nullable MoveToAutoFill moveToAutoFill) {
        if (null == moveToAutoFill) {
            return;
        }
        Fragment autoFill = moveToAutoFill.getAutoFillFragment();
        if (null != autoFill) {
            moveToFragment(autoFill, true, BookAutoFillFragment.Companion.getTAG(), false);
        }
    }

    /**
     * Packs the project, product configuration and list of used images into arguments so they are
     * restored when the system re-creates the fragment.
     */
    public static ImagePickerFragment newInstance(@NonNull MetaProject metaProject,
                                                  ProductConfiguration configuration,
                                                  ArrayList<ImageUsageCount> itemArrayList
    ) {
        ImagePickerFragment fragment = new ImagePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PROJECT_ARG, metaProject);
        bundle.putParcelable(CONFIGURATION_ARG, configuration);
        bundle.putParcelableArrayList(USED_PROJECT_IMAGE_ITEMS_ARG, itemArrayList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds a dialog only when none is attached under the tag, so repeated show events never stack
     * two dialogs.
     */
    private void showImportDialog() {
        ImageImportDialogFragment importDialogFragment = getImageImportDialogFragment();
        if (importDialogFragment == null) {
            importDialogFragment = new ImageImportDialogFragment();
            getChildFragmentManager().beginTransaction()
                    .add(importDialogFragment, ImageImportDialogFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Progress is applied only to a dialog that is already added; updates that arrive before that
     * are dropped.
     */
    private void updateImportDialog(ImageImportProgress progress) {
        ImageImportDialogFragment importDialogFragment = getImageImportDialogFragment();
        if (importDialogFragment != null && importDialogFragment.isAdded()) {
            importDialogFragment.setProgress(progress);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        metaProject = requireArguments().getParcelable(PROJECT_ARG);
        ProductConfiguration configuration = requireArguments().getParcelable(CONFIGURATION_ARG);
        ArrayList<ImageUsageCount> items = requireArguments().getParcelableArrayList(USED_PROJECT_IMAGE_ITEMS_ARG);

        imagePickerViewModel = new ViewModelProvider(requireActivity()).get(ImagePickerViewModel.class);

        // A null saved state means a fresh start, so selections left over from an earlier visit
        // are cleared; after recreation they are kept.
        if (savedInstanceState == null) {
            imagePickerViewModel.clearPersistentSelection();
        }
        // The configuration is set before initialize runs, so it is in place during
        // initialization.
        imagePickerViewModel.setProductConfiguration(configuration);
        imagePickerViewModel.initialize(metaProject, items);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_image_picker, container, false);
        // Stored for onStart, which reports the screen with this product id.
        productId = metaProject.getProductId();

        Toolbar toolbar = root.findViewById(R.id.fragment_image_picker_toolbar);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        toolbar.setTitle(R.string.IfoImagePickerAssetsViewController_pickPhotos);

        viewPager = root.findViewById(R.id.fragment_image_picker_viewpager);
        tabLayout = root.findViewById(R.id.fragment_image_picker_tablayout);

        ImageSourcesPagerAdapter imageSourcesPagerAdapter = new ImageSourcesPagerAdapter(this, metaProject);
        viewPager.setAdapter(imageSourcesPagerAdapter);
        viewPager.setUserInputEnabled(false); // Do not allow swiping between device and cloud pages

        initTabs(tabLayout, viewPager);

        Button continueButton = root.findViewById(R.id.fragment_image_picker_continue_button);
        ImagePickerConfiguration imagePickerConfiguration = ImagePickerConfiguration.Companion.from(metaProject.getProjectType());
        // The minimum image count comes from the project type, and updateState compares the
        // selected count against it.
        continueButtonHelper = new ContinueButtonHelper(requireContext(), continueButton, imagePickerConfiguration.getMinImagesToContinue());

        imagePickerViewModel.getSelectedThumbnailCount().observe(getViewLifecycleOwner(), selectedImagesCount -> {
            continueButtonHelper.updateState(selectedImagesCount);
        });

        // A non-null message shows the progress dialog; null hides it.
        imagePickerViewModel.getShowLoadingDialogEvent().observe(getViewLifecycleOwner(), loadingMessage -> {
            if (loadingMessage != null) {
                showDialog(ProgressDialogFragment.create(false, loadingMessage), ProgressDialogFragment.TAG);
            } else {
                hideDialog(ProgressDialogFragment.TAG);
            }
        });
        imagePickerViewModel.getShowImportDialogEvent().observe(getViewLifecycleOwner(), shouldShow -> {
            if (shouldShow) {
                showImportDialog();
            } else {
                hideImportDialog();
            }
        });
        imagePickerViewModel.getUpdateImportDialogEvent().observe(getViewLifecycleOwner(), progress -> {
            updateImportDialog(progress);
        });
        imagePickerViewModel.getUpdateImportDialogErrorEvent().observe(getViewLifecycleOwner(), errorEvent -> updateImportDialog(errorEvent));
        // getContentIfNotConsumed hands out the content once, so redelivery of the same event to a
        // new observer does not navigate again.
        imagePickerViewModel.getMoveToEditorEvent().observe(getViewLifecycleOwner(), editor -> {
            navigateToEditor(getActivity(), editor.getContentIfNotConsumed());
        });
        imagePickerViewModel.getMoveToAutoFillEvent().observe(getViewLifecycleOwner(), autoFill -> {
            navigateToAutofill(autoFill.getContentIfNotConsumed());
        });
        // The view model decides whether this tap imports the selected thumbnails or goes to
        // auto-fill.
        continueButton.setOnClickListener(v -> {
            imagePickerViewModel.importSelectedThumbnailsOrNavigateToAutoFill(metaProject);
        });

        // On a fresh view the button starts with a count of zero; after recreation this step is
        // skipped and the observed count sets the state.
        if (savedInstanceState == null) {
            continueButtonHelper.updateState(0);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter releases the pager's reference to the page adapter, which holds
        // this fragment.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        detachTabLayoutMediator();
        tabLayoutMediator = null;
        continueButtonHelper = null;
        tabLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called on every state save so the selection survives recreation; onCreate skips the
        // clearing step in that case.
        imagePickerViewModel.persistNewlySelectedAndDeselectedThumbnails();
    }

    @Override
    public void onStart() {
        super.onStart();
        imagePickerViewModel.trackImagePickerScreen(productId);
    }

    private void updateImportDialog(SimpleError simpleError) {
        ImageImportDialogFragment importDialogFragment = getImageImportDialogFragment();
        if (importDialogFragment != null && importDialogFragment.isAdded()) {
            importDialogFragment.setError(simpleError);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
