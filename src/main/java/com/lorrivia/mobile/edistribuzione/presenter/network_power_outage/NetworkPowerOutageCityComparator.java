/*
 * Orders GetUserviceCommonsResponseDataCityList entries by city, ascending with null cities first,
 * using Kotlin's compareValues. Passing any other type throws ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import app.response.GetUserviceCommonsResponseDataCityList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NetworkPowerOutageCityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((GetUserviceCommonsResponseDataCityList)first).getCity(), ((GetUserviceCommonsResponseDataCityList)second).getCity());
    }
}
