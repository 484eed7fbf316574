/*
 * Hosts the image picker for one project and reports back to its caller through the activity
 * result. onCreate reads the project id, product configuration, used-image list and import flag
 * from the intent, hands the flag to a shared view model, observes it, and then asks it to load
 * the project. When the loaded project arrives, a picker fragment is placed in the container, or
 * the activity finishes as cancelled. A return event from the view model finishes it with OK or
 * cancelled. The companion builds the matching launch intent.
 */
package com.obvibex.photoservice.imagepicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obvibex.photoservice.OnReplaceFragmentListener
import com.obvibex.photoservice.activity.CommonActivity
import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.editor.ProjectEditorFragment
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImageUsageCount
import com.obvibex.photoservice.extensions.ui.replaceFragmentFromActivity
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservices.roomforproducts.R

class ImagePickerActivity : CommonActivity(), OnReplaceFragmentListener {

    companion object {

        private val TAG = ImagePickerActivity::class.qualifiedName.toString()

        private const val PROJECT_ID_ARG = "PROJECT_ID_ARG"
        private const val CONFIGURATION_ARG = "CONFIGURATION_ARG"
        private const val MARK_IMPORTED_IMAGES_AS_USED = "MARK_IMPORTED_IMAGES_AS_USED"
        private const val USED_PROJECT_IMAGE_ITEMS_ARG = "USED_PROJECT_IMAGE_ITEMS_ARG"

        fun createIntent(
            context: Context,
            projectId: Long,
            productConfiguration: ProductConfiguration?,
            usedProjectImageItems: List<ImageUsageCount>,
            markImportedImagesAsUsed: Boolean = false
        ): Intent = Intent(context, ImagePickerActivity::class.java).apply {
            putExtra(PROJECT_ID_ARG, projectId)
            putExtra(CONFIGURATION_ARG, productConfiguration)
            // The list is copied into an ArrayList, the type read back in onCreate with
            // getParcelableArrayListExtra.
            putExtra(USED_PROJECT_IMAGE_ITEMS_ARG, ArrayList(usedProjectImageItems))
            putExtra(MARK_IMPORTED_IMAGES_AS_USED, markImportedImagesAsUsed)
        }
    }

    lateinit var appLogger: AppLogger
    lateinit var imagePickerViewModel: ImagePickerViewModel

    private fun setResultAndFinish(hasResult: Boolean) {
        setResult(if (hasResult) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    private fun showImagePickerFragmentOrReturn(
        metaProject: MetaProject,
        productConfiguration: ProductConfiguration?,
        usedProjectImageItems: ArrayList<ImageUsageCount>?
    ) {
        try {
            // Only a positive project id opens the picker; an id of zero or below finishes with
            // RESULT_CANCELED.
            if (metaProject.id > 0) {
                val fragment = ImagePickerFragment.newInstance(metaProject, productConfiguration, usedProjectImageItems)
                // The fragment is shown under ProjectEditorFragment.TAG, with addToBackStack false
                // and popFragmentBackStack true passed on to replaceFragment.
                replaceFragment(fragment, false, ProjectEditorFragment.TAG, true)
            } else {
                setResultAndFinish(false)
            }
        } catch (e: Exception) {
            // Any exception from building or showing the fragment is logged and ends the activity
            // as cancelled, so the caller still gets a result.
            appLogger.logError(TAG, e.message, e)
            setResultAndFinish(false)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_room_for_products)

        // A missing project id reads as -1 and is still passed to loadProject below.
        val projectId = intent.getLongExtra(PROJECT_ID_ARG, -1L)
        val productConfiguration = intent.getParcelableExtra<ProductConfiguration?>(CONFIGURATION_ARG)
        val usedProjectImageItems = intent.getParcelableArrayListExtra<ImageUsageCount>(USED_PROJECT_IMAGE_ITEMS_ARG)
        val markImportedImagesAsUsed = intent.getBooleanExtra(MARK_IMPORTED_IMAGES_AS_USED, false)

        // The logger is set before the observers are registered and before loadProject.
        // showImagePickerFragmentOrReturn uses it in its catch block, and as a lateinit field it
        // must already be assigned by then.
        appLogger = (applicationContext as InjectorProvider).injector.appLogger

        imagePickerViewModel = ViewModelProvider(this)[ImagePickerViewModel::class.java]
        imagePickerViewModel.hasImagePickerActivityHost = true
        imagePickerViewModel.markImportedImagesAsUsed = markImportedImagesAsUsed

        imagePickerViewModel.returnToEditorEvent.observe(this) { hasResult ->
            setResultAndFinish(hasResult)
        }

        // Only content returned by contentIfNotConsumed is shown, so a null from it leaves the
        // screen unchanged.
        imagePickerViewModel.metaProjectEvent.observe(this) { metaProjectEvent: Event<MetaProject> ->
            metaProjectEvent.contentIfNotConsumed?.let { metaProject ->
                showImagePickerFragmentOrReturn(
                    metaProject,
                    productConfiguration,
                    usedProjectImageItems
                )
            }
        }

        imagePickerViewModel.loadProject(projectId)
    }

    override fun onDestroy() {
        imagePickerViewModel.setAllowTrackingPage()
        super.onDestroy()
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String?, popFragmentBackStack: Boolean) {
        supportFragmentManager.replaceFragmentFromActivity(
            fragment,
            addToBackStack,
            tag,
            popFragmentBackStack,
            R.id.container
        )
    }
}
