/*
 * Orders province-list entries by their province string using Kotlin's compareValues, which places
 * a null province first. Each argument is cast, so a list holding other types throws
 * ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import app.response.GetUserviceProvincesResponseDataProvinceList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TracedImplantsProvinceComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((GetUserviceProvincesResponseDataProvinceList) t).getProvince(), ((GetUserviceProvincesResponseDataProvinceList) t2).getProvince());
    }
}
