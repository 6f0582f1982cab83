/*
 * Reacts to a province pick in the office spinner of the business-name form. For a Provincia whose
 * sigla is neither "EE" nor empty, it shows loading, locks orientation and asks the presenter for
 * that sigla's commune list. Any other selection only hides loading.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation

internal class BusinessNameProvinceListener(
    private val fragment: BusinessNameProfileFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The spinner's selected item is fetched and cast three times. Each cast assumes the
        // adapter holds Provincia objects.
        if ((fragment.view!!.findViewById<Spinner>(ViewIdentifiers.s_office_provincia).selectedItem as Provincia).sigla != "EE" && (fragment.view!!.findViewById<Spinner>(ViewIdentifiers.s_office_provincia).selectedItem as Provincia).sigla.isNotEmpty()) {
            fragment.showLoading(true)
            ScreenOrientation.lockOrientation(fragment, true)
            fragment.presenter.getCommuneList(
                (fragment.view!!.findViewById<Spinner>(ViewIdentifiers.s_office_provincia).selectedItem as Provincia).sigla
            )
        } else {
            fragment.showLoading(false)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        /* NO-OP */
    }
}
