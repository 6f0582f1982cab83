package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.model.ApiResponse
import app.model.User

/**
 * Gestisce il risultato dell'aggiornamento dei dati utente: se è avvenuto
 * con successo effettua il refresh di tali dati, rileggendoli dal server.
 *
 * Invece, se il server ha restituito un errore, si mostra il messaggio
 * corrispondente al codice d'errore.
 */
class UpdateUserResultHandler(
    private val presenter: ModifyProfilePresenter,
    private val user: User
) : (ApiResponse) -> Unit {
    override fun invoke(it: ApiResponse) {
        // On success the user data is reloaded from the server rather than updated locally.
        if (DemolitionGripHelpers.resultContains(it, "it", "OK")) {
            presenter.executeGetUserData(user)
        } else {
            val message = if (!it.errors.isNullOrEmpty()) {
                // Only the first error's code chooses the message; an unknown code shows the
                // generic error and returns before showError.
                when (it.errors?.get(0)?.code) {
                    "0601" -> presenter.context.getString(R.string.err_changepwd_0302)
                    "FF12" -> presenter.context.getString(R.string.err_updatedata_FF12)
                    "FF13" -> presenter.context.getString(R.string.err_updatedata_FF13)
                    "FF22" -> presenter.context.getString(R.string.err_updatedata_FF22)
                    else -> {
                        presenter.view.showGenericError()
                        return
                    }
                }
            } else {
                // A non-OK response with no errors is reported as service not available.
                presenter.context.getString(R.string.service_not_available)
            }
            presenter.view.showError(message)
        }
    }
}
