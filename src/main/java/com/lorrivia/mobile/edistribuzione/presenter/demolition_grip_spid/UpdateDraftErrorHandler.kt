/*
 * Reports a failed updateDraft call and tells the user. It stores methodUser under "method_user"
 * and records a new Exception, built from the HTTP error code when there is one. It then hides the
 * loading indicator and shows the generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.UpdateDraft
import app.model.StringHelper
import retrofit2.HttpException

/**
 * UpdateDraftErrorHandler
 *
 * Lambda: gestisce errore nella chiamata API updateDraft.
 */
internal class UpdateDraftErrorHandler(
    private val presenter: DemolitionGripSPIDPresenter,
    private val methodUser: String,
    private val updateDraft: UpdateDraft
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For a non-HTTP failure the recorded message is simply "Error for request " followed by
        // methodUser.
        presenter.crashlytics.recordException(
            if (throwable is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendErrorCode(throwable, builder, " for request ")
                builder.append(methodUser)
                    .toString()
                    .let { Exception(it) }

            } else {
                "Error for request ".plus(methodUser).let { Exception(it) }
            }
        )

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
