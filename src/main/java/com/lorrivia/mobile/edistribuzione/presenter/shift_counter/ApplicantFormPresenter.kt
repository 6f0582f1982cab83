/*
 * Validates the first shift-counter page. One method enables the continue button from the title,
 * the other-title text and the POD. The other enables the save action and recolours its text from
 * the POD length alone. Both methods read only their arguments and never touch the ApplicantState
 * passed to BasePresenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import android.widget.Button
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import app.view2.GenericErrorView
import persistence.Persistence
import base.BasePresenter
import androidx.core.content.ContextCompat
import state.ApplicantState

class ApplicantFormPresenter(
        view: GenericErrorView,
        persistence: Persistence
) : BasePresenter<GenericErrorView>(
        view,
        persistence,
        ApplicantState()
), ShiftCounterFirstPageFragmentPresenter {

    override fun disableOrEnableButton(
            applicantTitle: String,
            otherTitle: String,
            pod: String,
            button: Button
    ) {
        // The POD must be 8 or 9 characters long. A title containing "Altro" also needs a
        // non-empty otherTitle; any other title must not contain "Seleziona". Both checks are
        // case-sensitive.
        val bool_first = if(applicantTitle.contains("Altro")) {
            (pod.length == 8 || pod.length == 9) && otherTitle.length > 0
        } else {
            (pod.length == 8 || pod.length == 9)  && !applicantTitle.contains("Seleziona")
        }
        button.isEnabled = bool_first
    }

    /**
     * Saving needs only a valid POD length, so a 9-character POD with the title still on
     * "Seleziona" can be saved but not continued.
     */
    override fun disableOrEnableSave(pod: String, save: TextView) {
        save.isEnabled = pod.length == 8 || pod.length == 9
        // The colour uses the same 8-or-9 length rule as isEnabled, so both must change together;
        // context comes from BasePresenter.
        save.setTextColor(
                ContextCompat.getColor(
                        context,
                        if ((pod.length == 8 || pod.length == 9))
                            R.color.black_b3268c9
                        else
                            R.color.grey_BCBCBC
                )
        )
    }
}
