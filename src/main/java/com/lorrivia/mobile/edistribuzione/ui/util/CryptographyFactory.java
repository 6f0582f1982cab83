/*
 * Returns a new AndroidCryptographyUtil, typed as Cryptography, on each call.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

public abstract class CryptographyFactory {
    public static final Cryptography CryptographyUtil() {
        return new AndroidCryptographyUtil();
    }
}
