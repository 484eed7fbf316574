package com.obvibex.photoservice.extensions.string

/**
 * Determines if string is one of the Nordic language codes.
 *
 * @return Boolean true if it is nordic language code otherwise false.
 */
fun String.isFikaLanguageCode(): Boolean {
    val nordicLanguageCodes = listOf("da", "fi", "nb", "sv")
    // Case-insensitive exact match: "SV" counts, "sv-SE" does not.
    return nordicLanguageCodes.contains(this.lowercase())
}
