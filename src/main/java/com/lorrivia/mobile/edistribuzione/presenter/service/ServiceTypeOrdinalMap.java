/*
 * Builds, when the class loads, one array that turns a ServiceType ordinal into a case number from
 * 1 to 11 for a switch. None of the types listed here appear in ServiceCategoryTypeMap's
 * ServiceType table. Every other constant reads 0, which sends the switch to its default branch.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service;

import com.lorrivia.mobile.edistribuzione.model.ServiceType;

// Ordinal lookup table for switches over ServiceType.
public abstract class ServiceTypeOrdinalMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values().length, so indexing by any constant's ordinal() stays in bounds; for
        // example, TRACKING reads 10.
        int[] mapping = new int[ServiceType.values().length];
        mapping[ServiceType.VERIFICA_INTERRUZIONI.ordinal()] = 1;
        mapping[ServiceType.SEGNALA_INTERRUZIONE.ordinal()] = 2;
        mapping[ServiceType.EPIN.ordinal()] = 3;
        mapping[ServiceType.MISURE.ordinal()] = 4;
        mapping[ServiceType.ENOTIFY.ordinal()] = 5;
        mapping[ServiceType.OPEN_METER_PLAN.ordinal()] = 6;
        mapping[ServiceType.GSE_TERNA.ordinal()] = 7;
        mapping[ServiceType.COMUNICAZIONI_E_DOCUMENTI.ordinal()] = 8;
        mapping[ServiceType.E_PAYMENT.ordinal()] = 9;
        mapping[ServiceType.TRACKING.ordinal()] = 10;
        mapping[ServiceType.SIMULATORE_PREVENTIVO.ordinal()] = 11;
        $EnumSwitchMapping$0 = mapping;
    }
}
