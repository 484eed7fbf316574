/*
 * Facade over three injected photo-service use-case wrappers; each method delegates to one of them
 * and lets its exceptions propagate.
 */
package com.obvibex.libs.core.model.googlephotos;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.domain.model.photos.Album;
import com.obvibex.photoservice.domain.model.photos.MediaItem;
import com.obvibex.photoservice.util.usecase.DownloadPhotoUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.GetAlbumsUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.SearchMediaItemsUseCaseWrapper;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class GooglePhotosProvider {
    /**
     * Passed with PAGE_SIZE to every media-item search.
     */
    private static final int PAGE_COUNT = 11;

    /**
     * Public so other code can use the same page size the search is given.
     */
    public static final int PAGE_SIZE = 100;
    private final GetAlbumsUseCaseWrapper getAlbumsUseCase;
    private final SearchMediaItemsUseCaseWrapper searchMediaItemsUseCase;
    private final DownloadPhotoUseCaseWrapper downloadPhotoUseCase;

    @Inject
    public GooglePhotosProvider(
            GetAlbumsUseCaseWrapper getAlbumsUseCase,
            SearchMediaItemsUseCaseWrapper searchMediaItemsUseCase,
            DownloadPhotoUseCaseWrapper downloadPhotoUseCase
    ) {
        this.getAlbumsUseCase = getAlbumsUseCase;
        this.searchMediaItemsUseCase = searchMediaItemsUseCase;
        this.downloadPhotoUseCase = downloadPhotoUseCase;
    }

    /**
     * Passes the URL and target file name straight through to the download wrapper.
     */
    public void downloadImageSync(String imageUrl, String filename) throws IOException {
        downloadPhotoUseCase.download(imageUrl, filename);
    }

    public List<Album> fetchAlbums() throws Exception {
        return getAlbumsUseCase.get();
    }

    /**
     * The cursor may be null and is forwarded unchanged, together with the fixed page size and
     * page count.
     */
    public List<MediaItem> fetchPhotos(@Nullable String cursor) throws Exception {
        return searchMediaItemsUseCase.search(
                cursor, PAGE_SIZE, PAGE_COUNT
        );
    }
}
