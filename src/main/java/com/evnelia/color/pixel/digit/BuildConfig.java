package com.evnelia.color.pixel.digit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.anime.girl.find.cat.app.huawei";
  public static final String BUILD_TYPE = "release";
  // Field from product flavor: huawei
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 1002;
  public static final String VERSION_NAME = "1.0.0.2";
  public static final String M233_APP_KEY = "YOUR_M233_APP_KEY";
}
