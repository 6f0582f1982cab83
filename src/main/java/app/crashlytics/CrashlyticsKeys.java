/*
 * Wraps a FirebaseCrashlytics instance so callers attach custom key-value pairs to crash reports
 * through one overloaded method name, each overload forwarding straight to setCustomKey with its
 * matching value type.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsKeys {

    private final FirebaseCrashlytics crashlytics;

    /**
     * The instance is stored without a null check, so a null only fails with NullPointerException
     * at the first key call.
     */
    public CrashlyticsKeys(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    public final void key(String key, double value) {
        crashlytics.setCustomKey(key, value);
    }
    public final void key(String key, float value) {
        crashlytics.setCustomKey(key, value);
    }
    public final void key(String key, int value) {
        crashlytics.setCustomKey(key, value);
    }
    public final void key(String key, long value) {
        crashlytics.setCustomKey(key, value);
    }
    public final void key(String key, String value) {
        crashlytics.setCustomKey(key, value);
    }
    public final void key(String key, boolean value) {
        crashlytics.setCustomKey(key, value);
    }
}
