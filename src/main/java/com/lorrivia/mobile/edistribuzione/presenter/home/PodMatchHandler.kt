/*
 * Success callback for a single-POD GET_SUPPLIES request. It looks for the requested POD among the
 * first supply's pods, and on a match it saves that POD and loads its readings.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod
import app.model.User
import app.response.GetSuppliesResponse

class PodMatchHandler(
    private val pod: Pod,
    private val presenter: HomePresenter,
    private val user: User
) : Function1<GetSuppliesResponse, Unit> {
    override fun invoke(it: GetSuppliesResponse) {
        if (it.meta?.status == "OK") {
            // Only data[0] is searched, and the first pod with the same PED_POD wins before the
            // loop breaks. Loading is hidden whether or not a match was found.
            for (index in it.data?.firstOrNull()?.pods.orEmpty().indices) {
                if (pod.PED_POD == it.data?.get(0)?.pods!![index].PED_POD) {
                    val actualPod = it.data?.get(0)?.pods!![index]
                    val isTimeOptimization = actualPod.retrieveInfoOrarieta != null

                    presenter.executeSavePOD(
                        user,
                        actualPod,
                        isTimeOptimization
                    )
                    presenter.getPodReadings(actualPod)
                    break
                }
            }

            presenter.view.hideLoadingFromFragment()
        } else {
            presenter.view.hideLoadingFromFragment()
            presenter.view.showGenericError()
        }
    }
}
