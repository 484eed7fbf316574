/*
 * Shows one product family's detail screen: an image pager, title, description, bullet points, a
 * print-format table for digital prints, finish filters and a price section, with a button that
 * starts a project. onCreate resolves the family from the arguments and reads the catalog and an
 * activity-scoped ProductViewModel, and onCreateView binds the static views. onViewCreated then
 * requests or renders the first prices. Later price results arrive through the
 * PricesViewActionHandler subscribed in onCreateView, whose ViewActions callback is
 * updatePricesByProductId, and all price rendering goes through updatePrices. View references live
 * only between onCreateView and onDestroyView, and the price methods return early once binding is
 * null.
 */
package com.obvibex.photoservice.configurator;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvibex.libs.core.controller.activity.AObvibexBaseActivity;
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity;
import com.obvibex.libs.core.controller.activity.ThemeSelectionActivity;
import com.obvibex.libs.core.controller.logic.CountryController;
import com.obvibex.libs.core.databinding.FragmentProductInfoBinding;
import com.obvibex.libs.core.datamodel.PrintFormat;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.CompatUtils;
import com.obvibex.libs.core.util.StringsUtils;
import com.obvibex.libs.core.view.custom.PagerIndicatorView;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.models.CurrencyModel;
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.core.android.extensions.fragment.FragmentUtils;
import com.obvibex.photoservice.core.android.extensions.livedata.LiveDataKt;
import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.data.products.ProductFamily;
import com.obvibex.photoservice.di.AppInjector;
import com.obvibex.photoservice.model.EmptyMetaProjectFactory;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.products.CollectionType;
import com.obvibex.photoservice.model.products.PriceLayout;
import com.obvibex.photoservice.model.products.PriceLayoutType;
import com.obvibex.photoservice.model.products.ProductFinishSelection;
import com.obvibex.photoservice.models.products.prices.PriceHeader;
import com.obvibex.photoservice.models.products.prices.ProductPriceModel;
import com.obvibex.photoservice.models.products.prices.responses.GroupedHeaderProductWithPrices;
import com.obvibex.photoservice.models.products.prices.responses.HeaderProductWithPrices;
import com.obvibex.photoservice.models.products.prices.responses.NoHeaderProductWithPrices;
import com.obvibex.photoservice.models.products.prices.responses.PriceStats;
import com.obvibex.photoservice.models.products.prices.responses.ProductWithPrices;
import com.obvibex.photoservice.providers.AppProductCatalogProvider;
import com.obvibex.photoservice.providers.CountryProvider;
import com.obvibex.photoservice.providers.ProductPriceFormatter;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.tracking.TrackScreenInfo;
import com.obvibex.photoservice.tracking.TrackStatus;
import com.obvibex.photoservice.ui.common.actions.prices.LoadPricesWithFinishSelectionViewEvent;
import com.obvibex.photoservice.ui.common.adapters.ItemsAdapter;
import com.obvibex.photoservice.ui.common.handlers.prices.PricesViewActionHandler;
import com.obvibex.photoservice.ui.configurator.ProductInfoAction;
import com.obvibex.photoservice.ui.configurator.ProductViewModel;
import com.obvibex.photoservice.ui.configurator.adapters.SingleProductPricesAdapter;
import com.obvibex.photoservice.ui.configurator.adapters.SingleProductPricesWithHeaderAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Fragment for a single product family; it implements PricesViewActionHandler.ViewActions so the
 * handler it creates around itself can push price maps back into the price section.
 */
