/*
 * Copies lastModifiedDate from a draft update response into the presenter's powerDecreaseRequest,
 * replacing whatever value the request held; nothing is shown to the user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.UpdateDraftResponse

/**
 * Handler for updating last modified date
 */
class LastModifiedDateHandler(
    private val presenter: PowerDecreasePresenterImpl
) : (UpdateDraftResponse) -> Unit {
    override fun invoke(updateDraftResponse: UpdateDraftResponse) {
        presenter.powerDecreaseRequest.lastModifiedDate = updateDraftResponse.lastModifiedDate
    }
}
