/*
 * Orders StreetPrefixItem objects by the natural order of their street prefix.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.response.StreetPrefixItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StreetPrefixComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // A null prefix sorts before any non-null one, and mixed element types fail the cast.
      return ComparisonsKt.compareValues(((StreetPrefixItem)first).getStreetPrefix(), ((StreetPrefixItem)second).getStreetPrefix());
   }
}
