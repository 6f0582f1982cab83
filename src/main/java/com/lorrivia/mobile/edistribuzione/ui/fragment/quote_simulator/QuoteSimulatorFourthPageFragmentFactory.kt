/*
 * Puts the given QuoteSimulatorRequest into the arguments Bundle of a new
 * QuoteSimulatorFourthPageFragment. The key string is the same one that
 * QuoteSimulatorThirdPageFragment uses to read its own request.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest

object QuoteSimulatorFourthPageFragmentFactory {
    fun newInstance(quoteSimulatorRequest: QuoteSimulatorRequest): QuoteSimulatorFourthPageFragment =
        QuoteSimulatorFourthPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_QUOTE_SIMULATOR_REQUEST, quoteSimulatorRequest)
            }
        }

    private const val KEY_QUOTE_SIMULATOR_REQUEST = "KEY_QUOTE_SIMULATOR_REQUEST"
}
