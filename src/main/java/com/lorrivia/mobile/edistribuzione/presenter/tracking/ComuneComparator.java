/*
 * Orders Municipality objects alphabetically by their comune value, used when sorting municipality
 * lists in the tracking screens.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.model.Municipality;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ComuneComparator implements Comparator<Municipality> {
   @Override
   public final int compare(Municipality a, Municipality b) {
      // Kotlin's compareValues puts a null comune first rather than failing.
      return ComparisonsKt.compareValues(a.getComune(), b.getComune());
   }
}
