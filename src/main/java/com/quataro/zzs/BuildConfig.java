package com.quataro.zzs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quataro.zzs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wxin";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "1.0.2";
  public static final String BG_TAG = "bg";
  public static final String GAME_URL = "https://cdn.game-host.example/game/index.html";
}
