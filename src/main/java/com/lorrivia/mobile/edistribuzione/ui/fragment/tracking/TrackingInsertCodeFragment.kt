/*
 * Screen where the user types a tracking code and searches for it. The Kodein module binds the
 * presenter to a TrackingCodePresenter built with this fragment as its view, and the presenter
 * property is resolved from the injector. onAttach casts the hosting activity to TrackingListener.
 * onViewCreated then calls init, which asks that listener to change the menu and wires up the code
 * field and the search button. Each text change goes through TrackingInsertCodeTextWatcher to the
 * presenter, which enables or disables the button, and a button press sends the typed code to the
 * activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton

import app.view2.TrackingCodeView

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingCodePresenter
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingInsertCodeFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class TrackingInsertCodeFragment : BaseFragment<TrackingInsertCodeFragmentPresenter, TrackingCodeView>(),
        TrackingCodeView {
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // A provider binding builds a new TrackingCodePresenter on each lookup, and its second
        // constructor argument comes from the container.
        bind<TrackingInsertCodeFragmentPresenter>() with provider {
            TrackingCodePresenter(this@TrackingInsertCodeFragment, instance())
        }
    }
    override val layoutResourceId = R.layout.fragment_tracking_insert_code
    override val presenter: TrackingInsertCodeFragmentPresenter by injector.instance()

    /**
     * Assigned in onAttach, before onViewCreated runs init, so initView and the button handler see
     * the activity as listener.
     */
    var trackingListener: TrackingListener? = null

    ////////////////// METHODS ///////////////////////////////////////////////////////////////////

    companion object {
        /** Creates an instance of [TrackingInsertCodeFragment]. */
        fun newInstance(): TrackingInsertCodeFragment {
            val args = Bundle()
            val fragment = TrackingInsertCodeFragment().apply { arguments = args }
            return fragment
        }
    }


    //----- Private methods --------------------------------------------------------------------------
    /** Fragment initialization method. */
    private fun init() {
        initView()
        initListeners()
    }

    /** Initialization of listener. */
    private fun initListeners() {
        // This runs from onViewCreated, so view is already set; the watcher and the click handler
        // both look the views up again by ViewIdentifiers.
        view!!.findViewById<EditText>(ViewIdentifiers.txt_data_code).addTextChangedListener(TrackingInsertCodeTextWatcher(this))
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.search_button).setOnClickListener {
            // Passes the typed code to the hosting activity
            trackingListener?.onSearchButtonPress(view!!.findViewById<EditText>(ViewIdentifiers.txt_data_code).text.toString())
        }
    }

    /** Initialization of UI. */
    private fun initView() {
        trackingListener?.changeMenu()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the hosting activity does not implement
        // TrackingListener.
        trackingListener = activity as TrackingListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
