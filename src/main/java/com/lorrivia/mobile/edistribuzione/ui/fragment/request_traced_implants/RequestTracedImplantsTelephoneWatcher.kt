/*
 * Triggers the shared enable check of the go-ahead button whenever the telephone field changes,
 * using the same presenter call as the reference and email watchers.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsFormPresenter

class RequestTracedImplantsTelephoneWatcher(private val fragment: RequestTracedImplantsSecondPageFragment) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    /**
     * The new telephone text goes in the second slot. The other values are fetched from the
     * fragment's view at this moment, so the check always sees the current fields, checkbox and
     * isAllMandatoryAttachmentUploaded(). Calling this after the view is gone makes requireView
     * throw.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        with(fragment) {
            (presenter as RequestTracedImplantsFormPresenter).disableOrEnableButton(
                requireView().findViewById<EditText>(
                    ViewIdentifiers.txt_data_reference
                )!!
                    .text.toString(),
                s.toString(),
                requireView().findViewById<EditText>(
                    ViewIdentifiers.txt_data_email)!!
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
