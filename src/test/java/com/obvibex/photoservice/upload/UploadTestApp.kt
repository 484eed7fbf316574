package com.obvibex.photoservice.upload

import com.obvibex.photoservice.BaseApp
import com.obvibex.photoservice.di.AppInjector
import com.obvibex.photoservice.di.ApplicationInjector

/**
 * App without Hilt: BaseApp with the ApplicationInjector that App gets injected. BaseApp.initialize,
 * which starts the outside SDKs, is not run; the test sets the static instances the upload uses.
 */
class UploadTestApp : BaseApp() {

    override val appInjector: AppInjector by lazy { ApplicationInjector(this) }
}
