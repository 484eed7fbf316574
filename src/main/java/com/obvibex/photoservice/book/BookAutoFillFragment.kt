/*
 * Shows the book auto-fill screen, where the user picks how the selected photos are placed
 * (automatic or manual, images per page, page count) and sees the price for the chosen page count.
 * onCreate reads the project and configuration arguments and the stored thumbnail selection.
 * onViewCreated wires the controls to dispatch AutoFillAction to AutoFillViewModel, renders each
 * AutoFillState in handleState, and turns the ImportImages side effect into an import on
 * ImagePickerViewModel. setupArgs collects the placement flag, layouts and tracking for that
 * import. updatePrice overwrites metaProject.productId with the product of the selected page
 * count.
 */
package com.obvibex.photoservice.book

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.book.autofill.business.AutoFillAction
import com.obvibex.photoservice.book.autofill.business.AutoFillSideEffect
import com.obvibex.photoservice.book.autofill.business.AutoFillState
import com.obvibex.photoservice.book.autofill.business.ImagePlacement
import com.obvibex.photoservice.book.autofill.business.PageCountState
import com.obvibex.photoservice.book.autofill.business.TrackingPageCount
import com.obvibex.photoservice.book.autofill.ui.AutoFillViewModel
import com.obvibex.photoservice.core.android.extensions.livedata.observeEvent
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.core.extensions.isNotNullOrBlank
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult
import com.obvibex.photoservice.error.SimpleError
import com.obvibex.photoservice.imagepicker.ImagePickerPersistentSelectionStore
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel
import com.obvibex.photoservice.imagepicker.model.GooglePhotosThumbnailItem
import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.providers.products.pricestrategies.SingleCopyPriceStrategy
import com.obvibex.photoservice.ui.ImageImportDialogFragment
import com.obvibex.photoservice.ui.ImageImportProgress
import com.obvibex.photoservice.viewmodel.ProductViewModel
import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.FragmentBookAutoFillBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class BookAutoFillFragment : Hilt_BookAutoFillFragment(R.layout.fragment_book_auto_fill) {

    private val binding: FragmentBookAutoFillBinding by viewBinding(FragmentBookAutoFillBinding::bind)
    /**
     * The three view models are scoped to the activity, so their state is shared with other
     * fragments of that activity and outlives this fragment's view.
     */
    private val viewModel: AutoFillViewModel by activityViewModels()
    private val productViewModel: ProductViewModel by activityViewModels()
    private val imagePickerViewModel: ImagePickerViewModel by activityViewModels()

    @Inject
    lateinit var productCatalogProvider: ProductCatalogProvider

    @Inject
    lateinit var productPriceFormatter: ProductPriceFormatter

    @Inject
    internal lateinit var persistentSelectionStore: ImagePickerPersistentSelectionStore

    @Inject
    lateinit var devPreferences: DevPreferences

    /**
     * These four lateinit fields are assigned in onCreate, before onViewCreated or any listener
     * reads them.
     */
    private lateinit var googlePhotosThumbnailItems: List<GooglePhotosThumbnailItem>
    private lateinit var localThumbnailItems: List<LocalThumbnailItem>
    private lateinit var metaProject: MetaProject
    private lateinit var productConfiguration: ProductConfiguration

    /**
     * Holds the extras passed with the import. Each rendered state rewrites
     * PLACE_IMAGES_AUTOMATICALLY, and importImages adds the layouts and tracking just before the
     * import starts.
     */
    private val setupArgs = Bundle()


    /**
     * Looked up by tag on every access rather than held in a field, so a dialog that the child
     * fragment manager restored after recreation is still found.
     */
    private val imageImportDialogFragment: ImageImportDialogFragment?
        get() = childFragmentManager.findFragmentByTag(ImageImportDialogFragment.TAG) as? ImageImportDialogFragment

    /**
     * Counts local and Google Photos selections together; 3 local plus 2 remote gives 5.
     */
    private val imageCount
        get() = localThumbnailItems.size + googlePhotosThumbnailItems.size

    /**
     * initArguments must run first: trackScreen, updatePrice and the ScreenReady dispatch in
     * onViewCreated all read metaProject.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
        initThumbnails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // updatePrice runs before loadProductPrices, so cached prices or a loading spinner show at
        // once. Prices loaded later arrive through the productPriceInformation observer.
        trackScreen()
        initializeOnBackPressDispatcher()
        initializeView()
        observeViewModel()
        updatePrice(metaProject.productId)
        loadProductPrices()
    }

    private fun trackScreen() {
        imagePickerViewModel.trackAutoFillScreen(metaProject.productId)
    }

    private fun initArguments() {
        val args = requireArguments()

        // newInstance is the only place shown that fills these keys; a missing value makes
        // requireNotNull throw IllegalArgumentException.
        metaProject = requireNotNull(args.getParcelable(ARG_META_PROJECT))
        productConfiguration = requireNotNull(args.getParcelable(ARG_PRODUCT_CONFIGURATION))
    }

    private fun initThumbnails() {
        // A list the store does not return is treated as empty. Both must be present before
        // onCreate finishes, because imageCount and importImages read them unconditionally.
        localThumbnailItems = persistentSelectionStore.getSelectedLocalThumbnails() ?: emptyList()
        googlePhotosThumbnailItems = persistentSelectionStore.getSelectedGooglePhotosThumbnails()
            ?: emptyList()
    }

    private fun initializeOnBackPressDispatcher() {
        // On the first back press it records the picker screen and then removes itself. The
        // following onBackPressed call then reaches the next handler instead of re-entering this
        // callback.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                trackImagePickerScreen()
                remove()
                requireActivity().onBackPressed()
            }
        }
        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun initializeView() = with(binding) {
        autoFillToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Clearing first leaves the listener below as the only one on the group.
        autoFillAutomaticallyManualRadioGroup.clearOnButtonCheckedListeners()
        // The toggle group also reports the button that becomes unchecked; returning early means
        // one choice dispatches one action.
        autoFillAutomaticallyManualRadioGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->

            if (!isChecked) return@addOnButtonCheckedListener

            val imagePlacement = if (
                checkedId == R.id.autoFill_automatically_button && isChecked
            )
                ImagePlacement.AUTOMATIC
            else
                ImagePlacement.MANUALLY

            viewModel.dispatch(AutoFillAction.ImagePlacementSelected(imagePlacement))
        }

        // One photo uses the singular text; any other count is formatted into the plural text,
        // e.g. 12 photos.
        autoFillPlacePhotosTextview.text = if (imageCount == 1) {
            getString(R.string.autoFill_howToPlaceSinglePhoto_message)
        } else {
            getString(R.string.autoFill_howToPlacePhotos_message, imageCount)
        }

        // Only user drags are dispatched. setPageCount sets the value from state, and without the
        // fromUser check that would dispatch the selection back into the view model.
        autoFillSeekBar.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener

            viewModel.dispatch(
                AutoFillAction.UpdatePageCountSelectionAction(value.toInt())
            )
        }

        imagePickerViewModel.showImportDialogEvent.observe(viewLifecycleOwner) { show ->
            when {
                show -> showImportDialog()
                else -> hideImportDialog()
            }
        }
        imagePickerViewModel.updateImportDialogEvent.observe(viewLifecycleOwner) { progress ->
            updateImportDialog(progress)
        }
        imagePickerViewModel.updateImportDialogErrorEvent.observe(viewLifecycleOwner) { error ->
            updateImportDialog(error)
        }
        imagePickerViewModel.moveToEditorEvent.observeEvent(viewLifecycleOwner) {
            navigateToEditor(activity, it)
        }

        productViewModel.productPriceInformation.observe(viewLifecycleOwner) {
            updatePrice(metaProject.productId)
        }

        footer.next.setOnClickListener {
            viewModel.dispatch(AutoFillAction.ImportImagesClicked)
        }

        // The toggle hands over the chosen images-per-page value, which goes to the view model
        // unchanged.
        autoFillImagesPerPageToggle.onImageCountPerPageClickListener = { imageCountPerPage ->
            viewModel.dispatch(AutoFillAction.ImageCountPerPageSelected(imageCountPerPage))
        }
    }

    private fun showImportDialog() {
        // The show event can arrive again, e.g. after view recreation, so a dialog is only added
        // when none exists under the tag. commitAllowingStateLoss allows this after the state is
        // saved, but the change can then be lost on restore.
        if (imageImportDialogFragment == null) {
            ImageImportDialogFragment().also {
                childFragmentManager.beginTransaction()
                    .add(it, ImageImportDialogFragment.TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun hideImportDialog() {
        imageImportDialogFragment?.also {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Progress and error updates are dropped when no dialog is attached.
     */
    private fun updateImportDialog(progress: ImageImportProgress) {
        imageImportDialogFragment?.setProgress(progress)
    }

    private fun updateImportDialog(error: SimpleError) {
        imageImportDialogFragment?.setError(error)
    }

    private fun loadProductPrices() {
        val productIdsToProductPriceMap =
            productViewModel.productPriceInformation.value?.productPrices?.productIdsToProductPriceMap

        if (productIdsToProductPriceMap != null &&
            productIdsToProductPriceMap.containsKey(metaProject.productId)
        ) {
            // Dont reload product prices if we have prices already for this product.
            return
        }

        // Prices are requested for the product's whole group. The result reaches updatePrice
        // through the productPriceInformation observer.
        val productGroupId =
            productCatalogProvider.getGroupIdFromMetaProjectId(metaProject.productId)
        productViewModel.loadPrices(arrayListOf(productGroupId))
    }

    private fun observeViewModel() {
        // Observing starts before ScreenReady is dispatched, so the state and side effects
        // produced by that action are received.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )

        viewModel.dispatch(
            AutoFillAction.ScreenReady(
                projectId = metaProject.productId,
                imageCount = imageCount
            )
        )
    }

    /**
     * savePageSelection runs last and may change metaProject.productId and the footer price.
     */
    private fun handleState(state: AutoFillState) = with(binding) {
        bindAutoFillImagePlacement(state)
        bindAutoFillImagesPerPageToggle(state)
        bindAutoFillWarningMessage(state)
        showImagesPerPage(state.showImageCountPerPageOptions)
        setPageCount(state.pageCount)
        savePageSelection(state)
    }

    private fun handleSideEffect(sideEffect: AutoFillSideEffect) {
        when (sideEffect) {
            is AutoFillSideEffect.ImportImages -> {
                importImages(sideEffect.pageLayouts, sideEffect.tracking)
            }
        }
    }

    /**
     * pageLayouts may be null and is stored as is. The placement flag in setupArgs comes from the
     * last rendered state.
     */
    private fun importImages(
        pageLayouts: BookPageLayoutsResult.PageLayoutsResult?,
        tracking: TrackingPageCount,
    ) {
        setupArgs.putParcelable("GENERATED_PAGE_LAYOUTS", pageLayouts)
        setupArgs.putParcelable(AUTOFILL_TRACKING, tracking)

        imagePickerViewModel.importSelectedThumbnails(
            metaProject,
            emptyList(),
            localThumbnailItems,
            googlePhotosThumbnailItems,
            setupArgs
        )
    }

    private fun bindAutoFillImagePlacement(state: AutoFillState) = with(binding) {
        if (state.shouldPlaceImagesAutomatically) {
            autoFillAutomaticallyManualRadioGroup.check(R.id.autoFill_automatically_button)
        } else {
            autoFillAutomaticallyManualRadioGroup.check(R.id.autoFill_manually_button)
        }
        // Overwritten on every state, so the import uses the latest placement choice.
        setupArgs.putBoolean("PLACE_IMAGES_AUTOMATICALLY", state.shouldPlaceImagesAutomatically)

    }

    private fun bindAutoFillImagesPerPageToggle(state: AutoFillState) = with(binding) {
        autoFillImagesPerPageToggle.bind(
            isAutomaticPlacement = state.shouldPlaceImagesAutomatically,
            isOneImagePerPage = state.shouldGenerateOneImagePerPage
        )
    }

    private fun showImagesPerPage(show: Boolean) = with(binding) {
        autoFillImagesPerPageTitle.isGone = !show
        autoFillImagesPerPageToggle.isGone = !show
        autoFillImagesPerPageLabels.isGone = !show
    }

    private fun trackImagePickerScreen() {
        if (!imagePickerViewModel.isTrackingBooksEnabled()) {
            return
        }
        imagePickerViewModel.setAllowTrackingPage()
        imagePickerViewModel.trackImagePickerScreen(metaProject.productId)
    }

    /**
     * Example: a resource id with 3 unplaced images picks the plural form for 3 and formats 3 into
     * it. A missing id or a quantity of 0 gives null, and the warning is hidden.
     */
    private fun bindAutoFillWarningMessage(state: AutoFillState) = with(binding) {
        val warning = state.warning

        val stringId = warning.warningMessageResourceId
        val quantity = warning.unplacedImagesQuantity
        val message =
            if (stringId != null && quantity > 0) {
                resources.getQuantityString(stringId, quantity, quantity)
            } else {
                null
            }


        autoFillWarningMessage.text = message
        autoFillWarning.isGone = !message.isNotNullOrBlank()
    }

    /**
     * A null page count leaves the seek bar untouched.
     */
    private fun setPageCount(pageCount: PageCountState?) = with(binding) {
        pageCount?.let {

            // Labels, range and formatter are set only while the seek bar has no labels yet. Later
            // states only move the thumb to the selected index.
            if (autoFillSeekBar.labels.isEmpty()) {
                autoFillSeekBar.labels = pageCount.settings.labels
                autoFillSeekBar.valueTo = pageCount.settings.maxPageCountIndex.toFloat()
                autoFillSeekBar.setLabelFormatter { f ->
                    pageCount.settings.labelMapper(f.toInt())
                }
            }

            autoFillSeekBar.value = pageCount.selected.pageCountIndex.toFloat()
        }
    }

    private fun savePageSelection(state: AutoFillState) {
        state.pageCount?.selected?.productId?.let { productId ->
            updatePrice(productId)
        }
    }

    /**
     * Also writes the id into metaProject.productId, so later tracking, price loading and the
     * import use the selected page count's product.
     */
    private fun updatePrice(currentProductId: Long) {
        metaProject.productId = currentProductId

        var currency: CurrencyModel? = null
        var currentPrice = 0.0f
        var originalPrice: Float? = null
        var isLoading = false
        var hasNetworkError = false

        // Loading takes precedence over a network error, and both take precedence over prices.
        // With no price information at all, every flag stays unset and the regular-price branch
        // runs.
        productViewModel.productPriceInformation.value?.let { data ->
            if (data.isLoading) {
                isLoading = true
            } else if (data.networkError) {
                hasNetworkError = true
            } else {
                data.productPrices?.let { productPrices ->
                    currency = productPrices.currencyModel
                    updateCurrentPrice(productPrices, currentProductId,
                        { currentPrice = it },
                        { price, original ->
                            currentPrice = price
                            originalPrice = original
                        })
                }
            }
        }

        when {
            isLoading -> {
                binding.footer.progress.isVisible = true
                binding.footer.regularPrice.isVisible = false
                binding.footer.discountedPriceContainer.isVisible = false
            }
            hasNetworkError -> {
                binding.footer.progress.isVisible = false
                binding.footer.regularPrice.isVisible = false
                binding.footer.discountedPriceContainer.isVisible = false
            }
            // When the map has no entry for the id, currentPrice stays 0.0f and this branch
            // formats it.
            originalPrice == null -> {
                binding.footer.progress.isVisible = false
                binding.footer.regularPrice.isVisible = true
                binding.footer.discountedPriceContainer.isVisible = false
                binding.footer.regularPrice.text = formatPrice(currentPrice, currency)
            }
            else -> {
                binding.footer.progress.isVisible = false
                binding.footer.regularPrice.isVisible = false
                binding.footer.discountedPriceContainer.isVisible = true
                binding.footer.discountedPrice.text = formatPrice(currentPrice, currency)
                binding.footer.originalPrice.apply {
                    // OR-ing keeps existing paint flags, and repeated calls leave the
                    // strike-through set once.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = formatPrice(originalPrice, currency)
                }
            }
        }
    }

    private fun updateCurrentPrice(
        productPrices: ProductViewModel.ProductPrices,
        currentProductId: Long,
        onPrice: (Float) -> Unit,
        onDiscountedPrice: (Float, Float) -> Unit
    ) {
        // A product id missing from the map, or a null map, calls neither callback.
        productPrices.productIdsToProductPriceMap?.get(currentProductId)?.let { productPriceInfoModel ->
            val priceInfo = SingleCopyPriceStrategy()
                .calculatePrices(productPriceInfoModel.priceInformation)

            when {
                // With a valid discount, the action price is passed as current and the standard
                // price as original; otherwise only the standard price is passed.
                priceInfo.hasValidDiscountPrice() -> {
                    onDiscountedPrice(priceInfo.actionPrice!!, priceInfo.standardPrice!!)
                }
                else -> {
                    onPrice(priceInfo.standardPrice!!)
                }
            }
        }
    }

    /**
     * Returns null when either the price or the currency is missing, which leaves the text view
     * empty.
     */
    private fun formatPrice(price: Float?, currency: CurrencyModel?) =
        price?.let {
            currency?.let {
                productPriceFormatter.formatPrice(
                    price,
                    it.symbol,
                    it.decimalSeparator,
                    it.groupSeparator
                )
            }
        }

    companion object {

        /**
         * Public key under which importImages stores the tracking data in setupArgs.
         */
        const val AUTOFILL_TRACKING = "AUTOFILL_TRACKING"

        private const val ARG_META_PROJECT = "ARG_META_PROJECT"
        private const val ARG_PRODUCT_CONFIGURATION = "ARG_PRODUCT_CONFIGURATION"

        val TAG = BookAutoFillFragment::class.simpleName!!

        /**
         * Puts both values into the arguments that initArguments reads in onCreate.
         */
        fun newInstance(
            metaProject: MetaProject,
            productConfiguration: ProductConfiguration
        ) = BookAutoFillFragment().apply {
            arguments = bundleOf(
                ARG_META_PROJECT to metaProject,
                ARG_PRODUCT_CONFIGURATION to productConfiguration,
            )
        }
    }
}
