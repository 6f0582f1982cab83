/*
 * Renders a send-CSV link and forwards its taps to the host activity through
 * MeasuresListener.onSendCsvPress. The presenter comes from fragmentModule, where Kodein builds a
 * LoadChartsSendCsvPresenterImpl around this fragment. onAttach sets buttonPressListener before
 * the view exists. The click handler uses a safe call, so a tap does nothing while the listener is
 * null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.host.LoadChartsSendCsvPresenterImpl
import app.host.PageLifecycleView
import app.view2.ErrorBannerView

class LoadChartsSendCsvFragment :
    BaseFragment<PageLifecycleView, ErrorBannerView>(),
    ErrorBannerView {

    override val presenter: PageLifecycleView by instance()
    override val layoutResourceId: Int = R.layout.fragment_load_charts_send_csv
    var buttonPressListener: MeasuresListener? = null

    companion object {}

    override val fragmentModule = Kodein.Module {
        bind<PageLifecycleView>() with provider {
            LoadChartsSendCsvPresenterImpl(
                this@LoadChartsSendCsvFragment,
                instance()
            )
        }
    }

    /**
     * Single setup entry point, called from onViewCreated once the view exists for the view!!
     * lookup in initListeners.
     */
    private fun init() {
        initListeners()
    }

    private fun initListeners() {
        // The lambda reads buttonPressListener at tap time, not at registration, so reassigning
        // the field changes which listener receives later taps.
        view!!.findViewById<TextView>(ViewIdentifiers.send_csv_link)
            .setOnClickListener { buttonPressListener?.onSendCsvPress() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MeasuresListener, or this cast throws
        // ClassCastException on attach.
        buttonPressListener = activity as MeasuresListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
