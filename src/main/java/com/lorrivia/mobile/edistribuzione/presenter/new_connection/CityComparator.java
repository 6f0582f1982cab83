/*
 * Orders city list entries by the natural order of their city value, through Kotlin's
 * compareValues.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.response.GetUserviceCommonsResponseDataCityList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CityComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // compareValues puts a null city before any non-null one, so entries without a city sort
      // first; an element of any other type fails the cast.
      return ComparisonsKt.compareValues(((GetUserviceCommonsResponseDataCityList)first).getCity(), ((GetUserviceCommonsResponseDataCityList)second).getCity());
   }
}
