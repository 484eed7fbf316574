package com.obvibex.photoservice.curatedMoments

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.assetDownloader.CuratedMomentsLocaleMapper
import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CuratedMomentsProviderFactory @Inject constructor(
@ApplicationContext private val context: Context,
private val localeProvider: LocaleProvider,
private val appCenterSdk: AppCenterSdk
) {
    /**
     * Any code other than SUCCESS, such as missing, outdated or disabled services, counts as
     * unavailable.
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val availabilityCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return availabilityCode == ConnectionResult.SUCCESS
    }

    /**
     * A new provider is built on every call. Without Play services the fallback never reports
     * assets, so curated moments stay unavailable on such devices. The system property
     * photoservice.playServicesStandIns=true takes the asset-delivery provider all the same (its
     * stand-in in stubs/ serves the packs).
     */
    fun createProvider(): CuratedMomentsAssetsProvider {
        return if (isGooglePlayServicesAvailable() || java.lang.Boolean.getBoolean("photoservice.playServicesStandIns")) {
            CuratedMomentsPlayAssetDeliveryProvider(
                application = context,
                localeMapper = CuratedMomentsLocaleMapper(localeProvider),
                appCenterSdk
            )
        } else {
            CuratedMomentsProviderWithoutGooglePlayServices()

        }
    }
}
