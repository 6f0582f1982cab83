package com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number

import android.os.Bundle

object ValidateCodeNumberFragmentFactory {

    fun newInstance(phone: String): ValidateCodeNumberFragment {
        val fragment = ValidateCodeNumberFragment()
        val args = Bundle()

        // The code fragment must read the number back under this same key.
        args.putString("KEY_PHONE", phone)

        fragment.arguments = args
        return fragment
    }
}
