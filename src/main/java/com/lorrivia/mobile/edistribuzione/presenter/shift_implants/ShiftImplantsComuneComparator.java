/*
 * Sorts Municipality objects by getComune for the shift-implants screens; both arguments must be
 * Municipality, or the casts throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import app.model.Municipality;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ShiftImplantsComuneComparator implements Comparator {
    @Override
    public final int compare(Object firstItem, Object secondItem) {
        String first = ((Municipality) firstItem).getComune();
        String second = ((Municipality) secondItem).getComune();
        // A null comune sorts before any non-null one and two nulls are equal; otherwise
        // case-sensitive String.compareTo applies.
        return ComparisonsKt.compareValues(first, second);
    }
}
