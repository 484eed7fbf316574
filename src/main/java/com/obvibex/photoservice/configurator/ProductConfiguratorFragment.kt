/*
 * Lets the user pick a format and a size category within one product family, shows that product's
 * preview images and price, and opens the next screen. onViewCreated loads the family from the
 * catalog provider and builds the format selector. updateSizeSelection then rebuilds
 * sizeCategories for the current productFormat, and nextSize moves currentSizeCategory within
 * those keys. updateSelectedProduct resolves the matching ProductConfiguration and database
 * Product and refreshes the images and prices. Prices arrive later through updatePricesByProductId
 * from the activity-scoped ProductViewModel, so productViewModel must be assigned before the first
 * updateSizeSelection call.
 */
package com.obvibex.photoservice.configurator

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.obvibex.libs.core.controller.activity.ThemeSelectionActivity
import com.obvibex.libs.core.datamodel.Product
import com.obvibex.photoservice.R
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.core.android.extensions.fragment.postponeEnterTransitionAfterPreDraw
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.databinding.FragmentProductConfiguratorBinding
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.model.EmptyMetaProjectFactory
import com.obvibex.photoservice.model.products.PriceLayoutType
import com.obvibex.photoservice.providers.AppProductCatalogProvider
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.providers.products.pricestrategies.SingleCopyPriceStrategy
import com.obvibex.photoservice.tracking.TrackScreen
import com.obvibex.photoservice.tracking.TrackScreenInfo
import com.obvibex.photoservice.ui.common.handlers.prices.PricesViewActionHandler
import com.obvibex.photoservice.ui.configurator.ProductViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.TreeSet
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class ProductConfiguratorFragment: Hilt_ProductConfiguratorFragment(), PricesViewActionHandler.ViewActions {
    @Inject
    lateinit var productPriceFormatter: ProductPriceFormatter
    @Inject
    lateinit var navigator: Navigator

    private lateinit var countryProvider: CountryProvider
    private lateinit var productCatalogProvider: AppProductCatalogProvider

    private lateinit var productViewModel: ProductViewModel

    private lateinit var productCategoryId: String
    private lateinit var productFamilyId: String
    private lateinit var selectedProductFamily: ProductFamily
    private lateinit var dbProductList: List<Product>
    private lateinit var selectedProductConfig: ProductConfiguration
    private lateinit var selectedDbProduct: Product
    private lateinit var productFormat: ProductFormat
    /**
     * Starts at 0 and is snapped by getClosestElement to a key that exists in sizeCategories.
     */
    private var currentSizeCategory: Int = 0
    /**
     * Maps size category to its display label for the current format; LinkedHashMap keeps
     * product-list order, which is the order the arrows step through.
     */
    private val sizeCategories = LinkedHashMap<Int, String>()

    private lateinit var binding: FragmentProductConfiguratorBinding

    private lateinit var background: ImageView
    private lateinit var foreground: ImageView
    private lateinit var leftArrow: View
    private lateinit var rightArrow: View
    private lateinit var nextButton: View

    private lateinit var originalPriceTextView: TextView
    private lateinit var discountedPriceTextView: TextView
    private lateinit var regularPriceTextView: TextView
    private lateinit var discountBadge: View
    private lateinit var discountedPriceContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must implement InjectorProvider, and the catalog provider must really be
        // an AppProductCatalogProvider, or these casts throw ClassCastException.
        val injector = (requireActivity().application as InjectorProvider).injector
        countryProvider = injector.countryProvider
        productCatalogProvider = injector.productCatalogProvider as AppProductCatalogProvider
    }

    /**
     * Returns the size category plusMinus steps away from the current one, wrapping at both ends;
     * sizeCategories must not be empty, since keys[0] would then throw.
     */
    private fun getClosestElement(plusMinus: Int): Int {
        val keys = ArrayList(sizeCategories.keys)

        // When the current category is not available, fall back to the largest smaller one (or the first one)
        if (keys.indexOf(currentSizeCategory) == -1) {
            // Walks keys in insertion order, remembering the last key below the current one. At
            // the first key not below it, it adopts that remembered key: keys [1,3,5] with current
            // 4 becomes 3.
            var closest = keys[0]
            for (key in keys) {
                if (key < currentSizeCategory) {
                    closest = key
                    continue
                }
                currentSizeCategory = closest
                break
            }
        }

        val index = keys.indexOf(currentSizeCategory) + plusMinus
        // Wraps around: with keys [1,3,5], current 1 and plusMinus -1, the index is -1 and the
        // result is 5; with current 5 and +1 the index is 3 and the result is 1.
        return keys[when {
            index < 0 -> keys.size - 1
            index < keys.size -> index
            else -> 0
        }]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductConfiguratorBinding.inflate(inflater, container, false)
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        }

        foreground = binding.productConfiguratorForegroundImage
        background = binding.productConfiguratorBackgroundImage

        discountBadge = binding.productConfiguratorDiscountBadge

        leftArrow = binding.productConfiguratorLeft
        rightArrow = binding.productConfiguratorRight

        regularPriceTextView = binding.footer.regularPrice
        originalPriceTextView = binding.footer.originalPrice
        discountedPriceContainer = binding.footer.discountedPriceContainer
        discountedPriceTextView = binding.footer.discountedPrice

        // The transition name pairs this button with a shared-element transition of the same name.
        nextButton = binding.footer.next.also { ViewCompat.setTransitionName(it,"product_configurator_transition_button") }
        return binding.root
    }

    private fun goToNextScreen() {
        // Room-based products start from an empty project built for the selected configuration and
        // go to the image picker; other products open theme selection for the matching database
        // product.
        if (selectedProductFamily.isRoomBasedProduct) {
            val project = EmptyMetaProjectFactory(countryProvider).create(selectedProductConfig.id)
            navigator.showImagePickerInConfigurator(requireContext(), project, selectedProductConfig, false)
        }
        else {
            val intent = Intent(context, ThemeSelectionActivity::class.java).apply {
                putExtra("db.productId", selectedDbProduct.id.toLong())
                // ifoProductId is narrowed to Int here, while db.productId is sent as Long.
                putExtra("productId", selectedDbProduct.ifoProductId.toInt())
                putExtra("trackingId", selectedProductFamily.tracking.id)
                putExtra("trackingName", selectedProductFamily.tracking.name)
            }
            startActivity(intent)
        }
    }

    private fun nextSize(plusMinus: Int) {
        // Looked up through requireView, so this may only run while the fragment's view exists.
        val sizeFormatSelector = requireView().findViewById<TextView>(R.id.product_configurator_format)
        currentSizeCategory = getClosestElement(plusMinus)
        sizeFormatSelector.text = sizeCategories[currentSizeCategory]
        updateSelectedProduct(productViewModel.pricesByProductId, productViewModel.currencyModel)
    }

    private fun setSelectedDatabaseProduct(product: ProductConfiguration) {
        dbProductList.forEach {
            // The loop does not stop at a match, so the last database product with this id wins;
            // with no match, selectedDbProduct keeps its previous value.
            if (it.ifoProductId.toLong() == product.id)
                selectedDbProduct = it
        }
    }

    private fun setSelectedProduct() {
        selectedProductFamily.products.forEach {
            // Takes the first product with the current format and size category; if none matches,
            // the previous selection stays.
            if (productFormat == it.format && it.sizeCategory == currentSizeCategory) {
                setSelectedDatabaseProduct(it)
                selectedProductConfig = it
                return
            }
        }
    }

    private fun updateForegroundAndBackgroundDrawablesForSelectedProduct() {
        // -1 marks a missing preview resource, and in that case the image view keeps whatever it
        // showed before.
        if (selectedProductConfig.previewBackgroundResId != -1)
            background.setImageResource(selectedProductConfig.previewBackgroundResId)

        if (selectedProductConfig.previewForegroundResId != -1)
            foreground.setImageResource(selectedProductConfig.previewForegroundResId)
    }

    private fun updatePriceViewForSelectedProduct(
        pricesByProductId: Map<Long, List<PriceInfoModel>>?,
        currencyModel: CurrencyModel
    ) {
        if (pricesByProductId == null) {
            regularPriceTextView.visibility = View.GONE
            discountedPriceContainer.visibility = View.GONE
            return
        }

        val priceLayout = productCatalogProvider.getPriceLayout(selectedProductFamily)

        // Books and calendars with more than one priced product are formatted with quantities
        val isBookPrinting = priceLayout.type == PriceLayoutType.BOOK
        val isCalendarPrinting = priceLayout.type == PriceLayoutType.CALENDAR
        // For example, a BOOK layout with prices for two product ids formats with quantities,
        // while the same layout with one priced id does not.
        val useQuantities = (isBookPrinting || isCalendarPrinting) && pricesByProductId.size > 1

        // With no price entry for the selected product, the method returns and leaves the price
        // views as they were.
        val selectedProductPrices = pricesByProductId[selectedProductConfig.id] ?: return
        val priceModel = SingleCopyPriceStrategy().calculatePrices(selectedProductPrices)

        val standardPrice = priceModel.standardPrice
        val discountPrice = priceModel.actionPrice

        val totalPrice = productPriceFormatter.formatPrice(
            standardPrice,
            currencyModel.symbol,
            currencyModel.decimalSeparator,
            currencyModel.groupSeparator,
            useQuantities
        )

        if (priceModel.hasDiscountPrice()) {
            originalPriceTextView.apply {
                // Setting the paint color to the text color keeps the strike-through line the same
                // color as the text; the OR keeps the existing paint flags.
                paint.color = currentTextColor
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = totalPrice
            }

            val totalDiscountedPrice = productPriceFormatter.formatPrice(
                discountPrice,
                currencyModel.symbol,
                currencyModel.decimalSeparator,
                currencyModel.groupSeparator,
                useQuantities
            )

            discountedPriceTextView.text = totalDiscountedPrice

            regularPriceTextView.visibility = View.GONE
            discountedPriceContainer.visibility = View.VISIBLE
            discountBadge.visibility = View.VISIBLE
        } else {
            regularPriceTextView.text = totalPrice
            regularPriceTextView.visibility = View.VISIBLE
            discountedPriceContainer.visibility = View.GONE
            discountBadge.visibility = View.GONE
        }
    }

    private fun updateSelectedProduct(
        pricesByProductId: Map<Long, List<PriceInfoModel>>?,
        currencyModel: CurrencyModel?
    ) {
        setSelectedProduct()
        updateForegroundAndBackgroundDrawablesForSelectedProduct()

        // Prices are shown only once a currency is known, but the images still update.
        currencyModel?.let {
            updatePriceViewForSelectedProduct(pricesByProductId, currencyModel)
        }
    }

    private fun updateSizeSelection() {
        // Rebuilding from scratch removes sizes that belong only to the previous format. A
        // repeated sizeCategory overwrites the label but keeps its first position.
        sizeCategories.clear()
        selectedProductFamily.products.forEach {
            if (productFormat == it.format) {
                sizeCategories[it.sizeCategory] = getSizeLabel(it.sizeLabelResId, it.sizeLabel.orEmpty())
            }
        }
        // A single size leaves nothing to step through, so the arrows stay in the layout but are
        // hidden.
        if (sizeCategories.size == 1) {
            rightArrow.visibility = View.INVISIBLE
            leftArrow.visibility = View.INVISIBLE
        } else {
            rightArrow.visibility = View.VISIBLE
            leftArrow.visibility = View.VISIBLE
        }
        // A step of 0 snaps currentSizeCategory to a size available in the new format and
        // refreshes the selection, images and prices.
        nextSize(0)
    }

    override fun onStart() {
        super.onStart()
        productViewModel.trackScreen(
            TrackScreenInfo(
                selectedProductFamily.tracking.loggingName,
                "",
                selectedProductFamily.tracking.name,
                TrackScreen.CONFIGURATOR
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition waits until postponeEnterTransitionAfterPreDraw at the end of this
        // method.
        postponeEnterTransition()
        // Missing or null arguments both become "" through getString's default.
        productFamilyId = requireArguments().getString("productFamily", "")
        productCategoryId = requireArguments().getString("productCategory", "")

        selectedProductFamily =
            productCatalogProvider.findCategory(productCategoryId).productFamilies.first { it -> it.id == productFamilyId }
        dbProductList =
            productCatalogProvider.appProductCatalogDao.queryForProducts(selectedProductFamily)

        val formats = selectedProductFamily.products.mapNotNull { it.format }
        // The TreeSet drops duplicate formats and orders the cards by ProductFormat's natural
        // ordering.
        val orderedProductFormats = TreeSet<ProductFormat>()
        formats.forEach { orderedProductFormats.add(it) }

        binding.productConfiguratorOrientationSelector.run {
            orderedProductFormats.forEach { addCard(it) }

            if (formats.isNotEmpty()) {
                // The initial format is the first one in product order, which need not be the
                // first card in TreeSet order.
                productFormat =
                    formats.first()//-> don't run this logic when no product has a format.
                selectedCard(productFormat)
            }

            // Changing orientation replaces the format and rebuilds the available sizes for it.
            setOnChangeOrientationListener {
                productFormat = it
                updateSizeSelection()
            }
            // With at most one card there is no choice to offer, so the selector is hidden.
            if (itemCount <= 1) {
                visibility = View.GONE
            }
        }

        // Scoped to the activity, so this fragment shares the same ProductViewModel instance with
        // the activity.
        productViewModel = ViewModelProvider(requireActivity()).get(ProductViewModel::class.java)
        // PricesViewActionHandler calls back into updatePricesByProductId with the view model's
        // prices and currency.
        productViewModel.subscribe(viewLifecycleOwner, PricesViewActionHandler(this))

        leftArrow.setOnClickListener { nextSize(-1) }
        rightArrow.setOnClickListener { nextSize(1) }

        nextButton.setOnClickListener { goToNextScreen() }

        updateSizeSelection()
        setSelectedProduct()
        postponeEnterTransitionAfterPreDraw(view)
    }

    private fun getSizeLabel(sizeLabelResId: Int, sizeLabel: String): String {
        // -1 means no string resource, so the plain label is used instead; it is "" when the
        // product has none.
        return if (sizeLabelResId != -1) requireContext().getString(sizeLabelResId) else sizeLabel
    }

    override fun updatePricesByProductId(
        pricesByProductId: Map<Long, List<PriceInfoModel>>?,
        currencyModel: CurrencyModel?
    ) {
        // A null price map is ignored, so the views keep their current price state.
        pricesByProductId?.let {
            updateSelectedProduct(pricesByProductId, currencyModel)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(productCategoryId: String?, productFamilyId: String?) =
            ProductConfiguratorFragment().also {
                // These keys must match the ones onViewCreated reads from the arguments.
                it.arguments = Bundle().apply {
                    putString("productCategory", productCategoryId)
                    putString("productFamily", productFamilyId)
                }
            }
    }
}
