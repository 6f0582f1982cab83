package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import app.response.GetSiglaProvinciaResponse2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Both items must be GetSiglaProvinciaResponse2, or the casts throw ClassCastException.
 */
public final class ShiftImplantsProvinciaComparator implements Comparator {
    @Override
    public final int compare(Object firstItem, Object secondItem) {
        String first = ((GetSiglaProvinciaResponse2) firstItem).getProvincia();
        String second = ((GetSiglaProvinciaResponse2) secondItem).getProvincia();
        // A null provincia sorts first, and the order is case-sensitive.
        return ComparisonsKt.compareValues(first, second);
    }
}
