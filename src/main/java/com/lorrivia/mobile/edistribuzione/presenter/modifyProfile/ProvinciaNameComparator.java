/*
 * Orders GetSiglaProvinciaSigleResponse items by provincia through compareValues, ascending with
 * nulls first. Its behaviour is identical to ProvinceComparator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import app.response.GetSiglaProvinciaSigleResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinciaNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((GetSiglaProvinciaSigleResponse)first).getProvincia(), ((GetSiglaProvinciaSigleResponse)second).getProvincia());
   }
}
