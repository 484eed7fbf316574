/*
 * Names the Provider whose import is in progress; the event carries no count or percentage, only
 * that Provider.
 */
package com.obvibex.libs.core.datamodel.event.imageprovider;

import com.obvibex.photoservice.model.Provider;

public class ImportProgressEvent {

    private Provider provider;

    public ImportProgressEvent(Provider provider) {
        this.provider = provider;
    }

    public Provider getProvider() {
        return provider;
    }
}
