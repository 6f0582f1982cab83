package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R

/**
 * TextWatcher sulla casella di testo del codice: a ogni modifica il presenter
 * abilita o disabilita il bottone di ricerca
 */
class SearchCodeTextWatcher(private val fragment: EPaymentInsertCodeFragment) : TextWatcher {

    /**
     * Only onTextChanged reacts. The other two callbacks do nothing on purpose.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.presenter.disableOrEnableButton(s.toString(), fragment.view!!.findViewById<AppCompatButton>(R.id.search_button))
    }

}
