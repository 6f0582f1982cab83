package com.lorrivia.mobile.edistribuzione.presenter.gse_terna;

import com.lorrivia.mobile.edistribuzione.model.ReadingsType;

// Maps each ReadingsType ordinal to its branch index in a when/switch.
public abstract class GseTernaReadingsTypeMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to every ReadingsType value; constants not set below keep 0 and so match none of
        // branches 1 to 3.
        int[] mapping = new int[ReadingsType.values().length];

        mapping[ReadingsType.PRELEVATA.ordinal()] = 1;

        mapping[ReadingsType.IMMESSA.ordinal()] = 2;

        mapping[ReadingsType.PRODOTTA.ordinal()] = 3;

        $EnumSwitchMapping$0 = mapping;
    }
}
