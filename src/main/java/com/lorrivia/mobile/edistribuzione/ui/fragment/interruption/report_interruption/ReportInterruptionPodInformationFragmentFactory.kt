/*
 * Creates a ReportInterruptionPODInformationFragment carrying the holder's name and surname, the
 * POD, the address, four boolean flags, a message and a response code as Bundle arguments.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle

object ReportInterruptionPodInformationFragmentFactory
{
    fun newInstance(name: String,
                    surname: String,
                    pod: String,
                    address: String,
                    isMt: Boolean,
                    isInactive: Boolean,
                    isVip: Boolean,
                    isHolder: Boolean,
                    message: String,
                    responseCode: Int): ReportInterruptionPODInformationFragment
    {
        val fragment = ReportInterruptionPODInformationFragment()
        val args = Bundle()
        args.putString("KEY_NAME", name)
        args.putString("KEY_SURNAME", surname)
        args.putString("KEY_POD", pod)
        args.putString("KEY_ADDRESS", address)
        // The flags are stored as booleans and the response code as an int, so these keys must be
        // read back with getBoolean and getInt; a typed getter on the wrong type returns its
        // default rather than the stored value.
        args.putBoolean("KEY_IS_MT", isMt)
        args.putBoolean("KEY_IS_INACTIVE", isInactive)
        args.putBoolean("KEY_IS_VIP", isVip)
        args.putBoolean("KEY_IS_HOLDER", isHolder)
        args.putString("KEY_MESSAGE", message)
        args.putInt("KEY_RESPONSE_CODE", responseCode)
        fragment.arguments = args
        return fragment
    }
}
