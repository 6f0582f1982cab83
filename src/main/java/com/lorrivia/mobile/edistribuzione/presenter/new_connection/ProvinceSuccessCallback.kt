/*
 * Fills the delivery province spinner from a reply whose result is "OK" (case ignored) and whose
 * sigle list is non-empty. Any other reply hides loading and shows the services-menu error. The
 * list starts with a placeholder, followed by the provinces in ProvinceNameComparator order.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.view2.NewConnectionFormView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import app.response.GetSiglaProvinciaResponse

class ProvinceSuccessCallback(
    private val presenter: UserviceLookupPresenter
) : Function1<GetSiglaProvinciaResponse, Unit> {

    override fun invoke(response: GetSiglaProvinciaResponse) {
        if (response.result.equals("OK", ignoreCase = true) &&
            response.sigle.isNotEmpty()
        ) {
            val provinces = ArrayList<Provincia>()
            // Provincia takes the name first and the code second. The placeholder has an empty
            // code and stays at index 0.
            provinces.add(Provincia("Seleziona Provincia", ""))
            // Sorting happens before filtering, so dropped entries do not affect the order of
            // those kept.
            val provincesAlphabeticOrder = response.sigle.sortedWith(ProvinceNameComparator())
            for (p in provincesAlphabeticOrder) {
                // skip entries without code or name
                if (p.sigla != null && p.provincia != null) {
                    // The arguments are swapped relative to the null check: provincia becomes the
                    // name and sigla becomes the code.
                    provinces.add(Provincia(p.provincia!!, p.sigla!!))
                }
            }
            (presenter.view as NewConnectionFormView).initProvincesDeliverySpinner(provinces)
        } else {
            (presenter.view as NewConnectionFormView).hideLoading()
            (presenter.view as NewConnectionFormView).showErrorAndGoToServicesMenu()
        }
    }
}
