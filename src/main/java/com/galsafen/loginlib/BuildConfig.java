package com.galsafen.loginlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.galsafen.loginlib";
  public static final String BUILD_TYPE = "debug";
  // Field from build type: debug
  public static final String NODE_ENVIRONMENT_PROJECT_LOGIN = "xfjy_dl_cd";
}
