package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.presenter.pod.ProvincePresenter
import app.response.GetSiglaProvinciaSigleResponse

class PODFilterProvinceItemSelectedListener(private val fragment: PODFilterProvinceFragment) :
    Function1<GetSiglaProvinciaSigleResponse, Unit> {

    /**
     * Forwards the chosen province. The cast fails unless the presenter is a ProvincePresenter.
     */
    override fun invoke(p1: GetSiglaProvinciaSigleResponse) {
        (fragment.presenter as ProvincePresenter).onItemSelected(p1)
    }
}
