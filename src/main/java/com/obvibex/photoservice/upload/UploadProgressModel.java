/*
 * Holds two counter pairs for the upload notification: overall step progress and photo count, each
 * with its maximum. Both maxima start at 1, so a percentage computed before any update is 0
 * instead of a division by zero.
 */
package com.obvibex.photoservice.upload;

public class UploadProgressModel {
    private int maxProgress = 1;
    private int progress = 0;
    private int maxPhotoProgress = 1;
    private int photoProgress = 0;

    /**
     * Float division, rounded and capped at 100. For example, 3 of 8 gives 37.5, which rounds to
     * 38. A maximum of 0 gives 0 when progress is 0 and 100 otherwise.
     */
    public int calcPercentageProgress() {
        return Math.min(Math.round((progress / (float) maxProgress) * 100), 100);
    }

    public int getMaxPhotoProgress() {
        return maxPhotoProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getPhotoProgress() {
        return photoProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setMaxPhotoProgress(int maxPhotoProgress) {
        this.maxPhotoProgress = maxPhotoProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setPhotoProgress(int photoProgress) {
        this.photoProgress = photoProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
