/*
 * Builds a DrawerMainFragment with an empty arguments bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.os.Bundle

object DrawerMainFragmentFactory {

    fun newInstance() = DrawerMainFragment().apply { this.arguments = Bundle().apply { } }

}
