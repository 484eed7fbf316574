/*
 * Imports XML template bundles into the greenDAO database inside one transaction, and records
 * completion in the database preferences. When a reimport is requested, the IDs of existing themes
 * and templates are first saved in a map and the template tables are emptied. Each XmlImport then
 * receives that map, imports its bundles and reports the bundle names whose positions become theme
 * order. Themes no longer named by any import are deleted.
 */
package com.obvibex.libs.core.model.xml

import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.datamodel.ProductTheme
import com.obvibex.libs.core.datamodel.xml.PageTemplate
import com.obvibex.libs.core.datamodel.xml.StyleTemplate
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.core.logging.JavaLogger
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.preferences.UserPreferences
import java.io.IOException
import org.greenrobot.greendao.database.Database
import org.xmlpull.v1.XmlPullParserException

class BundleImportTask(
	private val appCenterSdk: AppCenterSdk,
	private val databasePreferences: UserPreferences.Database,
	private vararg val xmlImports: XmlImport
) {
	private val tag = BundleImportTask::class.simpleName!!
	private val logger = JavaLogger.of(this)

	/**
	 * Replaced with a new map by each backup and handed to every XmlImport; it stays empty when no
	 * backup runs.
	 */
	private var backupTemplateIdMap = HashMap<String, Long>()

	private fun backupPageRelatedTemplateIds(pageTemplates: List<PageTemplate>, bundleName: String) {
		for (pageTemplate in pageTemplates) {
			// Keys nest by hyphen: bundle "B", page xmlId "p1" and text xmlId "t1" give "B-p1" and
			// "B-p1-t1".
			val xmlKey = bundleName + "-" + pageTemplate.xmlId
			backupTemplateId(xmlKey, pageTemplate.id)
			for (textTemplate in pageTemplate.textTemplates) {
				backupTemplateId("$xmlKey-${textTemplate.xmlId}", textTemplate.id)
			}
			for (imageTemplate in pageTemplate.imageTemplates) {
				backupTemplateId("$xmlKey-${imageTemplate.xmlId}", imageTemplate.id)
			}
			for (autoLayout in pageTemplate.autoLayoutTemplates) {
				backupTemplateId("$xmlKey-${autoLayout.xmlId}", autoLayout.id)
			}
		}
	}

	private fun backupStyleTemplateIds(styleTemplates: List<StyleTemplate>, bundleName: String) {
		for (styleTemplate in styleTemplates) {
			val xmlKey = bundleName + "-" + styleTemplate.xmlId
			backupTemplateId(xmlKey, styleTemplate.id)
		}
	}

	/**
	 * A repeated key throws XmlImportException, which aborts the import and rolls the transaction
	 * back. Page and style keys share this namespace, so a page and a style with equal xmlId in
	 * one bundle collide.
	 */
	private fun backupTemplateId(key: String, id: Long) {
		if (backupTemplateIdMap.containsKey(key)) {
			throw XmlImport.XmlImportException("Template key for backup is not unique: $key")
		}
		backupTemplateIdMap[key] = id
	}

	private fun backupTemplateIds(daoSession: DaoSession) {
		logger.log(LogPriority.INFO, "Backup Template IDs")
		backupTemplateIdMap = HashMap()

		daoSession.productDao.loadAll().forEach { product ->
			val bundleName = product.bundleName
			backupPageRelatedTemplateIds(product.pageTemplates, bundleName)
			backupStyleTemplateIds(product.styleTemplates, bundleName)
		}

		daoSession.productThemeDao.loadAll().forEach { productTheme ->
			val key = productTheme.templateName
			// Stores the theme's own ID under the bare template name, with no uniqueness check.
			// The same name also prefixes the keys of its templates.
			backupTemplateIdMap[key] = productTheme.id
			backupPageRelatedTemplateIds(productTheme.pageTemplates, key)
			backupStyleTemplateIds(productTheme.styleTemplates, key)
		}

		// Tables are emptied only after all IDs are read; product rows are kept.
		daoSession.productThemeDao.deleteAll()
		daoSession.pageTemplateDao.deleteAll()
		daoSession.imageTemplateDao.deleteAll()
		daoSession.autoLayoutTemplateDao.deleteAll()
		daoSession.textTemplateDao.deleteAll()
		daoSession.styleTemplateDao.deleteAll()
	}

	/**
	 * Deletes each page's image and text templates and then the page, followed by the style
	 * templates, before the theme row goes.
	 */
	private fun deleteDatabaseEntries(daoSession: DaoSession, productTheme: ProductTheme) {
		for (pageTemplate in productTheme.pageTemplates) {
			for (imageTemplate in pageTemplate.imageTemplates) {
				daoSession.imageTemplateDao.delete(imageTemplate)
			}
			for (textTemplate in pageTemplate.textTemplates) {
				daoSession.textTemplateDao.delete(textTemplate)
			}
			daoSession.pageTemplateDao.delete(pageTemplate)
		}

		for (styleTemplate in productTheme.styleTemplates) {
			daoSession.styleTemplateDao.delete(styleTemplate)
		}

		// Clears product and theme of the projects that used this theme.
		for (project in daoSession.projectDao.loadAll()) {
			if (project.themeId == productTheme.id) {
				project.themeId = null
				project.productId = null
				project.update()
			}
		}
		daoSession.productThemeDao.delete(productTheme)
	}

	/**
	 * A theme whose template name is in bundleMap keeps its row and takes that index as its order;
	 * any other theme is deleted.
	 */
	private fun deleteOrUpdateDatabaseEntries(daoSession: DaoSession, bundleMap: HashMap<String, Int>) {
		for (productTheme in daoSession.productThemeDao.loadAll()) {
			val key = productTheme.templateName
			if (bundleMap.containsKey(key)) {
				productTheme.order = bundleMap[key]!!
				productTheme.update()
			} else {
				deleteDatabaseEntries(daoSession, productTheme)
			}
		}
	}

	fun importXmlIfNeeded(daoSession: DaoSession) {
		var database: Database? = null
		try {
			// Returning here skips the transaction; database stays null, so finally does nothing.
			if (databasePreferences.isLegacyDatabaseReady) {
				return
			}

			database = daoSession.database
			database.beginTransaction()

			if (databasePreferences.shouldDeleteAndReimportLegacyBundles) {
				// Runs inside the transaction; the flag is cleared only after the import succeeds.
				backupTemplateIds(daoSession)
			}

			val bundleMap = HashMap<String, Int>()
			xmlImports.forEach { xmlImport ->
				xmlImport.setBackupTemplateIdMap(backupTemplateIdMap)
				xmlImport.importBundles(daoSession)

				// The index restarts at zero per import: names [x, y] then [z] give x=0, y=1, z=0,
				// and a repeated name keeps the later index.
				var i = 0
				xmlImport.bundleNames.forEach { bundleName ->
					bundleMap[bundleName] = i++
				}
			}

			deleteOrUpdateDatabaseEntries(daoSession, bundleMap)
			database.setTransactionSuccessful()
			// Drops the session's cached entities so that later reads go back to the database.
			daoSession.clear()

			// The flags are cleared only on success. After a caught error the transaction ends
			// unmarked and rolls back, so the flags stay set. Uncaught exceptions propagate after
			// finally.
			markDeleteAndReimportLegacyBundlesAsDone(databasePreferences)
			markUpdateLegacyBundlesAsDone(databasePreferences)
		} catch (e: IOException) {
			appCenterSdk.logAndTrackError(tag, "Bundle parsing error", e)
		} catch (e: XmlPullParserException) {
			appCenterSdk.logAndTrackError(tag, "Bundle parsing error", e)
		} catch (e: XmlImport.XmlImportException) {
			appCenterSdk.logAndTrackError(tag, "Bundle parsing error", e)
		} finally {
			database?.endTransaction()
		}
	}

	private fun markDeleteAndReimportLegacyBundlesAsDone(preferences: UserPreferences.Database) {
		preferences.shouldDeleteAndReimportLegacyBundles = false
	}

	private fun markUpdateLegacyBundlesAsDone(preferences: UserPreferences.Database) {
		preferences.shouldUpdateLegacyBundles = false
	}
}
