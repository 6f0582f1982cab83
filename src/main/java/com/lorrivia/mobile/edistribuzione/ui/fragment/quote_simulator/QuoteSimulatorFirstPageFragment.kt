/*
 * Runs the first step of the quote simulator. On attach it casts the host activity to
 * QuoteSimulatorListener. After the view exists it loads the request argument, wires the inputs
 * and tells the host to show the stepper at "FIRST". Whenever the checkbox or POD text changes,
 * the presenter from fragmentModule receives the current inputs and the go-ahead button to update.
 * Pressing go-ahead asks the host for the second page.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.PodInputPresenter
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ErrorStatusView

class QuoteSimulatorFirstPageFragment :
    BaseFragment<QuoteSimulatorFirstPageFragmentPresenter, ErrorStatusView>(), ErrorStatusView {
    private var quoteSimulatorRequest: QuoteSimulatorRequest? = null
    private var quoteSimulatorListener: QuoteSimulatorListener? = null
    /**
     * Resolved lazily from the Kodein graph, so the binding in fragmentModule decides the concrete
     * class.
     */
    override val presenter: QuoteSimulatorFirstPageFragmentPresenter by instance<QuoteSimulatorFirstPageFragmentPresenter>()
    override val layoutResourceId: Int
        get() = R.layout.fragment_quote_simulator_first_page

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // A provider builds a new PodInputPresenter on each lookup, with this fragment as its view
        // and one dependency from the container.
        bind<QuoteSimulatorFirstPageFragmentPresenter>() with provider {
            PodInputPresenter(
                this@QuoteSimulatorFirstPageFragment,
                instance()
            )
        }
    }

    /**
     * The presenter gets the current POD text, the checkbox state and the go-ahead button to
     * update.
     */
    internal fun checkGoAheadMandatory() =
        presenter.disableOrEnableButton((requireView().findViewById<EditText>(R.id.et_pod) as EditText).text.toString(),
            (requireView().findViewById<CheckBox>(R.id.cb) as CheckBox).isChecked, requireView().findViewById<AppCompatButton>(R.id.go_ahead))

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
        // initData runs first, so a missing argument fails before any listener is attached.
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // requireArguments and !! both throw if the bundle or the request under
        // KEY_QUOTE_SIMULATOR_REQUEST is absent.
        quoteSimulatorRequest = requireArguments().getParcelable<Parcelable>(KEY_QUOTE_SIMULATOR_REQUEST)!! as QuoteSimulatorRequest
    }

    private fun initListeners() {
        // Unticking disables POD entry. Ticking or unticking re-evaluates the go-ahead state at
        // once, because the text listener reacts only to edits of the field.
        requireView().findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<EditText>(R.id.et_pod).isEnabled = isChecked
            checkGoAheadMandatory()
        }
        requireView().findViewById<EditText>(R.id.et_pod).addTextChangedListener(PodTextWatcher(this))
        requireView().findViewById<AppCompatButton>(R.id.go_ahead).setOnClickListener {
            quoteSimulatorListener?.showSecondPage()
        }
    }

    private fun initView() {
        quoteSimulatorListener?.changeMenu()
        quoteSimulatorListener?.showStepper()
        quoteSimulatorListener?.editStepper("FIRST")
    }

    companion object {
        private const val KEY_QUOTE_SIMULATOR_REQUEST = "KEY_QUOTE_SIMULATOR_REQUEST"
    }
}
