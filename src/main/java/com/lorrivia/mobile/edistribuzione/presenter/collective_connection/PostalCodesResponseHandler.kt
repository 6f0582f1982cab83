/*
 * Fills the location view's postal-code spinner from a postal-code lookup. When the meta code is
 * not 0 or the list is null or empty, it hides loading and returns to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.response.GetUserviceCAPsResponse

class PostalCodesResponseHandler(private val presenter: LocationDataPresenter) :
    (GetUserviceCAPsResponse) -> Unit {
    override fun invoke(response: GetUserviceCAPsResponse) {
        if (response.meta?.code == 0 && (response.data?.postalCodeList != null && response.data?.postalCodeList.isNullOrEmpty().not())
        ) {
            val postalCodesArrayList = ArrayList<String>()
            // A single code is listed alone. With several, the "Seleziona CAP" entry comes first
            // and the codes follow in sorted order; for example, [20121, 10121] gives the prompt,
            // 10121, 20121.
            if (response.data?.postalCodeList?.size == 1) {
                response.data?.postalCodeList?.let { postCodeList ->
                    postalCodesArrayList.add(postCodeList[0])
                }

            } else {
                postalCodesArrayList.add("Seleziona CAP")
                response.data?.postalCodeList?.let { postCodeList ->
                    postCodeList.sorted().forEach { postCode ->
                        postalCodesArrayList.add(postCode)
                    }
                }
            }

            presenter.view.initCAPsSpinner(postalCodesArrayList)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }

}
