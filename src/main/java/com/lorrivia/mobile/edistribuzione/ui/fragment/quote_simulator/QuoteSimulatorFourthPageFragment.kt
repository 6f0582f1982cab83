/*
 * Runs the fourth step of the quote simulator. On attach it casts the host activity to
 * QuoteSimulatorListener. After view creation it reads its request argument, wires a single button
 * and asks the host to switch the menu, show the stepper and mark it at "FOURTH". The presenter
 * comes from the fragment's own Kodein module, and the go button hands control back to the host
 * through the listener's init.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorFourthPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.BaseErrorView2

class QuoteSimulatorFourthPageFragment :
    BaseFragment<QuoteSimulatorFourthPageFragmentPresenter, BaseErrorView2>(), BaseErrorView2 {
    private var quoteSimulatorRequest: QuoteSimulatorRequest? = null
    private var quoteSimulatorListener: QuoteSimulatorListener? = null
    override val presenter: QuoteSimulatorFourthPageFragmentPresenter by instance<QuoteSimulatorFourthPageFragmentPresenter>()
    override val layoutResourceId: Int
        get() = R.layout.fragment_quote_simulator_fourth_page

    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<QuoteSimulatorFourthPageFragmentPresenter>() with provider {
            // A new presenter is built on each lookup, with this fragment as its view and one
            // dependency taken from the container.
            QuoteSimulatorFourthPageFragmentPresenterImpl(this@QuoteSimulatorFourthPageFragment, instance())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement QuoteSimulatorListener.
        quoteSimulatorListener = activity as QuoteSimulatorListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Loading data before wiring listeners means a missing argument fails before the button is
        // active.
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // Throws if the arguments bundle or the request parcelable under
        // KEY_QUOTE_SIMULATOR_REQUEST is missing.
        quoteSimulatorRequest = requireArguments().getParcelable<Parcelable>(KEY_QUOTE_SIMULATOR_REQUEST)!! as QuoteSimulatorRequest
    }

    private fun initListeners() {
        // The host activity decides what its init does; this page only forwards the click.
        requireView().findViewById<AppCompatButton>(R.id.go_button).setOnClickListener { quoteSimulatorListener?.init() }
    }

    private fun initView() {
        quoteSimulatorListener?.changeMenu()
        quoteSimulatorListener?.showStepper()
        quoteSimulatorListener?.editStepper("FOURTH")
    }

    companion object {
        /**
         * The key under which the caller must store the QuoteSimulatorRequest in the fragment
         * arguments.
         */
        private const val KEY_QUOTE_SIMULATOR_REQUEST = "KEY_QUOTE_SIMULATOR_REQUEST"
    }
}
