/*
 * Orders supplies city-list entries by their city string using Kotlin's compareValues, which
 * places a null city first. Each argument is cast to that entry type.
 */
package com.lorrivia.mobile.edistribuzione.presenter.search_supplies;

import app.response.GetCitiesSuppliesResponseDataCityList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SuppliesCityComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((GetCitiesSuppliesResponseDataCityList) t).getCity(), ((GetCitiesSuppliesResponseDataCityList) t2).getCity());
    }
}
