/*
 * Acts as a one-argument function that passes each selected city name to the presenter of the
 * wrapped fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list


class PODFilterCityItemSelectedListener(private val fragment: PODFilterCityFragment) :
    Function1<String, Unit> {

    override fun invoke(p1: String) {
        fragment.presenter.onItemSelected(p1)
    }
}
