package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.presenter.pod.ComunePresenter

class PODFilterCityItemSelectedListener(private val fragment: PODFilterCityFragment) :
    Function1<String, Unit> {

    /**
     * Cast fails unless the fragment's presenter is a ComunePresenter.
     */
    override fun invoke(p1: String) {
        (fragment.presenter as ComunePresenter).onItemSelected(p1)
    }
}
