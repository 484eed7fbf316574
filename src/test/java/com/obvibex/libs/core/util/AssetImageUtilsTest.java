/*
 * Asks AssetImageUtils for placeholder paths at two ratios, where 0.7 must give the portrait image
 * and 1.1 the square one, then confirms the portrait path names a file that exists in the assets;
 * both calls pass true as the third argument.
 */
package com.obvibex.libs.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An empty photo slot shows the shipped placeholder whose shape is nearest to the slot's.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetImageUtilsTest {

    @Test
    public void slotGetsThePlaceholderOfTheNearestRatio() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String portrait = AssetImageUtils.getImagePlaceholderPath(context, 0.7f, true);
        assertEquals("placeholders/placeholder_portrait.jpg", portrait);
        assertEquals("placeholders/placeholder_square.jpg", AssetImageUtils.getImagePlaceholderPath(context, 1.1f, true));
        assertTrue(AssetUtils.assetFileExists(context, portrait));
    }
}
