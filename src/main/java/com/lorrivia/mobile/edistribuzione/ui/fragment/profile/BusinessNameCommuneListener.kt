/*
 * Handles a commune pick in the office spinner of the business-name form. It copies the matching
 * commune name and ISTAT code into the fragment. It then either resets the postal-code spinner or
 * requests postal codes from the presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation

internal class BusinessNameCommuneListener(
    private val fragment: BusinessNameProfileFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // With an empty temporary list, commune and state keep their earlier values. single()
        // throws unless exactly one entry's name equals the spinner's displayed text.
        if (fragment.temporaryCommuneList.isNotEmpty()) {
            // fisso comune e codice ISTAT della voce selezionata
            val q = fragment.temporaryCommuneList.single { it.comune == fragment.view!!.findViewById<Spinner>(ViewIdentifiers.s_office_common).selectedItem.toString() }
            fragment.commune = q.comune
            fragment.state = q.istat
        }
        // An empty commune gets a fresh adapter over emptyList in the CAP spinner, clearing its
        // old entries.
        if (fragment.commune == "") {
            fragment.postalCodeSpinnerAdapter = DisableablePositionSpinnerAdapter(
                fragment.ctx,
                fragment.emptyList
            )
            fragment.view!!.findViewById<Spinner>(ViewIdentifiers.s_office_CAP).adapter = fragment.postalCodeSpinnerAdapter
        } else {
            // A commune with an empty state makes no request and falls through to hide loading.
            if (fragment.state.isNotEmpty()) {
                fragment.showLoading(true)
                ScreenOrientation.lockOrientation(fragment, true)
                fragment.presenter.getPostalCodeList(fragment.state)
                // Returning skips showLoading(false), so the loader stays visible once the request
                // starts.
                return
            }
        }

        fragment.showLoading(false)
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        /* NO-OP */
    }
}
