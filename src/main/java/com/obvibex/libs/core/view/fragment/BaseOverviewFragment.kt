/*
 * On creation, reads the required project id from the arguments and stops with an error if it is
 * absent. It then takes the logger and tracker from the application's injector, loads the matching
 * Project through the application's DAO session, and looks up the product id and tracking name of
 * its product family. The lateinit fields are set only inside onCreate, so subclasses must not
 * read them earlier.
 */
package com.obvibex.libs.core.view.fragment

import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.obvibex.libs.core.controller.ObvibexApplication
import com.obvibex.libs.core.datamodel.Project
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.tracking.AppTracker

abstract class BaseOverviewFragment : Fragment() {

  @JvmField
  var mProjectId: Long = 0

  @JvmField
  var tagName = ""
  lateinit var mProject: Project

  private var productId: Int = 0
  private var productName: String? = null

  lateinit var application: Application

  lateinit var appLogger: AppLogger

  lateinit var appTracker: AppTracker

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A null arguments bundle also fails this check, so error() throws IllegalStateException
    // before anything is read.
    if (arguments?.containsKey(ARG_PROJECT_ID) != true) {
      error("Argument must be set and contain the project id")
    }

    tagName = javaClass.simpleName
    mProjectId = requireArguments().getLong(ARG_PROJECT_ID)
    application = requireActivity().application

    // The application must implement InjectorProvider and, below, ObvibexApplication, otherwise the
    // casts throw.
    val injector = (application as InjectorProvider?)!!.injector
    appLogger = injector.appLogger
    appTracker = injector.appTracker

    val obvibexApplication = application as ObvibexApplication
    // If no project has this id, the cast of a null result throws.
    mProject =
        obvibexApplication.daoSession.projectDao.load(mProjectId) as Project

    val ifoProductId = mProject.product.ifoProductId
    productId = ifoProductId.toInt()
    // The !! throws when the catalog has no family for this product id.
    productName =
        injector.productCatalogProvider.findProductFamily(productId.toLong())!!.tracking.name
  }

  companion object {
    const val ARG_PROJECT_ID = "projectId"
  }
}
