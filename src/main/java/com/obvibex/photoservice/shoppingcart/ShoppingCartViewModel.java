/*
 * Keeps the shopping cart state for the UI as LiveData: the item list, a network flag, the last
 * order summary and a PriceInfo built from it. setShoppingCartItems loads items from
 * ShoppingCartInterface on an IO thread and publishes them on the main thread. requestPriceInfo
 * turns every item into sub-product calculation models and sends them as a single bundle to the
 * order summary API. It converts a successful response into PriceInfo and rebuilds the map from
 * cart item id to that item's product numbers. sendAdjustCheckoutEvent reads the last PriceInfo,
 * so it needs a successful price response first.
 */
package com.obvibex.photoservice.shoppingcart;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.CurrencyModel;
import com.obvibex.photoservice.api.models.PriceInfo;
import com.obvibex.photoservice.api.models.PriceItem;
import com.obvibex.photoservice.api.models.checkout.OrderItemCalculationModel;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryCalculationModel;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryModel;
import com.obvibex.photoservice.api.models.checkout.ProductPriceModel;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.core.android.ui.ViewEvent;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.di.ApplicationInjector;
import com.obvibex.photoservice.model.Country;
import com.obvibex.photoservice.model.ShoppingCartItem;
import com.obvibex.photoservice.providers.AppCountryProvider;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.tracking.adjust.AdjustTrackingService;
import com.obvibex.photoservice.ui.common.viewmodels.BaseViewModel;
import com.obvibex.photoservice.util.ProductProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCartViewModel extends BaseViewModel {

    /**
     * The constructor seeds this with an empty ArrayList, so add and remove can work on the list
     * without a null check; setShoppingCartItems replaces it with the loaded list.
     */
    private final MutableLiveData<List<ShoppingCartItem>> mShoppingCartItems = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsNetworkAvailable = new MutableLiveData<>();
    private final MutableLiveData<OrderSummaryModel> mOrderSummaryData = new MutableLiveData<>();
    private final MutableLiveData<PriceInfo> mutablePrice = new MutableLiveData<>();
    /**
     * Holds the latest price request so the next requestPriceInfo can cancel it before starting
     * another; Retrofit reports a cancelled call through onFailure, which clears both price values
     * until the new response arrives.
     */
    private Call<OrderSummaryModel> mCurrentRetrofitCall;

    // helper to map the shoppingCartItem.id (long) to the products.id in the shopping cart bundle/model
    // this is needed to assign the editor product to the sub-product (front, back, edges) in the bundle/model,
    // for example for the greeting card
    // items: <shoppingCartItem.id, products.id>
    private Map<Long, List<Integer>> mShoppingCartItemProductsMap = new HashMap<>();

    private final UtilsInterface utilsInterface;
    private final AppCountryProvider countryProvider;
    private final AdjustTrackingService adjustTrackingService;
    private final ObvibexApi obvibexApi;

    public ShoppingCartViewModel(@NonNull Application application) {
        this(application, (ApplicationInjector) ((ObvibexApplication) application).getInjector());
    }

    /**
     * Changes the current list in place and sets it again so observers are notified; relies on the
     * list being non-null, which the constructor's empty list provides.
     */
    public void addShoppingCartItem(ShoppingCartItem item) {
        List<ShoppingCartItem> items = mShoppingCartItems.getValue();
        items.add(item);
        mShoppingCartItems.setValue(items);
    }

    public int getNumberOfShoppingCartItems() {
        List<ShoppingCartItem> items = mShoppingCartItems.getValue();
        return (items == null) ? 0 : items.size();
    }

    /**
     * Returns null when no list is set; every model gets an empty third list, and each item is
     * given start index 0 because startIndex is never advanced here, unlike in requestPriceInfo.
     */
    public ArrayList<OrderItemCalculationModel> getShoppingCartItemModels() {
        if (mShoppingCartItems.getValue() == null) {
            return null;
        }

        ArrayList<OrderItemCalculationModel> orderItemCalculationModels = new ArrayList<>();

        int startIndex = 0;
        for (ShoppingCartItem shoppingCartItem : mShoppingCartItems.getValue()) {
            // size of itemProductList not needed here
            ArrayList<Pair<Long, Integer>> itemProductList = new ArrayList<>();

            // Fills itemProductList with one pair per sub-product, and each pair becomes one
            // calculation model below.
            shoppingCartItem.createPriceRequestValues(startIndex, itemProductList);

            for (Pair<Long, Integer> itemProduct : itemProductList) {
                orderItemCalculationModels.add(new OrderItemCalculationModel(itemProduct.first, itemProduct.second, new ArrayList<>()));
            }

            // nothing to do with the itemCount and startIndex value
        }

        return orderItemCalculationModels;
    }

    /**
     * Defaults the flag to false on first access, so observers always receive a value.
     */
    public LiveData<Boolean> isNetworkAvailable() {
        if (mIsNetworkAvailable.getValue() == null) {
            setNetworkAvailable(false);
        }
        return mIsNetworkAvailable;
    }

    public boolean onlyDirectPostcards(){
        List<ShoppingCartItem> items = getShoppingCartItems().getValue();
        // An empty list passes allMatch and counts as only direct postcards; a null list gives
        // false.
        return items != null &&
                Stream.of(items).allMatch(shoppingCartItem -> ProductProvider.isDirectPostcard(shoppingCartItem.getProductId()));
    }

    public void removeShoppingCartItem(ShoppingCartItem item) {
        List<ShoppingCartItem> items = mShoppingCartItems.getValue();
        // Removal uses ShoppingCartItem's equals and does nothing if the item isn't in the list.
        items.remove(item);
        mShoppingCartItems.setValue(items);
    }

    /**
     * The response is handled asynchronously, so results appear later through getOrderSummaryData
     * and getPriceInfo, not as a return value.
     */
    public void requestPriceInfo(boolean withInvoice, ArrayList<String> voucherList) {

        //API related

        if (mCurrentRetrofitCall != null) {
            mCurrentRetrofitCall.cancel();
        }

        // The country supplies the control unit that the calculation request is sent for.
        Country selectedCountry = utilsInterface.getCountryFromBundleBasedProductWorld(getApplication());

        // all shopping cart items as list
        List<ShoppingCartItem> shoppingCartItems = mShoppingCartItems.getValue();

        // helper to map the shoppingCartItem.id
        Map<Long, List<Integer>> itemProductsMap = new HashMap<>();

        // all (sub-)products in list
        ArrayList<OrderItemCalculationModel> itemCalculationModels = new ArrayList<>();

        int startIndex = 0;
        // Assumes the item list is non-null, which holds once the constructor has seeded it.
        for (ShoppingCartItem shoppingCartItem : shoppingCartItems) {
            // size of itemProductList not needed here
            ArrayList<Pair<Long, Integer>> itemProductValues = new ArrayList<>();
            // The returned numbers set both this item's map entry and how far startIndex moves: if
            // the first item yields 3 numbers and the second 2, they start at 0 and 3, and a third
            // would start at 5.
            List<Integer> numberList = shoppingCartItem.createPriceRequestValues(startIndex, itemProductValues);

            for (Pair<Long, Integer> itemProduct : itemProductValues) {
                itemCalculationModels.add(new OrderItemCalculationModel(itemProduct.first, itemProduct.second, null));
            }

            // Map shoppingCartItem id to associated list of products
            itemProductsMap.put(shoppingCartItem.getId(), numberList);

            // add size of previous item list
            startIndex += numberList.size();
        }

        // here we clear the current status and add the new one
        mShoppingCartItemProductsMap.clear();
        // The map is only swapped after the whole loop, so a failure while building leaves the
        // previous mapping intact.
        mShoppingCartItemProductsMap.putAll(itemProductsMap);

        // necessary structure in multiBundle form but actually we have only one "bundle" in the list
        ArrayList<ArrayList<OrderItemCalculationModel>> multiBundleCalculationModels = new ArrayList<>();
        // The single bundle sits at index 0, which is why the response is read with get(0) below.
        multiBundleCalculationModels.add(itemCalculationModels);

        OrderSummaryCalculationModel orderSummaryModel = new OrderSummaryCalculationModel(
                selectedCountry.getControlUnit(),
                withInvoice,
                voucherList,
                multiBundleCalculationModels);

        Call<OrderSummaryModel> call = obvibexApi.calculateOrderSummary(orderSummaryModel);
        call.enqueue(new Callback<OrderSummaryModel>() {
            @Override
            public void onFailure(Call<OrderSummaryModel> call, Throwable t) {
                // On failure both values are cleared, so observers see null rather than a stale
                // price.
                mOrderSummaryData.setValue(null);
                mutablePrice.setValue(null);
            }

            @Override
            public void onResponse(@NotNull Call<OrderSummaryModel> call, @NotNull Response<OrderSummaryModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    OrderSummaryModel orderSummaryResponseModel = response.body();

                    // we have only one itemListCalculationModel and one itemList on index 0
                    List<ProductPriceModel> productPriceModels = response.body().getItems().get(0);
                    ArrayList<PriceItem> priceItemList = new ArrayList<>();

                    // j, the position in the response list, becomes the first PriceItem argument,
                    // so price items are numbered 0, 1, 2 in response order.
                    for (int j = 0; j < productPriceModels.size(); j++) {
                        ProductPriceModel ppm = productPriceModels.get(j);

                        PriceItem priceItem = new PriceItem(j, ppm.getProductId().intValue(), ppm.getQuantity().intValue(),
                                ppm.getStandardPrice().floatValue(), ppm.getUnitPrice().floatValue(),
                                ppm.getTotal().floatValue(), ppm.getStandardTotal().floatValue());
                        priceItemList.add(priceItem);
                    }

                    CurrencyModel currencyModel = orderSummaryResponseModel.getCurrency();
                    PriceInfo priceInfo = new PriceInfo(priceItemList, currencyModel.getSymbol(),
                            currencyModel.getDecimalSeparator(), currencyModel.getGroupSeparator(),
                            orderSummaryResponseModel.getShippingBase().floatValue(),
                            orderSummaryResponseModel.getShippingDiscount().floatValue(),
                            orderSummaryResponseModel.getTotalShipping().floatValue(),
                            orderSummaryResponseModel.getTotal().floatValue(),
                            orderSummaryResponseModel.getTotalVoucherDiscount().floatValue());


                    // Summary and price are set together so observers never see one updated
                    // without the other.
                    mOrderSummaryData.setValue(response.body());
                    mutablePrice.setValue(priceInfo);
                } else {
                    mOrderSummaryData.setValue(null);
                    mutablePrice.setValue(null);
                }
            }
        });

        // Stored after enqueue so the next request can cancel this one.
        mCurrentRetrofitCall = call;

    }


    /**
     * Reads the last PriceInfo without a null check, so it expects a successful price response to
     * have been set first.
     */
    public void sendAdjustCheckoutEvent() {
        PriceInfo priceInfo = getPriceInfo().getValue();

        String countryCode = countryProvider.getIsoAlpha2CountryCode();
        String currency = priceInfo.getCurrency();
        float totalPrice = priceInfo.getTotalPrice();
        adjustTrackingService.sendCheckoutEvent(countryCode, currency, totalPrice);
    }

    public void setShoppingCartItems(Activity activity) {
        setShoppingCartItems(activity, null);
    }

    /**
     * Pulls each dependency from the injector and passes them to the main constructor.
     */
    private ShoppingCartViewModel(@NonNull Application application, @NonNull ApplicationInjector applicationInjector) {
        this(application,
                applicationInjector.getAppTracker(),
                applicationInjector.getDispatchers(),
                applicationInjector.getAdjustTrackingService(),
                applicationInjector.getCountryProvider(),
                applicationInjector.getObvibexApi(),
                applicationInjector.getUtilsInterface());
    }

    /**
     * setValue has to run on the main thread, hence observeOn the main thread; afterItemsSet runs
     * only after the new list is set, so it sees the loaded items.
     */
    public void setShoppingCartItems(Activity activity, Runnable afterItemsSet) {
        ShoppingCartInterface shoppingCartInterface = ShoppingCartInterface.getInstance();
        shoppingCartInterface.getShoppingCartItems(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    mShoppingCartItems.setValue(items);
                    if (afterItemsSet != null)
                        afterItemsSet.run();
                });
    }

    public ShoppingCartViewModel(@NonNull Application application,
                                 @NonNull AppTracker appTracker,
                                 @NonNull UiDispatchers dispatchers,
                                 @NonNull AdjustTrackingService adjustTrackingService,
                                 @NonNull AppCountryProvider countryProvider,
                                 @NonNull ObvibexApi obvibexApi,
                                 @NonNull UtilsInterface utilsInterface) {
        // AppTracker and dispatchers go only to the base view model; the remaining services are
        // kept here.
        super(application, appTracker, dispatchers);
        this.obvibexApi = obvibexApi;
        this.countryProvider = countryProvider;
        this.adjustTrackingService = adjustTrackingService;
        this.utilsInterface = utilsInterface;

        // start with an empty list
        mShoppingCartItems.setValue(new ArrayList<>());
    }

    /**
     * No view events are handled by this view model.
     */
    @Override
    public void dispatch(@NonNull ViewEvent event) {

    }

    public LiveData<OrderSummaryModel> getOrderSummaryData() {
        return mOrderSummaryData;
    }

    public LiveData<PriceInfo> getPriceInfo() {
        return mutablePrice;
    }

    public Map<Long, List<Integer>> getShoppingCartItemProductsMap() {
        return mShoppingCartItemProductsMap;
    }

    /**
     * Exposes the mutable LiveData itself, so callers can also set the list directly.
     */
    public MutableLiveData<List<ShoppingCartItem>> getShoppingCartItems() {
        return mShoppingCartItems;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        mIsNetworkAvailable.setValue(networkAvailable);
    }

    public void setOrderSummaryData(OrderSummaryModel orderSummaryModel) {
        mOrderSummaryData.setValue(orderSummaryModel);
    }

    public void setPriceInfo(@Nullable PriceInfo priceInfo) {
        mutablePrice.setValue(priceInfo);
    }
}
