/*
 * Maps product ids to 3D model asset paths. The ids list and the switch in getObjPath must list
 * the same products so that is3d agrees with getObjPath.
 */
package com.obvibex.libs.core.model;

import com.obvibex.libs.core.controller.ObvibexProductProvider;

import java.util.Arrays;
import java.util.List;

public class _3dHelper {

    private static List<Integer> ids = Arrays.asList(
        ObvibexProductProvider.PHOTO_MUG_ID
    );

    public static String getObjPath(int productId) {
        switch (productId) {
            case ObvibexProductProvider.PHOTO_MUG_ID: // Mug
                return "obj/Mug.obj";
            default:
                return "";
        }
    }

    public static boolean is3d(int productId) {
        return ids.contains(productId);
    }
}
