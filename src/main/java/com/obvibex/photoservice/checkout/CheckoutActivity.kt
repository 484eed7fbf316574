/*
 * Runs checkout as one activity with a single fragment container. It observes the view model's
 * actions and swaps in the fragment for each step, and it dispatches ScreenReady only on a fresh
 * start. Back presses go first to fragments that implement BackPressListener. A connectivity
 * receiver built in onCreate is registered in onResume and unregistered in onPause. Each broadcast
 * it receives pushes the current connection state into the view model.
 */
package com.obvibex.photoservice.checkout

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle

import androidx.activity.viewModels

import com.obvibex.photoservice.BackPressListener
import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.extensions.livedata.observeEvent
import com.obvibex.photoservice.upload.UploadFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckoutActivity : Hilt_CheckoutActivity() {

    private val checkoutViewModel by viewModels<CheckoutViewModel>()
    private var networkBroadcastReceiver: BroadcastReceiver? = null
    /**
     * The filter gets CONNECTIVITY_ACTION in onCreate, before onResume registers the receiver with
     * it.
     */
    private val networkIntentFilter by lazy {
        IntentFilter()
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CheckoutActivity::class.java))
        }
    }

    /**
     * Returns false when there is no active network, and true only when the active network reports
     * itself connected.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    override fun onBackPressed() {
        // Stops at the first fragment that handles the back press
        val backPressHandled = supportFragmentManager.fragments
            .filterIsInstance<BackPressListener>()
            .any { listener -> listener.onBackPressed() }

        if (!backPressHandled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)

        with(checkoutViewModel) {
            actions.observeEvent(this@CheckoutActivity) {
                val fragment = when (it) {
                    is CheckoutViewAction.NavigateToUpload -> UploadFragment.newInstance()
                    is CheckoutViewAction.NavigateToAddress -> {
                        // Destructuring takes the action's first component, the order summary
                        // handed to the fragment.
                        val (orderSummary) = it
                        CheckoutAddressFragment.newInstance(orderSummary)
                    }
                    is CheckoutViewAction.NavigateToPayment -> {
                        val (orderSummary) = it
                        CheckoutPaymentFragment.newInstance(orderSummary)
                    }
                    is CheckoutViewAction.NavigateToSummary -> CheckoutSummaryFragment.newInstance()
                }
                // Uses replace without addToBackStack, so only one step is shown at a time. An
                // unhandled back press therefore leaves the activity rather than returning to an
                // earlier step.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit()
            }

            // After recreation the fragment manager restores the current fragment, so skipping
            // ScreenReady avoids a second navigation from the start.
            if (savedInstanceState == null) {
                dispatch(CheckoutViewEvent.ScreenReady)
            }
        }

        networkBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                checkoutViewModel.setNetworkAvailable(isNetworkAvailable())
            }
        }
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun onPause() {
        // Pairs with the registration in onResume. The receiver is set in onCreate, so this always
        // unregisters.
        networkBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
        super.onPause()
    }

    override fun onResume() {
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering normally delivers it at once
        // and refreshes the network state on every resume.
        registerReceiver(networkBroadcastReceiver, networkIntentFilter)
        super.onResume()
    }
}
