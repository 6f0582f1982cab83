/*
 * Handles the update-draft response of the validation step. On "00" it keeps the server's
 * lastModifiedDate in the presenter's request and continues with lastStep for the same buttonType.
 * On "11" it goes to the services menu, and any other code, null included, shows the generic
 * error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.response.UpdateDraftResponse

/**
 * ValidateResultHandler
 *
 * Lambda: gestisce la risposta UpdateDraftResponse e, in caso di esito positivo, chiama [lastStep].
 */
internal class ValidateResultHandler(
    private val presenter: DemolitionGripSPIDPresenter,
    private val buttonType: String
) : (UpdateDraftResponse) -> Unit {

    override fun invoke(updateDraftResponse: UpdateDraftResponse) {
        when (updateDraftResponse.errorCode) {
            "00" -> {
                // The date is stored before lastStep runs, so lastStep sees the updated value.
                presenter.demolitionGripSPIDRequest.lastModifiedDate = updateDraftResponse.lastModifiedDate
                presenter.lastStep(buttonType)
            }
            "11" -> {
                presenter.view.showErrorAndGoToServicesMenu()
            }
            else -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
