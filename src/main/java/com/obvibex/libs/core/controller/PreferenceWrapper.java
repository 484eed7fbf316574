/*
 * Wraps, as a process-wide singleton, the SharedPreferences instance returned by PreferencesUtil.
 * It offers typed getters and savers plus app-specific accessors for the default print format and
 * amount and for the rating-prompt state. Every save opens its own editor and calls apply, so the
 * change is visible at once in memory but written to disk asynchronously. Default-format keys are
 * suffixed with the business unit id, so each unit keeps its own choice.
 */
package com.obvibex.libs.core.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.photoservice.util.PreferencesUtil;

/**
 * Wraps a SharedPreferences object and handles setting and
 * retrieving values using SharedPreferenceEditors
 */
public class PreferenceWrapper {

    public static final String XML_PREFS_COUNTRY = "change_country";
    public static final String XML_PREFS_DEFAULT_PHOTO_FORMAT = "com.obvibex.preferences.photos.default.format";
    public static final String XML_PREFS_DEFAULT_PHOTO_AMOUNT = "com.obvibex.preferences.photos.default.amount";
    private static final String XML_PREFS_DO_NOT_PROMPT_TO_RATE = "com.obvibex.preferences.rate.donot";
    private static final String XML_PREFS_HAS_COMPLETED_ORDER_AND_NOT_YET_RATED = "com.obvibex.preferences.rate.waitingtorate";
    private static final String XML_PREFS_VERSION_CODE_AT_LAST_RATE_PROMPT = "com.obvibex.preferences.rate.lastbuildnumber";

    private static PreferenceWrapper instance;
    private SharedPreferences sharedPreferences;

    private PreferenceWrapper(Context context) {
        this.sharedPreferences = PreferencesUtil.getPreferencesInstance(context);
    }

    /**
     * The Context given on the first call decides which preferences are loaded. Contexts passed on
     * later calls are ignored.
     */
    public static PreferenceWrapper getInstance(Context context) {
        if (PreferenceWrapper.instance == null) {
            PreferenceWrapper.instance = new PreferenceWrapper(context);
        }
        return PreferenceWrapper.instance;
    }

    /**
     * The key is the prefix followed by the unit id, so unit 5 reads the key ending in "format5".
     * If nothing is stored, the first print format's product id is returned as text. If a value is
     * stored, even an empty string, it is returned as it is.
     */
    public String getDefaultPhotosFormat(BusinessUnit businessUnit){
        final String key = XML_PREFS_DEFAULT_PHOTO_FORMAT+businessUnit.getId();
        if(!sharedPreferences.contains(key)){
            return businessUnit.getPrintFormats().get(0).getIfoProductId() + "";
        }
        return getString(key,"");
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns a boxed Boolean, unlike the primitive getters below.
     */
    public Boolean contains(String key) {
        return this.sharedPreferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.sharedPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.sharedPreferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.sharedPreferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.sharedPreferences.getString(key, defaultValue);
    }

    //region Custom

    public boolean getCanPromptUserToRate() {
        // The key name says "do not", but a missing value defaults to true and
        // setCannotPromptUserToRate writes false. So true here means prompting is still allowed.
        return this.getBoolean(XML_PREFS_DO_NOT_PROMPT_TO_RATE, true);
    }

    public int getDefaultPhotosAmount(){
        // The amount is stored as text, so Integer.valueOf throws NumberFormatException if the
        // stored value is not a number. If nothing is stored, the result is 1.
        return Integer.valueOf(getString(XML_PREFS_DEFAULT_PHOTO_AMOUNT,"1"));
    }

    public boolean getHasCompletedOrderAndNotYetRated() {
        return this.getBoolean(XML_PREFS_HAS_COMPLETED_ORDER_AND_NOT_YET_RATED, false);
    }

    /**
     * Returns -1 when no version code has been recorded yet.
     */
    public int getVersionCodeAtLastRatePrompt() {
        return this.getInt(XML_PREFS_VERSION_CODE_AT_LAST_RATE_PROMPT, -1);
    }

    public void setCannotPromptUserToRate() {
        this.saveBoolean(XML_PREFS_DO_NOT_PROMPT_TO_RATE, false);
    }

    public void setDefaultPhotosAmount(int amount){
        // Stores the amount as a string so that getDefaultPhotosAmount can parse it back.
        saveString(XML_PREFS_DEFAULT_PHOTO_AMOUNT,amount+"");
    }

    public void setDefaultPhotosFormat(BusinessUnit businessUnit, String format){
        saveString(XML_PREFS_DEFAULT_PHOTO_FORMAT+businessUnit.getId(),format);
    }

    public void setHasCompletedOrderAndNotYetRated(boolean value) {
        this.saveBoolean(XML_PREFS_HAS_COMPLETED_ORDER_AND_NOT_YET_RATED, value);
    }

    public void setVersionCodeAtLastRatePrompt(int versionCode) {
        this.saveInt(XML_PREFS_VERSION_CODE_AT_LAST_RATE_PROMPT, versionCode);
    }
    //endregion
}
