/*
 * A checked exception with no message and no extra state.
 */
package com.obvibex.photoservice.api.models.upload;

public class UploadCancellationException extends Exception {}
