package com.lorrivia.mobile.edistribuzione.presenter.pod;

import response.GetSiglaProvinciaResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders provinces by getProvincia(). Per Kotlin compareValues, a null value sorts before non-null
 * ones.
 */
public final class ProvinciaComparator implements Comparator<GetSiglaProvinciaResponse> {
    @Override
    public final int compare(GetSiglaProvinciaResponse p1, GetSiglaProvinciaResponse p2) {
        return ComparisonsKt.compareValues(p1.getProvincia(), p2.getProvincia());
    }
}
