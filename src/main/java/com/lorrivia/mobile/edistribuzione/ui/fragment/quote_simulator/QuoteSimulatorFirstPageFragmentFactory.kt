/*
 * Creates a QuoteSimulatorFirstPageFragment and stores the given QuoteSimulatorRequest as a
 * parcelable in its arguments under KEY_QUOTE_SIMULATOR_REQUEST. Because the request is kept in
 * arguments, the framework can hand it back when it recreates the fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest

object QuoteSimulatorFirstPageFragmentFactory {
    fun newInstance(quoteSimulatorRequest: QuoteSimulatorRequest): QuoteSimulatorFirstPageFragment =
        QuoteSimulatorFirstPageFragment().apply {
            arguments= Bundle().apply {
                putParcelable(KEY_QUOTE_SIMULATOR_REQUEST, quoteSimulatorRequest)
            }
        }

        private const val KEY_QUOTE_SIMULATOR_REQUEST = "KEY_QUOTE_SIMULATOR_REQUEST"
}
