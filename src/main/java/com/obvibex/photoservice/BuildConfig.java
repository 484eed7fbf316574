package com.obvibex.photoservice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obvibex.photoservice";
  public static final String BUILD_TYPE = "upload";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 20906123;
  public static final String VERSION_NAME = "2.9.6";
  public static final String APPCENTER_APP_ID = "YOUR_APPCENTER_APP_ID";
  public static final String CALDALIN_TRACK_ID = "YOUR_CALDALIN_TRACK_ID";
}
