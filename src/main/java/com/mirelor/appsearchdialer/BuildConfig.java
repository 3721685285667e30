package com.mirelor.appsearchdialer;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
