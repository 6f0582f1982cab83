/*
 * Presenter for the quote simulator drafts screen. When the view is ready, it loads the current
 * user, creates an empty request and fills the draft list. The new-request action clears fields of
 * that request. Destroy also releases the user use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator

import app.model.User
import app.navigation.PowerDecreaseSPIDView
import persistence.Persistence
import base.BasePresenter
import app.usecase2.GetCurrentUserUseCase
import app.view2.DraftPreviewView
import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProcessStatus

class QuoteSimulatorDraftPresenter(
    view: DraftPreviewView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BasePresenter<DraftPreviewView>(view, persistence, PowerDecreaseSPIDView()), QuoteSimulatorPresenter {

    /**
     * Assigned only in the callback that receives the user, so getRequestObject and
     * onNewRequestButtonPress throw if called before that callback has run.
     */
    private lateinit var quoteSimulatorRequest: QuoteSimulatorRequest
    private var user: User? = null

    override fun getRequestObject(): QuoteSimulatorRequest {
        return quoteSimulatorRequest
    }

    override fun onViewStartReady() {
        // The second callback always shows a generic error; the third shows one only when
        // checkAndDisplayNetworkError returns false.
        getCurrentUserUseCase.execute({
            user = it
            quoteSimulatorRequest = QuoteSimulatorRequest()
            getDrafts()
        }, {
            view.showGenericError()
        }, {
            if (!checkAndDisplayNetworkError(it)) view.showGenericError()
        })
    }

    override fun getDrafts() {
        // Drafts are flagged as present before the list is built, whatever the list ends up
        // holding.
        view.setAreDraftsPresent(true)
        // Fixed sample drafts
        val draftList = arrayListOf<QuoteSimulatorDraftItemView>()
        draftList.add(QuoteSimulatorDraftItemView("9999", "24/08/2021 - 15:25", "IT001E123456789", ProcessStatus.ELABORAZIONE_IN_CORSO))
        draftList.add(QuoteSimulatorDraftItemView("9999", "24/08/2021 - 15:25", "IT001E123456789", ProcessStatus.ESITO_RICEVUTO))
        view.showDrafts(draftList)
    }

    override fun destroy() {
        super.destroy()
        // The use case is cleared after the base teardown has run.
        getCurrentUserUseCase.clear()
    }

    override fun onNewRequestButtonPress() {
        // These seven fields are set to null on the same instance, so a reference obtained earlier
        // from getRequestObject sees them cleared.
        quoteSimulatorRequest.pod = null
        quoteSimulatorRequest.powerTakingRequest = null
        quoteSimulatorRequest.powerInputRequest = null
        quoteSimulatorRequest.sourceType = null
        quoteSimulatorRequest.energyUse = null
        quoteSimulatorRequest.suppliesUseCondominium = null
        quoteSimulatorRequest.regimeTypeRequest = null
    }
}
