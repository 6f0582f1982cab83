/*
 * Re-evaluates the save control and the go-ahead button on each change of the watched text,
 * leaving the decision to the fragment's presenter. The new text is always the second value
 * passed. The first value is the txt_data_pod field's text when that field is visible and null
 * when it is hidden. The button check also receives whether all mandatory attachments are
 * uploaded. Only onTextChanged does any work.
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

class PodTextWatcher(private val fragment: OtherRequestsFirstPageFragment) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Needs the fragment's view to exist, because of the !! dereferences. The presenter must be an
     * OtherRequestsFormPresenter, or the cast throws.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).visibility == View.VISIBLE) {
            // Only the visible branch refreshes the optional label. With the field hidden, the
            // label is left as it was.
            fragment.updateOptionalLabel()
            (fragment.presenter as OtherRequestsFormPresenter).disableOrEnableSave(fragment.view!!
                    .findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString(),
                    s.toString(),
                    fragment.view!!.findViewById<TextView>(ViewIdentifiers.save))
            (fragment.presenter as OtherRequestsFormPresenter).disableOrEnableButton(fragment.view!!
                    .findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString(),
                    s.toString(),
                    fragment.isAllMandatoryAttachmentUploaded(),
                    fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button))
        } else {
            (fragment.presenter as OtherRequestsFormPresenter).disableOrEnableSave(null,
                    s.toString(),
                    fragment.view!!.findViewById<TextView>(ViewIdentifiers.save))
            (fragment.presenter as OtherRequestsFormPresenter).disableOrEnableButton(null, s.toString(),
                    fragment.isAllMandatoryAttachmentUploaded(),
                    fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button))
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
