/*
 * Sorts StreetPrefixItem objects by getStreetPrefix; both arguments must be StreetPrefixItem, or
 * the casts throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter;

import app.response.StreetPrefixItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StreetPrefixComparator implements Comparator {
    @Override
    public final int compare(Object firstItem, Object secondItem) {
        String first = ((StreetPrefixItem) firstItem).getStreetPrefix();
        String second = ((StreetPrefixItem) secondItem).getStreetPrefix();
        // A null prefix sorts before any non-null one and two nulls are equal; otherwise
        // case-sensitive String.compareTo applies.
        return ComparisonsKt.compareValues(first, second);
    }
}
