/*
 * Orders province list entries alphabetically by their province value, for sorting the province
 * choices in the subdivision flow.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision;

import app.response.GetUserviceProvincesResponseDataProvinceList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinceComparator implements Comparator<GetUserviceProvincesResponseDataProvinceList> {
   @Override
   public final int compare(GetUserviceProvincesResponseDataProvinceList a, GetUserviceProvincesResponseDataProvinceList b) {
      // Kotlin's compareValues ranks a null province below any non-null one; a null list entry
      // throws when its getter is called.
      return ComparisonsKt.compareValues(a.getProvince(), b.getProvince());
   }
}
