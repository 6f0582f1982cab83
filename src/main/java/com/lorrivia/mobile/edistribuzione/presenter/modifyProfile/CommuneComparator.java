/*
 * Orders Municipality objects by their comune value, ascending, with nulls first. Its behaviour is
 * identical to CommuneNameComparator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import app.model.Municipality;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CommuneComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((Municipality)first).getComune(), ((Municipality)second).getComune());
   }
}
