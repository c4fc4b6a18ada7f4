package com.zenvitec.buzzad.benefit.pop;

/**
 * Build constants of the Pop module, as the Android build writes them for a library; other parts
 * load this class to find out whether Pop is in the app.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzad.benefit.pop";

  public static final String BUILD_TYPE = "release";
}
