/*
 * Re-evaluates the save control and the go-ahead button on each change of the watched text,
 * through the fragment's presenter. It mirrors the POD watcher with the argument order swapped.
 * The new text is the first value passed. The second value is the txt_data_request_id field's text
 * when that field is visible, otherwise null. The button check also receives the fragment's
 * mandatory-attachment state.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsFormPresenter

class RequestIdTextWatcher(private val fragment: OtherRequestsFirstPageFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Needs the fragment's view to exist, because of the !! dereferences. The presenter must be an
     * OtherRequestsFormPresenter, or the cast throws.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_id).visibility == View.VISIBLE) {
            // The optional label is refreshed only while txt_data_request_id is shown.
            fragment.updateOptionalLabel()
            (fragment.presenter as OtherRequestsFormPresenter).disableOrEnableSave(s.toString(), fragment.view!!
                    .findViewById<EditText>(ViewIdentifiers.txt_data_request_id).text.toString(),
                    fragment.view!!.findViewById<TextView>(ViewIdentifiers.save))
            (fragment.presenter as OtherRequestsFormPresenter).disableOrEnableButton(s.toString(), fragment.view!!
                    .findViewById<EditText>(ViewIdentifiers.txt_data_request_id).text.toString(),
                    fragment.isAllMandatoryAttachmentUploaded(),
                    fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button))
        } else {

            (fragment.presenter as OtherRequestsFormPresenter).disableOrEnableSave(s.toString(), null, fragment.view!!
                    .findViewById<TextView>(ViewIdentifiers.save))

            (fragment.presenter as OtherRequestsFormPresenter).disableOrEnableButton(s.toString(), null,
                    fragment.isAllMandatoryAttachmentUploaded(),
                    fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button))
        }

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
