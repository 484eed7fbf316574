/*
 * Base fragment whose constructors mirror the superclass, with or without a content layout, and
 * which gives subclasses an injected logger and injector.
 */
package com.obvibex.photoservice.ui.base

import androidx.annotation.LayoutRes
import com.obvibex.photoservice.di.Injector
import com.obvibex.photoservice.logger.AppLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment {
	constructor() : super()
	constructor(@LayoutRes contentLayoutId: Int): super(contentLayoutId)

	@Inject lateinit var appLogger: AppLogger
	@Inject lateinit var injector: Injector
}
