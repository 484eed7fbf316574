/*
 * Manual migration that adds a non-null countryCode column to meta_project_table. Existing rows
 * are filled with the device's country from CountryProvider, or an empty string when it has none.
 */
package com.obvibex.photoservice.db.migrations

import android.content.Context

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.providers.CountryProvider

/**
 * Adds country code from [CountryProvider] with default value to [MetaProject]
 */
class Migration13To14(private val countryProvider: CountryProvider, startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    /**
     * The Context's application object must implement InjectorProvider, otherwise the cast throws;
     * JvmOverloads lets Java callers omit the versions, which default to 13 and 14.
     */
    @JvmOverloads
    constructor(context: Context, startVersion: Int = 13, endVersion: Int = 14) : this(context.asCountryProvider(), startVersion, endVersion)

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `meta_project_table` " +
                "ADD COLUMN `countryCode` TEXT DEFAULT " +
                "'${if (countryProvider.hasCountry()) countryProvider.isoAlpha2CountryCode else ""}' " +
                "NOT NULL"
        )
    }
}

/**
 * The app's country provider, taken from the injector that the application holds.
 */
private fun Context.asCountryProvider(): CountryProvider =
    (applicationContext as InjectorProvider).injector.countryProvider