@AndroidEntryPoint
public class ProductInfoFragment extends Hilt_ProductInfoFragment implements
    PricesViewActionHandler.ViewActions {
    /**
     * Used as the back stack entry name when the configurator fragment replaces this one.
     */
    private static final String TAG = ProductInfoFragment.class.getSimpleName();

    @Inject
    public Navigator navigator;

    @Inject
    public LocaleProvider localeProvider;

    @Inject
    public CountryController countryController;

    /**
     * View binding; it is set in onCreateView and cleared in onDestroyView, and every price and
     * visibility method returns early while it is null.
     */
    @Nullable
    private FragmentProductInfoBinding binding;

    /**
     * Both providers come from the activity's AppInjector in onCreate, so they are available
     * before any view code runs.
     */
    private AppProductCatalogProvider productCatalog;
    private CountryProvider countryProvider;

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with any other fragment of
     * the same activity that asks for ProductViewModel.
     */
    @Nullable
    private ProductViewModel productViewModel;
    private String productCategoryId;
    /**
     * Resolved in onCreate from the category and family ids; nearly every view and navigation step
     * reads its resources, tracking data and products.
     */
    private ProductFamily selectedProductFamily;
    private String productFamilyId;
    /**
     * Read from the catalog in onCreateView and nulled in onDestroyView;
     * updatePricesForDefaultFinish requires it to be non-null, so it must run after onCreateView.
     */
    @Nullable
    private PriceLayout priceLayout = null;

    /**
     * Database products of the family; the start button branches on whether this list holds
     * exactly one entry for families that are not room-based.
     */
    private List<Product> dbProductList;
    /**
     * Set only when the family has exactly one configuration, otherwise null;
     * navigateToSingleProductConfiguration then falls back to the family's first product.
     */
    @Nullable
    private ProductConfiguration singleProduct;

    public static final String EXTRA_SELECTED_PRODUCT_FAMILY = "productFamily";

    @Nullable
    private View productPriceFrame;
    @Nullable
    private TextView productPrice;
    @Nullable
    private TextView productPriceStrike;
    @Nullable
    private TextView productPriceSpecial;

    @Nullable
    private TextView specialOfferInfoTextView;
    @Nullable
    private Button startNewProjectButton;
    /**
     * Kept as a field and overwritten only when a price group or no-header result is present, so a
     * later update without either keeps the previous value.
     */
    private String offerValidToUnformatted;

    @Nullable
    private ViewPager viewPager;
    private ProductInfoPagerAdapter pagerAdapter;

    @Nullable
    private Toolbar toolbar;

    /**
     * Price views this fragment added to the prices layout, so initPriceViews can remove exactly
     * those before the next render; the build methods append to it.
     */
    @Nullable
    private List<View> priceViews;
    /**
     * Formats the headline price from the normal and special values; created in onCreate with the
     * injected price formatter.
     */
    private ProductInfoPriceViewHelper priceViewHelper;

    /**
     * Created once per fragment instance and reused on every rebind of the finish filters.
     */
    private final ProductInfoFiltersBinder productInfoFiltersBinder = new ProductInfoFiltersBinder();

    /**
     * Transition name prefixes; most are suffixed with the family id in onCreateView so each
     * family's views get distinct names, while the button name is used as is.
     */
    public static final String ARG_TRANSITION_IMAGE = "product_info_transition_image";
    public static final String ARG_TRANSITION_BOTTOM_FRAME =
        "product_info_transition_bottom_frame";
    public static final String ARG_TRANSITION_IMAGE_FRAME = "product_info_transition_image_frame";
    public static final String ARG_TRANSITION_TITLE = "product_info_transition_title";
    public static final String ARG_TRANSITION_DESCRIPTION = "product_info_transition_description";
    public static final String ARG_TRANSITION_PRICE = "product_info_transition_price";
    public static final String ARG_TRANSITION_SPECIAL_OFFER =
        "product_info_transition_special_offer";
    public static final String ARG_TRANSITION_BUTTON = "product_configurator_transition_button";

    /*************************************************************************************************************
     * Factory Methods Section
     ************************************************************************************************************/

    public static ProductInfoFragment newInstance(String productCategory, String productFamily) {
        // The two argument keys written here are the ones onCreate reads back.
        ProductInfoFragment fragment = new ProductInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productCategory", productCategory);
        bundle.putString("productFamily", productFamily);
        fragment.setArguments(bundle);

        return fragment;
    }

    /*************************************************************************************************************
     * Initialization and lifecycle methods
     ************************************************************************************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument becomes an empty string rather than null before it is passed to
        // findProductFamily.
        productCategoryId = requireArguments().getString("productCategory", "");
        productFamilyId = requireArguments().getString("productFamily", "");

        /* Get the product view model which holds the needed data */
        productViewModel = new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
        // Clears any finish left selected in the shared view model, so this screen starts from the
        // default finish of its price layout.
        productViewModel.resetFinishSelection();

        // Assumes the hosting activity is an AObvibexBaseActivity whose injector is an
        // AppInjector; any other host fails with a ClassCastException.
        AppInjector appInjector = (AppInjector) ((AObvibexBaseActivity) requireActivity()).getInjector();
        productCatalog = appInjector.getProductCatalogProvider();
        countryProvider = appInjector.getCountryProvider();
        ProductPriceFormatter productPriceFormatter = appInjector.getProductPriceFormatter();
        priceViewHelper = new ProductInfoPriceViewHelper(productPriceFormatter);

        // The family id is replaced with the id of the family actually found, so transition names
        // and the configurator arguments use that id rather than the raw argument.
        selectedProductFamily = productCatalog.findProductFamily(productCategoryId, productFamilyId);
        productFamilyId = selectedProductFamily.getId();

        dbProductList = productCatalog.getAppProductCatalogDao().queryForProducts(selectedProductFamily);
        List<ProductConfiguration> configurations = selectedProductFamily.getProducts();
        // For example, a family with one configuration stores it here; with zero or two
        // configurations the field stays null.
        singleProduct = configurations.size() == 1 ? configurations.get(0) : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first and then wrapped by the binding; the remaining views are
        // looked up by id on the same inflated view.
        View productInfoView = inflater.inflate(R.layout.fragment_product_info, container, false);
        binding = FragmentProductInfoBinding.bind(productInfoView);
        binding.productInfoPricesContainer.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.screen_background));
        // Only the top padding changes, to sixteenDp; start, right and bottom padding are read
        // back from the layout and kept.
        binding.productInfoPricesLayout.setPadding(binding.productInfoPricesLayout.getPaddingStart(),
            getResources().getDimensionPixelOffset(R.dimen.sixteenDp), binding.productInfoPricesLayout.getPaddingRight(),
            binding.productInfoPricesLayout.getPaddingBottom());
        // The price layout must be set before updateFinishFiltersState below, which passes it to
        // the filters binder.
        priceLayout = productCatalog.getPriceLayout(selectedProductFamily);

        /* Handle product price */
        productPriceFrame = productInfoView.findViewById(R.id.product_price_frame);
        productPrice = productInfoView.findViewById(R.id.product_price);
        productPriceStrike = productInfoView.findViewById(R.id.product_price_normal);
        productPriceSpecial = productInfoView.findViewById(R.id.product_price_special);
        productInfoView.findViewById(R.id.finish_cover_label);
        // Both the transparent and the regular toolbar navigate back the same way; the regular
        // toolbar fades in with scrolling further down.
        Toolbar toolbarTransparent = productInfoView.findViewById(R.id.toolbar_transparent);
        toolbarTransparent.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbarTransparent.setNavigationOnClickListener(v -> onBackPressed());

        toolbar = productInfoView.findViewById(R.id.product_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(productViewModel);
        // The finish filters are bound here once the binding, family id and price layout are all
        // set.
        updateFinishFiltersState();

        /* Handle product image */
        View imageFrameView = productInfoView.findViewById(R.id.product_image_frame);
        ViewCompat.setTransitionName(imageFrameView, ARG_TRANSITION_IMAGE_FRAME + productFamilyId);
        // The handler wraps this fragment and is tied to the view lifecycle, so price callbacks
        // stop once the view is destroyed.
        PricesViewActionHandler pricesHandler = new PricesViewActionHandler(this);
        productViewModel.subscribe(getViewLifecycleOwner(), pricesHandler);

        specialOfferInfoTextView = productInfoView.findViewById(R.id.product_item_special_offer_info);
        ViewCompat.setTransitionName(specialOfferInfoTextView,
            ARG_TRANSITION_SPECIAL_OFFER + productFamilyId);

        // Prepare transitions.
        ChangeBounds changeBoundsTransition = new ChangeBounds();
        ChangeImageTransform changeImageTransition = new ChangeImageTransform();
        ChangeTransform changeTransformTransition = new ChangeTransform();

        // The set animates bounds, image matrix and transform together with the platform short
        // animation time; it serves as the configurator's shared-element enter transition and this
        // fragment's return transition.
        TransitionSet set = new TransitionSet();
        set
            .addTransition(changeBoundsTransition)
            .addTransition(changeImageTransition)
            .addTransition(changeTransformTransition)
            .setInterpolator(new AccelerateInterpolator())
            .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        /* Handle get started button */
        startNewProjectButton = productInfoView.findViewById(R.id.start_new_project_button);
        Objects.requireNonNull(startNewProjectButton);
        ViewCompat.setTransitionName(startNewProjectButton, ARG_TRANSITION_BUTTON);

        // The click target depends on the family: room-based families open either the
        // single-product image picker or the configurator, and other families branch on how many
        // database products they have.
        startNewProjectButton.setOnClickListener(v -> {
            if (selectedProductFamily.isRoomBasedProduct()) {
                if (isSingleProduct()) {
                    navigateToSingleProductConfiguration(singleProduct);
                } else {
                    navigateToMultipleProductsConfiguration(set);
                }
            } else {
                // For families that are not room-based, a single database product skips the
                // configurator.
                if (dbProductList.size() == 1) {
                    Product product = dbProductList.get(0);
                    // Two fixed product ids open theme selection first, carrying the database id,
                    // product id and tracking id and name as extras; any other single product is
                    // handed to the view model.
                    if (product.getIfoProductId().equals(14125501) || product.getIfoProductId()
                        .equals(13144851)) {
                        Intent intent = new Intent(getActivity(), ThemeSelectionActivity.class);
                        intent.putExtra("db.productId", product.getId());
                        intent.putExtra("productId",
                            product.getIfoProductId());
                        intent.putExtra("trackingId",
                            selectedProductFamily.getTracking().getId());
                        intent.putExtra("trackingName",
                            selectedProductFamily.getTracking().getName());
                        // Started with request code 1; this class contains no onActivityResult
                        // override handling that code.
                        startActivityForResult(intent, 1);
                    } else {
                        productViewModel.productSelected(product);
                    }
                } else {
                    // Several database products always go through the configurator with the
                    // shared-element transition.
                    navigateToMultipleProductsConfiguration(set);
                }
            }

        });

        /* Handle scroll view */
        NestedScrollView productInfoScrollView = productInfoView.findViewById(R.id.product_new_info_scroll_view);
        productInfoScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Scroll offsets at which the toolbar is fully transparent and fully opaque, read once
            // from dimension resources when the listener is created.
            private final float TOOLBAR_ALPHA_0_POS = getResources().getDimension(R.dimen.product_detail_toolbar_alpha_0_pos);
            private final float TOOLBAR_ALPHA_1_POS = getResources().getDimension(R.dimen.product_detail_toolbar_alpha_1_pos);

            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Linear interpolation between the two offsets; for example, with offsets of 100
                // and 300 pixels a scrollY of 200 gives an alpha of 0.5.
                float alpha = (scrollY - TOOLBAR_ALPHA_0_POS) / (TOOLBAR_ALPHA_1_POS - TOOLBAR_ALPHA_0_POS);
                // Clamped to the range 0 to 1, so scrolling above the first offset keeps the
                // toolbar invisible and scrolling past the second keeps it opaque.
                alpha = Math.max(0, Math.min(alpha, 1));
                toolbar.setAlpha(alpha);
            }
        });

        /* Handle image pager */
        viewPager = (ViewPager) productInfoView.findViewById(R.id.product_image_pager);
        pagerAdapter = new ProductInfoPagerAdapter(inflater);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only page selection matters: the adapter updates the transition name for the
                // selected page, and the other two callbacks are left empty.
                pagerAdapter.setTransitionName(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Fill pager
        Integer mainImageResId = selectedProductFamily.getImageResId();
        ArrayList<Drawable> images = new ArrayList<>();
        // The main image is added only for a non-null id other than 0 and -1, and only if the
        // drawable resolves; it always comes before the preview images.
        if (mainImageResId != null && mainImageResId != 0 && mainImageResId != -1) {
            Drawable mainDrawable = ContextCompat.getDrawable(requireContext(), mainImageResId);
            if (mainDrawable != null) {
                images.add(mainDrawable);
            }
        }
        // Preview ids of 0 or -1 and drawables that fail to resolve are skipped, so the pager page
        // count can be smaller than the preview list.
        for (int previewImageResId : selectedProductFamily.getPreviewImagesResIds()) {
            if (previewImageResId != 0 && previewImageResId != -1) {
                Drawable mainDrawable = ContextCompat.getDrawable(requireContext(), previewImageResId);
                if (mainDrawable != null) {
                    images.add(mainDrawable);
                }
            }
        }
        // Sub-category and images are given to the adapter before it is attached to the pager.
        this.pagerAdapter.setSubCategory(selectedProductFamily.getId());
        this.pagerAdapter.setImages(images);
        viewPager.setAdapter(pagerAdapter);

        // Load fade in animation
        Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        fadeInAnimation.setFillAfter(true);

        /* Handle pager indicator */
        PagerIndicatorView pagerIndicatorView = (PagerIndicatorView) productInfoView.findViewById(R.id.product_type_pager_indicator);
        pagerIndicatorView.setColor(getResources().getColor(R.color.white));
        pagerIndicatorView.setViewPager(viewPager);
        pagerIndicatorView.setAnimation(fadeInAnimation);

        /* Handle product info texts */
        String productName = requireContext().getString(selectedProductFamily.getTitleResId());
        Spanned productDescription = CompatUtils.fromHtml(requireContext().getString(
            selectedProductFamily.getDescriptionShortResId()));

        TextView productInfoTitle = (TextView) productInfoView.findViewById(R.id.product_info_title_textview);
        productInfoTitle.setText(productName);
        toolbar.setTitle(productName);

        TextView productInfoDescription = (TextView) productInfoView.findViewById(R.id.product_info_description_textview);
        productInfoDescription.setText(productDescription);

        // Handle info bullet list
        TextView productInfoBulletlistTitle = (TextView) productInfoView.findViewById(R.id.product_info_description_bulletlist_title);
        productInfoBulletlistTitle.setAnimation(fadeInAnimation);
        ViewGroup productInfoBulletList = (ViewGroup) productInfoView.findViewById(R.id.product_info_description_bulletlist);

        List<Integer> productBulletListItems = selectedProductFamily.getBulletPointsResIds();
        // With no bullet points only the title is hidden; the empty list container is still
        // animated below.
        if (productBulletListItems.isEmpty()) {
            productInfoBulletlistTitle.setVisibility(View.GONE);
        } else {
            for (int productBulletListItem : productBulletListItems) {
                View productBulletlistPoint = inflater.inflate(R.layout.view_item_product_info_bulletpoint,
                    productInfoBulletList, false);

                TextView productBulletlistPointTextView = (TextView) productBulletlistPoint.findViewById(R.id.product_info_description_bullettext);
                productBulletlistPointTextView.setText(productBulletListItem);
                productInfoBulletList.addView(productBulletlistPoint);
            }
        }
        productInfoBulletList.setAnimation(fadeInAnimation);
        // Each transition name gets the family id appended, for example the title's name is the
        // title prefix followed by the family id.
        ViewCompat.setTransitionName(productInfoTitle,
            ARG_TRANSITION_TITLE + selectedProductFamily.getId());
        ViewCompat.setTransitionName(productPriceFrame,
            ARG_TRANSITION_PRICE + selectedProductFamily.getId());
        ViewCompat.setTransitionName(productInfoDescription,
            ARG_TRANSITION_DESCRIPTION + selectedProductFamily.getId());
        ViewCompat.setTransitionName(productInfoView.findViewById(R.id.product_info_root),
            ARG_TRANSITION_BOTTOM_FRAME + selectedProductFamily.getId());

        // show formats table if needed
        PriceLayoutType priceLayoutType = priceLayout.getType();
        // The formats table appears only for DIGITAL_PRINTS layouts, which also means this line
        // needs priceLayout to be non-null.
        if (priceLayoutType == PriceLayoutType.DIGITAL_PRINTS) {
            LinearLayout formatsInfo = (LinearLayout) productInfoView.findViewById(R.id.product_info_formats_layout);

            formatsInfo.setVisibility(View.VISIBLE);
            formatsInfo.startAnimation(fadeInAnimation);
            Locale locale = localeProvider.getDisplayLocale();

            // Print formats come from the current country's business unit; heights and widths are
            // formatted with the display locale and shown in centimetres.
            List<PrintFormat> sortedPrintFormats = countryController.getCountry().getBusinessUnit().getPrintFormats();

            int numberOfEntries = sortedPrintFormats.size();
            int numberOfDividers = numberOfEntries - 1;
            // Dividers are added only when more than one divider would be needed: three formats
            // give dividers after the first two entries, while two formats give no divider.
            boolean isNospecialCaseNoTrailingDivider = numberOfDividers > 1;

            int counter = 0;
            for (com.obvibex.libs.core.datamodel.PrintFormat printFormat : sortedPrintFormats) {
                LinearLayout formatEntry = (LinearLayout) inflater.inflate(R.layout.fragment_productinfo_entry, formatsInfo, false);

                addFormatEntry(inflater, formatEntry,
                    AssetUtils.getPrintFormatTitle(getActivity(), printFormat), getString(R.string.IfoPicturePrintHeight),
                    getString(R.string.value_unit_cm, StringsUtils.getFormat(printFormat.getHeight(), locale)));
                addFormatEntry(inflater, formatEntry,
                    "", getString(R.string.IfoPicturePrintMinWidth),
                    getString(R.string.value_unit_cm, StringsUtils.getFormat(printFormat.getMinWidth(), locale)));
                addFormatEntry(inflater, formatEntry,
                    "", getString(R.string.IfoPicturePrintMaxWidth),
                    getString(R.string.value_unit_cm, StringsUtils.getFormat(printFormat.getMaxWidthMarketing(), locale)));
                formatsInfo.addView(formatEntry);

                // Since counter starts at 0 and numberOfDividers is the entry count minus one, the
                // last entry never gets a trailing divider.
                if (isNospecialCaseNoTrailingDivider && counter < numberOfDividers) {
                    View divider = inflater.inflate(R.layout.divider, formatsInfo, false);
                    formatsInfo.addView(divider);
                }

                counter++;
            }
        }

        return productInfoView;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The finish filters are rebound after a configuration change, so the binder can lay them
        // out again for the new configuration.
        updateFinishFiltersState();
    }

    @Override
    public void onDestroyView() {
        // View references are dropped because the fragment can outlive its view, for example while
        // it sits on the back stack behind the configurator.
        toolbar = null;
        startNewProjectButton = null;

        priceLayout = null;
        priceViews = null;
        productPrice = null;
        productPriceFrame = null;
        productPriceSpecial = null;
        productPriceStrike = null;
        specialOfferInfoTextView = null;
        binding = null;

        // The adapter is detached before the pager reference is dropped; the pager is the only
        // view here that needs more than a null assignment.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Tracking runs on every start, so returning to this screen logs another PRODUCT_PAGE
        // view.
        trackScreen();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The enter transition is held back while the first prices are requested or drawn, then
        // released through FragmentUtils once the view reaches its pre-draw pass.
        postponeEnterTransition();
        updatePricesForDefaultFinish();
        FragmentUtils.postponeEnterTransitionAfterPreDraw(this, view);

        // Navigation actions are observed against the view lifecycle, so they stop with the view.
        subscribeToActions();
    }

    /**
     * Passes the finish provider, binding, family id and price layout to the binder, with
     * onProductFinishSelectionChanged as the callback for a new selection; it needs
     * productViewModel to be non-null.
     */
    public void updateFinishFiltersState() {
        productInfoFiltersBinder.bindFinishFilters(
            productViewModel.getFinishProvider(),
            binding,
            productFamilyId,
            priceLayout,
            this::onProductFinishSelectionChanged
        );
    }

    /**
     * addFormatEntry Adds a small part of information to the formatEntry
     *
     * @param formatEntry The layout the info should be added
     * @param inflater    Inflater to create the view
     * @param title       The info caption
     * @param label       Titel of the text to display the info
     * @param option      Put the text to be displayed here
     */
    private void addFormatEntry(LayoutInflater inflater, LinearLayout formatEntry, String title, String label, String option) {
        // The row is inflated without attaching and then appended explicitly, so rows keep the
        // order in which this method is called.
        View formatEntryRow = inflater.inflate(R.layout.fragment_productinfo_entry_format_row, formatEntry, false);

        TextView formatEntryRowTitle = (TextView) formatEntryRow.findViewById(R.id.product_info_formats_table_entry_title);
        formatEntryRowTitle.setText(title);
        TextView formatEntryRowLabel = (TextView) formatEntryRow.findViewById(R.id.product_info_formats_table_entry_label);
        formatEntryRowLabel.setText(label);
        TextView formatEntryRowOption = (TextView) formatEntryRow.findViewById(R.id.product_info_formats_table_entry_option);
        formatEntryRowOption.setText(option);
        formatEntry.addView(formatEntryRow);
    }

    /**
     * Replaces this fragment in fragmentContainer with the configurator, shares the start button
     * under its transition name and adds the change to the back stack under TAG, so back returns
     * here.
     */
    private void navigateToMultipleProductsConfiguration(TransitionSet set) {
        Fragment fragment = ProductConfiguratorFragment.newInstance(productCategoryId, productFamilyId);

        // The same TransitionSet is used for the return to this fragment and for the
        // configurator's enter.
        setSharedElementReturnTransition(set);

        fragment.setSharedElementEnterTransition(set);
        getParentFragmentManager()
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragmentContainer, fragment)
            .addSharedElement(startNewProjectButton, startNewProjectButton.getTransitionName())
            .addToBackStack(TAG)
            .commit();
    }

    private void navigateToOldImagePicker(long productId, @Nullable Long themeId, @Nullable String themeVariationString) {
        // Nothing is started when the fragment is no longer attached to a context.
        if (getContext() != null) {
            startActivity(ImageSelectionActivity.getStartIntent(getContext(),
                ImageSelectionActivity.Mode.NEW_PROJECT,
                null,
                null,
                productId,
                themeId,
                themeVariationString,
                true,
                false,
                true));
        }
    }

    /**
     * A null configuration falls back to the family's first product, which requires the family to
     * have at least one product.
     */
    private void navigateToSingleProductConfiguration(@Nullable ProductConfiguration configuration) {
        openSingleProductConfiguration(configuration != null
            ? configuration
            : selectedProductFamily.getProducts().get(0));
    }

    /**
     * Counts as a single product when it is a calendar without multiple formats and sizes, or when
     * the family has only one product.
     */
    private boolean isSingleProduct() {
        return (selectedProductFamily.getCollectionTypes().contains(CollectionType.CALENDAR) &&
            !selectedProductFamily.hasMultipleFormatsAndSizes()) || !selectedProductFamily.hasMultipleProducts();
    }

    private void onBackPressed() {
        // With an empty back stack this fragment is the root, so back finishes the activity
        // instead of popping.
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            requireActivity().finish();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * Called by the finish filters; a new selection is dispatched to the view model as a price
     * load event.
     */
    private Unit onProductFinishSelectionChanged(ProductFinishSelection selection) {
        if (productViewModel != null) {
            productViewModel.dispatch(new LoadPricesWithFinishSelectionViewEvent(selection));
        }

        return null;
    }

    private void openSingleProductConfiguration(@Nullable ProductConfiguration productConfiguration) {
        Context context = getContext();
        // Returns without navigating when detached or when no configuration could be found.
        if (context == null || productConfiguration == null) {
            return;
        }

        // An empty meta project is built for the configuration id using the country provider, and
        // the navigator opens the image picker in configurator mode with it.
        MetaProject metaProject = new EmptyMetaProjectFactory(countryProvider)
            .create(productConfiguration.getId());
        navigator.showImagePickerInConfigurator(context, metaProject, productConfiguration, false);
    }

    // TODO display something meaningful which reflects that prices are not loaded
    private boolean earlyAbortUpdatingPrices(boolean isUpdate, @Nullable Map<Long, ? extends List<PriceInfoModel>> pricesByProductId, ViewGroup rootView) {
        // When the binding is gone, the result depends only on whether a root view exists; the
        // connection state is not touched.
        if (binding == null) return (rootView == null);

        // A null map always means no connection, but an empty map counts as no connection only for
        // updates; the initial render with an empty map still shows prices and finishes.
        if (pricesByProductId == null || (isUpdate && pricesByProductId.isEmpty())) {
            showNoInternetConnectionViewState();
            return true;
        }

        // Prices and finish filters are made visible only on the initial render; updates leave the
        // current visibility as it is.
        if (!isUpdate) {
            showPricesAndFinishes();
        }

        // Returns true when the fragment has no view, so updatePrices stops without building any
        // price views.
        return (rootView == null);
    }

    /**
     * Makes the price title and layout visible and then removes the previous render's price views,
     * so repeated updates do not stack up copies.
     */
    private void initPriceViews() {
        if (binding == null) {
            return;
        }

        binding.productInfoPriceTitleTextview.setVisibility(View.VISIBLE);
        binding.productInfoPricesLayout.setVisibility(View.VISIBLE);

        // The list is cleared and reused when it exists, and created on the first render; the
        // build methods need it to be non-null.
        if (priceViews != null) {
            for (View priceView : priceViews) {
                binding.productInfoPricesLayout.removeView(priceView);
            }

            priceViews.clear();
        } else {
            priceViews = new ArrayList<>();
        }
    }

    /**
     * Acts only when the visibility actually changes; showing goes through
     * updateFinishFiltersState so the binder decides the final state, while hiding sets GONE
     * directly.
     */
    private void setProductFinishesVisibility(int visibility) {
        if (binding == null) {
            return;
        }

        if (binding.finishFilters.getRoot().getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
                updateFinishFiltersState();
            } else {
                binding.finishFilters.getRoot().setVisibility(visibility);
            }
        }
    }

    /**
     * Counterpart of showNoInternetConnectionViewState; it is used by earlyAbortUpdatingPrices for
     * the initial render.
     */
    private void showPricesAndFinishes() {
        if (binding == null) {
            return;
        }

        binding.productInfoPricesLayout.setVisibility(View.VISIBLE);
        binding.productInfoPricesInfoTextview.setVisibility(View.VISIBLE);
        binding.productPriceFrame.setVisibility(View.VISIBLE);
        setProductFinishesVisibility(View.VISIBLE);
    }

    /**
     * Hides the price list, info text, price frame and finish filters when no prices could be
     * obtained.
     */
    private void showNoInternetConnectionViewState() {
        if (binding == null) {
            return;
        }

        binding.productInfoPricesLayout.setVisibility(View.GONE);
        binding.productInfoPricesInfoTextview.setVisibility(View.GONE);
        binding.productPriceFrame.setVisibility(View.GONE);
        setProductFinishesVisibility(View.GONE);
    }

    /**
     * Builds one collapsible price list per header group; it relies on initPriceViews having run
     * first so priceViews is not null.
     */
    private void buildPricesLayoutForMultipleProducts(List<HeaderProductWithPrices> groups) {
        if (binding == null) {
            return;
        }

        LayoutInflater inflater = getLayoutInflater();
        // Holds one expanded flag per group, shared by all groups' expand listeners so each
        // listener can read its neighbours' flags.
        ArrayList<Boolean> expandedStates = new ArrayList<>(groups.size());

        int counter = 0;
        for (HeaderProductWithPrices group : groups) {
            final int currentPosition = counter;
            final int pos = currentPosition + 1;
            final int maxPos = groups.size() - 1;
            final boolean isFirst = currentPosition == 0;
            final boolean isLast = currentPosition == maxPos;

            PriceHeader header = group.getHeader();
            List<List<ProductPriceModel>> rows = group.getProductPrices();

            View productPricesView = inflater.inflate(
                R.layout.view_product_info_prices, binding.productInfoPricesLayout, false);
            RecyclerView priceList = productPricesView.findViewById(R.id.priceList);
            expandedStates.add(false);

            // All groups start collapsed, so neighbours are collapsed too
            int bgResId = updateExpandedState(isFirst ? null : Boolean.FALSE, isLast ? null : Boolean.FALSE);
            // For example, with three groups the first gets top corners, the middle none and the
            // last bottom corners; a single group gets corners all round.
            priceList.setBackgroundResource(bgResId);

            SingleProductPricesWithHeaderAdapter adapter = new SingleProductPricesWithHeaderAdapter(requireContext());
            // The listener captures this group's position and whether it is first or last, so the
            // background can be recomputed when it expands or collapses.
            adapter.setOnExpandedListener(isExpanded -> applyExpandedChange(expandedStates, currentPosition, isFirst, isLast, priceList, isExpanded));
            priceList.setAdapter(adapter);
            // Binding happens after the adapter is attached to the list.
            adapter.bind(header, rows);

            priceViews.add(productPricesView);
            binding.productInfoPricesLayout.addView(productPricesView);
            // counter is advanced to the next position at the end of each loop pass.
            counter = pos;
        }
    }

    /**
     * Used for no-header results: one list view holds all rows, with no grouping or expand state.
     */
    private void buildPricesLayoutForSingleProducts(List<List<ProductPriceModel>> rows) {
        if (binding == null) {
            return;
        }

        // priceViews must already exist, which initPriceViews guarantees when called before this
        // method.
        Objects.requireNonNull(priceViews);
        View productPricesView = getLayoutInflater().inflate(
            R.layout.view_product_info_prices, binding.productInfoPricesLayout, false);

        RecyclerView priceList = productPricesView.findViewById(R.id.priceList);
        ItemsAdapter<ProductPriceModel> priceAdapter = new SingleProductPricesAdapter(requireContext());
        priceList.setAdapter(priceAdapter);
        priceAdapter.bind(rows);

        priceViews.add(productPricesView);
        binding.productInfoPricesLayout.addView(productPricesView);
    }

    /**
     * Records the new state of this group, then recomputes its background from whether it has a
     * neighbour on each side.
     */
    private void applyExpandedChange(ArrayList<Boolean> expandedStates, int currentPosition, boolean isFirst, boolean isLast, RecyclerView priceList, boolean isExpanded) {
        expandedStates.set(currentPosition, isExpanded);

        // The first group passes null for the previous neighbour and the last group passes null
        // for the next, which selects the rounded corners on those edges.
        int bgResId = updateExpandedState(!isFirst ? expandedStates.get(currentPosition - 1) : null, !isLast ? expandedStates.get(currentPosition + 1) : null);
        priceList.setBackgroundResource(bgResId);
        // A new layout pass is requested so the list picks up the changed background shape.
        priceList.requestLayout();
    }

    /**
     * The choice depends only on whether each neighbour exists: null means no neighbour on that
     * side, and any Boolean value counts as present.
     */
    private int updateExpandedState(Boolean isPreviousExpanded, Boolean isNextExpanded) {
        final boolean isPrevNull = isPreviousExpanded == null;
        final boolean isNextNull = isNextExpanded == null;

        // No previous neighbour: rounded on all sides when there is also no next one, otherwise
        // only the top corners.
        if (isPrevNull) {
            return isNextNull
                    ? R.drawable.shape_dropdown_field_with_corners_all
                    : R.drawable.shape_dropdown_field_with_corners_top;
        } else if (isNextNull) {
            // Only the last of several groups gets bottom corners.
            return R.drawable.shape_dropdown_field_with_corners_bottom;
        }

        // Groups with neighbours on both sides get no rounded corners.
        return R.drawable.shape_dropdown_field_without_corners;
    }

    /**
     * Renders a price map: it checks whether to abort, clears the old price views, maps the prices
     * through the catalog for the selected finish, builds either grouped or single lists, and then
     * sets the headline price, shipping info and special-offer texts.
     */
    private void updatePrices(@Nullable final Map<Long, ? extends List<PriceInfoModel>> pricesByProductId, CurrencyModel currencyModel, boolean isUpdate) {
        if (binding == null) {
            return;
        }

        // getView returns null when the fragment has no view, which earlyAbortUpdatingPrices turns
        // into an abort.
        ViewGroup rootView = (ViewGroup) getView();
        boolean shouldReturn = earlyAbortUpdatingPrices(isUpdate, pricesByProductId, rootView);
        if (shouldReturn) {
            return;
        }

        // Old price views are removed only after the abort check, so an abort leaves the previous
        // prices as they were.
        initPriceViews();

        // The mapping uses the layout type, the family, the currency, the raw prices and the
        // finish currently selected in the view model.
        ProductWithPrices productsWithPrices = productCatalog.mapToProductsWithPrices(priceLayout.getType(), selectedProductFamily, currencyModel, pricesByProductId, productViewModel.getSelectedFinish());
        // Float.MAX_VALUE marks that no price statistics were found; it is replaced only when a
        // group or no-header result exists.
        float productSpecialPrice = Float.MAX_VALUE;
        float productPriceNormal = Float.MAX_VALUE;
        boolean hasSpecialPrices = false;

        // When both a group and a no-header result are present, the no-header statistics are read
        // second and overwrite the group's.
        GroupedHeaderProductWithPrices group = productsWithPrices.getAsGroup();
        if (group != null) {
            PriceStats priceStats = group.getPriceStats();
            productSpecialPrice = priceStats.getSpecialOfferPrice();
            productPriceNormal = priceStats.getPrice();
            offerValidToUnformatted = priceStats.getOfferValidToUnformatted();
            hasSpecialPrices = priceStats.getHasSpecialPrice();

            buildPricesLayoutForMultipleProducts(group.getGroups());
        }

        NoHeaderProductWithPrices noHeader = productsWithPrices.getAsNoHeader();
        if (noHeader != null) {
            PriceStats priceStats = noHeader.getPriceStats();
            productSpecialPrice = priceStats.getSpecialOfferPrice();
            productPriceNormal = priceStats.getPrice();
            offerValidToUnformatted = priceStats.getOfferValidToUnformatted();
            hasSpecialPrices = priceStats.getHasSpecialPrice();

            buildPricesLayoutForSingleProducts(noHeader.getProductPrices());
        }

        // The price frame is shown only when a normal price was found, and is otherwise kept
        // INVISIBLE so it still occupies its space in the layout.
        if (productPriceNormal != Float.MAX_VALUE) {
            productPriceFrame.setVisibility(View.VISIBLE);

            // The from-label flag tells the helper whether the family has several prices per
            // product.
            boolean hasMultiplePricesPerProduct = productsWithPrices.getNeedsFromLabel();
            priceViewHelper.applyPrice(productPrice, productPriceSpecial, productPriceStrike, productPriceNormal, productSpecialPrice, currencyModel, hasMultiplePricesPerProduct);
        } else {
            productPriceFrame.setVisibility(View.INVISIBLE);
        }

        TextView priceInfo = binding.productInfoPricesInfoTextview;
        // A family-specific shipping info text replaces the layout default only when its resource
        // id is non-null and non-zero.
        Integer customInfoResId = selectedProductFamily.getCustomShippingInfoResId();

        if (customInfoResId != null && customInfoResId != 0) {
            priceInfo.setText(customInfoResId);
        }

        priceInfo.setVisibility(View.VISIBLE);

        // Load some nifty animations ;)
        Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        fadeInAnimation.setFillAfter(true);

        TextView productItemSpecialOfferInfoBelow = binding.productItemSpecialOfferInfoBelow;
        productItemSpecialOfferInfoBelow.setVisibility(View.GONE);
        // The offer end text appears only when an end value is present; it is hidden first, so a
        // render without an end value clears a previous one.
        if (offerValidToUnformatted != null) {
            productItemSpecialOfferInfoBelow.setText(StringsUtils.getSpecialOfferValidTo(getContext(), offerValidToUnformatted));
            productItemSpecialOfferInfoBelow.setVisibility(View.VISIBLE);
            productItemSpecialOfferInfoBelow.startAnimation(fadeInAnimation);
        }

        // The special-offer info next to the image follows hasSpecialPrices from the statistics of
        // this render.
        if (hasSpecialPrices) {
            specialOfferInfoTextView.setVisibility(View.VISIBLE);
        } else {
            specialOfferInfoTextView.setVisibility(View.GONE);
        }

        // The price title and info fade in only while the title is GONE.
        if (binding.productInfoPriceTitleTextview.getVisibility() == View.GONE) {
            priceInfo.startAnimation(fadeInAnimation);
            binding.productInfoPriceTitleTextview.startAnimation(fadeInAnimation);
        }
        binding.productInfoPricesLayout.startAnimation(fadeInAnimation);
    }

    /**
     * ViewActions callback used by the PricesViewActionHandler; it always renders as an update, so
     * an empty map shows the no-connection state.
     */
    @Override
    public void updatePricesByProductId(@Nullable Map<Long, ? extends List<PriceInfoModel>> pricesByProductId, CurrencyModel currencyModel) {
        updatePrices(pricesByProductId, currencyModel, true);
    }

    /**
     * Must run after onCreateView, since it needs productViewModel and priceLayout to be non-null.
     */
    private void updatePricesForDefaultFinish() {
        Objects.requireNonNull(productViewModel);
        Objects.requireNonNull(priceLayout);

        // A layout with a default finish selection dispatches a load for that finish; otherwise
        // the prices already held by the view model are rendered directly as the initial render.
        ProductFinishSelection selection = priceLayout.getProductFinishSelection();
        if (selection != null) {
            productViewModel.dispatch(new LoadPricesWithFinishSelectionViewEvent(selection));
        } else {
            updatePrices(productViewModel.getPricesByProductId(), productViewModel.getCurrencyModel(), false);
        }
    }

    /**
     * Logs a PRODUCT_PAGE view with the family's tracking logging name, id and name; nothing is
     * logged without a view model.
     */
    private void trackScreen() {
        if (productViewModel != null) {
            TrackScreenInfo info = new TrackScreenInfo(
                selectedProductFamily.getTracking().getLoggingName(),
                selectedProductFamily.getTracking().getId(), selectedProductFamily.getTracking().getName(),
                TrackScreen.PRODUCT_PAGE,
                TrackStatus.VIEW);
            productViewModel.trackScreen(info);
        }
    }

    /**
     * Handles the view model's navigation actions: the old image picker receives the product,
     * theme and variation from the event, and the new picker goes through the single-product
     * configuration path.
     */
    private void subscribeToActions() {
        LiveDataKt.observeEvent(productViewModel.getActions(), this.getViewLifecycleOwner(), action -> {
            if (action instanceof ProductInfoAction.NavigateToOldImagePicker) {
                ProductInfoAction.NavigateToOldImagePicker event = ((ProductInfoAction.NavigateToOldImagePicker) action);
                navigateToOldImagePicker(event.getProductId(), event.getThemeId(), event.getVariation());
            } else if (action instanceof ProductInfoAction.NavigateToNewImagePicker) {
                // The new picker path uses singleProduct and falls back to the family's first
                // product when it is null.
                navigateToSingleProductConfiguration(singleProduct);
            }

            // The observer is a Kotlin function, so the Java lambda has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

}
