/*
 * Orders Municipality objects by comune, ascending with nulls first. Its behaviour is identical to
 * CommuneComparator in the modifyProfile package.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import app.model.Municipality;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NetworkPowerOutageCommuneComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Municipality)first).getComune(), ((Municipality)second).getComune());
    }
}
