package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import android.widget.Button
import android.widget.TextView
import app.view2.PowerDecreaseFirstPageView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import persistence.Persistence
import base.BasePresenter
import androidx.core.content.ContextCompat
import model.PowerDecreaseFormModel

/**
 * MVP base presenter with [PowerDecreaseFormModel] model to retrieve the partial button and text held in the form.
 */
class PowerDecreaseFormPresenter(
    view: PowerDecreaseFirstPageView,
    persistence: Persistence
) : BasePresenter<PowerDecreaseFirstPageView>(view, persistence, PowerDecreaseFormModel()),
    PowerDecreaseFirstPageFragmentPresenter {

    /**
     * Verify if all the text fields are valid.
     * @param pod typed POD.
     * @param requestPower typed new power.
     * @param powerOK result of the power check.
     * @param reference typed reference.
     * @param telephone typed telephone.
     * @param button save [Button].
     */
    override fun disableOrEnableButton(
        pod: String,
        requestPower: String,
        powerOK: Boolean,
        reference: String,
        telephone: String,
        button: Button
    ) {
        // Spaces are removed anywhere in the number, so "+39 333 1234567" is checked as
        // "+393331234567". The later trim strips only other whitespace at the edges.
        var phone = telephone
        phone = phone.replace(" ", "")
        // The POD must be 8 or 9 characters, the same range disableOrEnableSave uses. powerOK is
        // used as passed in and is not recomputed here.
        button.isEnabled =
            pod.length in 8..9 && requestPower.isNotEmpty()
                    && powerOK && reference.isNotEmpty()
                    && ContactValidator.isPhoneOKForValidateInternationalPrefix(phone.trim())
    }

    /**
     * Check if the text typed in the pod field is valid (8 or 9 long).
     * @param pod POD to be checked.
     * @param save save [TextView].
     */
    override fun disableOrEnableSave(pod: String, save: TextView) {
        if (pod.length == 8 || pod.length == 9) {
            save.isEnabled = true
            save.setTextColor(ContextCompat.getColor(context, R.color.enel_hyper))
        } else {
            save.isEnabled = false
            save.setTextColor(ContextCompat.getColor(context, R.color.enel_lightBlue))
        }
    }

    /**
     * Check if the new power is different than 0.
     * @param power power to compare.
     */
    override fun isPowerOK(power: String): Boolean {
        // Callers must pass a numeric string, because toInt throws NumberFormatException on empty
        // or non-digit input. "0" and "000" both return false.
        return power.toInt() != 0
    }
}
