/*
 * Builds an ENotifyPersonalizeFragment with an argument Bundle holding the personalization type
 * and service name under fixed string keys, so the framework restores them when it recreates the
 * fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify

import android.os.Bundle

class ENotifyPersonalizeFragmentFactory private constructor() {

    companion object {
        fun newInstance(pType: String, serviceName: String): ENotifyPersonalizeFragment {
            val fragment = ENotifyPersonalizeFragment()
            val args = Bundle()
            args.putString("KEY_PERSONALIZATION_TYPE", pType)
            args.putString("KEY_PERSONALIZATION_NAME", serviceName)
            fragment.arguments = args
            return fragment
        }
    }
}
