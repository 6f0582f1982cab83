/*
 * Orders Municipality objects by getComune using Kotlin's compareValues, which places nulls before
 * any non-null value.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import app.model.Municipality;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ComuneComparator implements Comparator<Municipality> {
    @Override
    public final int compare(Municipality m1, Municipality m2) {
        return ComparisonsKt.compareValues(m1.getComune(), m2.getComune());
    }
}
