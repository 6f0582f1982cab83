/*
 * Orders Municipality objects by comune, ascending, with nulls first through compareValues. Its
 * behaviour is identical to CommuneComparator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import app.model.Municipality;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CommuneNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((Municipality)first).getComune(), ((Municipality)second).getComune());
   }
}
