/*
 * A screen with a single go-home button. On attach, it stores the host activity as an
 * OutageReportView. Once the view exists, it asks that listener to change the menu and wires the
 * button to the listener's goToHome. The presenter is resolved through Kodein from the provider
 * binding in fragmentModule, which ties each new TimerExpiredPresenterImpl to this fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.TimerExpiredPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.TimerExpiredPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ServerErrorView

class TimerExpiredFragment : BaseFragment<TimerExpiredPresenter, ServerErrorView>(), ServerErrorView {

    /**
     * Resolved lazily by Kodein from the binding in fragmentModule.
     */
    override val presenter: TimerExpiredPresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_timer_expired
    /**
     * Null until onAttach runs; the safe calls below do nothing while it is null.
     */
    var reportInterruptionListener : OutageReportView? = null

    /**
     * A provider binding builds a new TimerExpiredPresenterImpl for each lookup, and each one is tied to
     * this fragment as its view.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<TimerExpiredPresenter>() with provider {
            TimerExpiredPresenterImpl(this@TimerExpiredFragment, instance())
        }
    }

    /**
     * The menu change runs before the button is wired; both need onAttach to have set the
     * listener.
     */
    private fun init() {
        initView()
        initListeners()
    }

    private fun initListeners() {
        // view!! is non-null here because init runs from onViewCreated.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_to_home_button).setOnClickListener {
            reportInterruptionListener?.goToHome()
        }
    }

    private fun initView() {
        reportInterruptionListener?.changeMenu()
    }


    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as cast throws if the host activity does not implement OutageReportView.
        reportInterruptionListener = activity as OutageReportView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the view and the listener set in onAttach are both
        // available to init.
        init()
    }
}
