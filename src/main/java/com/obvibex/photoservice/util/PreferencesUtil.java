/*
 * Caches the default SharedPreferences from the first context passed in; later calls return that
 * cached object and ignore their context argument.
 */
package com.obvibex.photoservice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesUtil {

    private static SharedPreferences sharedPreferences;

    public static SharedPreferences getPreferencesInstance(Context context){
        if (sharedPreferences==null) sharedPreferences=PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences;
    }
}
