package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter

object CompilationHelpFilterFragmentCompanion {

    /**
     * Creo una istanza del fragment.
     * I fragment non devono avere costruttori custom ma sfruttano gli arguments.
     * @param compilationHelpFilter Parametro da passare.
     * @return Istanza del fragment.
     */
    fun newInstance(compilationHelpFilter: CompilationHelpFilter): CompilationHelpFilterFragment {
        // The filter goes into the arguments because the framework restores them when it recreates
        // the fragment.
        val fragment = CompilationHelpFilterFragment()
        val args = Bundle()
        // The fragment must read the value back under this same key.
        args.putParcelable("KEY_INFO_OBJECT", compilationHelpFilter)
        fragment.arguments = args
        return fragment
    }

}
