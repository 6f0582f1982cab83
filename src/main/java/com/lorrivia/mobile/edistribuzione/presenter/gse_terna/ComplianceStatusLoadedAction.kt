/*
 * Success callback for the compliance-status request. It converts the response into a list, sorts
 * it, and stores it on the presenter. It then selects a tab and attaches the incentive fragment
 * with that list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import com.lorrivia.mobile.edistribuzione.model.toParcelable
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
import app.response.ComplianceStatusResponse

class ComplianceStatusLoadedAction(private val presenter: GseTernaPresenter) :
    (ComplianceStatusResponse) -> Unit {
    override fun invoke(complianceStatusResponse: ComplianceStatusResponse) {
        val view = presenter.view
        view.hideLoading()
        ChartState.firstIncentiveFragmentInstance = true
        view.attachDateSelection(presenter.date)
        view.showTabButtons()
        val list = complianceStatusResponse.toParcelable()
        list.sort()
        // Assigned before attachIncentiveFragment below, which reads presenter.complianceStatus,
        // so the fragment receives the sorted list.
        presenter.complianceStatus = list
        presenter.selectValorizedTab()
        view.attachIncentiveFragment(presenter.complianceStatus)
        presenter.showGSETernaInfo(false)
    }
}
