/*
 * Builds a first-page fragment that always has a non-null, empty arguments bundle attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.os.Bundle

object FOCFirstPageFragmentFactory {
    fun newInstance(): FOCFirstPageFragment = FOCFirstPageFragment().apply { arguments = Bundle() }
}
