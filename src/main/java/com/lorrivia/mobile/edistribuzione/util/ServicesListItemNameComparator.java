/*
 * Orders ServicesListItemView objects by getName() using Kotlin's compareValues, so a null name
 * sorts before every non-null name.
 */
package com.lorrivia.mobile.edistribuzione.util;

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ServicesListItemNameComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ServicesListItemView) a).getName(), ((ServicesListItemView) b).getName());
    }
}
