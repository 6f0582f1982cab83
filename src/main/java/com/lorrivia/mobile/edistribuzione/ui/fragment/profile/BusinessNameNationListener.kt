/*
 * Forwards every nation selection in the business-name form to the fragment's onNationSelected,
 * ignoring position and id. Clearing the selection does nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.view.View
import android.widget.AdapterView

internal class BusinessNameNationListener(
    private val fragment: BusinessNameProfileFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        fragment.onNationSelected()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        /* NO-OP */
    }
}
