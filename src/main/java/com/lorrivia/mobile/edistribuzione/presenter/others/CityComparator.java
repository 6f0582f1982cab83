/*
 * Orders city list entries by their getCity values through Kotlin's compareValues, which puts a
 * null city before any non-null one and otherwise uses natural ordering.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others;

import app.response.GetUserviceCommonsResponseDataCityList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CityComparator implements Comparator<GetUserviceCommonsResponseDataCityList> {
    @Override
    public final int compare(GetUserviceCommonsResponseDataCityList c1, GetUserviceCommonsResponseDataCityList c2) {
        return ComparisonsKt.compareValues(c1.getCity(), c2.getCity());
    }
}
