package com.zenrovel.cashblock.library.component.adsvise;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zenrovel.cashblock.library.component.adsvise";

  public static final String BUILD_TYPE = "release";

  public static final String X_BUILD_SDK_NAME = "CASHBLOCK:LIBRARY:COMPONENT:ADSVISE";

  public static final String X_BUILD_SDK_VERSION_NAME = "2.0.0.13";

  public static final int X_BUILD_SDK_VERSION_CODE = 230920;

  public static final String X_BUILD_SDK_UNIT_NAME = "cashblock";
}
