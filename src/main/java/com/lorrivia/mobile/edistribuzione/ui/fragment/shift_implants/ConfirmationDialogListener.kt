/*
 * When a confirmation dialog is accepted, sends the first-page fragment's listener to the services
 * menu; a null listener makes the !! throw.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

class ConfirmationDialogListener(private val fragment: ShiftImplantsFirstPageFragment) : AcceptedListener {

    override fun onAccepted() {
        fragment.shiftImplantsListener!!.goToServicesMenu()
    }
}
