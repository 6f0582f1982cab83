/*
 * Builds the delivery postal-code spinner list from a reply whose result is "OK" (case ignored)
 * and whose comuni list is non-empty. Any other reply hides loading and shows the services-menu
 * error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.view2.NewConnectionFormView
import app.response.GetCapResponse

class GetCapSuccessCallback(
    private val presenter: UserviceLookupPresenter
) : Function1<GetCapResponse, Unit> {

    override fun invoke(response: GetCapResponse) {
        if (response.result.equals("OK", true) &&
            response.comuni.isNotEmpty()
        ) {
            // create array list of municipalities postal codes given by backend
            val postalCodes = ArrayList<String>()
            // A single code is added alone with no placeholder, so it sits at index 0. For
            // example, ["10100"] gives ["10100"].
            if (response.comuni.size == 1) {
                postalCodes.add(response.comuni[0])
            } else {
                // With two or more codes the placeholder comes first and the codes keep backend
                // order, unsorted. For example, ["b","a"] gives [placeholder,"b","a"].
                postalCodes.add("Seleziona CAP")
                for (pc in response.comuni) {
                    postalCodes.add(pc)
                }
            }
            (presenter.view as NewConnectionFormView).initCAPsDeliverySpinner(postalCodes)
        } else {
            (presenter.view as NewConnectionFormView).hideLoading()
            (presenter.view as NewConnectionFormView).showErrorAndGoToServicesMenu()
        }
    }
}
