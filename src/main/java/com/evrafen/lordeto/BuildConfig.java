package com.evrafen.lordeto;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
