package com.obvibex.libs.core.model;

import java.util.Arrays;
import java.util.List;

public class _3dHelper {

    /**
     * Must hold the same ids as the cases in getObjPath.
     */
    private static List<Integer> ids = Arrays.asList(
        14125501
    );

    public static String getObjPath(int productId) {
        switch (productId) {
            case 14125501: // Mug
                return "obj/Mug.obj";
            default:
                // Unlisted ids get an empty path, so check is3d first.
                return "";
        }
    }

    public static boolean is3d(int productId) {
        return ids.contains(productId);
    }
}
