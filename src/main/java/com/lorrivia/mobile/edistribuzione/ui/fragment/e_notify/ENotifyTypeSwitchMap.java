/*
 * Maps ENotifyType ordinals to switch case numbers: LAVORI_PROGRAMMATI to 1, TRACKING_PRATICA to
 * 2, TRACKING_SQUADRA to 3; every other constant stays 0.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify;

import config.ENotifyType;

public abstract class ENotifyTypeSwitchMap {
    // ordinal map of ENotifyType
    public static final int[] $EnumSwitchMapping$0 = new int[ENotifyType.values().length];

    static {
        $EnumSwitchMapping$0[ENotifyType.LAVORI_PROGRAMMATI.ordinal()] = 1;
        $EnumSwitchMapping$0[ENotifyType.TRACKING_PRATICA.ordinal()] = 2;
        $EnumSwitchMapping$0[ENotifyType.TRACKING_SQUADRA.ordinal()] = 3;
    }
}
