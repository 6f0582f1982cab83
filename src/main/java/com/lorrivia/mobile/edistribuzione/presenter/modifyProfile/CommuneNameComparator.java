package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import app.model.Comune;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CommuneNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Same ordering as CommuneComparator: by commune name, case-sensitive, with null first.
      return ComparisonsKt.compareValues(((Comune)first).getComune(), ((Comune)second).getComune());
   }
}
