/*
 * Converts one stored image record into a domain digital-prints image, carrying over its hash,
 * file references and timestamps and giving it a fixed starting print setup.
 */
package com.obvibex.photoservice.datasource

import com.obvibex.photoservice.domain.model.File
import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.domain.model.image.BackText
import com.obvibex.photoservice.domain.model.image.DigitalPrintsImage
import com.obvibex.photoservice.domain.model.time.Date
import com.obvibex.photoservice.domain.model.time.DateTime
import com.obvibex.photoservice.model.Image
import javax.inject.Inject

class ImageMapper @Inject constructor() {
    /**
     * Back text is always None, and the copies list always holds a single Copy built from the
     * given product id, DEFAULT_HEIGHT (10) and 1. The cached path becomes the copied file and the
     * local file id the original file.
     */
    fun toDomain(
        productId: ProductId,
        image: Image,
    ): DigitalPrintsImage = DigitalPrintsImage(
        hash = image.hash,
        copiedFile = File.of(image.pathInCache),
        originalFile = File.of(image.localeFileId),
        dateTaken = Date.of(image.creationDate),
        importTime = DateTime.of(image.importedToProjectTimestamp),
        backText = BackText.None,
        copies = listOf(
            DigitalPrintsImage.Copy.of(
                productId,
                DEFAULT_HEIGHT,
                1,
            ),
        ),
    )


    companion object {
        const val DEFAULT_HEIGHT = 10
    }
}
