package com.obvibex.photoservice.commonresources;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obvibex.photoservice.commonresources";
  public static final String BUILD_TYPE = "upload";
}
