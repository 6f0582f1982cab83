/*
 * Shows an error screen in the outage-report flow and hands navigation back to the host activity.
 * On attach it keeps the activity as its OutageReportView listener, and once the view exists it
 * asks that listener to change the menu and wires the home button to goToHome. The presenter comes
 * from this fragment's own Kodein module, whose provider passes this fragment in as the view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.NextOutageErrorPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.OutageSummaryPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import app.view2.BasicErrorView

class NextOutageErrorFragment : BaseFragment<NextOutageErrorPresenter, BasicErrorView>(), BasicErrorView {

    override val layoutResourceId: Int = R.layout.fragment_next_outage_error

    override val presenter: NextOutageErrorPresenter by instance()

    /**
     * Null until onAttach runs; the safe calls below skip the listener callbacks while it is null.
     */
    var reportInterruptionListener: OutageReportView? = null

    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<NextOutageErrorPresenter>() with provider {
            OutageSummaryPresenter(this@NextOutageErrorFragment, instance())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutageReportView, or this cast throws
        // ClassCastException when the fragment is attached.
        reportInterruptionListener = (activity as OutageReportView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view is created, so findViewById in initListeners can find the button.
        init()
    }

    private fun init() {
        initView()
        initListeners()
    }

    private fun initListeners() {
        // The non-null assertion holds here because init is called only from onViewCreated.
        view!!.findViewById<AppCompatButton>(R.id.go_to_home_button).setOnClickListener {
            reportInterruptionListener?.goToHome()
        }
    }

    private fun initView() {
        reportInterruptionListener?.changeMenu()
    }
}
