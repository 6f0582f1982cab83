/*
 * Turns a postal code list reply into the entries of the CAP spinner, with a placeholder first and
 * the codes sorted as text; a reply that cannot be used hides loading and calls
 * showPopupErrorAndGoBack.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.response.GetUserviceCAPsResponse

internal class PostalCodeListHandler(
    private val presenter: CompilationHelpFilterPresenterImpl
) : Function1<GetUserviceCAPsResponse, Unit> {

    override fun invoke(response: GetUserviceCAPsResponse) {
        val meta = response.meta
        if (meta != null) {
            val code = meta.code
            if (code != null && code == 0) {
                val postalCodeList = response.data?.postalCodeList
                if (postalCodeList != null && !postalCodeList.isEmpty()) {
                    val arrayList = ArrayList<String>()
                    arrayList.add("Seleziona CAP")
                    // Strings sort in natural order, so ["00185", "00100"] yields "Seleziona CAP",
                    // "00100", "00185".
                    for (postalCode in postalCodeList.sorted()) {
                        arrayList.add(postalCode)
                    }
                    presenter.view.initCAPsSpinner(arrayList)
                    return
                }
            }
        }
        presenter.view.hideLoading()
        presenter.view.showPopupErrorAndGoBack()
    }
}
