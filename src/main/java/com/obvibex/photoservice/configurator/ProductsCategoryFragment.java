/*
 * Shows one product category as a pager of product families, where tapping a family opens a detail
 * screen with shared-element transitions, and the gifts category can add a web-link entry.
 * onCreate reads the category id argument, takes the catalog, price formatter and web-link
 * providers from the activity's injector, and gets the activity-scoped ProductViewModel.
 * onCreateView builds the pager adapter, wires item clicks, and subscribes a
 * PricesViewActionHandler that calls updatePricesByProductId, which makes the adapter rebind. The
 * pager and adapter are held only between onCreateView and onDestroyView, and onStart reports a
 * screen view.
 */
package com.obvibex.photoservice.configurator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.obvibex.libs.core.controller.activity.AObvibexBaseActivity;
import com.obvibex.libs.core.databinding.FragmentProductsCategoryBinding;
import com.obvibex.libs.core.view.custom.PagerIndicatorView;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.models.CurrencyModel;
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel;
import com.obvibex.photoservice.core.android.extensions.fragment.FragmentUtils;
import com.obvibex.photoservice.data.products.ProductCategory;
import com.obvibex.photoservice.data.products.ProductFamily;
import com.obvibex.photoservice.data.products.ProductWebLink;
import com.obvibex.photoservice.di.AppInjector;
import com.obvibex.photoservice.providers.AppProductCatalogProvider;
import com.obvibex.photoservice.providers.ProductPriceFormatter;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.tracking.TrackScreenInfo;
import com.obvibex.photoservice.tracking.TrackStatus;
import com.obvibex.photoservice.ui.common.handlers.prices.PricesViewActionHandler;
import com.obvibex.photoservice.ui.configurator.ProductViewModel;
import com.obvibex.photoservice.weblink.WebLinkProvider;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ProductsCategoryFragment extends Fragment implements PricesViewActionHandler.ViewActions {

    /**
     * Serves both as the log tag and as the back-stack entry name for the detail transaction.
     */
    private static final String TAG = ProductsCategoryFragment.class.getSimpleName();

    /**
     * Argument key holding the category id; it has the same text as the activity's extra but is a
     * separate constant.
     */
    private static final String PRODUCT_CATEGORY = "productCategory";

    private AppProductCatalogProvider productCatalogProvider;
    private ProductPriceFormatter productPriceFormatter;
    private WebLinkProvider webLinkProvider;

    private ProductCategory productCategory;
    private ProductViewModel productViewModel;
    /**
     * True only when the category id is exactly "gifts"; it gates the web-link entry in
     * getProductWebLink.
     */
    private boolean isGiftFamily = false;

    /**
     * Present only while a view exists: it is cleared in onDestroyView, and
     * updatePricesByProductId checks it for null before use.
     */
    @Nullable
    private ProductTypePagerAdapter pagerAdapter;
    @Nullable
    private ViewPager viewPager;

    /**
     * Combines AutoTransition with image-matrix and transform changes, all sharing one
     * accelerate-decelerate interpolator and the platform short animation duration, so the shared
     * elements move together.
     */
    @NonNull
    private TransitionSet createSharedTransition() {
        final AutoTransition fade = new AutoTransition();

        ChangeImageTransform changeImageTransform = new ChangeImageTransform();
        ChangeTransform changeTransform = new ChangeTransform();

        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(fade)
                .addTransition(changeImageTransform)
                .addTransition(changeTransform)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return transitionSet;
    }

    /**
     * getActivity returns null once the fragment is detached; in that case the toolbar back action
     * does nothing.
     */
    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Returns a fresh ProductWebLink only when the provider has a link and the category is gifts;
     * otherwise null is handed to the adapter.
     */
    private ProductWebLink getProductWebLink() {
        final boolean hasWebLink = webLinkProvider.hasWebLink() && isGiftFamily;
        return hasWebLink 
                ? new ProductWebLink() 
                : null;
    }

    /**
     * Replaces this fragment with the detail fragment for the category and family ids. It maps six
     * views of the tapped item, each under its own transition name. Views in the detail layout
     * animate from these only if they carry the same transition names.
     */
    private void goToProductInfoDetailScreen(ProductFamily productFamily, View viewItem) {
        Fragment fragment = ProductInfoFragment.newInstance(productCategory.getId(), productFamily.getId());
        TransitionSet transitionSet = createSharedTransition();

        // One transition set serves both for entering the detail screen and for returning to this
        // list.
        setSharedElementReturnTransition(transitionSet);
        fragment.setSharedElementEnterTransition(transitionSet);

        // Reordering is allowed so that postponed enter transitions, like the one in
        // onViewCreated, can work. addToBackStack makes Back return to this list instead of
        // leaving.
        getParentFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragmentContainer, fragment)
                .addSharedElement(viewItem
                        .findViewById(R.id.product_item_image), viewItem
                        .findViewById(R.id.product_item_image).getTransitionName())
                .addSharedElement(viewItem
                        .findViewById(R.id.product_name), viewItem
                        .findViewById(R.id.product_name).getTransitionName())
                .addSharedElement(viewItem
                        .findViewById(R.id.product_price_frame), viewItem
                        .findViewById(R.id.product_price_frame).getTransitionName())
                .addSharedElement(viewItem
                        .findViewById(R.id.product_description), viewItem
                        .findViewById(R.id.product_description).getTransitionName())
                .addSharedElement(viewItem
                        .findViewById(R.id.product_card), viewItem
                        .findViewById(R.id.product_card).getTransitionName())
                .addSharedElement(viewItem
                        .findViewById(R.id.product_discount_banner), viewItem
                        .findViewById(R.id.product_discount_banner).getTransitionName())
                .addToBackStack(TAG)
                .commit();
    }

    /**
     * A null URL from the provider is ignored without feedback.
     */
    private void goToWebLink() {
        String webLink = webLinkProvider.getWebLinkUrl();
        if (webLink != null) {
            goToWebLink(webLink);
        }
    }

    /**
     * The category id is stored in the arguments so it survives fragment recreation; onCreate
     * reads it back.
     */
    @NonNull
    public static ProductsCategoryFragment newInstance(@NonNull String selectedProductCategory) {
        ProductsCategoryFragment productsCategoryFragment = new ProductsCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_CATEGORY, selectedProductCategory);
        productsCategoryFragment.setArguments(bundle);
        return productsCategoryFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //with ProductCategory we can extract all productFamilies
        String productCategoryId = requireArguments().getString(PRODUCT_CATEGORY,"");

        // The host activity must extend AObvibexBaseActivity with an AppInjector as its injector;
        // otherwise these casts throw ClassCastException.
        AppInjector injector = (AppInjector) ((AObvibexBaseActivity) requireActivity()).getInjector();

        this.productCatalogProvider = injector.getProductCatalogProvider();

        this.productPriceFormatter = injector.getProductPriceFormatter();

        this.webLinkProvider = injector.getWebLinkProvider();

        // The result is dereferenced right away, so findCategory has to return a category for this
        // id.
        productCategory = productCatalogProvider.findCategory(productCategoryId);

        isGiftFamily = "gifts".equals(productCategory.getId());

        // The activity is used as owner, so this is the same ProductViewModel on which the
        // activity dispatched the price load.
        productViewModel = new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater
            , @Nullable ViewGroup viewGroup
            , @Nullable Bundle savedInstanceState) {

        FragmentProductsCategoryBinding binding = FragmentProductsCategoryBinding.inflate(layoutInflater);

        PricesViewActionHandler pricesViewActionHandler = new PricesViewActionHandler(this);
        // Subscribes with the view lifecycle owner, whose lifetime matches the adapter built below
        // and cleared in onDestroyView.
        productViewModel.subscribe(getViewLifecycleOwner(), pricesViewActionHandler);

        Toolbar toolbar = binding.productToolbar;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle(getProductCategoryTitle());
        // The back arrow finishes the whole activity rather than popping the fragment back stack.
        toolbar.setNavigationOnClickListener(v -> finishActivity());

        // onDestroyView sets the adapter to null, so a new one is normally built for each created
        // view.
        if (pagerAdapter == null) {
            pagerAdapter = new ProductTypePagerAdapter(productViewModel, productCatalogProvider, productPriceFormatter);
        }

        // The callbacks go through the static helpers with this fragment as the explicit target.
        ProductTypePagerAdapter.OnItemClickListener itemClickListener = new ProductTypePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductFamily productFamily, View v) {
                openProductInfo(ProductsCategoryFragment.this, productFamily, v);
            }

            @Override
            public void onWebLinkClick() {
                openWebLinkFromProvider(ProductsCategoryFragment.this);
            }
        };

        List<ProductFamily> productFamilies = getProductCategoryFamilies();

        pagerAdapter.setOnItemClickListener(itemClickListener);
        // The web link argument is null unless the category is gifts and the provider reports a
        // link.
        pagerAdapter.setProductCategoryFamilies(productFamilies, getProductWebLink());
        pagerAdapter.setItemBackgroundColor(getProductCategoryBackgroundColor());

        this.viewPager = binding.productTypePager;
        viewPager.setAdapter(pagerAdapter);

        PagerIndicatorView pagerIndicatorView = binding.productTypePagerIndicator;
        pagerIndicatorView.setColor(getResources().getColor(R.color.light_grey));
        pagerIndicatorView.setViewPager(viewPager);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and dropping both references keeps the old pager and adapter from
        // outliving their view.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        pagerAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the detail screen or another app records another
        // view event. The event carries the category's tracking names with a selection type and
        // view status.
        productViewModel.trackScreen(new TrackScreenInfo(
                productCategory.getTracking().getLoggingName(),
                productCategory.getTracking().getId(),
                productCategory.getTracking().getName(),
                TrackScreen.TYPE_SELECTION, TrackStatus.VIEW));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The enter transition stays postponed until startPostponedEnterTransition is called; the
        // fragment and its root view are passed to FragmentUtils for that.
        postponeEnterTransition();
        FragmentUtils.postponeEnterTransitionAfterPreDraw(this, view);
    }

    @Override
    public void updatePricesByProductId(@Nullable Map<Long, ? extends List<PriceInfoModel>> productIdToPricesMap
            , CurrencyModel currencyModel) {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private int getProductCategoryBackgroundColor() {
        return ContextCompat.getColor(requireContext(), productCategory.getColorResId());
    }

    private List<ProductFamily> getProductCategoryFamilies() {
        return productCategory.getProductFamilies();
    }

    @NotNull
    private String getProductCategoryTitle() {
        return requireContext().getString(productCategory.getTitleResId());
    }

    private void goToWebLink(@NonNull String webLink) {
        // Uri.parse does not validate the string. Only a missing handler activity is caught and
        // logged, so a link no app can open fails without telling the user.
        try {
            Uri url = Uri.parse(webLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Log.e(TAG, "GoToWebLink: ", exception);
        }
    }

    /**
     * Static entry points used by the click listener; each one forwards to a private navigation
     * method of the given fragment.
     */
    public static void openProductInfo(ProductsCategoryFragment productsCategoryFragment
            , ProductFamily productFamily, View v) {
        productsCategoryFragment.goToProductInfoDetailScreen(productFamily, v);
    }

    public static void openWebLinkFromProvider(ProductsCategoryFragment productsCategoryFragment) {
        productsCategoryFragment.goToWebLink();
    }
}
