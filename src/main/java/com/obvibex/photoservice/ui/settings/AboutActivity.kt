/*
 * Hosts the about screen and its acknowledgement, GTC, imprint and privacy pages in one fragment
 * container, swapping them in place without a back stack. The about fragment reaches the activity
 * through the listener wired in onAttachFragment, and each open method puts a static HTML fragment
 * in the container and retitles the toolbar. The GTC, imprint and privacy pages come as file paths
 * from the injected asset provider, while the acknowledgement is a raw resource. Back from any of
 * these pages returns to the about fragment instead of leaving the activity.
 */
package com.obvibex.photoservice.ui.settings

import android.os.Bundle
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.obvibex.photoservice.R
import com.obvibex.photoservice.providers.HtmlAsset
import com.obvibex.photoservice.providers.HtmlAssetProvider
import com.obvibex.photoservice.view.StaticHtmlFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity(), AboutFragment.ActionListenerInterface {

    @Inject
    lateinit var htmlAssetProvider: HtmlAssetProvider

    /**
     * Looked up on each access rather than cached, so it also sees a fragment the manager restored
     * after recreation.
     */
    private val displayedFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun displayAboutFragment() {
        replaceFragment(AboutFragment())
        updateToolbar(R.string.IfoAboutViewController_title)
    }

    private fun replaceFragment(fragment: Fragment) {
        // Nothing is added to the back stack, so onBackPressed must route subpages back to the
        // about page by hand.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    private fun updateStaticHtmlFragment(path: String) {
        val fragment = StaticHtmlFragment.getInstance(path, null)
        replaceFragment(fragment)
    }

    private fun updateStaticHtmlFragment(@RawRes asset: Int) {
        val fragment = StaticHtmlFragment.getInstance(asset, null)
        replaceFragment(fragment)
    }

    /**
     * Called when a Fragment is being attached to this activity, immediately after the call to its
     * [Fragment.onAttach] method
     * @param fragment Fragment being attached
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is AboutFragment) {
            // Set on attach rather than at construction, so an about fragment re-created by the
            // framework is reconnected as well.
            fragment.listener = this@AboutActivity
        }
    }

    override fun onBackPressed() {
        // Any other page goes back to the about page
        if (displayedFragment is AboutFragment) {
            // Only the about page leaves the activity; every other page falls through and
            // redisplays it.
            super.onBackPressed()
            return
        }

        displayAboutFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Display initial AboutFragment unless a fragment is already displayed
        if (displayedFragment == null) {
            // On recreation the manager has already restored the previous fragment, so replacing
            // it here would drop the page the user was on.
            displayAboutFragment()
        }
    }

    override fun openAcknowledgement() {
        updateStaticHtmlFragment(R.raw.acknowledgement)
        updateToolbar(R.string.IfoAboutViewController_acknowledgement)
    }

    override fun openGtc() {
        // The GTC, imprint and privacy pages use the string-path overload, while the
        // acknowledgement uses the raw-resource overload.
        val path = htmlAssetProvider.getFilePath(HtmlAsset.GTC)
        updateStaticHtmlFragment(path)
        updateToolbar(R.string.IfoAboutViewController_gtc)
    }

    override fun openImprint() {
        val path = htmlAssetProvider.getFilePath(HtmlAsset.IMPRINT)
        updateStaticHtmlFragment(path)
        updateToolbar(R.string.IfoAboutViewController_imprint)
    }

    override fun openPrivacy() {
        val path = htmlAssetProvider.getFilePath(HtmlAsset.PRIVACY)
        updateStaticHtmlFragment(path)
        updateToolbar(R.string.IfoAboutViewController_dataProtection)
    }
}
