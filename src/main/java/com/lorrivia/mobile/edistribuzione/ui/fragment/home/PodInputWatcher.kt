package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import java.util.Locale

/**
 * Input watcher for the POD input field in HomeWelcomeValidateFragment. It passes the
 * upper-cased input to the presenter on every change.
 */
class PodInputWatcher(private val fragment: HomeWelcomeValidateFragment) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    /**
     * Reads the whole field rather than the changed span, and upper-cases with Locale.ROOT so the
     * result doesn't depend on the device language. view!! throws once the fragment's view is
     * gone.
     */
    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        fragment.presenter.onPODInputChanged(
            (fragment.view!!
                .findViewById<EditText>(ViewIdentifiers.et_pod).text.toString()
                .uppercase(Locale.ROOT))
        )
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
