/*
 * Fills the postal-code spinner from a reply whose meta.code is 0 and whose postalCodeList is
 * non-empty. Otherwise it hides loading and shows the services-menu error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.view2.NewConnectionFormView
import app.response.GetUserviceCAPsResponse

class PostalCodeSuccessCallback(
    private val presenter: UserviceLookupPresenter
) : Function1<GetUserviceCAPsResponse, Unit> {

    override fun invoke(response: GetUserviceCAPsResponse) {
        // A null meta, a null or non-zero code, a null data or list, or an empty list all take the
        // error branch.
        if (response.meta != null &&
            response.meta.code != null &&
            response.meta.code == 0 &&
            response.data?.postalCodeList != null &&
            response.data.postalCodeList!!.isNotEmpty()
        ) {
            val postalCodes = ArrayList<String>()
            // A lone code is added without a placeholder, so it is the only item and sits at index
            // 0.
            if (response.data.postalCodeList.size == 1) {
                postalCodes.add(response.data.postalCodeList[0])
            } else {
                postalCodes.add("Seleziona CAP")
                // Unlike the delivery CAP callback, codes are sorted as strings. For example,
                // ["20122","20121"] gives [placeholder,"20121","20122"].
                for (pc in response.data.postalCodeList.sorted()) {
                    postalCodes.add(pc)
                }
            }
            (presenter.view as NewConnectionFormView).initCAPsSpinner(postalCodes)
        } else {
            (presenter.view as NewConnectionFormView).hideLoading()
            (presenter.view as NewConnectionFormView).showErrorAndGoToServicesMenu()
        }
    }
}
