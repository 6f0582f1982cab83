/*
 * Orders survey outage entries by ascending priority. Kotlin's compareValues puts a null priority
 * before any non-null one, and both casts throw ClassCastException for other types.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import app.response.GetSurveyOutageResponseData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((GetSurveyOutageResponseData) obj).getPriority(), ((GetSurveyOutageResponseData) obj2).getPriority());
    }
}
