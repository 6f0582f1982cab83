/*
 * Runs the same enable check as the email and telephone watchers, but is triggered by the
 * reference field, so the edited text goes into the first argument and the other two fields are
 * read from the view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsFormPresenter

class RequestTracedImplantsReferenceWatcher (private val fragment: RequestTracedImplantsSecondPageFragment) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Argument order is reference, telephone, email, checkbox state, attachment status, then the
     * button to toggle. Swapping two text slots would check the wrong fields with no compile
     * error, since all three are strings.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        with(fragment) {
            (presenter as RequestTracedImplantsFormPresenter).disableOrEnableButton(
                s.toString(),
                requireView().findViewById<EditText>(
                    ViewIdentifiers.txt_data_telephone
                )!!
                    .text.toString(),
                requireView().findViewById<EditText>(
                    ViewIdentifiers.txt_data_email
                )!!
                    .text.toString(),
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
