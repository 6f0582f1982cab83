/*
 * Orders city-list entries by their city string using Kotlin's compareValues, which places a null
 * city before any non-null one. Each argument is cast, so other element types throw
 * ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import app.response.GetUserviceCommonsResponseDataCityList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TracedImplantsCityComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((GetUserviceCommonsResponseDataCityList) t).getCity(), ((GetUserviceCommonsResponseDataCityList) t2).getCity());
    }
}
