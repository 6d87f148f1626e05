package com.evberen.firefire;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
