package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import android.widget.Button
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import interactor.ReferentButtonValidator
import persistence.Persistence
import androidx.core.content.ContextCompat
import app.view2.ServicesMenuLoadingView

/**
 * Implementation of [NetworkPowerOutageSecondPageFragmentPresenter] used to manage the enable and disable status of the
 * [button].
 * It disables the button in case [reference], [telReference], [referent], [telReferent], [businessNameReferent]
 * are not filled in.
 */
class ReferentButtonPresenter(view: ServicesMenuLoadingView, persistence: Persistence) : BasePresenter<ServicesMenuLoadingView>(view, persistence, ReferentButtonValidator()),
    NetworkPowerOutageSecondPageFragmentPresenter {
    /**
     * Disabling also swaps in the gray background, so the look matches the state.
     */
    private fun disableButton(reqMaintenanceButton: Button) {
        reqMaintenanceButton.isEnabled = false
        reqMaintenanceButton.background = ContextCompat.getDrawable(context, R.drawable.bg_button_gray)
    }

    /**
     * Enabling restores the default button background.
     */
    private fun enableButton(reqMaintenanceButton: Button) {
        reqMaintenanceButton.isEnabled = true
        reqMaintenanceButton.background = ContextCompat.getDrawable(context, R.drawable.bg_button)
    }

    /**
     * All five fields must be non-empty, and a single empty field disables the button. isNotEmpty
     * does not trim, so whitespace counts as filled: referent "" disables the button, and " "
     * enables it.
     */
    override fun disableOrEnableButton(
        reference: String,
        telReference: String,
        referent: String,
        telReferent: String,
        businessNameReferent: String,
        button: Button
    ) {
        //disable button if field not compiled
        if (reference.isNotEmpty() && telReference.isNotEmpty() && referent.isNotEmpty() && telReferent.isNotEmpty() && businessNameReferent.isNotEmpty()) {
            enableButton(button)
        } else {
            disableButton(button)
        }
    }
}
