/*
 * Shows the detail screen for a quote simulation draft, where the only wired action is a close
 * button that asks the hosting activity to go back. The presenter binding builds its
 * implementation from this fragment and a second dependency taken from the Kodein container.
 * onAttach stores the activity as QuoteSimulatorListener before onViewCreated runs init, so the
 * click handler has a listener to call.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorDetailDraftFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorDetailDraftFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ErrorFooterView

class QuoteSimulatorDetailDraftFragment : BaseFragment<QuoteSimulatorDetailDraftFragmentPresenter, ErrorFooterView>(), ErrorFooterView {
    private var quoteSimulatorListener: QuoteSimulatorListener? = null
    override val presenter: QuoteSimulatorDetailDraftFragmentPresenter by instance()
    override val layoutResourceId = R.layout.frag_quote_simulator_detail_draft
    override val fragmentModule = Kodein.Module {
        // Because this is a provider binding, each lookup creates a new presenter implementation,
        // with this fragment passed in as its view.
        bind<QuoteSimulatorDetailDraftFragmentPresenter>() with provider {
            QuoteSimulatorDetailDraftFragmentPresenterImpl(
                this@QuoteSimulatorDetailDraftFragment,
                instance()
            )
        }
    }

    private fun init() {
        initListeners()
        initView()
    }

    private fun initListeners() {
        // view!! cannot fail here because init is only reached from onViewCreated. The safe call
        // means a click does nothing if no listener has been stored.
        view!!.findViewById<AppCompatButton>(R.id.close_button).setOnClickListener {
            quoteSimulatorListener?.goBack()
        }
    }

    private fun initView() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // QuoteSimulatorListener, so only such activities can host this fragment.
        quoteSimulatorListener = activity as QuoteSimulatorListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
