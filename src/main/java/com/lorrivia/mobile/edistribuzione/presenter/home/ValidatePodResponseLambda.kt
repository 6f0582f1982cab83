/*
 * Handles the POD validation response. Status "OK" with podValid true calls onPODValidated. "OK"
 * with podValid false or null, and "KO", both show the validation error. Any other status,
 * including a null meta, returns without touching the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import com.lorrivia.mobile.edistribuzione.R
import app.response.PodValidationResponse

class ValidatePodResponseLambda(
    private val presenter: PodValidationPresenter
) : (PodValidationResponse) -> Unit {
    override operator fun invoke(responseBody: PodValidationResponse) {
        if (responseBody.meta?.status == "OK") {
            if (responseBody.data?.podValid == true) {
                presenter.view.onPODValidated()
                return
            }
        } else if (responseBody.meta?.status != "KO") {
            return
        }
        // string resource with the POD validation error message
        presenter.view.showError(presenter.context.getString(R.string.pod_validation_error))
    }

}
