/*
 * Room row linking one meta project to one image by hash, with per-link import time and flags. The
 * composite primary key allows each image at most once per project, and both foreign keys require
 * the referenced MetaProject and Image rows to exist. All fields are final and set only by the
 * constructor.
 */
package com.obvibex.photoservice.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;

/**
 * Composite key (metaProjectId, imageHash): inserting the same pair twice conflicts.
 */
@Entity(tableName = "meta_project_image_join",
        primaryKeys = {"metaProjectId", "imageHash"},
        foreignKeys = {
                @ForeignKey(entity = MetaProject.class,
                        parentColumns = "id",
                        childColumns = "metaProjectId"),
                @ForeignKey(entity = Image.class,
                        parentColumns = "hash",
                        childColumns = "imageHash")})
public class MetaProjectImageJoin {

    private final long metaProjectId;

    @NonNull
    private final String imageHash;

    // Stored per project link, so one image can carry a different import time in each project.
    private final long importedToProjectTimestamp;

    private final boolean isUsed;

    private final boolean isMarkedForDeletion;

    public MetaProjectImageJoin(long metaProjectId, @NonNull String imageHash, long importedToProjectTimestamp,
                                boolean isUsed, boolean isMarkedForDeletion) {
        this.metaProjectId = metaProjectId;
        this.imageHash = imageHash;
        this.importedToProjectTimestamp = importedToProjectTimestamp;
        this.isUsed = isUsed;
        this.isMarkedForDeletion = isMarkedForDeletion;
    }

    // isMarkedForDeletion is left out, so two links that differ only in that flag are equal and
    // hash alike.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MetaProjectImageJoin metaProjectImageJoin = (MetaProjectImageJoin) o;
        return metaProjectId == metaProjectImageJoin.metaProjectId &&
                importedToProjectTimestamp == metaProjectImageJoin.importedToProjectTimestamp &&
                isUsed == metaProjectImageJoin.isUsed &&
                imageHash.equals(metaProjectImageJoin.imageHash);
    }

    @Override
    public int hashCode() {
        int result = (int) (metaProjectId ^ (metaProjectId >>> 32));
        result = 31 * result + imageHash.hashCode();
        result = 31 * result + (int) (importedToProjectTimestamp ^ (importedToProjectTimestamp >>> 32));
        result = 31 * result + (isUsed ? 1 : 0);
        return result;
    }

    public @NonNull String getImageHash() {
        return imageHash;
    }

    public long getImportedToProjectTimestamp() {
        return importedToProjectTimestamp;
    }

    public long getMetaProjectId() {
        return metaProjectId;
    }

    public boolean isMarkedForDeletion() {
        return isMarkedForDeletion;
    }

    public boolean isUsed() {
        return isUsed;
    }

    @Override
    public String toString() {
        return "MetaProjectImageJoin{" +
                "metaProjectId=" + metaProjectId +
                ", imageHash='" + imageHash + '\'' +
                ", importedToProjectTimestamp=" + importedToProjectTimestamp +
                ", isUsed=" + isUsed +
                '}';
    }
}
