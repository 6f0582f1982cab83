package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener

/**
 * Negative button of the "erase filters" popup of the compilation help: the filters stay as they
 * are, and closing the popup is all that happens.
 */
class EraseFilterRefuseListener(private val fragment: CompilationHelpFilterFragment) : NegativeListener {
    override fun onNegative() {}
}
