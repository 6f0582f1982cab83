package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import app.response.GetSiglaProvinciaSigleResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NetworkPowerOutageProvinceComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Orders by getProvincia in String natural order, so lowercase names come after all
        // uppercase ones; nulls come first.
        return ComparisonsKt.compareValues(((GetSiglaProvinciaSigleResponse)first).getProvincia(), ((GetSiglaProvinciaSigleResponse)second).getProvincia());
    }
}
