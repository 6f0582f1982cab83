/*
 * Orders LoadProfileItem objects by sample date, ascending, using Kotlin's compareValues, which
 * puts null dates first. Any other element type throws ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures;

import app.response.LoadProfileItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReadingSampleDateComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((LoadProfileItem)first).getSampleDate(), ((LoadProfileItem)second).getSampleDate());
   }
}
