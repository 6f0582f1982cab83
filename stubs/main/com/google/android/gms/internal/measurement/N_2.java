package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a Play-services measurement internal (not served here), as DemolitionGripHelpers
 * names it: a named native function; only its name is read.
 */
public class N_2 {
    public final String name;

    public N_2(String name) {
        this.name = name;
    }
}
