/*
 * Builds a QuoteSimulatorDetailDraftFragment whose arguments are an empty Bundle, so it is given
 * no input.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.os.Bundle

object QuoteSimulatorDetailDraftFragmentFactory {
    fun newInstance(): QuoteSimulatorDetailDraftFragment =
        QuoteSimulatorDetailDraftFragment().apply {
            arguments = Bundle().apply {

            }
        }
}
