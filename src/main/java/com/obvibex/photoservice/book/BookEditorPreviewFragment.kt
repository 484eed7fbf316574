/*
 * Shows a read-only, scrollable preview of a book project's pages, using the editor view model
 * obtained from the activity, so the list follows the editor's items minus the add/remove-pages
 * row. Arguments carry the project, an optional top padding and a saved scroll state. On back
 * press, the current scroll state is handed to the editor fragment found by tag. The toolbar's
 * cart action runs a chain: count cart items off the main thread, then fetch content warnings,
 * then either show a warning dialog or save and add to the cart. View actions from the view model
 * drive the save overlay and navigation.
 */
package com.obvibex.photoservice.book

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservice.BackPressListener
import com.obvibex.photoservice.book.listitems.BookEditorAdapterItem
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.editor.CheckProjectDialogBinder
import com.obvibex.photoservice.editor.ProjectEditorDialogHelper
import com.obvibex.photoservice.editor.ProjectEditorFragment
import com.obvibex.photoservice.editor.ProjectEditorViewAction
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectContentWarning
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.view.PinchZoomItemTouchListener
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil
import com.obvibex.photoservices.roomforproducts.R
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Acts as a BackPressListener, so the host can ask it whether a back press is consumed.
 */
@AndroidEntryPoint
class BookEditorPreviewFragment : Hilt_BookEditorPreviewFragment(), Toolbar.OnMenuItemClickListener, BackPressListener {

    /**
     * Passed with layoutInflater to CheckProjectDialogBinder when building the content warning
     * dialog.
     */
    private lateinit var sceneRoot: ViewGroup
    private lateinit var saveProjectOverlay: View

    private lateinit var pageRecyclerView: RecyclerView
    private lateinit var bookEditorPreviewAdapter: BookEditorPreviewAdapter
    /**
     * Shared editor view model, cast to the book type; the cast throws if the provider returns
     * another editor kind.
     */
    private lateinit var projectEditorViewModel: BookEditorViewModel
    private lateinit var projectThumbnailRenderer: ProjectThumbnailRenderer

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without newInstance, because ARG_META_PROJECT
        // is then missing.
        val metaProject = requireArguments().getParcelable<MetaProject>(ARG_META_PROJECT)!!

