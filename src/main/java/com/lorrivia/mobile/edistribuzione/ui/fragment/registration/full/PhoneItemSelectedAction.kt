/*
 * Wraps the fragment's onItemSelected as a (PhoneListItemView) -> Unit function value that
 * forwards each selected phone item.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import com.lorrivia.mobile.edistribuzione.model.PhoneListItemView

class PhoneItemSelectedAction constructor(private val fragment: FullRegistrationExistCellFragment) : (PhoneListItemView) -> Unit {

    override fun invoke(item: PhoneListItemView) {
        fragment.onItemSelected(item)
    }
}
