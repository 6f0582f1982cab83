/*
 * Orders province list entries by their getProvince values with Kotlin's compareValues, so a null
 * province sorts first and non-null ones use natural ordering.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others;

import app.response.GetUserviceProvincesResponseDataProvinceList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinceComparator implements Comparator<GetUserviceProvincesResponseDataProvinceList> {
    @Override
    public final int compare(GetUserviceProvincesResponseDataProvinceList p1, GetUserviceProvincesResponseDataProvinceList p2) {
        return ComparisonsKt.compareValues(p1.getProvince(), p2.getProvince());
    }
}
