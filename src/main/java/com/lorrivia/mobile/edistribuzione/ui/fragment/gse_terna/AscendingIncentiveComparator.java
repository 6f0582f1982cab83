/*
 * Orders ComplianceStatusParcelable items by their incentive type read as an integer, from
 * smallest to largest.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna;

import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AscendingIncentiveComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        String incentiveType = ((ComplianceStatusParcelable) obj).getIncentiveType();
        Integer num = null;
        // Parsing makes the order numeric, so "2" sorts before "10"; a non-numeric type makes
        // parseInt throw NumberFormatException.
        Integer valueOf = incentiveType != null ? Integer.valueOf(Integer.parseInt(incentiveType)) : null;
        String incentiveType2 = ((ComplianceStatusParcelable) obj2).getIncentiveType();
        if (incentiveType2 != null) {
            num = Integer.valueOf(Integer.parseInt(incentiveType2));
        }
        // compareValues puts a null before any number, so items with no type come first.
        return ComparisonsKt.compareValues(valueOf, num);
    }
}
