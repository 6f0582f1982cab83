/*
 * Shows the quote simulator's third step, which reads its QuoteSimulatorRequest from the arguments
 * and lets the user either continue or leave. The host activity, captured as a
 * QuoteSimulatorListener in onAttach, handles all navigation. Once the view exists, the fragment
 * updates the menu and stepper; the send button then asks for the fourth page and the cancel text
 * asks to go home. The presenter comes from a Kodein module and is bound to this fragment as its
 * message view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.view2.BaseMessageView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorThirdPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class QuoteSimulatorThirdPageFragment : BaseFragment<QuoteSimulatorThirdPageFragmentPresenter, BaseMessageView>(),  BaseMessageView {

    companion object {
        fun newInstance(quoteSimulatorRequest: QuoteSimulatorRequest): QuoteSimulatorThirdPageFragment =
            QuoteSimulatorThirdPageFragment().apply {
                arguments= Bundle().apply {
                    putParcelable(KEY_QUOTE_SIMULATOR_REQUEST, quoteSimulatorRequest)
                }
            }

        private const val KEY_QUOTE_SIMULATOR_REQUEST = "KEY_QUOTE_SIMULATOR_REQUEST"
    }

    /**
     * Null until onAttach runs; the ?. calls below do nothing while it is unset.
     */
    private var quoteSimulatorListener: QuoteSimulatorListener?= null

    private lateinit var quoteSimulatorRequest: QuoteSimulatorRequest

    override val presenter: QuoteSimulatorThirdPageFragmentPresenter by injector.instance()
    override val layoutResourceId: Int = R.layout.quote_simulator_send_page
    /**
     * The provider builds a new presenter implementation for each lookup, passing this fragment as
     * its view plus one more injected dependency.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        bind<QuoteSimulatorThirdPageFragmentPresenter>() with provider { QuoteSimulatorThirdPageFragmentPresenterImpl(this@QuoteSimulatorThirdPageFragment, instance()) }
    }

    /**
     * initData runs first, so a missing request fails before any click listener is attached.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // requireArguments throws if no Bundle was set, and !! throws if the Bundle lacks the
        // request.
        quoteSimulatorRequest = requireArguments().getParcelable(KEY_QUOTE_SIMULATOR_REQUEST)!!
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).setOnClickListener(::onSendClicked)
        requireView().findViewById<TextView>(ViewIdentifiers.cancel).setOnClickListener(::onCancelClicked)
    }

    private fun initView() {
        quoteSimulatorListener?.changeMenu()
        quoteSimulatorListener?.showStepper()
        // The step is named by the plain string "THIRD" rather than a constant.
        quoteSimulatorListener?.editStepper("THIRD")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement QuoteSimulatorListener; otherwise, or if no activity is
        // attached, the cast throws.
        quoteSimulatorListener = activity as QuoteSimulatorListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun onSendClicked(view: View) {
        quoteSimulatorListener?.showFourthPage()
    }

    fun onCancelClicked(view: View) {
        quoteSimulatorListener?.goToHome()
    }
}
