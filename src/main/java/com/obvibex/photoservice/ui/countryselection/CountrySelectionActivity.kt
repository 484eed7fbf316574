/*
 * Puts a CountrySelectionFragment into R.id.fragmentContainer when the container holds no fragment
 * yet.
 */
package com.obvibex.photoservice.ui.countryselection

import android.os.Bundle
import com.obvibex.libs.core.controller.activity.AObvibexActivity
import com.obvibex.photoservice.R

/**
 * Hosts CountrySelectionFragment, which sets the title and shows Up only when a country is saved.
 * Started with a plain intent from the store, Settings and CountrySelectionObserver.
 */
class CountrySelectionActivity : AObvibexActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager has already restored the fragment, so adding one
        // here again would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, CountrySelectionFragment()).commit()
        }
    }
}
