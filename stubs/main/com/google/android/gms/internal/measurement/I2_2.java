package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * Stand-in for a Play-services measurement internal (not served here), as DemolitionGripHelpers
 * names it: checks that the named function got at least the given number of arguments.
 */
public final class I2_2 {
    private I2_2() {
    }

    public static void zzh(String name, int count, List<?> arguments) {
        if (arguments.size() < count) {
            throw new IllegalArgumentException(name + " needs " + count + " arguments, got " + arguments.size());
        }
    }
}
