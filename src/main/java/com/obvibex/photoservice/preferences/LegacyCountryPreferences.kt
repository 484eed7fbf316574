package com.obvibex.photoservice.preferences

/**
 * Wraps the store so that callers see null instead of the -1 sentinel.
 */
class LegacyCountryPreferences(private val legacyCountryPreferencesStore: LegacyCountryPreferencesStore) {
    // The store reports -1 when no country id was saved
    val legacyCountryId
        get(): Long? = legacyCountryPreferencesStore
            .legacyCountryId
            .let { id -> if (id == -1L) null else id }
}
