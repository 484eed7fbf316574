/*
 * Lists the legal HTML documents; each id names an asset folder and filename prefix.
 */
package com.obvibex.photoservice.providers

enum class HtmlAsset(val id: String) {
    GTC("gtc"),
    IMPRINT("imprint"),
    PRIVACY("privacy")
}
