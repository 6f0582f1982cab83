/*
 * Raw Comparator that casts both arguments to province list entries and compares their
 * getProvince() strings with Kotlin's compareValues.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection;

import app.response.GetUserviceProvincesResponseDataProvinceList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders province entries by province name.
 */
public final class ProvinceComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Null provinces sort first, and String order is case-sensitive, so "Z" precedes "a".
        return ComparisonsKt.compareValues(((GetUserviceProvincesResponseDataProvinceList) a).getProvince(), ((GetUserviceProvincesResponseDataProvinceList) b).getProvince()) ;
    }
}
