/*
 * Orders province code responses alphabetically by their provincia value, for sorting province
 * choices in tracking searches.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.response.GetSiglaProvinciaSigleResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TrackingProvinceComparator implements Comparator<GetSiglaProvinciaSigleResponse> {
   @Override
   public final int compare(GetSiglaProvinciaSigleResponse a, GetSiglaProvinciaSigleResponse b) {
      // Kotlin's compareValues ranks a null provincia first; a null response object throws on its
      // getter.
      return ComparisonsKt.compareValues(a.getProvincia(), b.getProvincia());
   }
}
