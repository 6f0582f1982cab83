/*
 * Orders province list entries from the uservice response by the natural order of their province
 * value.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.response.GetUserviceProvincesResponseDataProvinceList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProvinceComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // compareValues puts a null province first; an element that is not
      // GetUserviceProvincesResponseDataProvinceList fails the cast.
      return ComparisonsKt.compareValues(((GetUserviceProvincesResponseDataProvinceList)first).getProvince(), ((GetUserviceProvincesResponseDataProvinceList)second).getProvince());
   }
}
