/*
 * Holds the outcome of a single upload as a validity flag, a file id and an error model. All three
 * fields are public and are set only by the constructor.
 */
package com.obvibex.photoservice.api.models.upload;

import com.obvibex.photoservice.api.models.checkout.ErrorModel;

public class UploadResultModel {

    public boolean valid;

    public String fileId;

    public ErrorModel error;

    public UploadResultModel(boolean valid, String fileId, ErrorModel error) {
        this.valid = valid;
        this.fileId = fileId;
        this.error = error;
    }
}
