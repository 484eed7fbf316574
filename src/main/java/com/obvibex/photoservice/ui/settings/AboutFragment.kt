package com.obvibex.photoservice.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obvibex.photoservice.R
import org.threeten.bp.LocalDate

class AboutFragment : Fragment(), View.OnClickListener {

    /**
     * Implemented by the host activity, which sets itself as listener on attach.
     */
    interface ActionListenerInterface {
        fun openAcknowledgement()
        fun openGtc()
        fun openImprint()
        fun openPrivacy()
    }

    /**
     * Provides copyright string, containing the current year
     * @return Generated copyright string
     */
    private fun provideCopyrightString(): String {
        // Read from the device clock each time the view is built, not fixed at build time.
        val year = LocalDate.now().year
        return getString(R.string.general_copyright, year)
    }

    /**
     * Provides current version name and code or null, if an exception occurs
     * @return String containing version name and code or null.
     */
    private fun provideVersionNameOrNull(): String? {
        try {
            // Flags 0 are enough, because only versionName and versionCode are read.
            val packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            return getString(R.string.version_name_and_build, packageInfo.versionName, packageInfo.versionCode)
        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            return null
        }
    }

    /**
     * Stays null when the host does not assign it, and link clicks then do nothing.
     */
    var listener: ActionListenerInterface? = null

    /**
     * Called when a view has been clicked.

     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        // Any other view id falls through without action.
        when (view.id) {
            R.id.about_acknowledgement_textview -> listener?.openAcknowledgement()
            R.id.about_gtc_textview -> listener?.openGtc()
            R.id.about_imprint_textview -> listener?.openImprint()
            R.id.about_privacy_textview -> listener?.openPrivacy()
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.

     * @param inflater Inflater that can be used to inflate fragment's view
     * @param container Parent view that fragment's UI should be attached to
     * @param savedInstanceState we don't use this parameter here
     * @return UI view from resource, associated with this fragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_about, container, false)

        val appNameTextView = rootView.findViewById<TextView>(R.id.about_app_name_textview)
        val versionTextView = rootView.findViewById<TextView>(R.id.about_version_textview)
        val copyrightTextView = rootView.findViewById<TextView>(R.id.about_copyright_textview)

        val acknowledgementTextView = rootView.findViewById<TextView>(R.id.about_acknowledgement_textview)
        val imprintTextView = rootView.findViewById<TextView>(R.id.about_imprint_textview)
        val gtcTextView = rootView.findViewById<TextView>(R.id.about_gtc_textview)
        val privacyTextView = rootView.findViewById<TextView>(R.id.about_privacy_textview)

        // Attach click listeners to TextViews
        acknowledgementTextView.setOnClickListener(this)
        imprintTextView.setOnClickListener(this)
        gtcTextView.setOnClickListener(this)
        privacyTextView.setOnClickListener(this)

        // Update copyright info
        copyrightTextView.text = provideCopyrightString()

        // Update app name
        appNameTextView.text = getString(R.string.obvibex_app_name_about)

        // Update version info
        val versionString = provideVersionNameOrNull()
        if (versionString != null) { // versionString != null
            versionTextView.text = getString(R.string.IfoAboutViewController_version, versionString)
        } else { // versionString == null
            // GONE rather than INVISIBLE, so the version row takes no space when the lookup
            // failed.
            versionTextView.visibility = View.GONE
        }

        return rootView
    }
}
