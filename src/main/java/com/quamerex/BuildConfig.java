package com.quamerex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
