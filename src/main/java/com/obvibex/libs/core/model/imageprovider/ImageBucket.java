/*
 * Groups thumbnails under an id and a display name, with one thumbnail chosen to stand for the
 * group. Buckets are ordered by display name.
 */
package com.obvibex.libs.core.model.imageprovider;

import androidx.annotation.NonNull;

import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;

import java.util.ArrayList;
import java.util.List;

public class ImageBucket<T extends Thumbnail> implements Comparable<ImageBucket> {

	public static final String NO_ID = "";
	
	private String bucketId;
	private String displayName;
	/**
	 * getThumbnails returns this list directly, so callers fill and sort it in place.
	 * getImageCount is its size.
	 */
	private List<T> thumbnails = new ArrayList<>();
	private T representativeThumbnail;
	
	public ImageBucket(String bucketId, String displayName, T representativeThumbnail) {
		this.bucketId = bucketId;
		this.displayName = displayName;
		this.representativeThumbnail = representativeThumbnail;
	}

	/**
	 * Keeps the thumbnail with the greatest date, taking the first in list order on ties. An empty
	 * list leaves the current representative unchanged, which may be null. Example: dates 5, 9, 9
	 * pick the second thumbnail.
	 */
	public void setNewestThumbnailAsRepresentative() {
		if (thumbnails.isEmpty())
			return;
		T oldestThumbnail = thumbnails.get(0);
		for (T thumbnail : thumbnails) {
			if (thumbnail.getDate() > oldestThumbnail.getDate()) {
				oldestThumbnail = thumbnail;
			}
		}

		this.representativeThumbnail = oldestThumbnail;
	}

	@Override
	public int compareTo(@NonNull ImageBucket o) {
		return displayName.compareTo(o.displayName);
	}

	public String getBucketId() {
		return bucketId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public int getImageCount() {
		return getThumbnails().size();
	}
	public T getRepresentativeThumbnail() {
		return representativeThumbnail;
	}

	public List<T> getThumbnails() {
		return thumbnails;
	}

}
