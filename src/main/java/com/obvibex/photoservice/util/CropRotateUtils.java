/*
 * Builds and adjusts android.graphics.Matrix transforms that place an image inside a page element.
 * adaptMatrixForNewPageElement rewrites the image config's matrix when an element changes size,
 * either rebuilding it from the image's own size or carrying the old placement over. It then
 * enlarges the matrix so the image covers the whole element. centerCropMatrix builds a fresh
 * cover-and-center matrix, and the small helpers read rotation and scale back out of a matrix and
 * measure diagonals.
 */
package com.obvibex.photoservice.util;

import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.Size;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;

import java.io.IOException;

public class CropRotateUtils {

    public static void adaptMatrixForNewPageElement(
            UserImagePageElement oldPageElement, UserImagePageElement newPageElement, boolean restoreToOriginalSize) {

        // Does nothing unless both the old and the new element have an image config.
        if (newPageElement.getImageConfig() != null && oldPageElement.getImageConfig() != null) {
            ImageConfig newImageConfig = newPageElement.getImageConfig();
            Size imageSize = newImageConfig.getImage().getSize();

            Matrix matrix = newPageElement.getImageConfig().getMatrix();

            float newCenterX = newPageElement.getWidth() / 2f;
            float newCenterY = newPageElement.getHeight() / 2f;
            float imageCenterX = imageSize.getWidth() / 2f;
            float imageCenterY = imageSize.getHeight() / 2f;

            // Sizes are compared by diagonal so that one uniform factor covers both dimensions;
            // for example, a 300x400 element gives 500.
            float newSideSize = getDiagonal(newPageElement.getWidth(), newPageElement.getHeight());
            float oldSideSize = getDiagonal(oldPageElement.getWidth(), oldPageElement.getHeight());
            float imageSideSize = getDiagonal(imageSize.getWidth(), imageSize.getHeight());

            if (restoreToOriginalSize) {
                float diffX = newCenterX - imageCenterX;
                float diffY = newCenterY - imageCenterY;
                // Maps the image diagonal onto the element diagonal: a 600x800 image (1000) in a
                // 300x400 element (500) gets 0.5.
                float newScale = newSideSize / imageSideSize;
                float newRotationAngle = getRotation(matrix);
                float exifOrientation = getExifOrientation(newImageConfig.getImage().getPathInCache());
                // Keeps the rotation already in the matrix, except that a rotation of exactly 1
                // degree is replaced by the value read from the image's EXIF orientation tag.
                if (newRotationAngle == 1f) {
                    newRotationAngle = exifOrientation;
                }

                // Rebuilt from identity: rotate and scale about the image center, then move that
                // center onto the element center.
                matrix.reset();

                matrix.preRotate(newRotationAngle, imageCenterX, imageCenterY);
                matrix.postScale(newScale, newScale, imageCenterX, imageCenterY);
                matrix.postTranslate(diffX, diffY);
            } else {
                //calculate the distance between new and old page elements' centers
                float diffX = newCenterX - oldPageElement.getWidth() / 2f;
                float diffY = newCenterY - oldPageElement.getHeight() / 2f;
                matrix.postTranslate(diffX, diffY);

                //scale older matrix according to the new size
                float newScale = newSideSize / oldSideSize;
                // Scaling about the new center keeps the image centered after the shift; for
                // example, going from 100x100 to 200x200 shifts by 50,50 and scales by 2.
                matrix.postScale(newScale, newScale, newCenterX, newCenterY);

            }

            //calculate and apply max scale, to fill the whole page element with the image
            float[] newCorners = new float[4 * 2];
            newCorners[0] = 0;
            newCorners[1] = 0;
            newCorners[2] = newPageElement.getWidth();
            newCorners[3] = 0;
            newCorners[4] = newPageElement.getWidth();
            newCorners[5] = newPageElement.getHeight();
            newCorners[6] = 0;
            newCorners[7] = newPageElement.getHeight();


            // Ten values hold the four image corners plus the first corner again, so that after
            // mapping into element coordinates every edge is a pair of consecutive points.
            float[] imageCorners = new float[4 * 2 + 2];
            imageCorners[0] = 0;
            imageCorners[1] = 0;
            imageCorners[2] = imageSize.getWidth();
            imageCorners[3] = 0;
            imageCorners[4] = imageSize.getWidth();
            imageCorners[5] = imageSize.getHeight();
            imageCorners[6] = 0;
            imageCorners[7] = imageSize.getHeight();
            imageCorners[8] = 0;
            imageCorners[9] = 0;
            matrix.mapPoints(imageCorners);

            //calculate the max required scale
            float scale = 0;

            for (int k = 0; k < newCorners.length; k += 2) {
                // the last point repeats the first one, so each edge is (i, i + 2)
                for (int i = 0; i < imageCorners.length - 2; i += 2) {
                    float corner_x = newCorners[k];
                    float corner_y = newCorners[k + 1];

                    float p1_x = imageCorners[i];
                    float p1_y = imageCorners[i + 1];
                    float p2_x = imageCorners[i + 2];
                    float p2_y = imageCorners[i + 3];

                    // For this corner and image edge, the cross-product ratio is the factor by
                    // which the mapped image, scaled about the element center, must grow for that
                    // edge's line to pass through the corner. The largest value over all pairs is
                    // kept.
                    float tempScale = ((corner_x - newCenterX) * (p2_y - p1_y) - (corner_y - newCenterY) * (p2_x - p1_x))
                            / ((p1_x - newCenterX) * (p2_y - p1_y) - (p1_y - newCenterY) * (p2_x - p1_x));
                    scale = Math.max(scale, tempScale);
                }
            }

            //apply max scale
            if (scale > 1) {
                // A result of 1 or less leaves the matrix unchanged, so this step never shrinks
                // the image.
                matrix.postScale(scale, scale, newCenterX, newCenterY);
            }
        }
    }