        // Built in onCreate, not onCreateView, so the same adapter and renderer outlive view
        // recreation.
        bookEditorPreviewAdapter = BookEditorPreviewAdapter(appLogger, injector.devPreferences)
        projectThumbnailRenderer = ProjectThumbnailRenderer(appLogger)
        projectEditorViewModel =
            EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject) as BookEditorViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_book_editor_preview, container, false)
        sceneRoot = view.findViewById(R.id.scene_root)
        saveProjectOverlay = view.findViewById(R.id.project_editor_loading_overlay)

        pageRecyclerView = view.findViewById(R.id.fragment_book_preview_list)
        // Bundle.getInt returns 0 for a missing key, so whenever arguments exist the padding is
        // applied; a null padding given to newInstance ends up as a top padding of 0.
        arguments?.getInt(ARG_RECYCLERVIEW_PADDING)?.also { paddingTop ->
            pageRecyclerView.setPadding(0, paddingTop, 0, 0)
        }
        pageRecyclerView.adapter = bookEditorPreviewAdapter
        pageRecyclerView.setHasFixedSize(true)
        pageRecyclerView.layoutManager = LinearLayoutManager(context)

        // Observing with viewLifecycleOwner ties the observer to the view, and the filter keeps
        // ADD_REMOVE_PAGES rows out of the preview adapter.
        projectEditorViewModel.items.observe(viewLifecycleOwner) { data ->
            bookEditorPreviewAdapter.setData(
                data.filter { it.viewType != BookEditorAdapterItem.ViewType.ADD_REMOVE_PAGES }
            )
        }

        // add pinch zoom touch callback
        pageRecyclerView.addOnItemTouchListener(PinchZoomItemTouchListener(context, bookEditorPreviewAdapter))

        // Must run after the layout manager is set above, or the cast fails. The state comes from
        // the arguments, so every view recreation restores the scroll position given at creation.
        arguments?.getParcelable<Parcelable>(ARG_RECYCLERVIEW_STATE)?.also { scrollToState ->
            (pageRecyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(scrollToState)
        }

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.preview_3d_toolbar_title)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        toolbar.inflateMenu(R.menu.menu_project_preview)
        toolbar.setOnMenuItemClickListener(this)

        // SRC_IN keeps the icon's shape and alpha but replaces its colours with menu_shoppingcart.
        val cartIcon = toolbar.menu.findItem(R.id.menu_add_to_shopping_cart).icon
        cartIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(requireContext(), R.color.menu_shoppingcart),
            BlendModeCompat.SRC_IN
        )

        return view
    }

    /**
     * Returns true only for the cart item, marking that click as handled; any other item falls
     * through with false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item!!.itemId) {
            R.id.menu_add_to_shopping_cart -> {
                checkShoppingCartSize()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // subscribe to view actions
        projectEditorViewModel.subscribe(viewLifecycleOwner, ::handleViewAction)
    }

    /**
     * While a save runs, it returns true, so the back press is swallowed and the user stays here.
     * Otherwise it returns false so back navigation proceeds.
     */
    override fun onBackPressed(): Boolean {
        return if (projectEditorViewModel.saveProjectInProgress) {
            true
        } else {
            // Store the current scroll state in recyclerview
            val layoutManager: LinearLayoutManager = pageRecyclerView.layoutManager as LinearLayoutManager
            val recyclerViewState = layoutManager.onSaveInstanceState()

            // Inform the editor fragment about latest recyclerview scroll state to restore after navigating back
            (parentFragmentManager.findFragmentByTag(ProjectEditorFragment.TAG) as? RecyclerViewStateChangedCallback)
                ?.onRecyclerViewScrollStateChanged(recyclerViewState)

            false
        }
    }

    /**
     * Creates a PageConfig describing the view based on the current book editor preview state.
     * Defaults to page id 0.
     *
     * @param pageId Owner page Id.
     */
    fun createPageConfig(pageId: Int = 0): PageConfig? {
        // Returns whatever the view model builds for that page id, which may be null.
        return projectEditorViewModel.createPageConfig(pageId)
    }

    private fun handleViewAction(viewAction: ViewAction) {
        when (viewAction) {
            is ProjectEditorViewAction.ShowSaveProjectDialog -> showSaveProjectOverlay()
            is ProjectEditorViewAction.HideSaveProjectDialog -> hideSaveProjectOverlay()
            is ProjectEditorViewAction.NavigateToProjectList -> navigateToProjectList(viewAction.projectId)
            is ProjectEditorViewAction.NavigateToShoppingCart -> navigateToShoppingCart()
            is ProjectEditorViewAction.NavigateToUpselling -> {
                navigateToUpselling(viewAction.projectId, viewAction.addToCartEvent)
            }
            else -> Unit
        }
    }

    private fun navigateToProjectList(projectId: Long) {
        navigator.showProjects(activity, projectId)
    }

    private fun navigateToShoppingCart() {
        navigator.showShoppingCart(activity)
    }

    private fun navigateToUpselling(projectId: Long, addToCartEvent: AddToCartEvent) {
        // The upselling screen goes into R.id.container of the hosting activity.
        navigator.showUpselling(requireActivity(),R.id.container, projectId, addToCartEvent)
    }

    private fun checkShoppingCartSize() {
        // The count is read on the io scheduler and delivered on the main thread, so the dialogs
        // below can touch views.
        val dialog = ShoppingCartInterface.getInstance().getShoppingCartItemCount(activity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        dialog.subscribe { count ->
            if ((count + 1) > 9) {
                showShoppingBasketIsFullDialog()
            } else {
                validateProjectForShoppingCart()
            }
        }
    }

    private fun showShoppingBasketIsFullDialog() {
        ProjectEditorDialogHelper.showShoppingBasketIsFullDialog(context)
    }

    private fun showSaveProjectOverlay() {
        // Starting at alpha 0 with a 300 ms start delay keeps the overlay transparent for the
        // first 300 ms before it fades in.
        saveProjectOverlay.alpha = 0f
        saveProjectOverlay.visibility = View.VISIBLE
        saveProjectOverlay.animate()
            .alpha(1f)
            .setStartDelay(300L)
            .start()
    }

    private fun hideSaveProjectOverlay() {
        // The view is set to GONE only once the fade-out ends, so it stays laid out during the
        // animation.
        saveProjectOverlay.animate().alpha(0f).withEndAction { saveProjectOverlay.visibility = View.GONE }
            .start()
    }

    private fun validateProjectForShoppingCart() {
        val checkProject = projectEditorViewModel.fetchProjectContentWarnings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        checkProject.subscribe { warnings ->
            val hasAnyWarning: Boolean = warnings.values.toLongArray().sum() > 0L
            if (hasAnyWarning) {
                showProjectContentWarnings(warnings)
            } else {
                projectEditorViewModel.saveProjectAndAddToShoppingCart(requireActivity())
            }
        }
    }

    private fun showProjectContentWarnings(warnings: Map<ProjectContentWarning, Long>) {
        val warningDialogBinder = CheckProjectDialogBinder(layoutInflater, sceneRoot)
        warningDialogBinder.bind(warnings)

        // Whether the bound warnings include a recipient address is passed on to the dialog
        // helper.
        val containsAddress = warningDialogBinder.hasRecipientAddress()

        ProjectEditorDialogHelper.showWarningDialog(
            context,
            warningDialogBinder.getRoot(),
            containsAddress,
            {
                // Confirming the dialog saves and adds to the cart despite the warnings; the
                // second callback is null.
                projectEditorViewModel.saveProjectAndAddToShoppingCart(requireActivity())
            },
            null
        )
    }

    /**
     * A callback that is invoked by the fragment when its recyclerview scroll state changed and
     * needs to persist.
     */
    interface RecyclerViewStateChangedCallback {

        /**
         * Invoked when the fragment recyclerview scroll state changed.
         *
         * @param recyclerViewState [Parcelable]
         */
        fun onRecyclerViewScrollStateChanged(recyclerViewState: Parcelable?)
    }

    /**
     * newInstance is the way to build this fragment, since onCreate requires ARG_META_PROJECT.
     */
    companion object {

        private const val ARG_META_PROJECT = "ARG_META_PROJECT"
        private const val ARG_RECYCLERVIEW_PADDING = "ARG_RECYCLERVIEW_PADDING"
        private const val ARG_RECYCLERVIEW_STATE = "ARG_RECYCLERVIEW_STATE"

        fun newInstance(
            metaProject: MetaProject,
            recyclerviewPadding: Int?,
            recyclerviewState: Parcelable?
        ): BookEditorPreviewFragment =
            BookEditorPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_META_PROJECT, metaProject)
                    // Padding is stored only when non-null, yet the reader in onCreateView still
                    // gets 0 when it is absent.
                    recyclerviewPadding?.also { putInt(ARG_RECYCLERVIEW_PADDING, it) }
                    // A null state is stored as null, so getParcelable yields null and no scroll
                    // restore happens.
                    putParcelable(ARG_RECYCLERVIEW_STATE, recyclerviewState)
                }
            }
    }
}
