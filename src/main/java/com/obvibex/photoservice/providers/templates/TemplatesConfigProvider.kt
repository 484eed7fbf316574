/*
 * Groups one instance each of the card, gift and photo-print config providers; @JvmField lets Java
 * read them as plain fields without getters.
 */
package com.obvibex.photoservice.providers.templates

import com.obvibex.photoservice.providers.templates.products.CardsConfigProvider
import com.obvibex.photoservice.providers.templates.products.GiftsConfigProvider
import com.obvibex.photoservice.providers.templates.products.PhotosConfigProvider

class TemplatesConfigProvider {
    @JvmField
    val cards = CardsConfigProvider()
    @JvmField
    val gifts = GiftsConfigProvider()
    @JvmField
    val photoPrints = PhotosConfigProvider()
}
