package com.obvibex.photoservice.weblink

/**
 * Represents web links for all countries and languages.
 *
 * @param countryCode The country code. Must be all uppercase.
 * @param languageCode The language code. Must be all lowercase.
 * @param webLinkUrl The URL of the web page.
 */
enum class WebLink(val countryCode: String, val languageCode: String, val webLinkUrl: String) {
    /* Switzerland */
    CH_DE(countryCode = "CH", languageCode = "de", webLinkUrl = "https://www.photostore-ch.example/fotogeschenke"),
    CH_FR(countryCode = "CH", languageCode = "fr", webLinkUrl = "https://www.photostore-ch.example/fr/cadeaux-photo"),
    CH_IT(countryCode = "CH", languageCode = "it", webLinkUrl = "https://www.photostore-ch.example/it/regali-fotografici"),
    /**
     * Fallback for Swiss devices whose language has no entry, e.g. "es".
     */
    CH_EN(countryCode = "CH", languageCode = "en", webLinkUrl = "https://www.photostore-ch.example/en/photo-gifts"),

    /* Germany */
    DE_DE(countryCode = "DE", languageCode = "de", webLinkUrl = "https://www.photostore-de.example/fotogeschenke"),

    /* Austria */
    AT_DE(countryCode = "AT", languageCode = "de", webLinkUrl = "https://www.photostore-at.example/fotogeschenke"),

    /* Finland */
    FI_FI(countryCode = "FI", languageCode = "fi", webLinkUrl = "https://www.photostore-fi.example/kuvalahjat"),
    FI_EN(countryCode = "FI", languageCode = "en", webLinkUrl = "https://www.photostore-fi.example/en/photo-gifts"),

    /* Sweden */
    SE_SV(countryCode = "SE", languageCode = "sv", webLinkUrl = "https://www.photostore-se.example/fotopresenter");

    companion object {

        private const val ENGLISH = "en"

        /**
         * Returns a list of [WebLink] matching [countryCode].
         *
         * @param countryCode The country code.
         *        It is case-insensitive, but it's recommended to define it all uppercase.
         * @return A list of matching [WebLink]s. Returns empty list when no web link was found.
         */
        fun of(countryCode: String): List<WebLink> {
            // Matching relies on every entry's countryCode being declared uppercase; a lowercase
            // entry would never be found.
            val countryCodeUppercase = countryCode.uppercase()

            // values() keeps declaration order, so reordering entries of one country changes which
            // entry is the non-English fallback.
            return values().filter { it.countryCode == countryCodeUppercase }
        }

        /**
         * Returns web link matching [countryCode] and [languageCode].
         * If [countryCode] is not supported then `null` will be returned.
         * If [languageCode] is not supported then as a fallback English language (`en`) web link
         * will be returned from matching [countryCode].
         *
         * @param countryCode The country code.
         *        It is case-insensitive, but it's recommended to define it all uppercase.
         * @param languageCode The language code.
         *        It is case-insensitive, but it's recommended to define it all lowercase.
         * @return Matching [WebLink]. Returns `null` when no web link was found.
         */
        fun of(countryCode: String, languageCode: String): WebLink? {
            // Entries must declare languageCode lowercase for this comparison to match.
            val languageCodeLowercase = languageCode.lowercase()

            // Falls back to the country's English entry, or else its first declared entry, and
            // only then prefers an exact language match. An unknown country gives an empty list,
            // so this yields null before any language is checked. Examples: ("ch", "FR") gives
            // CH_FR, ("FI", "sv") gives FI_EN, ("DE", "en") gives DE_DE because Germany has no
            // English entry.
            return with(of(countryCode)) {
                (find { it.languageCode == ENGLISH } ?: firstOrNull())?.let {
                    // One of mentioned below:
                    // 1. There is a web link for requested web link (with both country and language
                    // codes matching).
                    // 2. There is a web link for requested country code but with different language
                    // (English is primary, otherwise first preferred).
                    find { it.languageCode == languageCodeLowercase } ?: it
                }
            }
        }
    }
}
