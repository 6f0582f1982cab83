/*
 * Sorts GetUserviceProvincesResponseDataProvinceList entries by getProvince; a wrongly typed
 * argument makes the casts throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import app.response.GetUserviceProvincesResponseDataProvinceList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinceComparator implements Comparator {
    @Override
    public final int compare(Object firstItem, Object secondItem) {
        String first = ((GetUserviceProvincesResponseDataProvinceList) firstItem).getProvince();
        String second = ((GetUserviceProvincesResponseDataProvinceList) secondItem).getProvince();
        // A null province goes first and two nulls compare as 0. Otherwise case-sensitive
        // String.compareTo applies, so "Zara" precedes "ancona".
        return ComparisonsKt.compareValues(first, second);
    }
}
