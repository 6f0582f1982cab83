/*
 * Sorts Municipality objects by their getComune string, for any API that takes a raw Comparator;
 * both arguments must be Municipality, or the casts throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.model.Municipality;

public final class ComuneComparator implements Comparator {
    @Override
    public final int compare(Object firstItem, Object secondItem) {
        String first = ((Municipality) firstItem).getComune();
        String second = ((Municipality) secondItem).getComune();
        // compareValues puts a null comune before any non-null one and treats two nulls as equal.
        return ComparisonsKt.compareValues(first, second);
    }
}