    public static Matrix centerCropMatrix(Image image, ImagePageElement imagePageElement) {
        Matrix matrix = new com.obvibex.photoservice.model.Matrix();
        // The larger of the two ratios makes the scaled image cover the element on both axes, and
        // the image is then centered; for example, a 400x400 image in a 200x100 element gets scale
        // 0.5 and offset 0,-50.
        float scale = Math.max(
                imagePageElement.getWidth() * 1.0f / image.getSize().getWidth(),
                imagePageElement.getHeight() * 1.0f / image.getSize().getHeight()
        );

        matrix.postScale(scale, scale);

        float translateX = (imagePageElement.getWidth() - image.getSize().getWidth() * scale) / 2f;
        float translateY = (imagePageElement.getHeight() - image.getSize().getHeight() * scale) / 2f;

        matrix.postTranslate(translateX, translateY);
        return matrix;
    }

    /**
     * Returns the raw orientation tag value as a float, or 0 when the tag is missing or the file
     * can't be read.
     */
    public static float getExifOrientation(String path) {
        float rotationAngle = 0;
        try {
            ExifInterface ei = new ExifInterface(path);
            rotationAngle = (float) ei.getAttributeDouble(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotationAngle;
    }

    private static float getRotation(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewX = values[Matrix.MSKEW_X];
        double rRadians = Math.atan2(skewX, scaleX);

        // For a rotation by angle a, MSCALE_X is cos a and MSKEW_X is -sin a, so atan2 yields -a
        // and the sign flip returns a in degrees. A positive uniform scale doesn't change the
        // result.
        return (float) -(rRadians * (180 / Math.PI));
    }

    public static float getDiagonal(float a, float b) {
        return (float) Math.sqrt(a * a + b * b);
    }

    public static float getMatrixScale(Matrix matrix) {
        // Gives the radius of the unit circle after mapping, which for a uniform scale s is s
        // regardless of rotation or translation.
        return matrix.mapRadius(1);
    }

}
