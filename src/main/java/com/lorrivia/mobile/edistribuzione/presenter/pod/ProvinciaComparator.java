package com.lorrivia.mobile.edistribuzione.presenter.pod;

import app.response.GetSiglaProvinciaResponse2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders provinces by getProvincia(). Per Kotlin compareValues, a null value sorts before non-null
 * ones.
 */
public final class ProvinciaComparator implements Comparator<GetSiglaProvinciaResponse2> {
    @Override
    public final int compare(GetSiglaProvinciaResponse2 p1, GetSiglaProvinciaResponse2 p2) {
        return ComparisonsKt.compareValues(p1.getProvincia(), p2.getProvincia());
    }
}
