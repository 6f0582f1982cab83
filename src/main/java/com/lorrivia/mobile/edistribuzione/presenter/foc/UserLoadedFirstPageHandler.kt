package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter

/**
 * Callback di getCurrentUserUseCase dopo successo.
 * Salva user, inizializza filtro, mostra prima pagina.
 * Distinto da UserLoadedCallback che chiama executeSendFOC.
 */
class UserLoadedFirstPageHandler(private val presenter: FOCPresenterImpl) : (User) -> Unit {
    override fun invoke(it: User) {
        presenter.user = it
        // A fresh filter each time, so earlier compilation-help choices do not carry into the
        // first page.
        presenter.compilationHelpFilter = CompilationHelpFilter()
        presenter.view.showFirstPage()
    }
}
