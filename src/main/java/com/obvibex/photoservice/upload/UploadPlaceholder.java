/*
 * Declares an empty final class with no fields or methods.
 */
package com.obvibex.photoservice.upload;

public final class UploadPlaceholder {}
