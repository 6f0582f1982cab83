package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.response.GetSiglaProvinciaResponse2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TrackingProvinceComparator implements Comparator<GetSiglaProvinciaResponse2> {
   @Override
   public final int compare(GetSiglaProvinciaResponse2 a, GetSiglaProvinciaResponse2 b) {
      // Orders by the natural ordering of getProvincia(); a null provincia sorts before all
      // others.
      return ComparisonsKt.compareValues(a.getProvincia(), b.getProvincia());
   }
}
