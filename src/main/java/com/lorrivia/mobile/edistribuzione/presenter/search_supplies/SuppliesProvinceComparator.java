/*
 * Orders supplies province-list entries by their province string using Kotlin's compareValues,
 * which places a null province first. Each argument is cast, so other element types throw
 * ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.search_supplies;

import app.response.GetProvincesSuppliesResponseDataProvinceList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SuppliesProvinceComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((GetProvincesSuppliesResponseDataProvinceList) t).getProvince(), ((GetProvincesSuppliesResponseDataProvinceList) t2).getProvince());
    }
}
