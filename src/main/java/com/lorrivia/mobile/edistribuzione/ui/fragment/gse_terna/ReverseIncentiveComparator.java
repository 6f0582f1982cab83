/*
 * Orders ComplianceStatusParcelable items by incentive type parsed as an integer, highest first.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna;

import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseIncentiveComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The type is taken from obj2 for the first operand, which inverts the natural order, so
        // "10" precedes "2".
        String incentiveType = ((ComplianceStatusParcelable) obj2).getIncentiveType();
        Integer num = null;
        // A type that is not numeric makes parseInt throw NumberFormatException partway through
        // the sort.
        Integer valueOf = incentiveType != null ? Integer.valueOf(Integer.parseInt(incentiveType)) : null;
        String incentiveType2 = ((ComplianceStatusParcelable) obj).getIncentiveType();
        if (incentiveType2 != null) {
            num = Integer.valueOf(Integer.parseInt(incentiveType2));
        }
        // Because the operands are swapped, items with a null type sort after all numbered ones.
        return ComparisonsKt.compareValues(valueOf, num);
    }
}
