package com.lorrivia.mobile.edistribuzione;

/**
 * The build constants that Android's build would generate; this Maven build has none, so they are written here.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
