package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import app.response.GetSiglaProvinciaResponse2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinceComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Orders provinces by getProvincia in case-sensitive String order, with null names first.
      return ComparisonsKt.compareValues(((GetSiglaProvinciaResponse2)first).getProvincia(), ((GetSiglaProvinciaResponse2)second).getProvincia());
   }
}
