/*
 * Loads the current user and passes its access value to the ModeSelectionView as the selected
 * mode. If no user is found, or loading fails and the base presenter does not display it as a
 * network error, the view shows a fixed error message. destroy clears the use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.usecase2.GetCurrentUserUseCase
import app.view2.ModeSelectionView
import persistence.Persistence
import base.BasePresenter
import handlers.SendDraftRequest

class EpinUserModePresenter(view: ModeSelectionView, persistence: Persistence, private val getCurrentUserUseCase: GetCurrentUserUseCase): BasePresenter<ModeSelectionView>(view, persistence, SendDraftRequest()), EPinUserPresenter
{
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
    }

    override fun executeGetCurrentUser(){
        getCurrentUserUseCase.execute(
            onSuccess = { user ->
                (view as ModeSelectionView).setMode(user.access)
            },
            onEmpty = {
                (view as ModeSelectionView).showError("Nessun utente trovato")
            },
            onError = {error ->
                if (!checkAndDisplayNetworkError(error)) {
                    (view as ModeSelectionView).showError("Errore caricamento utente")
                }
            }
        )
    }
}
