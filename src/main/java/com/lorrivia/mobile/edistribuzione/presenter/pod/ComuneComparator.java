package com.lorrivia.mobile.edistribuzione.presenter.pod;

import app.model.Comune;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders municipalities by getComune(). Per Kotlin compareValues, a null value sorts first.
 */
public final class ComuneComparator implements Comparator<Comune> {
    @Override
    public final int compare(Comune m1, Comune m2) {
        return ComparisonsKt.compareValues(m1.getComune(), m2.getComune());
    }
}
