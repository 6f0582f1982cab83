/*
 * Acts as a one-argument function that hands each selected province response straight to the
 * presenter of the fragment it was built with.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import app.response.GetSiglaProvinciaSigleResponse

class PODFilterProvinceItemSelectedListener(private val fragment: PODFilterProvinceFragment) :
    Function1<GetSiglaProvinciaSigleResponse, Unit> {

    /**
     * Forwards the chosen province.
     */
    override fun invoke(p1: GetSiglaProvinciaSigleResponse) {
        fragment.presenter.onItemSelected(p1)
    }
}
