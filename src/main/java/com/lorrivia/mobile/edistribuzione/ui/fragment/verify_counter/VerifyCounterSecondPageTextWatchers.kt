/*
 * Re-evaluates the second page's go-ahead button from the reference and telephone fields. After
 * any edit of either field, the shared watcher reads both texts from the fragment's view and
 * passes them, with the button, to the fragment's presenter, which enables or disables it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.TelephoneButtonPresenter

/**
 * Text watchers of VerifyCounterSecondPageFragment (reference and telephone fields): every edit
 * rechecks whether the go-ahead button is enabled.
 */
open class VerifyCounterContactWatcher(private val fragment: VerifyCounterSecondPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Both values are read fresh on each edit, so either field's watcher sees the other field's
     * current text. requireView throws if the fragment has no view.
     */
    override fun afterTextChanged(s: Editable?) {
        (fragment.presenter as TelephoneButtonPresenter).disableOrEnableButton(
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).text.toString(),
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString(),
            fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
        )
    }
}

class VerifyCounterTelephoneWatcher(fragment: VerifyCounterSecondPageFragment) : VerifyCounterContactWatcher(fragment)

class VerifyCounterReferenceWatcher(fragment: VerifyCounterSecondPageFragment) : VerifyCounterContactWatcher(fragment)
