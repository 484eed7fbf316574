/*
 * Base type for thumbnails from every source: it holds selection, import and project-use flags
 * plus an optional imported image id, and bases equality on the exact class and the string id.
 * Subclasses set id, supply a date and an ordering, and turn on either hasImagePath or hasImageUrl
 * to tell callers which accessor yields the image. All three flags start false and change only
 * through their setters.
 */
package com.obvibex.libs.core.datamodel.imageprovider;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

public abstract class Thumbnail implements Comparable<Thumbnail>, Serializable {

    private static final long serialVersionUID = 1L;
    private boolean isImported = false;
    // isUsedInProject flag shows if the image was used in the current project
    private boolean isUsedInProject;
    private boolean selected = false;
    public String id;
    private Long importedImageId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes exactly means a LocalThumbnail and a GooglePhotosThumbnail are never
        // equal, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Thumbnail thumbnail = (Thumbnail) o;

        // Two null ids count as equal; a null id never equals a non-null one.
        return  !(id != null ? !id.equals(thumbnail.id) : thumbnail.id != null);

    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, otherwise the id's own hash is used.
        return id != null ? id.hashCode() : 0;
    }

    public String getId() {
        return id;
    }

    public Long getImportedImageId() {
        return importedImageId;
    }

    public void setImportedImageId(Long importedImageId) {
        this.importedImageId = importedImageId;
    }

    public long getDate() {
        return 0L;
    }

    public boolean hasImagePath() {
        return false;
    }

    public boolean hasImageUrl() {
        return false;
    }

    public String getImagePath(Context context) {
        // The result doesn't depend on the input context so it is fine to pass a null reference
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    @Override
    public abstract int compareTo(@NonNull Thumbnail thumbnail);

    public boolean isImported() {
        return isImported;
    }

    public void setImported(boolean imported) {
        isImported = imported;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUsedInProject() {
        return isUsedInProject;
    }

    public void setUsedInProject(boolean used) {
        isUsedInProject = used;
    }
}
