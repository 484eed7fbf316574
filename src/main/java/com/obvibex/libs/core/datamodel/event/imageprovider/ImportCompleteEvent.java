/*
 * Reports a finished import as a list of pool image ids, a project id and the Provider the images
 * came from. Only the project id can change after construction, through setProjectId.
 */
package com.obvibex.libs.core.datamodel.event.imageprovider;

import com.obvibex.photoservice.model.Provider;

import java.util.ArrayList;

public class ImportCompleteEvent {

    private ArrayList<Long> poolImageIds;
    private Long projectId;
    private Provider provider;

    public ImportCompleteEvent(ArrayList<Long> poolImageIds, Long projectId, Provider provider) {
        this.poolImageIds = poolImageIds;
        this.projectId = projectId;
        this.provider = provider;
    }

    /**
     * Returns the list passed to the constructor, so changes made through it show in every holder
     * of this event.
     */
    public ArrayList<Long> getPoolImageIds() {
        return poolImageIds;
    }

    public Long getProjectId() {
        return projectId;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
