/*
 * Exposes the database session and the language and country controllers as application-level
 * properties, on top of the injector from InjectorProvider; it is marked deprecated in favour of
 * Hilt injection.
 */
package com.obvibex.libs.core.controller

import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.libs.core.controller.logic.LanguageController
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.photoservice.di.InjectorProvider

@Deprecated("Use Hilt to inject dependencies")
interface ObvibexApplication : InjectorProvider {

    val daoSession: DaoSession

    val languageController: LanguageController

    val countryController: CountryController
}
