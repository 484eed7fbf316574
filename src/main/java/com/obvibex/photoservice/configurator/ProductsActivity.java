/*
 * Hosts the product configurator screens. On creation it resolves the category named in the
 * launching intent and asks the shared ProductViewModel to load prices for that category's product
 * groups. On first launch it also places a ProductsCategoryFragment in the fragment container. The
 * fragment fetches ProductViewModel with this activity as owner, so the price load started here
 * reaches it.
 */
package com.obvibex.photoservice.configurator;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvibex.libs.core.controller.activity.AObvibexBaseActivity;
import com.obvibex.libs.core.util.NetworkUtils;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.data.products.ProductCategory;
import com.obvibex.photoservice.di.AppInjector;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.ui.common.actions.prices.LoadPricesViewEvent;
import com.obvibex.photoservice.ui.configurator.ProductViewModel;

import java.util.List;

public class ProductsActivity extends AObvibexBaseActivity {

    public static final String EXTRA_SELECTED_PRODUCT_CATEGORY = "productCategory";
    private ProductViewModel productViewModel;

    /**
     * A price load is dispatched only when the network is reachable and there is at least one id.
     * A null or empty list, or no connection, dispatches nothing, and this method schedules no
     * retry.
     */
    private void loadPrices(List<Integer> listOfPossibleIds) {
        boolean isLoadPricesAvailable = NetworkUtils.isNetworkAvailable(this)
                && listOfPossibleIds != null && !listOfPossibleIds.isEmpty();
        if (isLoadPricesAvailable) {
            productViewModel.dispatch(new LoadPricesViewEvent(listOfPossibleIds));
        }
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The value is null if the intent lacks the extra; the same string is used both for the
        // catalog lookup and as the fragment's argument.
        String selectedProductCategory = getIntent().getStringExtra(EXTRA_SELECTED_PRODUCT_CATEGORY);

        // Scoped to the activity, so fragments that request ProductViewModel from this activity
        // get this same instance.
        productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);

        ProductCatalogProvider productCatalogProvider = ((AppInjector) getInjector()).getProductCatalogProvider();
        ProductCategory productCategory = productCatalogProvider.findCategory(selectedProductCategory);

        List<Integer> listOfPossibleIds = productCatalogProvider.findProductGroupsToLoad(productCategory);
        loadPrices(listOfPossibleIds);

        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // first creation avoids a duplicate. The price load above still runs on every creation,
        // including rotations.
        if (savedInstanceState == null) {
            replaceFragment(ProductsCategoryFragment.newInstance(selectedProductCategory));
        }
    }

}
