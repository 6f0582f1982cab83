/*
 * Raw Comparator that casts both arguments to the city response entry type and compares their
 * getCity() values with Kotlin's compareValues.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection;

import app.response.GetUserviceCommonsResponseDataCityList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders city entries by city name.
 */
public final class CityComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Null cities sort before any non-null one, and an argument of another type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(((GetUserviceCommonsResponseDataCityList) a).getCity(), ((GetUserviceCommonsResponseDataCityList) b).getCity()) ;
    }
}
