/*
 * Lets upload code report progress steps and abort by throwing on cancellation.
 */
package com.obvibex.photoservice.model

interface UploadCallback {
    fun increaseCurrentStep()
    fun increasePhotoUploadedStep()

    @Throws(Exception::class)
    fun checkForCancellation()
}
