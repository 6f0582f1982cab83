/*
 * Shows a home screen with two image buttons for outage services and routes each tap to an outage
 * screen or to the host activity. The presenter comes from a Kodein module that builds it with
 * this fragment as its view. The host activity is cast to MainActivityView on attach. Both buttons
 * first ask it whether an end-outage process is running. If one is, the tap is handed to it
 * instead of navigating.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.launch.HolderReportLaunch
import app.launch.PodIdLaunch
import app.navigation.Navigator
import app.view2.SplashErrorView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.presenter.home.ContextHomeDetailPresenter
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeBreakdownPresenter
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class HomeBreakdownFragment : BaseFragment<HomeBreakdownPresenter, SplashErrorView>(), SplashErrorView {
    var homeListener: MainActivityView? = null

    override val presenter: HomeBreakdownPresenter by instance()
    override val layoutResourceId: Int = R.layout.home_breakdown

    /**
     * A provider binding builds a new ContextHomeDetailPresenter on each lookup, passing this
     * fragment plus one injected dependency; the presenter property resolves from it.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<HomeBreakdownPresenter>() with provider { ContextHomeDetailPresenter(this@HomeBreakdownFragment, instance()) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // MainActivityView, so attaching to any other activity fails.
        homeListener = activity as MainActivityView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because requireView throws IllegalStateException until the
        // fragment's view exists.
        init()
    }

    private fun init() {
        initListeners()
    }

    private fun initListeners() {
        requireView().findViewById<ImageView>(ViewIdentifiers.btn_break_1)
            .setOnClickListener {
                // Comparing with true sends a null listener or a false result to the else branch,
                // so the screen opens directly.
                if(homeListener?.getEndOutageProcessInProgress() == true ) {
                    // The requested service is recorded on the activity and a loading indicator is
                    // shown; no screen opens from this tap.
                    homeListener?.setUserNextAction(ServiceType.VERIFICA_INTERRUZIONI)
                    homeListener?.showLoading()
                } else {
                    Navigator.openVerifyInterruption(PodIdLaunch(requireActivity(), false))
                }

            }
        requireView().findViewById<ImageView>(ViewIdentifiers.btn_break_2)
            .setOnClickListener {
                if(homeListener?.getEndOutageProcessInProgress() == true ) {
                    homeListener?.setUserNextAction(ServiceType.SEGNALA_INTERRUZIONE)
                    homeListener?.showLoading()
                } else if (AlertSettings.isOutagesDisabled()) {
                    showOutagesDisabledPopup()
                } else {
                    Navigator.openReportInterruption(
                        HolderReportLaunch(
                            requireActivity()
                        )
                    )
                }
            }
    }

    fun showOutagesDisabledPopup() {
        // The dialog body comes from AlertSettings.outagesMessage, while the title and button
        // label come from string resources.
        PopupDialogUtils.showPopup(
            ctx,
            false,
            ctx.getString(R.string.title_attention),
            AlertSettings.outagesMessage,
            getString(R.string.ok),
            null,
            null,
            true
        )
    }
}
