/*
 * Swaps a label between its optional and required VAT texts as the user types, depending on
 * whether the et_cf field currently contains the digit 8 or 9.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import com.lorrivia.mobile.edistribuzione.R
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class JuridicalCodeTextWatcher constructor(private val fragment: FullRegistrationNoExistJuridicalFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Re-reads et_cf from the fragment's view on every change instead of using s, so the label
        // follows et_cf whichever field fires. The digit may sit anywhere: "A8B" gives the
        // optional label. requireView throws if the fragment has no view.
        if (fragment.requireView().findViewById<EditText>(ViewIdentifiers.et_cf).text.contains("8") || fragment.requireView().findViewById<EditText>(ViewIdentifiers.et_cf).text.contains("9")) {
            fragment.requireView().findViewById<TextView>(ViewIdentifiers.txt_piva).text = fragment.getString(R.string.label_vat_optional)
        } else {
            fragment.requireView().findViewById<TextView>(ViewIdentifiers.txt_piva).text = fragment.getString(R.string.label_vat)
        }
    }
}
