package com.zalmerel.distribution.center;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.zalmerel.distribution.center";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 31;
    public static final String VERSION_NAME = "1.0.20";
}
