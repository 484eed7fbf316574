package com.obvibex.photoservice.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.util.FileUtils;
import com.obvibex.photoservice.util.ImageUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Storage to save edited images in our app as file.
 */
public class EditorImageFileStorage {

	private static final String TAG = EditorImageFileStorage.class.getSimpleName();
	private static final String IMAGE_FOLDER_NAME = "newImages";
	private static final String IMAGE_FILE_ENDING_JPG = ".jpg";

	private final Context context;
	private final AppCenterSdk appCenterSdk;
	private final AppLogger appLogger;

	public EditorImageFileStorage(Context context, AppCenterSdk appCenterSdk, AppLogger appLogger) {
		this.context = context;
		this.appCenterSdk = appCenterSdk;
		this.appLogger = appLogger;
	}

	/**
	 * Also logs when a copy already exists.
	 */
	public void copyImage(Image image) {
		copyImage(image,  true);
	}

	/**
	 * Same as copyImage, but says nothing when a copy already exists.
	 */
	public void copyImageSilently(Image image) {
		copyImage(image, false);
	}

	/**
	 * Create a folder and a file in this specific folder for the image we want to save.
	 * Check if the folder exists and if not then create it.
	 *
	 * @param newFileName name of the image file we want to create, without ".jpg"
	 * @return File reference to file for new image.
	 * @throws Exception if the folder does not exist and could not be created.
	 */
	public File createFolderAndFile(@NonNull String newFileName) throws Exception {
		File file = new File(getImagesDirectoryPath());

		if (!file.exists()) {
			// The folder does not exist, create it.
			if (!file.mkdir()) {
				throw new Exception("Could not create '" + IMAGE_FOLDER_NAME + "' folder");
			}
		}
		return new File(file.getPath() + "/" + newFileName + IMAGE_FILE_ENDING_JPG);
	}

	public void deleteCopiedImages() {
		// Removes the folder's contents but keeps the folder. createFolderAndFile would recreate
		// it if it were gone.
		FileUtils.deleteChildrenRecursive(new File(getImagesDirectoryPath()));
	}

	/**
	 * Method to delete a saved image. Does not delete linked database records.
	 *
	 * @param newFileName String of the file name without the .jpg file ending.
	 */
	public void deleteImage(@NonNull String newFileName) {
		String filepath = getImagesDirectoryPath() + "/" + newFileName + IMAGE_FILE_ENDING_JPG;
		FileUtils.deleteRecursive(new File(filepath));
	}

	/**
	 * Checks if there is a copied image (aka saved on device) for a given image.
	 */
	public boolean isCopyAvailable(Image image) {
		return new File(image.getPathInCache()).exists();
	}

	/**
	 * Checks if original image exists on device.
	 */
	public boolean isOriginalAvailable(Image image) {
		return new File(image.getLocaleFileId()).exists();
	}

	/**
	 * The copy is named after the image hash, so images with the same hash share one file and
	 * later ones are not copied. If the copy already exists, pathInCache is left as is and no
	 * record is inserted. Errors are logged and tracked, never thrown. A null image does nothing.
	 */
	public void copyImage(Image image, boolean logIfCopied) {
		if (image == null) {
			return;
		}

		try {
			File file = createFolderAndFile(image.getHash());
			if (!file.exists()) {
				appLogger.logMessage(TAG, "Copy image %s to %s", image.getLocaleFileId(), file.getPath());

				ImageUtils.copyImage(image.getLocaleFileId(), file.getPath());
				// Set before the insert so the stored record holds the copy's path. The insert
				// runs on the io scheduler and is not awaited.
				image.setPathInCache(file.getPath());
				ImageRepository.getInstance(context).insertImage(image)
						.subscribeOn(Schedulers.io())
						.subscribe();
			} else if (logIfCopied) {
				appLogger.logMessage(TAG, "Image %s already copied (%s)", image.getLocaleFileId(), image.getPathInCache());
			}
		} catch (Exception e) {
			appCenterSdk.logAndTrackError(TAG, "Error while copying image", e);
		}
	}

	private String getImagesDirectoryPath() {
		return context.getFilesDir().getAbsolutePath() + "/" + IMAGE_FOLDER_NAME;
	}

}
