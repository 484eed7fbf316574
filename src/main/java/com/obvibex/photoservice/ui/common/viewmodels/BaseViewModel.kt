/*
 * Gives view models a base that publishes screen state and one-off actions through LiveData, runs
 * coroutines in viewModelScope on injected IO or UI dispatchers, and reports tracking calls tagged
 * with a name. Subclasses take input through dispatch and reply with emitViewState or
 * emitViewAction. Observers attach to the actions with subscribe.
 */
package com.obvibex.photoservice.ui.common.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.core.android.extensions.livedata.observeEvent
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.TrackScreen
import com.obvibex.photoservice.tracking.TrackScreenInfo
import com.obvibex.photoservice.tracking.events.CaldalinTrackingEvent
import com.obvibex.photoservice.ui.common.handlers.ViewActionHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Deprecated(
    "Use AndroidX ViewModel",
    ReplaceWith("ViewModel", "androidx.lifecycle.ViewModel")
)
abstract class BaseViewModel(
    application: Application,
    private val appTracker: AppTracker,
    private val dispatchers: UiDispatchers
) : AndroidViewModel(application) {

    /**
     * Holds only the latest state and is written with setValue, so every write goes through
     * launchUI.
     */
    private val _viewStates = MutableLiveData<Result<out Any>>()
    val viewStates: LiveData<Result<out Any>> = _viewStates

    private val _viewActions = MutableLiveData<Event<ViewAction>>()
    val viewActions: LiveData<Event<ViewAction>> = _viewActions

    /**
     * Null until the first emitted state has been applied by its launched UI coroutine.
     */
    val viewState: Result<out Any>?
        get() = _viewStates.value

    abstract fun dispatch(viewEvent: ViewEvent)

    /**
     * Used as the tag for every tracking call, so overriding it renames all events from that
     * subclass.
     */
    open val tagName: String get() = javaClass.simpleName

    /**
     * Each action is a separate assignment in one UI coroutine, in argument order. An observer
     * that is inactive in between may see only the last one. With no arguments, nothing is set.
     */
    fun emitViewAction(vararg viewActions: ViewAction) {
        launchUI {
            viewActions.forEach { _viewActions.value = Event(it) }
        }
    }

    /**
     * The state is applied later, so viewState may still return the old value right after this
     * call.
     */
    fun emitViewState(viewState: Result<Any>) {
        launchUI {
            _viewStates.value = viewState
        }
    }

    fun launchIO(
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch(dispatchers.IO, start, block)
    }

    fun launchUI(
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch(dispatchers.UI, start, block)
    }

    fun trackEvent(event: CaldalinTrackingEvent) {
        appTracker.trackEvent(tagName, event)
    }

    fun trackScreen(screen: TrackScreen) {
        appTracker.trackScreen(tagName, screen)
    }

    fun trackScreen(trackScreenInfo: TrackScreenInfo) {
        appTracker.trackScreen(tagName, trackScreenInfo)
    }

    /**
     * Both overloads tie the observer to the owner's lifecycle through observeEvent.
     */
    fun subscribe(owner: LifecycleOwner, handleViewAction: (ViewAction) -> Unit) {
        viewActions.observeEvent(owner, handleViewAction)
    }

    fun subscribe(owner: LifecycleOwner, actionHandler: ViewActionHandler) {
        viewActions.observeEvent(owner, actionHandler::handleViewAction)
    }
}
