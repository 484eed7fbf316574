/*
 * Picks a placeholder image in the assets folder whose stored ratio is closest to a requested
 * aspect ratio. It reads a names array and a ratios array once into static fields and matches them
 * by index.
 */
package com.obvibex.libs.core.util;

import android.content.Context;

import com.obvibex.libs.core.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AssetImageUtils {

    private static String[] dummyFileNames = null;
    private static int[] fileRatios = null;

    public static String getImagePlaceholderPath(Context context, float imgRatio, boolean random) {
        if (dummyFileNames == null) {
            dummyFileNames = context.getResources().getStringArray(R.array.dummy_file_names);
            fileRatios = context.getResources().getIntArray(R.array.dummy_file_rations);
        }
        List<Integer> fileIds = new ArrayList<>();
        float minSum = Float.MAX_VALUE;
        int currentElement = 0;
        // Ratios are compared as whole hundredths, and the cast truncates: 1.3333 becomes 133.
        // Example: 1.5 gives 150, and stored ratios [100, 150, 150, 200] leave the tied candidates
        // [1, 2].
        int intTargetRatio = (int) (imgRatio * 100f);
        for (int fileRatio : fileRatios) {
            float tempSum = Math.abs(fileRatio - intTargetRatio);
            if (tempSum < minSum) {
                minSum = tempSum;
                fileIds.clear();
                fileIds.add(currentElement);
            } else if (tempSum == minSum) {
                fileIds.add(currentElement);
            }
            ++currentElement;
        }
        // Without a random draw, the lowest-index closest entry wins. An empty ratios array leaves
        // no candidate, so this get fails.
        int dummyId = fileIds.get(0);
        if (random && fileIds.size() > 1) {
            dummyId = fileIds.get(new Random().nextInt(fileIds.size() - 1));
        }
        String fileName = "placeholders/" + dummyFileNames[dummyId] + ".jpg";
        return fileName;
    }

}
