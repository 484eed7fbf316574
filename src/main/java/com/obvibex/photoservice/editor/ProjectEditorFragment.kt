/*
 * Hosts a product editor screen. A subclass supplies the view model and the product-specific
 * views. This base wires up the toolbar, four bottom-sheet tabs (images, layouts, color schemes,
 * settings), the warning banner and the add-to-cart flow. Tab clicks only write activeBottomSheet
 * on the view model, and the observer of that LiveData updates indicators, icon tints, selection
 * and tracking, so every path that opens or closes a sheet goes through that one value. Prices
 * come from the activity-scoped ProductViewModel and are rebuilt into the settings list when they
 * change. One-off commands arrive as ViewActions and become dialogs, overlays or navigation.
 */
package com.obvibex.photoservice.editor

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.google.android.material.snackbar.Snackbar
import com.obvibex.photoservice.BackPressListener
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoModel
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.editor.bottomsheet.BottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.colorscheme.ColorSchemeBottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem
import com.obvibex.photoservice.editor.bottomsheet.layouts.LayoutsBottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.settings.SettingsBottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.settings.SettingsItem
import com.obvibex.photoservice.editor.bottomsheet.settings.TextPriceSettingsItem
import com.obvibex.photoservice.editor.bottomsheet.settings.TextToggleSettingsItem
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectContentWarning
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.providers.products.pricestrategies.SingleCopyPriceStrategy
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ImageRendererUtils
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.rendering.threedimensional.ObjectPathHelper
import com.obvibex.photoservice.rendering.threedimensional.Presentation3dFragment
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.ui.ImageImportDialogFragment
import com.obvibex.photoservice.ui.ImageImportProgress
import com.obvibex.photoservice.ui.base.BaseFragment
import com.obvibex.photoservice.util.ProductTitlesProvider
import com.obvibex.photoservice.viewmodel.ProductViewModel
import com.obvibex.photoservices.roomforproducts.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * ProjectEditor, works closely together with the ProjectEditorViewModel
 * to show a project. Also this interacts with the bottom sheets.
 */
