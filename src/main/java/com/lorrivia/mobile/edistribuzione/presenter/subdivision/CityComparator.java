/*
 * Orders city list entries alphabetically by their city value, for sorting the city choices in the
 * subdivision flow.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision;

import app.response.GetUserviceCommonsResponseDataCityList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CityComparator implements Comparator<GetUserviceCommonsResponseDataCityList> {
   @Override
   public final int compare(GetUserviceCommonsResponseDataCityList a, GetUserviceCommonsResponseDataCityList b) {
      // Kotlin's compareValues puts a null city before any non-null one, but a null entry itself
      // throws when its getter is called.
      return ComparisonsKt.compareValues(a.getCity(), b.getCity());
   }
}
