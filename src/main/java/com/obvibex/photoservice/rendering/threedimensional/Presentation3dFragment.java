/*
 * Shows a project page as a 3D preview on an AnimatedSurfaceView and lets the user add the project
 * to the shopping cart from the toolbar. The PageConfig and MetaProject travel in the arguments
 * bundle. onCreate reads them and gets the editor view model for the project, and onCreateView
 * sets up the surface and the toolbar. onResume draws the page textures off the main thread and
 * resumes the surface only after they are set. The cart action runs as a chain: count the cart
 * items, then fetch the content warnings, then either show a warning dialog or save and add to the
 * cart. The view model calls back through the ViewActions methods for the overlay and navigation.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.BackPressListener;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.editor.CheckProjectDialogBinder;
import com.obvibex.photoservice.editor.ProjectEditorDialogHelper;
import com.obvibex.photoservice.editor.ProjectEditorViewActionHandler;
import com.obvibex.photoservice.editor.ProjectEditorViewModel;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.ProjectContentWarning;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.imageloader.SyncImageLoader;
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface;
import com.obvibex.photoservice.ui.base.BaseFragment;
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil;
import com.obvibex.photoservices.roomforproducts.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Implements ViewActions so that the ProjectEditorViewActionHandler built in onViewCreated can
 * call the overlay and navigation methods below.
 */
