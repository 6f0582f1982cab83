/*
 * Turns a successful city-list reply into the municipality spinner on the new-connection form, or
 * sends the form down its error path. The view comes from the presenter and is cast to
 * NewConnectionFormView on every branch.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.view2.NewConnectionFormView
import app.model.Municipality
import app.response.GetUserviceCommonsResponse

class CitySuccessCallback(
    private val presenter: UserviceLookupPresenter
) : Function1<GetUserviceCommonsResponse, Unit> {

    override fun invoke(response: GetUserviceCommonsResponse) {
        // Accepted only when meta.code is exactly 0 and cityList is non-null and non-empty. A null
        // meta, any other code or an empty list hides loading and shows the services-menu error.
        if (response.meta != null &&
            response.meta.code != null &&
            response.meta.code == 0 &&
            response.data?.cityList != null &&
            response.data.cityList.isNotEmpty()
        ) {
            val comuni = ArrayList<Municipality>()
            // The placeholder has an empty code and stays at index 0, ahead of the sorted cities.
            comuni.add(Municipality("", "Seleziona comune"))
            val comuniModified = response.data.cityList.sortedWith(CityComparator())
            for (c in comuniModified) {
                // A city missing its ISTAT code or its name is dropped, so the spinner can end up
                // holding only the placeholder.
                if (c.istatCode != null && c.city != null) {
                    comuni.add(Municipality(c.istatCode!!, c.city!!))
                }
            }
            (presenter.view as NewConnectionFormView).initCommonsSpinner(comuni)
        } else {
            (presenter.view as NewConnectionFormView).hideLoading()
            (presenter.view as NewConnectionFormView).showErrorAndGoToServicesMenu()
        }
    }
}
