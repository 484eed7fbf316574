/*
 * Finds the stored Language whose locale equals the delivery country's language code, or null when
 * the provider has no code.
 */
package com.obvibex.libs.core.controller.logic

import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.datamodel.Language
import com.obvibex.libs.core.datamodel.LanguageDao
import com.obvibex.photoservice.providers.locale.LocaleProvider

class LanguageController(private val daoSession: DaoSession,
						 private val localeProvider: LocaleProvider) {

	val deliveryCountryLanguage: Language?
		get() {
			val languageCode = localeProvider.deliveryCountryLanguageCode ?: return null
			// greenDAO's unique() gives null when no row matches and throws when several rows
			// match.
			return daoSession.languageDao.queryBuilder().where(LanguageDao.Properties.Locale.eq(languageCode)).unique()
		}
}
