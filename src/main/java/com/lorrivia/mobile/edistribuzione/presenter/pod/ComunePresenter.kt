/*
 * Loads the municipalities of the province held in the saved POD filter and passes them to the
 * list view, sorted with ComuneComparator. It first fetches the current user. It then builds a
 * Bearer header and a log label from that user and calls the municipality use case. If that call
 * fails, the error goes to Crashlytics and the view shows an error and goes back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.crashlytics.CrashlyticsProvider
import app.model.StringHelper
import app.usecase.GetComuneInteractor
import app.usecase2.GetCurrentUserUseCase
import app.view2.PodResultListView
import com.lorrivia.mobile.edistribuzione.model.PODFilter
import persistence.Persistence
import base.BasePresenter
import app.listener.CheckData
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class ComunePresenter (
    view: PodResultListView,
    persistence:Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getComuneUseCase: GetComuneInteractor,
): BasePresenter<PodResultListView>(view,persistence,CheckData ()), PodItemView {
    override fun onViewStartReady() {
        // This reads tempProvinceSigla, not provinceSigla, so the list follows the province picked
        // in the filter being edited; PodListPresenter.onFilterSelected seeds that field from
        // provinceSigla.
        val sigla = PODFilter.load((this.getView() as PodResultListView).ctx).tempProvinceSigla

        getCurrentUserUseCase.execute({user ->

            val protocolo = "Bearer ${user.token.result?.sessionId ?: ""}"
            // The label starts as "Android-" and StringHelper appends the user's id to it; the
            // result goes with the request.
            val userLog = StringBuilder("Android-").let{ StringHelper.appendUserId(user,it) }
            crashlytics.log("New request to GET_COMUNE")
            getComuneUseCase.execute(protocolo,userLog,sigla ?: "",{getComuneResponse ->
                if(getComuneResponse.comuni.isNotEmpty()){
                    // Override the name of the municipality with ISTAT code 007038
                    getComuneResponse.comuni.find { c -> c.istat == "007038" }?.comune = "JOVENÇAN"
                }
                (this.getView() as PodResultListView).onItemResults(getComuneResponse.comuni.sortedWith(ComuneComparator()))
            },{e->
                crashlytics.setCustomKey("method_user","GET_COMUNE")

                // HTTP failures are recorded with their response code in the message; any other
                // throwable is recorded only as a fixed message, without the throwable itself.
                if (e is HttpException) {
                    crashlytics.recordException(Exception(StringBuilder("Error code ").let{
                        StringHelper.appendResponseCodeString(e,it," for request GET_COMUNE")
                    }))
                } else {
                    StringHelper.recordException("Error for request GET_COMUNE",crashlytics)
                }
                (this.getView() as PodResultListView).showErrorAndGoBack()})
        },{
            (this.getView() as PodResultListView).showGenericError()},{e->
            if(!checkAndDisplayNetworkError(e)){
                (this.getView() as PodResultListView).showGenericError()
            }})
    }

    override fun stop() {
        super.stop()
        getCurrentUserUseCase.clear()
        getComuneUseCase.clear()
    }

    override fun onItemSelected(municipality: String?) {
        (this.getView() as PodResultListView).onItemSelected(municipality)
    }

    /**
     * Although it is declared below the methods, this initializer runs at construction, so
     * crashlytics is set before onViewStartReady can use it.
     */
    private var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

}
