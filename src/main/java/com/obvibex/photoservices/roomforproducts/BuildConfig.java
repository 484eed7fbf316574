package com.obvibex.photoservices.roomforproducts;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.obvibex.photoservices.roomforproducts";
  public static final String BUILD_TYPE = "upload";
}
