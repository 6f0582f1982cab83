/*
 * Returns a new QuoteSimulatorSecondPageFragment whose arguments hold the given
 * QuoteSimulatorRequest as a parcelable. The request goes through the Bundle rather than a
 * constructor, so it can be restored when the fragment is rebuilt.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest

object QuoteSimulatorSecondPageFragmentFactory {
    fun newInstance(quoteSimulatorRequest: QuoteSimulatorRequest): QuoteSimulatorSecondPageFragment =
        QuoteSimulatorSecondPageFragment().apply {
            arguments= Bundle().apply {
                putParcelable(KEY_QUOTE_SIMULATOR_REQUEST, quoteSimulatorRequest)
            }
        }

    private const val KEY_QUOTE_SIMULATOR_REQUEST = "KEY_QUOTE_SIMULATOR_REQUEST"
}
