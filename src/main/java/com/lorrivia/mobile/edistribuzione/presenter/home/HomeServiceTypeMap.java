package com.lorrivia.mobile.edistribuzione.presenter.home;

import com.lorrivia.mobile.edistribuzione.model.ServiceType;

// Maps each ServiceType ordinal to its branch index in a when/switch.
public abstract class HomeServiceTypeMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Every ServiceType gets a slot; any constant other than these three stays 0 and falls
        // into no numbered branch.
        int[] mapping = new int[ServiceType.values().length];

        mapping[ServiceType.EPIN.ordinal()] = 1;

        mapping[ServiceType.MISURE.ordinal()] = 2;

        mapping[ServiceType.ENOTIFY.ordinal()] = 3;

        $EnumSwitchMapping$0 = mapping;
    }
}
