/*
 * Dialog accept callback that passes the filter fragment's filterObject to eraseFilterObject on
 * its presenter; the cast to CompilationHelpFilterPresenterImpl throws ClassCastException for any
 * other presenter type.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpFilterPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

class EraseFilterAcceptListener(private val fragment: CompilationHelpFilterFragment) :
    AcceptedListener {
    override fun onAccepted() {
        (fragment.presenter as CompilationHelpFilterPresenterImpl)
            .eraseFilterObject(fragment.filterObject)
    }
}
