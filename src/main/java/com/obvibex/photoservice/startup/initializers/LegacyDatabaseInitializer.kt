/*
 * Brings the legacy database up to date at startup. It first updates resources through the open
 * helper, then imports XML bundles into the same session if needed. init returns true once both
 * calls return.
 */
package com.obvibex.photoservice.startup.initializers

import android.app.Application

import com.obvibex.libs.core.controller.ObvibexDaoMaster
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.model.xml.BundleImportTask
import com.obvibex.photoservice.startup.Initializer

class LegacyDatabaseInitializer internal constructor(
    private val daoSession: DaoSession,
    private val importBundleTask: BundleImportTask
) : Initializer {

    override fun init(application: Application): Boolean {
        updateResources()
        importBundlesIfNeeded()
        return true
    }

    private fun importBundlesIfNeeded() {
        importBundleTask.importXmlIfNeeded(daoSession)
    }

    private fun updateResources() {
        ObvibexDaoMaster.OpenHelper.updateResources(daoSession)
    }
}
