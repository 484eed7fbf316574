/*
 * Deprecated UiDispatchers implementation that maps UI, IO, UNCONFINED and DEFAULT onto the
 * matching kotlinx Dispatchers, each resolved lazily on first access.
 */
package com.obvibex.photoservice.di

import com.obvibex.photoservice.core.coroutines.UiDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

@Suppress("DEPRECATION")
@Deprecated(
  message = "Inject CoroutineDispatcher",
  replaceWith = ReplaceWith(expression = "CoroutineDispatcher", imports = arrayOf()),
)
class CoroutineDispatchers : UiDispatchers {
  // The lazy delegate defers reading Dispatchers.Main until UI is first used.
  override val UI: MainCoroutineDispatcher by lazy { Dispatchers.Main }

  override val IO: CoroutineDispatcher by lazy { Dispatchers.IO }

  override val UNCONFINED: CoroutineDispatcher by lazy { Dispatchers.Unconfined }
  override val DEFAULT: CoroutineDispatcher by lazy { Dispatchers.Default }
}
