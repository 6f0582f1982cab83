package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import app.response.GetSiglaProvinciaResponse2

class PODFilterProvinceItemSelectedListener(private val fragment: PODFilterProvinceFragment) :
    Function1<GetSiglaProvinciaResponse2, Unit> {

    /**
     * Forwards the chosen province.
     */
    override fun invoke(p1: GetSiglaProvinciaResponse2) {
        fragment.presenter.onItemSelected(p1)
    }
}
