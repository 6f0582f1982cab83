/*
 * Presenter for the first FOC data-entry page, built on SendDraftAttachments, that enables or
 * disables a button from the typed practice code and POD. Each state change sets both isEnabled
 * and the matching red or grey drawable, so the button's look follows its state.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import android.widget.Button
import com.lorrivia.mobile.edistribuzione.R
import app.view2.BasePopupView
import persistence.Persistence
import base.BasePresenter
import androidx.core.content.ContextCompat
import usecases.SendDraftAttachments

class FocButtonPresenter(view: BasePopupView, persistence: Persistence) : BasePresenter<BasePopupView>(view, persistence,
    SendDraftAttachments()
), FOCFirstPageInsertDataFragmentPresenter {

    private fun disableButton(button: Button){

        button.isEnabled = false
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grey))

    }

    private fun enableButton(button:Button){
        button.isEnabled = true
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.button_red))
    }

    override fun disableOrEnableButton(practiceCode: String, pod: String, button: Button) {

        // The button is enabled only when the practice code has at least 5 characters and the POD
        // has exactly 8 or 9. For example, "12345" with a 10-character POD stays disabled.
        if(practiceCode.length < 5 || pod.length < 8)
            disableButton(button)
        else
        {
            if(pod.length == 8 || pod.length == 9)
                enableButton(button)
            else
                disableButton(button)
        }

    }
}
