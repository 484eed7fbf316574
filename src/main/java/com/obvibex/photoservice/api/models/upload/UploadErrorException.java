/*
 * A checked exception whose only state is the message given to its constructor.
 */
package com.obvibex.photoservice.api.models.upload;

public class UploadErrorException extends Exception {
    public UploadErrorException(String errorMessage) {
        super(errorMessage);
    }
}
