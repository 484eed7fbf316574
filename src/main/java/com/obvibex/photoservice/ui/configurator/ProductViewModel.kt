/*
 * Holds price data, the chosen finish and navigation events for the product configurator screen.
 * View events enter through dispatch. A list of product group ids starts a background price load
 * from the repository. A finish selection stores the matching finish option and re-emits the
 * prices already cached. Loaded prices are cached in LiveData and pushed to the view as an
 * update-prices action, while selecting a product runs two id checks and posts the resulting
 * navigation action through actions.
 */
package com.obvibex.photoservice.ui.configurator

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvibex.libs.core.datamodel.Product
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.configurator.usecases.IsBookletIdUseCase
import com.obvibex.photoservice.configurator.usecases.IsDigitalPrintsIdUseCase
import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.products.ProductFinishSelection
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.FinishProvider
import com.obvibex.photoservice.repositories.ProductRepository
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.ui.common.actions.prices.LoadPricesViewEvent
import com.obvibex.photoservice.ui.common.actions.prices.LoadPricesWithFinishSelectionViewEvent
import com.obvibex.photoservice.ui.common.actions.prices.UpdatePricesAction
import com.obvibex.photoservice.ui.common.viewmodels.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ProductViewModel @Inject constructor(
        application: Application,
        private val appLogger: AppLogger,
        appTracker: AppTracker,
        dispatchers: UiDispatchers,
        val finishProvider: FinishProvider,
        private val repository: ProductRepository,
        private val isBookletIdUseCase: IsBookletIdUseCase,
        private val isDigitalPrintsIdUseCase: IsDigitalPrintsIdUseCase,
        private val devPreferences: DevPreferences
) : BaseViewModel(application, appTracker, dispatchers) {
    private val tag = ProductViewModel::class.simpleName!!

    /**
     * Cache of the last loaded prices keyed by product id; emitPriceInfo compares new maps against
     * it to skip identical writes.
     */
    private val mutablePricesByProductId = MutableLiveData<Map<Long, List<PriceInfoModel>>>()
    private val mutableCurrencyModel = MutableLiveData<CurrencyModel>()
    private val mutableSelectedFinish = MutableLiveData<FinishOption>()
    private val _actions = MutableLiveData<Event<ProductInfoAction>>()
    val actions: LiveData<Event<ProductInfoAction>>
        get() = _actions

    /**
     * These getters read the current LiveData values and are null until a load with a currency
     * succeeds, or for selectedFinish, after a reset.
     */
    val currencyModel: CurrencyModel?
        get() = mutableCurrencyModel.value
    val pricesByProductId: Map<Long, List<PriceInfoModel>>?
        get() = mutablePricesByProductId.value
    val selectedFinish: FinishOption?
        get() = mutableSelectedFinish.value

    internal fun buildBookletNavigateToAction(product: Product): ProductInfoAction {
        return ProductInfoAction.NavigateToNewImagePicker(product.ifoProductId.toLong())
    }

    /**
     * The new-picker branch passes ifoProductId while the old-picker branch passes product.id, and
     * the feature flag is read on every call.
     */
    internal fun buildDigitalPrintsNavigateToAction(product: Product): ProductInfoAction {
        return if (devPreferences.features.newDigitalPrints) {
            ProductInfoAction.NavigateToNewImagePicker(product.ifoProductId.toLong())
        } else {
            ProductInfoAction.NavigateToOldImagePicker(product.id)
        }
    }

    /**
     * The cache is written only when the map differs and a currency is present; a repeat of the
     * same map skips the write but still emits the action. A null map emits an action with both
     * values null, even if a currency was given.
     */
    private fun emitPriceInfo(pricesByProductIds: Map<Long, List<PriceInfoModel>>?, currencyModel: CurrencyModel?) {
        if (pricesByProductIds != null) {
            if (pricesByProductIds != mutablePricesByProductId.value && currencyModel != null) {
                updatePricesByProductsId(pricesByProductIds, currencyModel)
            }
            emitViewAction(UpdatePricesAction(pricesByProductIds, currencyModel))
        } else {
            emitViewAction(UpdatePricesAction(null, null))
        }
    }

    /**
     * A selection that fromOrNull cannot map leaves the previous finish in place; prices are not
     * refetched, only re-emitted from the cache.
     */
    private fun loadPrices(productFinishSelection: ProductFinishSelection) {
        FinishOption.fromOrNull(
                productFinishSelection.collectionType,
                productFinishSelection.familyId,
                productFinishSelection.coverFinish,
                productFinishSelection.innerPageFinish
        )?.let {
            mutableSelectedFinish.value = it
        }
        emitPriceInfo(pricesByProductId, currencyModel)
    }

    override fun dispatch(viewEvent: ViewEvent) {
        when (viewEvent) {
            is LoadPricesViewEvent -> loadPrices(viewEvent.productGroups)
            is LoadPricesWithFinishSelectionViewEvent -> loadPrices(viewEvent.productFinishSelection)
        }
    }

    private fun loadPrices(productIds: List<Int>?) {
        // Null or empty id lists make no request.
        if (productIds == null || productIds.isEmpty()) return
        loadPricesFromApi(productIds)
    }

    /**
     * Any failure is only logged, so the view receives no price update on error.
     */
    private fun loadPricesFromApi(productIds: List<Int>) = launchIO {
        try {
            val response = repository.loadPricesForGroups(productIds)
            emitPriceInfo(response.pricesByProductIds, response.currencyModel)
        } catch (e: Throwable) {
            appLogger.logError(tag, "Error loading prices", e)
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so the cache write goes through launchUI
     * rather than the IO coroutine that reached emitPriceInfo.
     */
    private fun updatePricesByProductsId(pricesByProductIds: Map<Long, List<PriceInfoModel>>, currencyModel: CurrencyModel) = launchUI {
        mutablePricesByProductId.value = pricesByProductIds
        mutableCurrencyModel.value = currencyModel
    }

    fun productSelected(product: Product) {
        viewModelScope.launch {
            val isBooklet = isBookletIdUseCase(ProductId(product.ifoProductId.toLong()))
            val isDigitalPrints = isDigitalPrintsIdUseCase(ProductId(product.ifoProductId.toLong()))
            // The booklet check comes first, so an id matching both use cases navigates as a
            // booklet; any other product opens the new picker with product.id rather than
            // ifoProductId.
            val action = when {
                isBooklet -> buildBookletNavigateToAction(product)
                isDigitalPrints -> buildDigitalPrintsNavigateToAction(product)
                else -> ProductInfoAction.NavigateToNewImagePicker(product.id)
            }
            _actions.value = Event(action)
        }
    }

    /**
     * selectedFinish then returns null until a later finish selection maps to an option.
     */
    fun resetFinishSelection() {
        mutableSelectedFinish.value = null
    }
}
