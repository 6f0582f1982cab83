/*
 * Does the same as EraseFilterAcceptListener: on acceptance it hands the fragment's filterObject
 * to CompilationHelpFilterPresenterImpl.eraseFilterObject, and the presenter cast throws
 * ClassCastException for any other type.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpFilterPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

class EraseFilterConfirmListener(private val fragment: CompilationHelpFilterFragment) :
    AcceptedListener {
    override fun onAccepted() {
        (fragment.presenter as CompilationHelpFilterPresenterImpl)
            .eraseFilterObject(fragment.filterObject)
    }
}
