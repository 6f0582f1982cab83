/*
 * Orders province responses by getProvincia through Kotlin's compareValues, with a null value
 * sorting before all non-null ones.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import app.response.GetSiglaProvinciaSigleResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinciaComparator implements Comparator<GetSiglaProvinciaSigleResponse> {
    @Override
    public final int compare(GetSiglaProvinciaSigleResponse p1, GetSiglaProvinciaSigleResponse p2) {
        return ComparisonsKt.compareValues(p1.getProvincia(), p2.getProvincia());
    }
}
