/*
 * Orders GetSiglaProvinciaSigleResponse items by the natural order of getProvincia.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.response.GetSiglaProvinciaSigleResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinceNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // A null getProvincia value sorts before any non-null one; items of any other type fail the
      // cast.
      return ComparisonsKt.compareValues(((GetSiglaProvinciaSigleResponse)first).getProvincia(), ((GetSiglaProvinciaSigleResponse)second).getProvincia());
   }
}
