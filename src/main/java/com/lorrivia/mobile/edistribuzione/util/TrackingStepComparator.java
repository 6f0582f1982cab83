/*
 * Sorts TrackingTrackItemView objects by ascending getStep() through compareValues, which ranks a
 * null step first; other element types fail the cast.
 */
package com.lorrivia.mobile.edistribuzione.util;

import com.lorrivia.mobile.edistribuzione.model.TrackingTrackItemView;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TrackingStepComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((TrackingTrackItemView) a).getStep(), ((TrackingTrackItemView) b).getStep());
    }
}
