package com.obvibex.photoservice.utils

// A simple obfuscator for API key to prevent the key from being displayed in plain text in the compiled code,
// obviously not intended as a reliable secure key storage
object GooglePhotosApiKey {
    private val API_KEY_OFFSET = charArrayOf()
    private const val API_KEY_OBFUSCATED = ""

    val apiKey: String
        get() = buildString {
            API_KEY_OBFUSCATED.forEachIndexed { idx, it ->
                val offset = API_KEY_OFFSET[idx % API_KEY_OFFSET.size].toInt()
                append(it - offset)
            }
        }
}
