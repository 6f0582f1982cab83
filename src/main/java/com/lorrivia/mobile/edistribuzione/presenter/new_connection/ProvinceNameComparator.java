package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.response.GetSiglaProvinciaResponse2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders province responses by province name. Null names sort first, and non-matching elements
 * throw ClassCastException.
 */
public final class ProvinceNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((GetSiglaProvinciaResponse2)first).getProvincia(), ((GetSiglaProvinciaResponse2)second).getProvincia());
   }
}
