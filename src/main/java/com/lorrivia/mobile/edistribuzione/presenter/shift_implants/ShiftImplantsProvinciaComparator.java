/*
 * Orders GetSiglaProvinciaSigleResponse items by getProvincia for the shift-implants screens,
 * through a raw Comparator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import app.response.GetSiglaProvinciaSigleResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Both items must be GetSiglaProvinciaSigleResponse, or the casts throw ClassCastException.
 */
public final class ShiftImplantsProvinciaComparator implements Comparator {
    @Override
    public final int compare(Object firstItem, Object secondItem) {
        String first = ((GetSiglaProvinciaSigleResponse) firstItem).getProvincia();
        String second = ((GetSiglaProvinciaSigleResponse) secondItem).getProvincia();
        // compareValues places a null province first and returns 0 for two nulls. Non-null names
        // use String.compareTo, so "Bari" comes before "bari".
        return ComparisonsKt.compareValues(first, second);
    }
}
