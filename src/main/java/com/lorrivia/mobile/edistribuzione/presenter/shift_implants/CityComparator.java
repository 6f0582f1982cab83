/*
 * Orders GetUserviceCommonsResponseDataCityList entries by their getCity string; both arguments
 * must be of that type, or the casts throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import app.response.GetUserviceCommonsResponseDataCityList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CityComparator implements Comparator {
    @Override
    public final int compare(Object firstItem, Object secondItem) {
        String first = ((GetUserviceCommonsResponseDataCityList) firstItem).getCity();
        String second = ((GetUserviceCommonsResponseDataCityList) secondItem).getCity();
        // compareValues ranks a null city lowest and returns 0 for two nulls. Non-null cities use
        // String.compareTo, so "Roma" precedes "roma".
        return ComparisonsKt.compareValues(first, second);
    }
}
