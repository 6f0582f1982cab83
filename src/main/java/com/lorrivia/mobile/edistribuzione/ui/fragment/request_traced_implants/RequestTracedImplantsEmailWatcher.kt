/*
 * Re-checks, on every edit of the email field, whether the go-ahead button may be enabled, by
 * handing the form's current state to the fragment's presenter. Only onTextChanged does any work;
 * the other two callbacks are empty.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsFormPresenter

class RequestTracedImplantsEmailWatcher (private val fragment: RequestTracedImplantsSecondPageFragment) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    /**
     * s is the email field's new text, so it fills the third slot, while the reference, telephone
     * and checkbox values are read live from the fragment's view. The fragment must have a view
     * and a RequestTracedImplantsFormPresenter, or requireView or the cast throws.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        with(fragment) {
            (presenter as RequestTracedImplantsFormPresenter).disableOrEnableButton(
                requireView().findViewById<EditText>(
                ViewIdentifiers.txt_data_reference	)!!
                    .text.toString(),
                requireView().findViewById<EditText>(
                    ViewIdentifiers.txt_data_telephone
                )!!
                    .text.toString(),
                s.toString(),
                requireView().findViewById<CheckBox>(
                    ViewIdentifiers.cb
                ).isChecked,
                isAllMandatoryAttachmentUploaded(),
                requireView().findViewById<AppCompatButton>(
                    ViewIdentifiers.go_ahead_button
                )!!
            )
        }
    }

}
