/*
 * Fills the delivery municipality spinner from a reply whose result is "OK" and whose comuni list
 * is non-empty. Any other reply hides loading and shows the services-menu error. The list starts
 * with a placeholder, followed by the entries in ComuneComparator order.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.view2.NewConnectionFormView
import app.model.Municipality
import app.response.GetComuneResponse

class ComuneSuccessCallback(
    private val presenter: UserviceLookupPresenter
) : Function1<GetComuneResponse, Unit> {

    override fun invoke(response: GetComuneResponse) {
        // The result check ignores case, so "ok" and "Ok" also pass.
        if (response.result.equals("OK", true) && response.comuni.isNotEmpty()) {
            val comuni = ArrayList<Municipality>()
            // The placeholder with an empty code sits at index 0, before every real entry.
            comuni.add(Municipality("", "Seleziona comune"))
            val comuniModified = response.comuni.sortedWith(ComuneComparator())
            for (c in comuniModified) {
                // this ISTAT code is always shown with a fixed name
                if (c.istat == "007038") {
                    // Only the display name is replaced; the ISTAT code is kept as received.
                    comuni.add(Municipality(c.istat, "JOVENÇAN"))
                } else {
                    // Unlike the city callback, entries are added here without null checks on code
                    // or name.
                    comuni.add(Municipality(c.istat, c.comune))
                }
            }
            (presenter.view as NewConnectionFormView).initCommonsDeliverySpinner(comuni)
        } else {
            (presenter.view as NewConnectionFormView).hideLoading()
            (presenter.view as NewConnectionFormView).showErrorAndGoToServicesMenu()
        }
    }
}
