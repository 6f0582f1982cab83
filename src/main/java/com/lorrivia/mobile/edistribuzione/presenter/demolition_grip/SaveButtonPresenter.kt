/*
 * Drives the first page's save controls. The main button and the save text view are enabled and
 * restyled from the form state, and the button also needs the checkbox, the confirmation and a
 * valid phone number. Both paths read context for drawables and colours.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import android.widget.Button
import android.widget.TextView
import app.helper.SavePresenterHelper
import persistence.Persistence
import base.BasePresenter
import androidx.core.content.ContextCompat
import app.view2.GenericView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator

class SaveButtonPresenter(
    view : GenericView,
    persistence: Persistence
) : BasePresenter<GenericView>(
    view,
    persistence,
    SavePresenterHelper()
), DemolitionGripFirstPageFragmentPresenter {
    private fun disableButton(
        button : Button
    ) {
        button.isEnabled = false
        button.background = ContextCompat.getDrawable(
            context,
            R.drawable.feedbackup_button_disable
        )
    }


    private fun enableButton(
        button : Button
    ) {
        button.isEnabled = true
        button.background = ContextCompat.getDrawable(context, R.drawable.custom_button)
    }

    @Suppress("ComplexCondition")
    override fun disableOrEnableButton(
        canHouseCheckBox: Boolean,
        state: Int,
        telephone: String,
        confirmed: Boolean,
        button: Button
    ) {
        // Spaces are removed before validation, so "+39 333 1234" becomes "+393331234"; trim then
        // drops any other leading or trailing whitespace.
        val compactPhone = telephone.replace(" ", "").trim()
        // All four must hold. Because state must be 8 or 9 here too, for the same state the button
        // is never enabled while the save text is disabled.
        if (canHouseCheckBox &&
            confirmed &&
            (state == 8 || state == 9) &&
            ContactValidator.isPhoneOKForValidateInternationalPrefix(compactPhone)
        ) {
            enableButton(button)
        } else {
            disableButton(button)
        }
    }

    override fun disableOrEnableSave(
        state : Int,
        saveTextView : TextView
    ) {
        // Any other state, such as 7, disables the text and turns it grey.
        if (state == 8 || state == 9) {
            saveTextView.isEnabled = true
            saveTextView.setTextColor(ContextCompat.getColor(context, R.color.orange_pico))
        } else {
            saveTextView.isEnabled = false
            saveTextView.setTextColor(ContextCompat.getColor(context, R.color.grey_pico))
        }
    }
}
