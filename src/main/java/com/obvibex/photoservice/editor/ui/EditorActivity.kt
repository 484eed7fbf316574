/*
 * Hosts the photo editor screen. It reads a project id from the launching intent and sets up the
 * toolbar, a navigation graph and a tab strip. Menu clicks, back presses and tab events are
 * forwarded to EditorViewModel as actions. The view model answers on two channels observed here.
 * State redraws the tabs and enables the undo and redo items through UndoRedoDelegate, while
 * one-off side effects navigate to the project list or launch the image picker. The picker's
 * result code comes back as another action.
 */
package com.obvibex.photoservice.editor.ui

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.obvibex.photoservice.EditorNavGraphDirections
import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.extensions.requireExtra
import com.obvibex.photoservice.core.extensions.any.exhaustive
import com.obvibex.photoservice.databinding.ActivityEditorBinding
import com.obvibex.photoservice.editor.business.EditorAction.AddToShoppingCart
import com.obvibex.photoservice.editor.business.EditorAction.Back
import com.obvibex.photoservice.editor.business.EditorAction.ReceivedResultsFromImagePicker
import com.obvibex.photoservice.editor.business.EditorAction.RedoClicked
import com.obvibex.photoservice.editor.business.EditorAction.ScreenReady
import com.obvibex.photoservice.editor.business.EditorAction.TabClicked
import com.obvibex.photoservice.editor.business.EditorAction.TabClosed
import com.obvibex.photoservice.editor.business.EditorAction.UndoClicked
import com.obvibex.photoservice.editor.business.EditorSideEffect
import com.obvibex.photoservice.editor.business.EditorSideEffect.OpenImagePicker
import com.obvibex.photoservice.editor.business.EditorSideEffect.OpenProjectList
import com.obvibex.photoservice.editor.business.EditorState
import com.obvibex.photoservice.editor.tabs.EditorTabs
import com.obvibex.photoservice.imagepicker.ImagePickerActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class EditorActivity : Hilt_EditorActivity(), UndoRedoDelegate.UndoRedoConsumer {

  @Inject lateinit var editorTabsFactory: EditorTabs.Factory

  private val viewModel: EditorViewModel by viewModels()
  private val undoRedoDelegate = UndoRedoDelegate(this)
  /**
   * Registered while the activity is being constructed, as the result API requires before the
   * activity starts. The picker's result code, which may be null, is passed to the view model as
   * an action.
   */
  private val updateProjectImagesLauncher = registerForActivityResult(StartActivityForResult()) { result ->
    viewModel.dispatch(ReceivedResultsFromImagePicker(result?.resultCode))
  }
  private lateinit var navController: NavController
  private lateinit var binding: ActivityEditorBinding
  private lateinit var editorTabs: EditorTabs
  /**
   * Read on first access, once the intent is available. NONE skips locking because only onCreate
   * reads it. Bundle.getLong yields 0 when the key is absent.
   */
  private val projectId by lazy(NONE) { intent.requireExtra().getLong(EXTRA_PROJECT_ID) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityEditorBinding.inflate(layoutInflater).also { setContentView(it.root) }
    // Toolbar, navigation and tabs must exist before observing, since the state and side-effect
    // handlers use the lateinit navController and editorTabs. ScreenReady goes last so the first
    // state reaches ready views.
    setupAppBar()
    setupNavigation(projectId)
    setupTabs()
    observeViewModel()
    viewModel.dispatch(ScreenReady(projectId))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_editor, menu)
    undoRedoDelegate.onCreateOptionsMenu(menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Undo and redo also get listeners from UndoRedoDelegate. A listener that returns true consumes
   * the click before this method sees it.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
    R.id.menu_undo -> { viewModel.dispatch(UndoClicked); true }
    R.id.menu_redo -> { viewModel.dispatch(RedoClicked); true }
    R.id.menu_add_to_shopping_cart -> { viewModel.dispatch(AddToShoppingCart); true }
    else -> false
  }

  /**
   * The toolbar's up arrow takes the same path as the system back key.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * super is not called, so back never finishes the activity by itself. What happens next is left
   * to the view model.
   */
  override fun onBackPressed() {
    viewModel.dispatch(Back)
  }

  override fun onUndoClicked() {
    viewModel.dispatch(UndoClicked)
  }

  override fun onRedoClicked() {
    viewModel.dispatch(RedoClicked)
  }

  private fun observeViewModel() {
    viewModel.observe(this, state = ::handleState, sideEffect = ::handleSideEffect)
  }

  private fun handleSideEffect(sideEffect: EditorSideEffect) {
    when(sideEffect) {
      is OpenProjectList -> {
        val action = EditorNavGraphDirections.storeAction(sideEffect.projectId.value)
        // CLEAR_TOP removes the activities above the destination if it is already in the task, so
        // the editor is not left stacked under it.
        val extras = ActivityNavigator.Extras.Builder()
          .addFlags(FLAG_ACTIVITY_CLEAR_TOP)
          .build()

        navController.navigate(action, extras)
      }

      is OpenImagePicker -> ImagePickerActivity
        .createIntent(this, sideEffect.projectId.value, null, sideEffect.usedImages, true)
        .let(updateProjectImagesLauncher::launch)
    }.exhaustive
  }

  private fun handleState(state: EditorState) {
    // An empty tab list draws nothing, and the undo and redo items also keep their previous
    // enabled state.
    if (state.tabs.isEmpty()) return

    // The tab set is rebuilt first so that open and changeTab act on the current tabs. When
    // activeTab is null, changeTab is not called.
    editorTabs.setUp(state.tabs)
    editorTabs.open(state.tabsOpen)
    state.activeTab?.let(editorTabs::changeTab)

    undoRedoDelegate.updateState(state.undoRedoState)
  }

  private fun setupAppBar() {
    binding.toolbar.let(this::setSupportActionBar)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
    }
  }

  private fun setupNavigation(projectId: Long) {
    navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.apply {
      // The projectId argument is handed to the graph's start destination.
      setGraph(R.navigation.editor_nav_graph, bundleOf("projectId" to projectId))
    }
  }

  private fun setupTabs() {
    editorTabs = editorTabsFactory.create(
      container = binding.root,
      onTabClicked = { viewModel.dispatch(TabClicked(it)) },
      onTabClosed = { viewModel.dispatch(TabClosed) }
    )
    // As an observer, the tabs follow the activity's lifecycle events without further calls from
    // here.
    lifecycle.addObserver(editorTabs)
  }

  companion object {
    private const val EXTRA_PROJECT_ID = "extra_project_id"

    @JvmStatic
    fun newIntent(activity: Activity, projectId: Long, isNewTask: Boolean): Intent {
      val intent = Intent(activity, EditorActivity::class.java).apply { putExtra(EXTRA_PROJECT_ID, projectId) }
      // When isNewTask is true, the editor starts in a new task.
      if (isNewTask) intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
      return intent
    }
  }
}