public class Presentation3dFragment<T extends ProjectEditorViewModel> extends BaseFragment implements Toolbar.OnMenuItemClickListener, BackPressListener,
        ProjectEditorViewActionHandler.ViewActions {

    public static final String TAG = Presentation3dFragment.class.getCanonicalName();
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PAGE_CONFIG = "ARG_PAGE_CONFIG";

    private static final String ARG_META_PROJECT = "ARG_META_PROJECT";

    /**
     * Set in onCreate from the MetaProject argument, and used by every cart step and by
     * onBackPressed.
     */
    private ProjectEditorViewModel projectEditorViewModel;
    private Navigator navigator;

    private MetaProject metaProject;
    private PageConfig pageConfig;

    /**
     * Null until onCreateView runs, which is why onPause and onResume check it.
     */
    private AnimatedSurfaceView surfaceView;

    private ViewGroup rootView;
    private View saveProjectOverlay;

    /**
     * Reads the cart count on the io scheduler and handles it on the main thread, so the dialog
     * and the validation run on the UI thread.
     */
    private void checkShoppingCartSize() {
        ShoppingCartInterface.getInstance().getShoppingCartItemCount(getActivity())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((shoppingCartSize) -> {
                    // The cart may hold at most 9 items after adding this one: with 8 items, 8+1=9
                    // passes on to validation; with 9 items, 10>9 shows the basket-full dialog.
                    if (shoppingCartSize + 1 > 9) {
                        ProjectEditorDialogHelper.showShoppingBasketIsFullDialog(getContext());
                    } else {
                        validateProjectForShoppingCart();
                    }
                });
    }

    /**
     * Passing the values as arguments instead of fields lets the fragment get them back from
     * getArguments after the system recreates it.
     */
    public static Presentation3dFragment newInstance(PageConfig pageConfig, MetaProject metaProject) {
        Presentation3dFragment fragment = new Presentation3dFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PAGE_CONFIG, pageConfig);
        bundle.putParcelable(ARG_META_PROJECT, metaProject);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialog body is built from the warning map by the binder. Confirming still saves and adds
     * to the cart, and the other choice pops the activity's fragment back stack.
     */
    private void showProjectContentWarnings(Map<ProjectContentWarning, Long> projectContentWarnings) {
        CheckProjectDialogBinder checkProjectDialogBinder = new CheckProjectDialogBinder(getLayoutInflater(), rootView);
        checkProjectDialogBinder.bind(projectContentWarnings);
        boolean hasAddress = checkProjectDialogBinder.hasRecipientAddress();

        ProjectEditorDialogHelper.showWarningDialog(
                getContext(),
                checkProjectDialogBinder.getRoot(),
                hasAddress,
                () -> projectEditorViewModel.saveProjectAndAddToShoppingCart(requireActivity()),
                () -> getActivity().getSupportFragmentManager().popBackStack());
    }

    /**
     * Sums the counts across all warning kinds. For example, {A:0, B:2} gives 2 and shows the
     * dialog, while an empty map or all zeros sums to 0 and saves straight away.
     */
    private void validateProjectForShoppingCart() {
        projectEditorViewModel.fetchProjectContentWarnings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(warnings -> {
                    long warningSum = Stream.of(warnings.values())
                            .mapToLong(Long::longValue)
                            .sum();
                    if (warningSum > 0) {
                        showProjectContentWarnings(warnings);
                    } else {
                        projectEditorViewModel.saveProjectAndAddToShoppingCart(requireActivity());
                    }
                });
    }

    /**
     * Builds an off-screen EditorLayout filled by ProjectPageManager, using a SyncImageLoader, and
     * renders it to bitmaps 1024 pixels wide. onResume calls this on the io scheduler, not the
     * main thread.
     */
    public Bitmap[] getTextureBitmaps(Context context) {
        final int bitmapSize = 1024;

        EditorLayout editorLayout = new EditorLayout(context);
        ProjectPageManager projectPageManager = new ProjectPageManager(context, appLogger, pageConfig, false, false, false, new SyncImageLoader(appLogger));
        projectPageManager.setupEditorElementViews(editorLayout);

        // Keeps the visible page's aspect ratio. For a 2000x1500 page, 1024*1500/2000 = 768. The
        // multiply comes first because 1500/2000 in int math would give 0.
        final int renderSurfaceHeight = bitmapSize * projectPageManager.getVisiblePageHeight() / projectPageManager.getVisiblePageWidth();

        // try to obtain the texture from PageConfig
        Bitmap[] threeDimenBitmap = pageConfig.getThreeDimenBitmap(context, editorLayout, bitmapSize, renderSurfaceHeight);
        // PageConfig may supply its own set of textures. Only a null result falls through to
        // drawing the layout into a single bitmap.
        if (threeDimenBitmap != null) {
            return threeDimenBitmap;
        }

        // generate Texture
        editorLayout.measure(View.MeasureSpec.makeMeasureSpec(bitmapSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(renderSurfaceHeight, View.MeasureSpec.EXACTLY));
        // Layout has to follow the exact measure so the child views have positions before draw
        // paints them.
        editorLayout.layout(0, 0, editorLayout.getMeasuredWidth(), editorLayout.getMeasuredHeight());
        Bitmap textureBitmap = Bitmap.createBitmap(bitmapSize, renderSurfaceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textureBitmap);
        editorLayout.draw(canvas);
        return new Bitmap[]{textureBitmap};
    }

    /**
     * Visibility is switched off only in the end action, so the fade to transparent can be seen
     * first.
     */
    @Override
    public void hideSaveProjectOverlay() {
        saveProjectOverlay.animate()
                .alpha(0.0f)
                .withEndAction(() -> ViewKt.setVisible(saveProjectOverlay, false))
                .start();
    }

    /**
     * metaProject must be read before the view model is requested, because the view model is
     * looked up by that project.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        navigator = injector.getNavigator();
        metaProject = bundle.getParcelable(ARG_META_PROJECT);
        projectEditorViewModel = EditorViewModelProviderUtil.getViewModel(getActivity(), metaProject);
        pageConfig = bundle.getParcelable(ARG_PAGE_CONFIG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = (ViewGroup)inflater.inflate(R.layout.fragment_3d_preview, container, false);
        surfaceView = rootView.findViewById(R.id.presentation_3d_surfaceview);
        saveProjectOverlay =  rootView.findViewById(R.id.project_editor_loading_overlay);
        String objPath = ObjectPathHelper.getObjPath((int) metaProject.getProductId());
        View firstExperienceLayout = rootView.findViewById(R.id.first_experience_layout);
        // The model path comes from the product id, and the callback hides the first-experience
        // layout whenever the surface view invokes it.
        surfaceView.init(getActivity(), objPath, pageConfig.getThreeDimenParams(), () -> firstExperienceLayout.setVisibility(View.GONE));
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbar.inflateMenu(R.menu.menu_project_preview);
        toolbar.setOnMenuItemClickListener(this);

        Drawable addToShoppingCartDrawable = toolbar.getMenu().findItem(R.id.menu_add_to_shopping_cart).getIcon();
        // Tints the cart icon with SRC_IN, so the icon's shape keeps only the menu_shoppingcart
        // colour.
        addToShoppingCartDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.menu_shoppingcart), PorterDuff.Mode.SRC_IN);

        return rootView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false for any other item leaves it to other handlers.
        if(item.getItemId() == R.id.menu_add_to_shopping_cart) {
            checkShoppingCartSize();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (surfaceView != null) {
            surfaceView.onPause();
        }
    }

    /**
     * Texture generation runs on the io scheduler, and the surface resumes only after setTextures
     * on the main thread, so it never resumes without textures.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        if (surfaceView != null) {
            Single.fromCallable(() -> getTextureBitmaps(getContext()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(textures -> {
                        surfaceView.setTextures(textures);
                        surfaceView.onResume();
                    });
        }
    }

    /**
     * Subscribing with the view lifecycle owner ties the view model's callbacks to this view's
     * lifetime, not the fragment's.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProjectEditorViewActionHandler actionHandler = new ProjectEditorViewActionHandler(this);
        projectEditorViewModel.subscribe(getViewLifecycleOwner(), actionHandler);
    }

    /**
     * Starts fully transparent but visible, then fades in after 300 ms, so a save that finishes
     * quickly may never show the overlay.
     */
    @Override
    public void showSaveProjectOverlay() {
        saveProjectOverlay.setAlpha(0.0f);
        ViewKt.setVisible(saveProjectOverlay, true);
        saveProjectOverlay
                .animate()
                .alpha(1.0f)
                .setStartDelay(300)
                .start();
    }

    @Override
    public void navigateToShoppingCart() {
        this.navigator.showShoppingCart(getActivity());
    }

    @Override
    public void navigateToUpselling() {
    }

    /**
     * Reports the back press as handled only while a save is in progress, which keeps the user on
     * this screen until the save ends.
     */
    @Override
    public boolean onBackPressed() {
        return projectEditorViewModel.getSaveProjectInProgress();
    }

    public interface ObjectSwipedListener {
        void onObjectSwiped();
    }
}
