/*
 * Runs the second step of a quote simulator wizard, where the user picks an energy source and a
 * regime type from two spinners. It reads a QuoteSimulatorRequest from the fragment arguments,
 * fills the spinners and shows or hides a supplies switch based on that request. The hosting
 * activity is captured as a QuoteSimulatorListener in onAttach and drives the stepper, the next
 * page and the reset. checkGoAheadMandatory turns the current spinner choices into strings and
 * lets the presenter decide whether the go-ahead button is enabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.SourceRegimePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.BaseStatusView
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.SourcesSelectedListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.RegimeTypeSelectedListener

class QuoteSimulatorSecondPageFragment : BaseFragment<QuoteSimulatorSecondPageFragmentPresenter, BaseStatusView>(),
    BaseStatusView {

    // layout resource of the second simulator step
    override val layoutResourceId = R.layout.fragment_quote_simulator_second_page
    override val presenter by instance<QuoteSimulatorSecondPageFragmentPresenter>()
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // Each retrieval from this provider builds a new SourceRegimePresenter, with this fragment
        // as the view and a second dependency resolved from the container.
        bind<QuoteSimulatorSecondPageFragmentPresenter>() with provider {
            SourceRegimePresenter(this@QuoteSimulatorSecondPageFragment, instance())
        }
    }
    companion object {
        /**
         * Argument key that initData reads the request from.
         */
        private const val KEY_QUOTE_SIMULATOR_REQUEST = "KEY_QUOTE_SIMULATOR_REQUEST"
    }

    /**
     * Set in onAttach, so every use goes through a safe call.
     */
    var quoteSimulatorListener: QuoteSimulatorListener? = null
    private lateinit var quoteSimulatorRequest : QuoteSimulatorRequest

    /**
     * Index 0 of each spinner is the "Seleziona voce" placeholder, and it becomes an empty string,
     * meaning nothing is chosen. For example, "Eolico" with the regime still at index 0 sends
     * ("Eolico", "") to the presenter, together with the button it should toggle.
     */
    fun checkGoAheadMandatory() {
        val sourceMandatory =
            if (requireView().findViewById<AppCompatSpinner>(R.id.sp_sources).selectedItemPosition == 0) "" else requireView().findViewById<AppCompatSpinner>(R.id.sp_sources).selectedItem.toString()
        val regimeMandatory =
            if (requireView().findViewById<AppCompatSpinner>(R.id.sp_regime_type).selectedItemPosition == 0) "" else requireView().findViewById<AppCompatSpinner>(R.id.sp_regime_type).selectedItem.toString()
        presenter.disableOrEnableButton(sourceMandatory, regimeMandatory, requireView().findViewById<AppCompatButton>(R.id.go_ahead))
    }

    /**
     * Function required to init fragment data, listeners and view
     */
    private fun init(){
        // initData must come before printDataFromRequest, because the lateinit request would
        // otherwise throw UninitializedPropertyAccessException.
        initData()
        initListeners()
        initView()
        printDataFromRequest()
    }

    /**
     * Function required to init fragment mandatory data
     */
    private fun initData(){
        // requireArguments throws if the fragment has no arguments bundle, and !! throws if the
        // request is missing under the key.
        quoteSimulatorRequest = requireArguments().getParcelable<QuoteSimulatorRequest>(KEY_QUOTE_SIMULATOR_REQUEST)!!
    }

    /**
     * Function required to init fragment listeners
     */
    private fun initListeners() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_sources).onItemSelectedListener = SourcesSelectedListener(this)
        requireView().findViewById<AppCompatSpinner>(R.id.sp_regime_type).onItemSelectedListener = RegimeTypeSelectedListener(this)
        requireView().findViewById<AppCompatButton>(R.id.go_ahead).setOnClickListener {
            // The activity listener performs the navigation to the third step.
            quoteSimulatorListener?.showThirdPage()
        }
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            // Cancel hands control back to the activity's init.
            quoteSimulatorListener?.init()
        }
    }

    /**
     * Function required to init fragment view
     */
    private fun initView(){
        quoteSimulatorListener?.changeMenu()
        quoteSimulatorListener?.showStepper()
        // Marks the stepper as being on the second step.
        quoteSimulatorListener?.editStepper("SECOND")
        // The placeholder must stay at index 0, because checkGoAheadMandatory treats that position
        // as no selection.
        requireView().findViewById<AppCompatSpinner>(R.id.sp_sources).adapter = StringSpinnerAdapter(
            ctx,
            arrayListOf(
                "Seleziona voce",
                "Fotovoltaico",
                "Idroelettrico",
                "Eolico",
                "Coogenerativo",
                "Alto Rendimento",
                "Altro"
            )
        )
        requireView().findViewById<AppCompatSpinner>(R.id.sp_regime_type).adapter = StringSpinnerAdapter(
            ctx,
            arrayListOf(
                "Seleziona voce",
                "Cessione pura",
                "Cessione parziale",
                "Scambio sul posto"
            )
        )
    }

    /**
     * Function required to show mandatory request data
     */
    private fun printDataFromRequest(){
        // The switch is shown only when the request carries an energyUse value.
        requireView().findViewById<SwitchCompat>(R.id.switch_use_supplies).visibility = if(quoteSimulatorRequest.energyUse == null) View.GONE else View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws if the hosting activity does not implement QuoteSimulatorListener.
        quoteSimulatorListener = activity as QuoteSimulatorListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because every step it takes needs requireView, which only works once the
        // view exists.
        init()
    }
}
