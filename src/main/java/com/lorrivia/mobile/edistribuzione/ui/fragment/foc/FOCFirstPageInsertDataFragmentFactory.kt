/*
 * Builds a FOCFirstPageInsertDataFragment whose arguments Bundle holds the compilation help filter
 * as a Parcelable and two optional strings under fixed keys.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter

/**
 * This class holds the
 * the {@link FOCFirstPageInsertDataFragment} factory function
 */
object FOCFirstPageInsertDataFragmentFactory {

    fun newInstance(
        compilationHelpFilter: CompilationHelpFilter,
        podFromCompilationHelpAction: String? = null,
        requestIdFromCompilationHelpAction: String? = null
    ) =
        FOCFirstPageInsertDataFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_COMPILATION_HELP_FILTER", compilationHelpFilter)
                // Both action values default to null, and putString stores a null as given, so
                // readers of these keys must handle a missing value.
                putString("KEY_POD_FROM_ACTION", podFromCompilationHelpAction)
                putString("KEY_REQUEST_ID_FROM_ACTION", requestIdFromCompilationHelpAction)
            }
        }
}
