/*
 * Enables or disables the first-page form controls of the SPID power-decrease request. The main
 * button is enabled only when every field passes its check. The save control depends on the pod
 * length alone and also switches its text color between the primary and disabled greys. isPowerOK
 * tells whether a power string is non-zero.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import android.widget.Button
import android.widget.TextView
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import model.CityData
import persistence.Persistence
import androidx.core.content.ContextCompat
import app.view2.ServiceErrorView

class PowerDecreaseFormPresenter(
    view: ServiceErrorView,
    persistence: Persistence
)  : BasePresenter<ServiceErrorView>(view, persistence, CityData()), PowerDecreaseSPIDFirstPageFragmentPresenter {

    public override fun disableOrEnableButton(
        pod: String,
        requestPower: String,
        accurateMeterReading: Boolean,
        reference: String,
        telephone: String,
        button: Button
    ) {
        // Spaces are stripped before validation, so "333 1234" is checked as "3331234".
        val phoneNoSpace = telephone.replace(" ", "").trim()
        // pod must be 8 or 9 characters long. For example, a 10-character pod keeps the button
        // disabled even when all other fields are filled.
        button.isEnabled =
            (pod.length == 8 || pod.length == 9)
                    && requestPower.isNotEmpty()
                    && accurateMeterReading
                    && reference.isNotEmpty()
                    && ContactValidator.isPhoneOKForValidateInternationalPrefix(phoneNoSpace)
    }

    public override fun disableOrEnableSave(
        pod: String,
        save: TextView
    ) {
        if (pod.length == 8 || pod.length == 9) {
            save.isEnabled = true
            save.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            save.isEnabled = false
            save.setTextColor(ContextCompat.getColor(context, R.color.greyDisabledBtnColor))
        }
    }

    public override fun isPowerOK(
        power: String
    ): Boolean {
        // String.toInt throws NumberFormatException for empty or non-numeric text, so callers must
        // pass digits only. Both "0" and "000" give false.
        return power.toInt() != 0
    }
}
