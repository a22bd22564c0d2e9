package com.mitarel.myhormuud;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mitarel.myhormuud";
  public static final String BUILD_TYPE = "release";
  public static final String SERVER_URL = "https://selfcare.example/api/";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.1.4";
  public static final Boolean HAS_LIVE = true;
}
