/*
 * Maps the two supported product ids to their OBJ asset paths; any other id gets an empty path,
 * and is3d returns false for it.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import java.util.Arrays;
import java.util.List;

public class ObjectPathHelper {

    private static List<Integer> ids = Arrays.asList(14135010, 14125501);

    public static String getObjPath(int productId) {
        final String objPath;
        if (productId == 14125501) {
            objPath = "obj/PhotoMug.obj";
        } else if (productId == 14135010) {
            objPath = "obj/Bottle.obj";
        } else {
            objPath = "";
        }
        return objPath;
    }

    public static boolean is3d(int productId) {
        return ids.contains(productId);
    }

}
