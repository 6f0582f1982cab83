/*
 * Orders DailyLoadProfileItemResponse objects by sample date, ascending, with null dates first
 * through compareValues. Passing any other type throws ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures;

import app.response.DailyLoadProfileItemResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SampleDateComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((DailyLoadProfileItemResponse)o).getSampleDate(), ((DailyLoadProfileItemResponse)o1).getSampleDate());
    }
}
