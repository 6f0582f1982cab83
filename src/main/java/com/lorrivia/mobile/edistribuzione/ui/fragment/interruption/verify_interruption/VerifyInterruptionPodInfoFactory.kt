/*
 * Builds a VerifyInterruptionPODInformationFragment whose argument Bundle carries the holder's
 * name, address, POD, status flags, message and response code under fixed string keys.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

import android.os.Bundle

object VerifyInterruptionPodInfoFactory {
    fun newInstance(
        name: String,
        surname: String,
        pod: String,
        address: String,
        mt: Boolean,
        inactive: Boolean,
        vip: Boolean,
        holder: Boolean,
        message: String,
        responseCode: Int
    ): VerifyInterruptionPODInformationFragment {
        val fragment = VerifyInterruptionPODInformationFragment()
        val args = Bundle()
        // The reading side must use these exact keys and matching getters (string, boolean, int).
        // A mismatched key yields the Bundle default (null, false or 0) instead of the value.
        args.putString("KEY_NAME", name)
        args.putString("KEY_SURNAME", surname)
        args.putString("KEY_POD", pod)
        args.putString("KEY_ADDRESS", address)
        args.putBoolean("KEY_IS_MT", mt)
        args.putBoolean("KEY_IS_INACTIVE", inactive)
        args.putBoolean("KEY_IS_VIP", vip)
        args.putBoolean("KEY_IS_HOLDER", holder)
        args.putString("KEY_MESSAGE", message)
        args.putInt("KEY_RESPONSE_CODE", responseCode)
        fragment.arguments = args
        return fragment
    }
}
