package com.lannoren.nav;

public final class BuildConfig {
  // This class is generated automatically during the build process.
  // DO NOT edit manually unless you know what you're doing.
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lannoren.nav";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 32;

  public static final String VERSION_NAME = "1.27.0";
}
