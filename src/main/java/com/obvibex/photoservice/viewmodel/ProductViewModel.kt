/*
 * Fetches prices for a list of product groups from the API. It exposes them, along with loading
 * and error flags, as one combined observable state for the screen. loadPrices cancels any pending
 * request, raises the loading flag and enqueues a Retrofit call. The call's callback either
 * publishes productPrices or sets networkError, then clears loading. The three LiveData fields
 * feed a MediatorLiveData that updates one MergedLiveData holder and emits it again on each
 * change, and low-resolution checks are passed to the injected checker.
 */
package com.obvibex.photoservice.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.obvibex.photoservice.api.ObvibexApi
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoRequestModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoResultModel
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.util.NonNullMutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@HiltViewModel
class ProductViewModel @Inject constructor(
        application: Application,
        val userImageResolutionChecker: UserImageResolutionChecker,
        private val obvibexApi: ObvibexApi,
        private val utilsInterface: UtilsInterface
) : AndroidViewModel(application) {
    val productPrices = MutableLiveData<ProductPrices>()
    val isLoading = NonNullMutableLiveData(false)
    val networkError = NonNullMutableLiveData(false)
    val productPriceInformation: MediatorLiveData<MergedLiveData> = MediatorLiveData()

    init {
        // The seed value is required because each source callback below uses value?.also, which
        // does nothing while value is null; productPrices starts out null here.
        productPriceInformation.value = MergedLiveData(productPrices.value, isLoading.value, networkError.value)
        productPriceInformation.addSource(productPrices) {
            // The same MergedLiveData instance is changed in place and reassigned, so observers
            // receive that one object each time; the assignment is what triggers the emission.
            productPriceInformation.value = productPriceInformation.value?.also { theProductPrices -> theProductPrices.productPrices = it; }
        }
        productPriceInformation.addSource(isLoading) {
            productPriceInformation.value = productPriceInformation.value?.also { mergedLiveData -> mergedLiveData.isLoading = it; }
        }
        productPriceInformation.addSource(networkError) {
            productPriceInformation.value = productPriceInformation.value?.also { pp -> pp.networkError = it; }
        }
    }

    inner class MergedLiveData(
        var productPrices: ProductPrices?,
        var isLoading: Boolean,
        var networkError: Boolean
    )

    /**
     * Holds the latest request so the next loadPrices can cancel it.
     */
    private var pricesCall: Call<ProductPriceInfoResultModel>? = null

    fun loadPrices(productGroupsToLoad: ArrayList<Int>?) {
        // A null or empty list returns before any flag changes, so the previous prices and flags
        // stay as they were.
        if (productGroupsToLoad.isNullOrEmpty()) {
            return
        }
        // The cancelled call's onFailure sees isCanceled and returns early, so it cannot raise an
        // error or clear loading while the newer request is running.
        pricesCall?.cancel()
        isLoading.value = true
        networkError.value = false
        val country = utilsInterface.getCountryFromBundleBasedProductWorld(getApplication())
        val requestModel = ProductPriceInfoRequestModel(
                country.controlUnit,
                null,
                productGroupsToLoad)

        pricesCall = obvibexApi.getProductPriceInfo(requestModel)
        // Retrofit on Android delivers these callbacks on the main thread, which assigning
        // LiveData value requires.
        pricesCall!!.enqueue(object : Callback<ProductPriceInfoResultModel> {
            override fun onResponse(call: Call<ProductPriceInfoResultModel>, response: Response<ProductPriceInfoResultModel>) {
                // A non-success status or an empty body counts as a network error, and the last
                // published productPrices is kept.
                if (response.isSuccessful && response.body() != null) {
                    val productPricesResult = response.body()!!
                    val currencyModel = productPricesResult.currency
                    val priceInformationMap: HashMap<Long, List<PriceInfoModel>?> = hashMapOf()
                    val productIdToProductPriceMap: HashMap<Long, ProductPriceInfoModel> = hashMapOf()
                    // Flattens the products of every group into one map keyed by productId as
                    // Long; if id 5 appears in group A and then in group B, the map keeps B's
                    // entry.
                    for (productGroup in productPricesResult.productGroups) {
                        for (product in productGroup.products) {
                            priceInformationMap[product.productId!!.toLong()] = product.priceInformation
                            productIdToProductPriceMap[product.productId!!.toLong()] = product
                        }
                    }
                    productPrices.value = ProductPrices(currencyModel, productIdToProductPriceMap)
                } else {
                    networkError.value = true
                }
                // Loading is cleared after both the success and the error branch.
                isLoading.value = false
            }

            override fun onFailure(call: Call<ProductPriceInfoResultModel>, t: Throwable) {
                if (call.isCanceled) return
                networkError.value = true
                isLoading.value = false
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        if (disposable?.isDisposed == true) {
            disposable?.dispose()
        }
        disposable = null
    }

    data class ProductPrices(
        val currencyModel: CurrencyModel,
        val productIdsToProductPriceMap: HashMap<Long, ProductPriceInfoModel>?
    )

    private var disposable: Disposable? = null

    /**
     * Delegates to the injected checker with the same arguments.
     */
    fun hasLowResolution(pageConfig: PageConfig, imageConfig: ImageConfig?): Boolean
    = userImageResolutionChecker.hasLowResolution(pageConfig, imageConfig)
}
