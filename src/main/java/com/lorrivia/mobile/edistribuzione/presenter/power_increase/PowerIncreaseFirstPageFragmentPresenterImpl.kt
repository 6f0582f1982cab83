/*
 * Enables the next button and the save action on the first power-increase page once the POD has 8
 * or 9 characters and a requested power is entered. The save action also switches its text colour
 * to match its state.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import com.lorrivia.mobile.edistribuzione.R
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import persistence.Persistence
import base.BasePresenter
import validator.PowerIncreaseValidator
import app.view2.PlainErrorView

class PowerIncreaseFirstPageFragmentPresenterImpl(
    view: PlainErrorView,
    persistence: Persistence
) : BasePresenter<PlainErrorView>(view, persistence, PowerIncreaseValidator()),
    PowerIncreaseFirstPageFragmentPresenter
{

    override fun disableOrEnableButton(pod: String, requestPower: String, button: Button) {
        // A 10-character POD or an empty power keeps the button disabled.
        button.isEnabled = (pod.length == 8 || pod.length == 9) && requestPower.isNotEmpty()
    }

    override fun disableOrEnableSave(pod: String, requestPower: String, save: TextView) {
        if ((pod.length == 8 || pod.length == 9) && requestPower.isNotEmpty()) {
            save.isEnabled = true
            // enabled text colour
            save.setTextColor(ContextCompat.getColor(context,
                R.color.trackpay_action_enabled))
        } else {
            save.isEnabled = false
            // disabled text colour
            save.setTextColor(ContextCompat.getColor(context,
                R.color.trackpay_action_disabled))
        }
    }

    // Expects an integer string: "0" returns false, and text that is not a number makes toInt
    // throw NumberFormatException.
    override fun isPowerOK(power: String) = power.toInt() != 0
}
