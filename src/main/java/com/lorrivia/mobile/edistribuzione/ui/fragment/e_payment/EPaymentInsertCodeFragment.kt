/*
 * Shows a screen where the user types a code and presses search, and hands the typed text to the
 * host activity through its EPaymentListener. Kodein supplies the presenter as a
 * CodeButtonPresenter built around this fragment. onAttach stores the activity as the listener.
 * onViewCreated then reads the arguments, wires the text watcher and the search button, and
 * pre-fills the code field from an optional argument.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import app.view2.ErrorNotifyView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.CodeButtonPresenter
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.EPaymentInsertCodeFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentListener
import com.lorrivia.mobile.edistribuzione.ui.activity.FragmentClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class EPaymentInsertCodeFragment : BaseFragment<EPaymentInsertCodeFragmentPresenter, ErrorNotifyView>(),
    ErrorNotifyView {

    /**
     * provider creates a new CodeButtonPresenter on each retrieval, and its second constructor
     * argument is resolved from the Kodein container.
     */
    override val fragmentModule = Kodein.Module {
        bind<EPaymentInsertCodeFragmentPresenter>() with provider {
            CodeButtonPresenter(
                this@EPaymentInsertCodeFragment,
                instance()
            )
        }
    }


    override val layoutResourceId: Int
        get() = R.layout.search_from_your_code

    override val presenter: EPaymentInsertCodeFragmentPresenter by instance()

    private var ePaymentListener: EPaymentListener? = null

    private var requestIDFromAction: String? = null

    /**
     * initListeners runs before initView, so the setText that pre-fills the field already reaches
     * SearchCodeTextWatcher.
     */
    private fun init() {
        this.initData()
        this.initListeners()
        this.initView()
    }

    private fun initData() {
        // requireArguments throws if the fragment was created without arguments, and a missing key
        // leaves the id null.
        this.requestIDFromAction = requireArguments().getString(KEY_REQUEST_ID_FROM_ACTION)
    }

    private fun initListeners() {
        this.view!!
            .findViewById<EditText>(ViewIdentifiers.txt_data_code)
            .addTextChangedListener(SearchCodeTextWatcher(this))
        this.view!!.findViewById<AppCompatButton>(ViewIdentifiers.search_button)
            .setOnClickListener(FragmentClickListener(this, 7))
    }

    private fun initView() {
        val data = this.requestIDFromAction
        // The field is pre-filled only with a non-null, non-empty id; otherwise it keeps its
        // layout content.
        if (data != null && data.length != 0) {
            this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_code)
                .setText(this.requestIDFromAction)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement EPaymentListener, or this cast throws.
        this.ePaymentListener = this.activity as EPaymentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.init()
    }

    companion object {
        private const val KEY_REQUEST_ID_FROM_ACTION = "KEY_REQUEST_ID_FROM_ACTION"

        @JvmStatic
        fun onSearchButtonClick(fragment: EPaymentInsertCodeFragment, view: View) {
            // Reads the field at click time, and does nothing when no listener has been attached.
            fragment.ePaymentListener?.onSearchButtonPress(
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_code)
                    .text.toString()
            )
        }
    }
}
