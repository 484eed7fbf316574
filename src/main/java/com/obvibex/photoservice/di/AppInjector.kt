/*
 * Deprecated service-locator interface that exposes app-wide objects as properties and extends
 * Injector. AppInjectorModule binds ApplicationInjector to it and republishes several of these
 * properties as Hilt bindings, so code that still uses the locator and injected code read the same
 * objects.
 */
package com.obvibex.photoservice.di

import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.libs.core.controller.logic.LanguageController
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.photoservice.CountryCodeConverter
import com.obvibex.photoservice.providers.AppProductCatalogProvider
import com.obvibex.photoservice.providers.products.ProductWithPricesMapper
import com.obvibex.photoservice.repositories.NewsRepository
import com.obvibex.photoservice.repositories.ProductRepository
import com.obvibex.photoservice.startup.AppInitializer
import com.obvibex.photoservice.weblink.WebLinkProvider

/**
 * See com.obvibex.photoservice.di.AppInjectorModule for injects
 */
@Suppress("DEPRECATION")
@Deprecated(message = "Use Hilt to inject dependencies")
interface AppInjector : Injector {

  /**
   * AppInjectorModule turns six of these into injectable types: productRepository, daoSession,
   * newsRepository, countryController, languageController and webLinkProvider.
   */
  val appInitializer: AppInitializer
  val productRepository: ProductRepository
  val daoSession: DaoSession
  val newsRepository: NewsRepository
  val countryController: CountryController
  val languageController: LanguageController
  val webLinkProvider: WebLinkProvider
  val countryCodeConverter: CountryCodeConverter
  /**
   * Overrides Injector's property with the AppProductCatalogProvider type, so callers holding an
   * AppInjector get that type without a cast.
   */
  override val productCatalogProvider: AppProductCatalogProvider
  val productWithPricesMapper: ProductWithPricesMapper

}
