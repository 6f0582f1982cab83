package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.presenter.pod.ProvincePresenter
import app.response.GetSiglaProvinciaResponse2

class PODFilterProvinceItemSelectedListener(private val fragment: PODFilterProvinceFragment) :
    Function1<GetSiglaProvinciaResponse2, Unit> {

    /**
     * Forwards the chosen province. The cast fails unless the presenter is a ProvincePresenter.
     */
    override fun invoke(p1: GetSiglaProvinciaResponse2) {
        (fragment.presenter as ProvincePresenter).onItemSelected(p1)
    }
}
