/*
 * Shows a message screen whose content arrives as a parcelable intent extra. On create it inflates
 * the layout, wires the button click and subscribes to the view model, and only then dispatches
 * ScreenReady with the extracted message. Each state update fills the title, body and button text
 * and toggles button visibility. The NavigateBack side effect closes the activity.
 */
package com.obvibex.photoservice.startupcondition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.obvibex.photoservice.core.android.extensions.requireExtra
import com.obvibex.photoservice.databinding.ActivityUnsupportedBinding
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
internal class StartupConditionActivity : Hilt_StartupConditionActivity() {

    private lateinit var binding: ActivityUnsupportedBinding
    private val viewModel: StartupConditionViewModel by viewModels()

    private fun displayMessage(title: String?, body: String?, button: String?) {
        binding.apply {
            this.title.text = title
            this.body.text = body
            this.button.text = button
        }
    }

    private fun handleState(state: StartupConditionScreenState) {
        displayMessage(
            title = state.title,
            body = state.body,
            button = state.button,
        )

        // The button text is still set when it is hidden, so only visibility depends on this flag.
        binding.button.isVisible = state.isButtonVisible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews and observeViewModel, since the click listener
        // and handleState both reach into it.
        binding = ActivityUnsupportedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
        // If the message extra is absent, error() throws IllegalStateException and the activity
        // fails in onCreate.
        val msg = intent.requireExtra().getParcelable<StartupConditionMessage>(
            EXTRA_UNSUPPORTED_MESSAGE
        )
            ?: error("Use newIntent to get this Activity intent")

        // Dispatched after observing so the state produced for this message reaches handleState.
        viewModel.dispatch(StartupConditionAction.ScreenReady(msg))
    }

    private fun handleSideEffect(sideEffect: StartupConditionSideEffect) {
        when (sideEffect) {
            StartupConditionSideEffect.NavigateBack -> {
                finish()
            }
        }
    }

    private fun observeViewModel() {
        // The observation is bound to this activity's lifecycle.
        viewModel.observe(lifecycleOwner = this, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    private fun setupViews() {
        binding.button.setOnClickListener {viewModel.dispatch(StartupConditionAction.ButtonClicked)}
    }

    companion object {
        private const val EXTRA_UNSUPPORTED_MESSAGE = "extra_unsupported_message"

        @JvmStatic
        fun newIntent(activity: Activity, message: StartupConditionMessage): Intent {
            return Intent(activity, StartupConditionActivity::class.java).also {
                it.putExtra(EXTRA_UNSUPPORTED_MESSAGE, message)
            }
        }
    }
}
