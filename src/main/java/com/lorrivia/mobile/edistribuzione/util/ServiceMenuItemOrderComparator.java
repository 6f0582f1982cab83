/*
 * Orders ServiceMenuItem objects by ascending getOrder(); Kotlin's compareValues places a null
 * order before any non-null one.
 */
package com.lorrivia.mobile.edistribuzione.util;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ServiceMenuItemOrderComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ServiceMenuItem) a).getOrder(), ((ServiceMenuItem) b).getOrder());
    }
}
