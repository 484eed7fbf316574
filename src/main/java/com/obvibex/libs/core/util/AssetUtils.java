/*
 * Reads files from the app's assets and resolves print-format titles by building a string resource
 * name at run time. The PrintFormat overload only unpacks the product id and the business-unit
 * type, then delegates to the id-based version.
 */
package com.obvibex.libs.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.PrintFormat;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * Existence is tested by trying to open the path, and any IOException counts as absent.
     */
    public static boolean assetFileExists(Context context, String path) {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            assetManager.open(path);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Returns null when the asset cannot be opened.
     */
    public static Drawable getDrawable(Context context, String path) {
        // load image
        try {
            // get input stream
            InputStream inputStream = context.getAssets().open(path);
            // load image as Drawable
            Drawable image = Drawable.createFromStream(inputStream, null);
            return image;
        } catch (IOException ex) {
            return null;
        }
    }

    public static String getPrintFormatTitle(Context context, PrintFormat printFormat) {
        return getPrintFormatTitle(context, printFormat.getIfoProductId(),
                printFormat.getBusinessUnit().getType().longValue());
    }

    @SuppressLint("DiscouragedApi")
    public static String getPrintFormatTitle(Context context, long ifoProductId, long businessUnit) {
        // Only the ChKr type value selects "ChKr"; every other value, known or not, falls back to
        // "FiKa".
        String businessUnitName = BusinessUnit.Type.ChKr.value().equals(Long.valueOf(businessUnit)) ? "ChKr" : "FiKa";
        String titleIdName = "Print_" + businessUnitName + "_" + ifoProductId;

        // For product 42 in unit ChKr the name looked up is "Print_ChKr_42". getIdentifier yields
        // 0 when no such string exists, and getString then throws Resources.NotFoundException.
        int titleId = context.getResources().getIdentifier(titleIdName, "string", context.getPackageName());
        return context.getResources().getString(titleId);
    }

}
