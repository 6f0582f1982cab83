package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.model.Comune;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ComuneComparator implements Comparator<Comune> {
   @Override
   public final int compare(Comune a, Comune b) {
      // Orders by getComune(); compareValues places a null comune first.
      return ComparisonsKt.compareValues(a.getComune(), b.getComune());
   }
}
