/*
 * Orders ComplianceStatusParcelable items by their incentive type read as an integer, from largest
 * to smallest.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna;

import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingIncentiveComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The type is read from obj2 first, which swaps the arguments and reverses the order: "10"
        // comes before "2".
        String incentiveType = ((ComplianceStatusParcelable) obj2).getIncentiveType();
        Integer num = null;
        Integer valueOf = incentiveType != null ? Integer.valueOf(Integer.parseInt(incentiveType)) : null;
        String incentiveType2 = ((ComplianceStatusParcelable) obj).getIncentiveType();
        if (incentiveType2 != null) {
            num = Integer.valueOf(Integer.parseInt(incentiveType2));
        }
        // Because the arguments are swapped, a null type that compareValues ranks lowest ends up
        // last.
        return ComparisonsKt.compareValues(valueOf, num);
    }
}
