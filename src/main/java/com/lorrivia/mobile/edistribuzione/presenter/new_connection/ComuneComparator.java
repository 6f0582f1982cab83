/*
 * Orders Municipality objects by the natural order of their getComune value.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.model.Municipality;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ComuneComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // A null comune sorts before any non-null one; passing objects of another type fails the
      // cast.
      return ComparisonsKt.compareValues(((Municipality)first).getComune(), ((Municipality)second).getComune());
   }
}
