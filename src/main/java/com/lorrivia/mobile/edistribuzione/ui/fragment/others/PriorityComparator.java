/*
 * Compares two GetDialogInfoResponseData items by priority, for use in sorting.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

import app.response.GetDialogInfoResponseData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders dialog info items by ascending priority.
 */
public final class PriorityComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        GetDialogInfoResponseData a = (GetDialogInfoResponseData) o1;
        GetDialogInfoResponseData b = (GetDialogInfoResponseData) o2;
        // Kotlin's compareValues puts a null priority before any non-null one and treats two nulls
        // as equal; other element types throw ClassCastException at the casts.
        return ComparisonsKt.compareValues(a.getPriority(), b.getPriority());
    }
}
