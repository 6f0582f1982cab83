/*
 * Maps each ReadingsType ordinal to a switch case number: PRELEVATA 1, IMMESSA 2, PRODOTTA 3.
 * Constants that are not assigned stay 0.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna;

import com.lorrivia.mobile.edistribuzione.model.ReadingsType;

public abstract class ReadingsTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[ReadingsType.values().length];
        is[ReadingsType.PRELEVATA.ordinal()] = 1;
        is[ReadingsType.IMMESSA.ordinal()] = 2;
        is[ReadingsType.PRODOTTA.ordinal()] = 3;
        $EnumSwitchMapping$0 = is;
    }
}
