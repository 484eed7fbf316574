/*
 * Result of an upload: the stored file's id and a validity flag that is false unless set.
 */
package com.obvibex.photoservice.api.models.checkout;

public class UploadResponse {
    private String fileId;
    private boolean valid;

    public String getFileId() {
        return fileId;
    }

    public boolean isValid() {
        return valid;
    }
}
