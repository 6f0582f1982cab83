/*
 * Handles the compilation help reply that lists the user's PODs. It hides loading, reports missing
 * PODs when the helper finds the list empty and precompiles the request's POD when exactly one
 * exists. Otherwise it tells the presenter that precompilation did not apply.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class PodListResponseHandler(private val presenter: PowerDecreaseSPIDPresenterImpl) : Function1<CompilationHelpResponse, Unit> {
    override fun invoke(it: CompilationHelpResponse) {
        this.presenter.view.hideLoading()
        val outcome = it.data
        if (outcome != null) {
            when {
                DemolitionGripHelpers.isPodListEmpty(it) -> this.presenter.view.onNotPresentPODs()
                outcome.pod.size == 1 -> {
                    // The single POD's ID is written before onPrecompiledPODOK(true), so the
                    // presenter finds it already set.
                    this.presenter.powerDecreaseSPIDRequest.pod = outcome.pod[0].podID
                    this.presenter.onPrecompiledPODOK(true)
                }
                else -> this.presenter.onPrecompiledPODOK(false)
            }
        } else this.presenter.onPrecompiledPODOK(false)
    }
}
