package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import app.response.GetSiglaProvinciaResponse2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinciaNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Same ordering as ProvinceComparator: by getProvincia in case-sensitive String order, with
      // null first.
      return ComparisonsKt.compareValues(((GetSiglaProvinciaResponse2)first).getProvincia(), ((GetSiglaProvinciaResponse2)second).getProvincia());
   }
}