@SuppressLint("CheckResult")
abstract class ProjectEditorFragment<T : ProjectEditorViewModel> : BaseFragment(),
	Toolbar.OnMenuItemClickListener, BackPressListener {

	private lateinit var navigator: Navigator

	/**
	 * Read from ARG_NEW_PROJECT only when there is no saved state, so after a recreation it keeps
	 * its default of false. Besides onCreate, setProjectAsNoLongerNew is the only writer, because
	 * the setter is private.
	 */
	var isNewProject: Boolean = false
		private set

	/**
	 * Created by the subclass in initViewModel during onCreate. View setup, listeners and
	 * observers all read it, so nothing may touch it before onCreate has run.
	 */
	lateinit var projectEditorViewModel: T
		private set

	/**
	 * Taken from the activity's ViewModelProvider, so other fragments of the same activity share
	 * it. It holds the price LiveData and the image resolution checker used below.
	 */
	private lateinit var productViewModel: ProductViewModel

	/**
	 * Set in onCreateView and used later as the inflate parent for the warning dialog. Unlike the
	 * view fields below, onDestroyView does not clear it.
	 */
	private var rootView: ViewGroup? = null
	var warningBanner: View? = null
	/**
	 * Holds the snackbar currently shown, so showSnackbar and hideSnackbar can dismiss it before
	 * another one appears.
	 */
	private var snackbar: Snackbar? = null
	/**
	 * Kept so that a new toast cancels the previous one, and so that onDestroyView can cancel the
	 * last one.
	 */
	private var toast: Toast? = null
	/**
	 * These view fields are cleared in onDestroyView, and most of them are assigned in
	 * onViewCreated. Code that can run outside that window therefore uses safe calls on them.
	 */
	private var _pagesTextView: TextView? = null
	private var allProjectImagesOverlay: FragmentContainerView? = null
	private var allProjectDesignsOverlay: ViewGroup? = null
	private var allProjectColorSchemeOverlay: ViewGroup? = null
	private var allProjectSettingsOverlay: ViewGroup? = null
	private var showAllProjectImagesOverlay: ImageView? = null
	private var showProjectDesignOverlay: ImageView? = null
	private var showProjectColorSchemeOverlay: ImageView? = null
	private var showProjectSettingsOverlay: ImageView? = null
	private var allProjectImagesOverlayIndicator: View? = null
	private var allProjectDesignOverlayIndicator: View? = null
	private var allProjectColorSchemeOverlayIndicator: View? = null
	private var allProjectSettingsOverlayIndicator: View? = null
	private var bottomSheetBar: RelativeLayout? = null
	private var managePagesToggle: LinearLayout? = null
	private var viewOptionImageOptimization: View? = null
	private var saveProjectOverlay: View? = null

	/**
	 * Multiplier applied to per-copy prices in getPriceInfoSettingsItem, which subclasses may
	 * override. With the base value of 1, unit prices are unchanged. Example: a per-copy price of
	 * 2.5 with a count of 4 is shown as 10.
	 */
	open val productsCount: Int
		get() = 1

	/**
	 * Non-null access to _pagesTextView. Reading it before onViewCreated or after onDestroyView
	 * throws IllegalArgumentException instead of returning null.
	 */
	val pagesTextView: TextView
		get() = _pagesTextView ?: throw IllegalArgumentException("Required value was null.")

	/**
	 * Number of cart entries this project adds. checkShoppingCartSize adds it to the current cart
	 * count and compares the sum against 9.
	 */
	open val sizeOfProjectInShoppingCart: Int
		get() = 1

	var openedTabIndex: Int = 0
	/**
	 * Set in onCreate to the runtime subclass's simple name, not the base class name that TAG
	 * holds.
	 */
	lateinit var tagName: String
	/**
	 * String resource id passed to Toolbar.setTitle in onViewCreated.
	 */
	abstract val toolbarTitle: Int
	var fallbackUserImagePageElement: UserImagePageElement = UserImagePageElement(
		0, 0, 0, 0, 0, "", null
	)

	private lateinit var utilsInterface: UtilsInterface

	private lateinit var productPriceFormatter: ProductPriceFormatter

	private lateinit var productCatalogProvider: ProductCatalogProvider

	/**
	 * Order matters here. The injected dependencies and the view model must exist before
	 * loadProductPrices, which reads both productCatalogProvider and
	 * projectEditorViewModel.metaProject.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		tagName = this.javaClass.simpleName
		navigator = injector.navigator
		productCatalogProvider = injector.productCatalogProvider
		productPriceFormatter = injector.productPriceFormatter
		utilsInterface = injector.utilsInterface
		// The meta project argument is mandatory. A missing arguments bundle or a missing
		// ARG_META_PROJECT crashes here.
		val metaProject: MetaProject = requireArguments().getParcelable(ARG_META_PROJECT)!!

		if (savedInstanceState == null) {
			isNewProject = arguments?.getBoolean(ARG_NEW_PROJECT) ?: false
		}
		projectEditorViewModel = initViewModel(metaProject)

		val activity: FragmentActivity = requireActivity()
		// Obtained from the activity's store rather than the fragment's, so the price data
		// outlives this fragment's own view model scope.
		productViewModel = ViewModelProvider(activity).get(ProductViewModel::class.java)
		// Starts the price request early, so the settings sheet may already have data when it
		// opens. Opening that sheet reloads the prices anyway.
		loadProductPrices()

		// Dispatched on every onCreate, including recreations with saved state.
		projectEditorViewModel.dispatch(EditorTrackingViewEvent.TrackEditScreenEvent)
	}

	abstract fun initViewModel(metaProject: MetaProject): T

	abstract fun showAutomaticPlacingDialog(): Boolean

	abstract fun setupProjectSpecificViews(view: View)

	abstract fun addSelectableDesigns()

	open fun addSelectableColorSchemes() {}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Kept in rootView because showProjectContentWarnings needs a parent view for inflating
		// the dialog content.
		rootView = inflater.inflate(R.layout.fragment_project_editor, container, false) as ViewGroup
		return rootView
	}

	/**
	 * Builds the editor chrome in a fixed order: tab buttons, the ViewAction subscription, child
	 * bottom-sheet fragments, toolbar, tab click handlers, subclass hooks, warning banner, and
	 * finally the LiveData observers that drive the sheets and the settings list.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val projectDesignButton =
			view.findViewById<FrameLayout>(R.id.fragment_project_design_button)
		// Both optional tabs start hidden and are shown only when the view model reports support.
		// A product without layouts or color schemes therefore never offers those tabs.
		projectDesignButton.visibility = View.GONE
		val projectColorSchemeButton =
			view.findViewById<View>(R.id.fragment_project_color_scheme_button)
		projectColorSchemeButton.visibility = View.GONE
		val showProjectDesignsOverlay =
			projectDesignButton.findViewById<ImageView>(R.id.fragment_project_editor_bottom_navigation_show_project_design_overlay)
		val showProjectColorSchemeOverlay =
			projectColorSchemeButton.findViewById<ImageView>(R.id.fragment_project_editor_bottom_navigation_show_project_color_scheme_overlay)
		// Only the drawables are swapped. The click handlers and the ActiveBottomSheet values
		// still belong to their original tabs.
		if (projectEditorViewModel.shouldSwitchDesignAndColorTabIcons) {
			switchDesignAndColorTabIcons(showProjectDesignsOverlay, showProjectColorSchemeOverlay)
		}
		if (projectEditorViewModel.supportsLayouts) {
			projectDesignButton.visibility = View.VISIBLE
		}
		if (projectEditorViewModel.supportsColorSchemes) {
			projectColorSchemeButton.visibility = View.VISIBLE
		}

		managePagesToggle = view.findViewById(R.id.page_manager_toggle)
		_pagesTextView = view.findViewById(R.id.page_number_textview)
		bottomSheetBar = view.findViewById(R.id.fragment_project_editor_bottom_navigation)
		saveProjectOverlay = view.findViewById(R.id.project_editor_loading_overlay)

		// Tied to viewLifecycleOwner, the same owner the LiveData observers below use.
		projectEditorViewModel.subscribe(viewLifecycleOwner) { response ->
			handleViewAction(response)
		}

		val fragmentManager: FragmentManager = childFragmentManager

		// Each sheet is created only when no fragment with its tag exists. After a recreation, the
		// child fragment manager has already restored the old instance, and adding another would
		// put a second sheet into the same container.
		if (fragmentManager.findFragmentByTag(ImagesBottomSheetFragment.TAG) == null) {
			val imagesBottomSheetFragment: BottomSheetFragment =
				ImagesBottomSheetFragment.newInstance(projectEditorViewModel.metaProject)
			imagesBottomSheetFragment.init(
				R.id.fragment_project_editor_all_project_images_overlay,
				fragmentManager, ImagesBottomSheetFragment.TAG, false
			)
		}

		// The layouts and color scheme sheets are attached only when supported, which matches the
		// visibility of their tab buttons set above.
		if (projectEditorViewModel.supportsLayouts) {
			if (fragmentManager.findFragmentByTag(LayoutsBottomSheetFragment.TAG) == null) {
				val layoutsBottomSheetFragment: BottomSheetFragment =
					LayoutsBottomSheetFragment.newInstance(
						projectEditorViewModel.metaProject
					)
				layoutsBottomSheetFragment.init(
					R.id.fragment_project_editor_all_project_designs_overlay,
					fragmentManager, LayoutsBottomSheetFragment.TAG,
					false
				)
			}
		}
		if (projectEditorViewModel.supportsColorSchemes) {
			if (fragmentManager.findFragmentByTag(ColorSchemeBottomSheetFragment.TAG) == null) {
				val colorSchemeBottomSheetFragment: BottomSheetFragment =
					ColorSchemeBottomSheetFragment.newInstance(
						projectEditorViewModel.metaProject
					)
				colorSchemeBottomSheetFragment.init(
					R.id.fragment_project_editor_all_project_color_scheme_overlay,
					fragmentManager, ColorSchemeBottomSheetFragment.TAG, false
				)
			}
		}
		if (fragmentManager.findFragmentByTag(SettingsBottomSheetFragment.TAG) == null) {
			val settingsBottomSheetFragment: BottomSheetFragment =
				SettingsBottomSheetFragment.newInstance(
					projectEditorViewModel.metaProject
				)
			settingsBottomSheetFragment.init(
				R.id.fragment_project_editor_all_project_settings_overlay,
				fragmentManager, SettingsBottomSheetFragment.TAG, false
			)
		}
		val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
		// The up arrow does the same as a back press with no sheet open: it saves the project and
		// opens the project list.
		toolbar.setNavigationOnClickListener {
			projectEditorViewModel.saveProjectAndOpenProjectList(
				requireActivity()
			)
		}
		toolbar.setTitle(toolbarTitle)
		toolbar.inflateMenu(R.menu.menu_project_editor)
		toolbar.setOnMenuItemClickListener(this)
		// The 3D preview entry is shown only for products that ObjectPathHelper reports as 3D. The
		// Long product ID is narrowed to Int for that check.
		toolbar.findViewById<View>(R.id.menu_preview).visibility =
			if (ObjectPathHelper.is3d(projectEditorViewModel.metaProject.productId.toInt())
			) View.VISIBLE else View.GONE

		val shoppingCartIcon = toolbar.menu.findItem(R.id.menu_add_to_shopping_cart).icon
		// SRC_IN keeps only the icon's shape and fills it with the menu_shoppingcart color.
		shoppingCartIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
			ContextCompat.getColor(requireContext(), R.color.menu_shoppingcart),
			BlendModeCompat.SRC_IN
		)
		allProjectDesignsOverlay =
			view.findViewById(R.id.fragment_project_editor_all_project_designs_overlay)
		showProjectDesignOverlay =
			view.findViewById(R.id.fragment_project_editor_bottom_navigation_show_project_design_overlay)
		allProjectDesignOverlayIndicator =
			view.findViewById(R.id.fragment_project_editor_bottom_navigation_project_design_overlay_indicator)
		// Each tab toggles. Tapping the tab of the sheet already open sets NONE, and any other
		// state opens that tab's sheet. The activeBottomSheet observer below does the actual UI
		// work.
		showProjectDesignOverlay?.setOnClickListener {
			if (projectEditorViewModel.activeBottomSheet.getValue() === ActiveBottomSheet.LAYOUTS) {
				projectEditorViewModel.activeBottomSheet
					.setValue(ActiveBottomSheet.NONE)
			} else {
				projectEditorViewModel.activeBottomSheet
					.setValue(ActiveBottomSheet.LAYOUTS)
			}
		}
		allProjectColorSchemeOverlay =
			view.findViewById(R.id.fragment_project_editor_all_project_color_scheme_overlay)
		this.showProjectColorSchemeOverlay =
			view.findViewById(R.id.fragment_project_editor_bottom_navigation_show_project_color_scheme_overlay)
		allProjectColorSchemeOverlayIndicator =
			view.findViewById(R.id.fragment_project_editor_bottom_navigation_project_color_scheme_overlay_indicator)
		this.showProjectColorSchemeOverlay?.setOnClickListener {
			if (projectEditorViewModel.activeBottomSheet
					.getValue() === ActiveBottomSheet.COLORS
			) {
				projectEditorViewModel.activeBottomSheet
					.setValue(ActiveBottomSheet.NONE)
			} else {
				projectEditorViewModel.activeBottomSheet
					.setValue(ActiveBottomSheet.COLORS)
			}
		}
		allProjectSettingsOverlay =
			view.findViewById(R.id.fragment_project_editor_all_project_settings_overlay)
		showProjectSettingsOverlay =
			view.findViewById(R.id.fragment_project_editor_bottom_navigation_show_project_settings_overlay)
		allProjectSettingsOverlayIndicator =
			view.findViewById(R.id.fragment_project_editor_bottom_navigation_project_settings_overlay_indicator)
		showProjectSettingsOverlay?.setOnClickListener {
			if (projectEditorViewModel.activeBottomSheet
					.getValue() === ActiveBottomSheet.SETTINGS
			) {
				projectEditorViewModel.activeBottomSheet
					.setValue(ActiveBottomSheet.NONE)
			} else {
				projectEditorViewModel.activeBottomSheet
					.setValue(ActiveBottomSheet.SETTINGS)
			}
		}
		allProjectImagesOverlay =
			view.findViewById(R.id.fragment_project_editor_all_project_images_overlay)
		allProjectImagesOverlayIndicator =
			view.findViewById(R.id.fragment_project_editor_bottom_navigation_all_project_images_overlay_indicator)
		showAllProjectImagesOverlay =
			view.findViewById(R.id.fragment_project_editor_bottom_navigation_show_all_project_images_overlay)
		showAllProjectImagesOverlay?.setOnClickListener {
			if (projectEditorViewModel.activeBottomSheet
					.getValue() === ActiveBottomSheet.IMAGES
			) {
				projectEditorViewModel.activeBottomSheet
					.setValue(ActiveBottomSheet.NONE)
			} else {
				projectEditorViewModel.activeBottomSheet
					.setValue(ActiveBottomSheet.IMAGES)
			}
		}

		// Subclass hooks run once the tab views, click handlers and child sheets are in place.
		addSelectableDesigns()
		addSelectableColorSchemes()

		setupProjectSpecificViews(view)

		warningBanner = view.findViewById(R.id.editor_warning_banner)
		val warningBannerText = warningBanner?.findViewById<TextView>(R.id.editor_warning_banner_text)
		val warningBannerClose = warningBanner?.findViewById<View>(R.id.editor_warning_banner_close)
		val warningBannerLowRes =
			warningBanner?.findViewById<ImageView>(R.id.editor_warning_banner_icon_low_res)

		// Closing the banner records, per type, whether its count is above zero. Types with
		// warnings become ignored, while types at zero become not ignored. Example:
		// {LOW_RESOLUTION=3, TEXT_TOO_LONG_OR_TOO_LARGE=0} ignores low resolution from now on, but
		// a later text warning brings the banner back. warningCountByType must already hold a
		// value here.
		warningBannerClose?.setOnClickListener {
			projectEditorViewModel.warningCountByType.value!!.forEach {
				projectEditorViewModel.warningTypesIgnoredForBanner[it.key] = it.value > 0
			}
			projectEditorViewModel.isWarningBannerVisible.value = false
		}

		projectEditorViewModel.isWarningBannerVisible
			.observe(viewLifecycleOwner) {
				// Only true shows the banner. Null and false both hide it.
				warningBanner?.visibility = if (it == true) View.VISIBLE else View.GONE
			}

		// Rebuilds the banner text from scratch on each change. A type with a count above zero
		// sets the banner visible only if it is not ignored. Example: LOW_RESOLUTION=2 and
		// TEXT_TOO_LONG_OR_TOO_LARGE=1, with neither ignored, shows the low-res icon and the
		// low-res text, then a blank line, then the text warning.
		projectEditorViewModel.warningCountByType.observe(viewLifecycleOwner) { warningMap ->
			// If zero warnings, close banner
			if (warningMap.values.sum() == 0L) {
				projectEditorViewModel.isWarningBannerVisible.value = false
				return@observe
			}

			var warningText = ""

			// Text and padding are reset first, so the content and left inset from a previous run
			// do not carry over.
			warningBannerText?.text = ""
			warningBannerText?.setPadding(0, 0, 0, 0)

			val lowResWarningIgnored =
				projectEditorViewModel.warningTypesIgnoredForBanner[ProjectContentWarning.LOW_RESOLUTION]
			if ((warningMap[ProjectContentWarning.LOW_RESOLUTION] ?: 0) > 0
			) {
				if (lowResWarningIgnored == null || lowResWarningIgnored == false
				) {
					projectEditorViewModel.isWarningBannerVisible.value = true
					warningBannerLowRes?.visibility = View.VISIBLE
					warningText += getString(R.string.banner_lowres_warning_text)
					warningBannerText?.text = warningText
				}
			} else {
				// With no low-res warning, the icon is hidden and the text instead gets
				// spacing_large as its left padding. Top, right and bottom padding are kept.
				warningBannerLowRes?.visibility = View.GONE
				val paddingLeft = resources.getDimension(R.dimen.spacing_large).toInt()
				warningBannerText?.setPadding(
					paddingLeft,
					warningBannerText.paddingTop,
					warningBannerText.paddingRight,
					warningBannerText.paddingBottom
				)
			}
			val textTooLargeWarningIgnored =
				projectEditorViewModel.warningTypesIgnoredForBanner[ProjectContentWarning.TEXT_TOO_LONG_OR_TOO_LARGE]
			if ((warningMap[ProjectContentWarning.TEXT_TOO_LONG_OR_TOO_LARGE] ?: 0) > 0
			) {
				if (textTooLargeWarningIgnored == null || textTooLargeWarningIgnored == false) {
					projectEditorViewModel.isWarningBannerVisible.value = true

					// The blank-line separator is added only when the low-res text went in before
					// it.
					if (warningText.isNotBlank()) {
						warningText += "\n\n"
					}
					warningText += getString(R.string.editor_textTooLongAfterLayoutChange_warning)
					warningBannerText?.text = warningText
				}
			}
		}

		// Any new value of the image list re-checks whether automatic placing should be offered.
		projectEditorViewModel.allProjectImagesLiveData.observe(viewLifecycleOwner) {
			showAutomaticPlacingDialogFragment()
		}

		// Central handler for sheet changes. Each branch sets indicators and icon tints through
		// updateMenuSelection and publishes what its sheet needs. Every branch except NONE records
		// previousBottomSheet, so after a close it still names the last sheet that was shown.
		projectEditorViewModel.activeBottomSheet
			.observe(viewLifecycleOwner) { activeBottomSheet ->
				when (activeBottomSheet) {
					ActiveBottomSheet.IMAGES -> {
						// Opening the images sheet always resets bottomSheetAffectAll to false.
						// Its value must be non-null here.
						if (projectEditorViewModel.bottomSheetAffectAll
								.getValue()!!
						) {
							projectEditorViewModel.bottomSheetAffectAll
								.setValue(false)
						}
						updateMenuSelection(allProjectImagesOverlay)
						// With no image selected, the subclass's selectFirstImageInFocusZone is
						// asked to pick one.
						if (projectEditorViewModel.selectedUserImagePageElement
								.getValue() == null
						) {
							selectFirstImageInFocusZone()
						}
						// shouldTrackSheet decides whether this opening is tracked. The section
						// labels differ from the enum names; for example, COLORS is tracked as
						// "Designs".
						if (projectEditorViewModel.shouldTrackSheet(ActiveBottomSheet.IMAGES)
						) {
							trackSection("Gallery")
						}
						projectEditorViewModel.previousBottomSheet = activeBottomSheet
					}

					ActiveBottomSheet.LAYOUTS -> {
						// Outside a page layout, the layouts are published and the image selection
						// is cleared before the sheet shows.
						if (!projectEditorViewModel.isPageLayout
						) {
							projectEditorViewModel.publishLayouts()
							projectEditorViewModel.deselectImage()
						}
						updateMenuSelection(allProjectDesignsOverlay)
						projectEditorViewModel.publishEditorItems()
						if (projectEditorViewModel.shouldTrackSheet(ActiveBottomSheet.LAYOUTS)
						) {
							trackSection("Layouts")
						}
						projectEditorViewModel.previousBottomSheet = activeBottomSheet
					}

					ActiveBottomSheet.COLORS -> {
						updateMenuSelection(allProjectColorSchemeOverlay)
						projectEditorViewModel.publishColorSchemes()
						projectEditorViewModel.publishEditorItems()
						if (projectEditorViewModel.shouldTrackSheet(ActiveBottomSheet.COLORS)
						) {
							trackSection("Designs")
						}
						projectEditorViewModel.previousBottomSheet = activeBottomSheet
					}

					ActiveBottomSheet.NONE -> {
						// Closing clears page and image selection and hides all indicators. All
						// icons return to full color, because updateMenuSelection treats null as
						// no selection.
						projectEditorViewModel.deselectPage()
						projectEditorViewModel.deselectImage()
						updateMenuSelection(null)
						projectEditorViewModel.publishEditorItems()
					}

					ActiveBottomSheet.SETTINGS -> {
						projectEditorViewModel.deselectPage()
						projectEditorViewModel.deselectImage()
						updateMenuSelection(allProjectSettingsOverlay)
						projectEditorViewModel.publishEditorItems()
						// Prices are reloaded each time settings opens. The
						// productPriceInformation observer below rebuilds the items again when the
						// result arrives.
						loadProductPrices()

						// setSettingsItems fills this list and publishes it through
						// settingsLiveData. The local variable itself is not used afterwards.
						val settingsItems = ArrayList<SettingsItem>()
						setSettingsItems(settingsItems)

						if (projectEditorViewModel.shouldTrackSheet(ActiveBottomSheet.SETTINGS)
						) {
							trackSection("Settings")
						}
						projectEditorViewModel.previousBottomSheet = activeBottomSheet
					}

					else -> {}
				}
			}

		// Price updates rebuild the settings list only while that sheet is open. Otherwise the
		// next SETTINGS opening builds it.
		productViewModel.productPriceInformation.observe(viewLifecycleOwner) {
			if (projectEditorViewModel.activeBottomSheet
					.getValue() === ActiveBottomSheet.SETTINGS
			) {
				val settingsItems = ArrayList<SettingsItem>()
				setSettingsItems(settingsItems)
			}
		}
	}
	/**
	 * Open so that subclasses can add their own items. The price item is inserted at index 0, so
	 * it comes first even if an override adds items before calling super. The toggle's initial
	 * state is read when the item is built, and its callback flips imageOptimization on the view
	 * model.
	 */
	open fun setSettingsItems(items : ArrayList<SettingsItem>) {
		items.add(0, getPriceInfoSettingsItem())
		items.add(
			TextToggleSettingsItem(
				getString(R.string.automaticOptimization), { projectEditorViewModel.imageOptimization =
			!projectEditorViewModel.imageOptimization},
				getString(R.string.setting_explanation_image_optimization), projectEditorViewModel.imageOptimization
			))

		projectEditorViewModel.settingsLiveData.value = items
	}

	/**
	 * Builds the price row from the ProductViewModel's current value: loading while a request
	 * runs, error after a failed one, otherwise the prices for this product ID. Example: per-copy
	 * standard 5.0 and action 4.0 with a valid discount, and productsCount 2, gives an action
	 * price of 8.0 and a standard price of 10.0. Without a valid discount, standard 5.0 becomes
	 * the action price 10.0 and the standard price stays null.
	 */
	open fun getPriceInfoSettingsItem(): TextPriceSettingsItem {
		val productId = projectEditorViewModel.metaProject.productId
		var title = getProductTitle(productId)
		var subtitle = getProductSubtitle(productId)

		val priceDetailsBuilder = StringBuffer()

		var isLoading = false
		var isError = false
		var standardPrice: Float? = null
		var actionPrice = 0f
		var currencyModel: CurrencyModel? = null
		var productPrice: ProductPriceInfoModel? = null

		// A null value means no price state exists yet. Then neither flag is set, and the action
		// price is formatted from 0.
		val mergedLiveData = productViewModel.productPriceInformation.value

		if (mergedLiveData != null) {
			val productPrices = mergedLiveData.productPrices
			currencyModel = productPrices?.currencyModel

			if (mergedLiveData.isLoading) {
				isLoading = true
			} else if (!mergedLiveData.networkError) {
				productPrice =
					productPrices?.productIdsToProductPriceMap?.get(productId)
				// A product missing from the map leaves the details empty and the action price at
				// 0.
				if (productPrice != null) {
					appendShippingCosts(
						priceDetailsBuilder,
						productPrice,
						currencyModel
					)
					val priceInformation = productPrice.priceInformation
					val singleCopyPriceStrategy = SingleCopyPriceStrategy()
					// SingleCopyPriceStrategy turns the raw price data into per-copy amounts,
					// which are then multiplied by productsCount.
					val priceInformationInBasicUnits =
						singleCopyPriceStrategy.calculatePrices(priceInformation)

					if (priceInformationInBasicUnits.hasValidDiscountPrice()) {
						actionPrice =
							priceInformationInBasicUnits.actionPrice!! * productsCount
						val standardPriceValue = priceInformationInBasicUnits.standardPrice
						if (standardPriceValue != null) {
							standardPrice = standardPriceValue * productsCount
						}
						appendPriceDetails(priceDetailsBuilder, priceInformationInBasicUnits)
					} else {
						// standardPrice must be present when there is no valid discount price.
						actionPrice = priceInformationInBasicUnits.standardPrice!! * productsCount
					}
				}
			} else {
				isError = true
			}
		}

		// An empty string is used if the formatter returns null. The standard price stays nullable
		// and is passed on as it is.
		val formattedActionPrice = formatPrice(actionPrice, currencyModel) ?: ""
		val formattedStandardPrice = formatPrice(standardPrice, currencyModel)

		// Retry reloads only when the view model reports a network error. networkError must hold a
		// value by the time this is clicked.
		val retryClickListener = View.OnClickListener {
			if (productViewModel.networkError.value!!) {
				loadProductPrices()
			}
		}
		return TextPriceSettingsItem(
			title,
			retryClickListener,
			subtitle,
			priceDetailsBuilder.toString(),
			isLoading,
			isError,
			formattedActionPrice,
			formattedStandardPrice
		)
	}

	/**
	 * Returns the dialog only if its tag is held by an ImageImportDialogFragment, so show, hide
	 * and update can skip their work when none exists.
	 */
	private fun getImageImportDialogFragment(): ImageImportDialogFragment? {
		val dialogFragment =
			childFragmentManager.findFragmentByTag(ImageImportDialogFragment.TAG)
		return if (dialogFragment is ImageImportDialogFragment) dialogFragment else null
	}

	/**
	 * Open hook. The base ignores the count and shows the generic full-basket dialog.
	 */
	open fun showShoppingBasketIsFullDialog(shoppingCartItemCount: Int?) {
		ProjectEditorDialogHelper.showShoppingBasketIsFullDialog(context)
	}

	/**
	 * Adds the offer end text after any shipping text, separated by a space, and ends with a
	 * period unless one is already there. actionPriceTo must be non-null. The only caller reaches
	 * this after hasValidDiscountPrice returned true.
	 */
	private fun appendPriceDetails(
		priceDetails: StringBuffer,
		priceInformation: PriceInfoModel
	) {
		if (!priceDetails.isBlank()) {
			priceDetails.append(" ")
		}
		priceDetails.append(formatValidActionPriceTo(priceInformation.actionPriceTo!!))
		if (!priceDetails.endsWith(".")) {
			priceDetails.append(".")
		}
	}

	/**
	 * Shipping costs go into the builder first. The period check ends that sentence before any
	 * offer text follows.
	 */
	private fun appendShippingCosts(
		priceDetails: StringBuffer,
		currentProductPriceInfo: ProductPriceInfoModel,
		currencyModel: CurrencyModel?
	) {
		priceDetails.append(
			formatShippingCosts(
				currentProductPriceInfo.shippingCost,
				currencyModel
			)
		)
		if (!priceDetails.endsWith(".")) {
			priceDetails.append(".")
		}
	}

	/**
	 * Every currency part is optional. A null currency model passes nulls for the symbol and both
	 * separators to the formatter.
	 */
	private fun formatPrice(price: Float?, currencyModel: CurrencyModel?): String? {
		return productPriceFormatter.formatPrice(
			price,
			currencyModel?.symbol,
			currencyModel?.decimalSeparator,
			currencyModel?.groupSeparator
		)
	}

	/**
	 * Formats the shipping cost with the same currency parts as the prices, then inserts it into
	 * the IfoPriceFetcher_shippingCost string resource.
	 */
	private fun formatShippingCosts(shippingCost: Float, currencyModel: CurrencyModel?): String {
		return resources.getString(
			R.string.IfoPriceFetcher_shippingCost,
			productPriceFormatter.formatPrice(
				shippingCost,
				currencyModel?.symbol,
				currencyModel?.decimalSeparator,
				currencyModel?.groupSeparator
			)
		)
	}

	private fun formatValidActionPriceTo(actionPriceTo: String): String {
		return utilsInterface.getSpecialOfferValidToFromBundleBasedProductWorld(
			context, actionPriceTo
		)
	}

	private fun getProductSubtitle(productId: Long): String? {
		return ProductTitlesProvider.Editor.getProductSubtitle(requireContext(), productId)
	}

	private fun getProductTitle(productId: Long): String {
		return ProductTitlesProvider.Editor.getProductTitle(requireContext(), productId)
	}

	/**
	 * Setting NONE triggers the activeBottomSheet observer, which clears selections and
	 * indicators.
	 */
	private fun closeBottomSheet() {
		projectEditorViewModel.activeBottomSheet.value =
			ActiveBottomSheet.NONE
	}

	/**
	 * A null value counts as open, because only NONE compares as closed. A back press then writes
	 * NONE instead of leaving.
	 */
	private fun isBottomSheetOpen(): Boolean {
		return projectEditorViewModel.activeBottomSheet.value !== ActiveBottomSheet.NONE
	}

	/**
	 * Active icons lose any filter and show their own colors, while inactive ones are tinted
	 * light_grey. Without an attached context, the grey tint is skipped.
	 */
	private fun setIconTint(iconView: ImageView, active: Boolean) {
		if (active) {
			iconView.colorFilter = null
		} else {
			if (context != null) {
				iconView.setColorFilter(
					ContextCompat.getColor(
						requireContext(),
						R.color.light_grey
					)
				)
			}
		}
	}

	/**
	 * Shows only the indicator under the selected sheet, using INVISIBLE so the bar keeps its
	 * layout. All four icons are active when nothing is selected; otherwise only the selected one
	 * is. Example: the settings overlay shows its own indicator and greys the images, colors and
	 * design icons. Once the icon views are cleared, this throws IllegalArgumentException.
	 */
	private fun updateMenuSelection(selectedMenu: View?) {
		allProjectImagesOverlayIndicator?.visibility =
			if (selectedMenu == allProjectImagesOverlay) View.VISIBLE else View.INVISIBLE
		allProjectDesignOverlayIndicator?.visibility =
			if (selectedMenu == allProjectDesignsOverlay) View.VISIBLE else View.INVISIBLE
		allProjectColorSchemeOverlayIndicator?.visibility =
			if (selectedMenu == allProjectColorSchemeOverlay) View.VISIBLE else View.INVISIBLE
		allProjectSettingsOverlayIndicator?.visibility =
			if (selectedMenu == allProjectSettingsOverlay) View.VISIBLE else View.INVISIBLE
		showAllProjectImagesOverlay?.let {
			setIconTint(
				it, selectedMenu == null || selectedMenu == allProjectImagesOverlay
			)
		} ?: throw IllegalArgumentException("View has been destroyed")
		showProjectColorSchemeOverlay?.let {
			setIconTint(
				it,
				selectedMenu == null || selectedMenu == allProjectColorSchemeOverlay
			)
		} ?: throw IllegalArgumentException("View has been destroyed")
		showProjectDesignOverlay?.let {
			setIconTint(
				it, selectedMenu == null || selectedMenu == allProjectDesignsOverlay
			)
		} ?: throw IllegalArgumentException("View has been destroyed")
		showProjectSettingsOverlay?.let {
			setIconTint(
				it,
				selectedMenu == null || selectedMenu == allProjectSettingsOverlay
			)
		} ?: throw IllegalArgumentException("View has been destroyed")

	}

	// Offers automatic placing when images were imported since the last known import time stamp
	private fun showAutomaticPlacingDialogFragment() {
		// Without an image list there is nothing to compare, and the stored timestamp stays
		// unchanged.
		val projectImages: List<ProjectImageItem> =
			projectEditorViewModel.allProjectImagesLiveData.value ?: return
		// A value of -1 means no baseline exists yet. The first list therefore only sets the
		// baseline and never offers the dialog.
		val importedImagesTimeStamp = projectEditorViewModel.importedImagesTimeStamp
		val hasNewlyImportedImages = projectImages.any {
			it.image.importedToProjectTimestamp > importedImagesTimeStamp
		}
		// The dialog needs a known baseline, an image imported after it, and the subclass's
		// consent through showAutomaticPlacingDialog. Example: with baseline 100 and images
		// imported at 90 and 120, the 120 image triggers the dialog.
		if (importedImagesTimeStamp != -1L && hasNewlyImportedImages && showAutomaticPlacingDialog()) {
			activity?.let {
				AlertDialog.Builder(it)
					.setTitle(getString(R.string.automatic_placing_dialog_title))
					.setMessage(getString(R.string.automatic_placing_dialog_text))
					.setCancelable(false)
					.setPositiveButton(R.string.automatic_placing_dialog_accept_button) { _, _ ->
						positiveAutomaticPlacingClick()
					}
					.setNegativeButton(R.string.automatic_placing_dialog_cancel_button, null)
					.create()
					.show()
			}
		}
		// The baseline always moves to the newest import time, whether or not the dialog was
		// shown, so the same images do not trigger it twice. An empty list resets the baseline to
		// -1.
		projectEditorViewModel.importedImagesTimeStamp =
			projectImages.map { it.image.importedToProjectTimestamp }.maxOrNull() ?: -1L
	}

	/**
	 * The cart item returns true. The preview item closes the sheet, replaces R.id.container in
	 * the parent fragment manager with the 3D presentation, adds that to the back stack, and then
	 * falls through to return false.
	 */
	override fun onMenuItemClick(item: MenuItem): Boolean {
		if (item.itemId == R.id.menu_add_to_shopping_cart) {
			hideSnackbar()
			checkShoppingCartSize()
			return true
		} else if (item.itemId == R.id.menu_preview) {
			hideSnackbar()
			projectEditorViewModel.activeBottomSheet
				.setValue(ActiveBottomSheet.NONE)

			parentFragmentManager.beginTransaction()
				.replace(
					R.id.container,
					Presentation3dFragment.newInstance(
						createPageConfig(),
						projectEditorViewModel.metaProject
					)
				)
				.addToBackStack(Presentation3dFragment.TAG)
				.commit()
		}
		return false
	}

	/**
	 * Reads the cart count off the main thread, then checks the limit on the main thread. If
	 * sizeOfProjectInShoppingCart plus the count is above 9, the full-basket dialog shows.
	 * Example: 1 + 8 = 9 goes on to validation, while 1 + 9 = 10 stops. The emitted count must be
	 * non-null.
	 */
	private fun checkShoppingCartSize() {
		ShoppingCartInterface.getInstance()
			.getShoppingCartItemCount(activity)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { shoppingCartItemCount: Int? ->
				val newSizeOfShippingCart =
					sizeOfProjectInShoppingCart + shoppingCartItemCount!!
				if (newSizeOfShippingCart > 9) {
					showShoppingBasketIsFullDialog(shoppingCartItemCount)
				} else {
					validateProjectForShoppingCart()
				}
			}
	}

	/**
	 * Any non-zero warning count opens the warnings dialog, whose confirm action still saves and
	 * adds to the cart. With zero warnings, the project is saved and added directly.
	 */
	private fun validateProjectForShoppingCart() {
		projectEditorViewModel.fetchProjectContentWarnings()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { warnings ->
				if (warnings.values.sum() > 0) {
					showProjectContentWarnings(warnings)
				} else {
					projectEditorViewModel.saveProjectAndAddToShoppingCart(
						requireActivity()
					)
				}
			}

	}

	/**
	 * The warning event is tracked before the dialog is built. rootView is the inflate parent and
	 * must still be set.
	 */
	private fun showProjectContentWarnings(warnings: Map<ProjectContentWarning, Long>) {

		trackAlertDialogEvent(warnings)

		val dialogContentView = CheckProjectDialogBinder(
			layoutInflater,
			rootView ?: throw IllegalArgumentException("Required value was null.")
		).apply { bind(warnings) }
		val dialogShowGoToRecipientAddresses = dialogContentView.hasRecipientAddress()
		ProjectEditorDialogHelper.showWarningDialog(
			context,
			dialogContentView.getRoot(),
			dialogShowGoToRecipientAddresses,
			{
				projectEditorViewModel.saveProjectAndAddToShoppingCart(
					requireActivity()
				)
			}, null
		)
	}

	private fun switchDesignAndColorTabIcons(
		designButtonImage: ImageView,
		colorButtonImage: ImageView
	) {
		designButtonImage.setImageResource(R.drawable.ic_palette_black_24dp)
		colorButtonImage.setImageResource(R.drawable.ic_layout_navigation_icon)
	}

	/**
	 * Cancels the last toast and drops the view references before the superclass tears down the
	 * view. rootView and snackbar are not cleared here.
	 */
	override fun onDestroyView() {
		toast?.cancel()
		_pagesTextView = null
		managePagesToggle = null
		bottomSheetBar = null
		warningBanner = null
		allProjectImagesOverlay = null
		allProjectSettingsOverlay = null
		allProjectDesignsOverlay = null
		allProjectColorSchemeOverlay = null
		showProjectDesignOverlay = null
		showProjectColorSchemeOverlay = null
		showProjectSettingsOverlay = null
		showAllProjectImagesOverlay = null
		allProjectImagesOverlayIndicator = null
		allProjectDesignOverlayIndicator = null
		allProjectColorSchemeOverlayIndicator = null
		allProjectSettingsOverlayIndicator = null
		viewOptionImageOptimization = null
		saveProjectOverlay = null
		super.onDestroyView()
	}

	/**
	 * Does nothing when no snackbar is held, so it can be called before any snackbar has been
	 * shown.
	 */
	fun hideSnackbar() {
		snackbar?.dismiss()
		snackbar = null
	}

	/**
	 * commitNowAllowingStateLoss adds the dialog synchronously, so an update or hide that follows
	 * immediately finds it by tag. It also does not throw if state has already been saved.
	 */
	private fun showImageImportDialog() {
		if (getImageImportDialogFragment() == null) {
			childFragmentManager.beginTransaction()
				.add(ImageImportDialogFragment(), ImageImportDialogFragment.TAG)
				.commitNowAllowingStateLoss()
		}
	}

	private fun hideImageImportDialog() {
		val imageImportDialogFragment = getImageImportDialogFragment()
		if (imageImportDialogFragment != null) {
			childFragmentManager.beginTransaction().remove(imageImportDialogFragment)
				.commitNowAllowingStateLoss()
		}
	}

	/**
	 * Starts from fully transparent and fades in after a 300 ms delay.
	 */
	private fun showSaveProjectOverlay() {
		saveProjectOverlay?.let {
			it.alpha = 0f
			it.visibility = View.VISIBLE
			it.animate().alpha(1f).setStartDelay(300).start()
		}
	}

	/**
	 * Fades out and sets GONE only in the animation's end action, so the overlay stays laid out
	 * while it fades.
	 */
	private fun hideSaveProjectOverlay() {
		saveProjectOverlay?.let {
			it.animate().alpha(0f).withEndAction { it.visibility = View.GONE }.start()
		}
	}

	private fun updateImageImportDialog(progress: ImageImportProgress) {
		getImageImportDialogFragment()?.let { it.setProgress(progress) }
	}

	/**
	 * Open so that subclasses can handle their own actions. Only the ProjectEditorViewAction types
	 * listed here are handled; any other ViewAction is ignored.
	 */
	open fun handleViewAction(viewAction: ViewAction) {
		when (viewAction) {
			is ProjectEditorViewAction.ShowImportDialog -> showImageImportDialog()
			is ProjectEditorViewAction.HideImportProgressDialog -> hideImageImportDialog()
			is ProjectEditorViewAction.UpdateImportProgressDialog -> updateImageImportDialog(
				viewAction.progress
			)

			is ProjectEditorViewAction.ShowSaveProjectDialog -> showSaveProjectOverlay()
			is ProjectEditorViewAction.HideSaveProjectDialog -> hideSaveProjectOverlay()

			is ProjectEditorViewAction.NavigateToProjectList -> navigateToProjectList(viewAction.projectId)
			is ProjectEditorViewAction.NavigateToShoppingCart -> navigateToShoppingCart()
			is ProjectEditorViewAction.NavigateToUpselling -> {
				navigateToUpselling(viewAction.projectId, viewAction.addToCartEvent)
			}
		}
	}

	private fun navigateToProjectList(projectId: Long) {
		navigator.showProjects(activity, projectId)
	}

	private fun navigateToShoppingCart() {
		navigator.showShoppingCart(activity)
	}

	private fun navigateToUpselling(projectId: Long, addToCartEvent: AddToCartEvent) {
		navigator.showUpselling(
			requireActivity(), R.id.container, projectId, addToCartEvent
		)
	}

	/**
	 * Forwards the request to both the layouts and the color scheme sheets. An
	 * IllegalStateException from one sheet is logged at ERROR when logging is enabled, and does
	 * not stop the call to the other.
	 */
	fun showOneOrAllSelectionInBottomSheet() {
		try {
			(childFragmentManager.findFragmentByTag(LayoutsBottomSheetFragment.TAG) as LayoutsBottomSheetFragment).showOneOrAllSelection()
		} catch (fail: IllegalStateException) {
			val priority = LogPriority.ERROR
			val sawmill = Sawmill.sawmill
			if (sawmill.isEnabled) {
				sawmill.mill(outerClassSimpleName(), priority, fail.asLog())
			}
		}
		try {
			(childFragmentManager.findFragmentByTag(ColorSchemeBottomSheetFragment.TAG) as ColorSchemeBottomSheetFragment).showOneOrAllSelection()
		} catch (fail: IllegalStateException) {
			val priority = LogPriority.ERROR
			val sawmill = Sawmill.sawmill
			if (sawmill.isEnabled) {
				sawmill.mill(outerClassSimpleName(), priority, fail.asLog())
			}
		}
	}

	/**
	 * Same pattern as showOneOrAllSelectionInBottomSheet, here for page side selection.
	 */
	fun showPageSideSelectionInBottomSheet() {
		try {
			(childFragmentManager.findFragmentByTag(LayoutsBottomSheetFragment.TAG) as LayoutsBottomSheetFragment).showPageSideSelection()
		} catch (fail: IllegalStateException) {
			val priority = LogPriority.ERROR
			val sawmill = Sawmill.sawmill
			if (sawmill.isEnabled) {
				sawmill.mill(outerClassSimpleName(), priority, fail.asLog())
			}
		}
		try {
			(childFragmentManager.findFragmentByTag(ColorSchemeBottomSheetFragment.TAG) as ColorSchemeBottomSheetFragment).showPageSideSelection()
		} catch (e: IllegalStateException) {
			val priority = LogPriority.ERROR
			val sawmill = Sawmill.sawmill
			if (sawmill.isEnabled) {
				sawmill.mill(outerClassSimpleName(), priority, e.asLog())
			}
		}
	}

	/**
	 * Prices are requested per product group, with the group ID derived from the meta project's
	 * product ID. Results arrive through productPriceInformation, which the observer in
	 * onViewCreated and getPriceInfoSettingsItem both read.
	 */
	fun loadProductPrices() {
		val groupId =
			productCatalogProvider.getGroupIdFromMetaProjectId(projectEditorViewModel.metaProject.productId)
		productViewModel.loadPrices(arrayListOf(groupId))
	}

	/**
	 * Replaces any current snackbar, and does nothing without a view. The duration is in
	 * milliseconds (6000 by default), the text may span up to maxLines, and the OK action
	 * dismisses the snackbar and clears the reference.
	 */
	fun showSnackbar(text: String, duration: Int = 6000, maxLines: Int = 10) {
		val view = view ?: return
		hideSnackbar()
		Snackbar.make(view, text, duration).apply {
			setBackgroundTint(Color.BLACK)
			setTextMaxLines(maxLines)
			setAction(R.string.ok) { hideSnackbar() }
			snackbar = this
			show()
		}
	}

	/**
	 * Cancels the previous toast first, so a new message replaces the old one rather than
	 * following it.
	 */
	fun showToast(text: String) {
		toast?.cancel()
		toast = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG)
		toast?.show()
	}

	fun showBottomSheetBar(visible: Boolean) {
		bottomSheetBar?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Goes through pagesTextView, so calling it while no view exists throws
	 * IllegalArgumentException.
	 */
	fun showPageNumberText(visible: Boolean) {
		if (visible) {
			pagesTextView.visibility = View.VISIBLE
		} else {
			pagesTextView.visibility = View.GONE
		}
	}

	/**
	 * Always consumes the back press. A press with a sheet open closes that sheet; a press with
	 * none open saves and opens the project list.
	 */
	override fun onBackPressed(): Boolean {
		if (isBottomSheetOpen()) {
			closeBottomSheet()
		} else {
			projectEditorViewModel.saveProjectAndOpenProjectList(requireActivity())
		}
		return true
	}

	private fun animateNextLayoutChange(viewToAnimate: ViewGroup) {
		TransitionManager.beginDelayedTransition(
			viewToAnimate,
			Slide(Gravity.BOTTOM).setDuration(300)
		)
	}

	abstract fun positiveAutomaticPlacingClick()

	abstract fun selectFirstImageInFocusZone()

	/**
	 * pageId defaults to 0, and the view model may return null.
	 */
	fun createPageConfig(pageId: Int = 0): PageConfig? {
		return projectEditorViewModel.createPageConfig(pageId)
	}

	fun setProjectAsNoLongerNew() {
		isNewProject = false
	}

	fun showManagePagesToggle() {
		managePagesToggle?.visibility = View.VISIBLE
	}

	@JvmOverloads
	fun addLowResAlertFrame(
		projectPageManager: ProjectPageManager,
		editorLayout: EditorLayout,
		imagePageElement: UserImagePageElement,
		topMargin: Int = 0,
		rightMargin: Int = 0
	) {
		// Uses the resolution checker of the shared ProductViewModel, the same one
		// hasLowResolution relies on.
		ImageRendererUtils.addLowResAlertFrame(
			projectPageManager,
			editorLayout,
			imagePageElement,
			productViewModel.userImageResolutionChecker,
			topMargin,
			rightMargin
		)
	}

	fun hasLowResolution(pageConfig: PageConfig, imageConfig: ImageConfig?): Boolean {
		return productViewModel.hasLowResolution(pageConfig, imageConfig)
	}

	private fun trackSection(sectionTag: String) {
		projectEditorViewModel.dispatch(EditorTrackingViewEvent.SectionTrackingViewEvent(sectionTag))
	}

	private fun trackAlertDialogEvent(warnings: Map<ProjectContentWarning, Long>) {
		projectEditorViewModel.dispatch(EditorTrackingViewEvent.AlertDialogViewEvent(warnings))
	}

	interface ImageClickedCallback {
		fun imageClicked(projectImage: Image)
	}

	interface ImageFailedLoadingCallback {
		fun imageNotFound(projectImage: Image)
	}

	companion object {
		/**
		 * Qualified name of this base class, which is the same for every subclass, unlike tagName.
		 */
		val TAG: String? = ProjectEditorFragment::class.qualifiedName
		/**
		 * Argument keys read in onCreate.
		 */
		const val ARG_META_PROJECT: String = "arg_meta_project"
		const val ARG_NEW_PROJECT: String = "arg_new_project"
	}
}
