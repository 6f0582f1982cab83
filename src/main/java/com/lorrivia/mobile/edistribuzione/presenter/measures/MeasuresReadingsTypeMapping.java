/*
 * Builds a lookup from ReadingsType ordinals to the case numbers 1 to 3, so a switch can branch on
 * a plain int.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures;

import com.lorrivia.mobile.edistribuzione.model.ReadingsType;

public abstract class MeasuresReadingsTypeMapping {
    // Maps each ReadingsType ordinal to its switch case index
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to every ReadingsType constant, so any constant not assigned below keeps the value
        // 0.
        int[] mapping = new int[ReadingsType.values().length];
        mapping[ReadingsType.PRELEVATA.ordinal()] = 1;
        mapping[ReadingsType.IMMESSA.ordinal()] = 2;
        mapping[ReadingsType.PRODOTTA.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
