/*
 * Creates an EpinValidoFragment and stores the e-PIN code, name and company name in its arguments
 * under KEY_EPIN, KEY_NAME and KEY_COMPANY, so any code reading them must use these same keys.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.os.Bundle

object EpinValidoFragmentFactory {

    fun newInstance(epincode: Int, epinname: String, epincompanyname: String): EpinValidoFragment {
        return EpinValidoFragment().apply {
            arguments = Bundle().apply {
                putInt("KEY_EPIN", epincode)
                putString("KEY_NAME", epinname)
                putString("KEY_COMPANY", epincompanyname)
            }
        }
    }
}
