/*
 * Shows the multisite welcome screen shown before the home screen, whose only action is a search
 * button that opens the supply search with the "home" argument. The presenter is supplied through
 * Kodein from this fragment's module. Once the view is created, init attaches the button listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeWelcomeMultisitePresenter
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeWelcomeMultisitePresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.ActivityLaunch
import app.navigation.Navigator
import app.view2.ErrorMessageView2

/** [Fragment] delle gestione della view di benvenuto pre-home multisito. */
class HomeWelcomeMultisiteFragment : BaseFragment<HomeWelcomeMultisitePresenter, ErrorMessageView2>(), ErrorMessageView2 {

    companion object {}

    override val presenter: HomeWelcomeMultisitePresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_home_welcome_multisite
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // A provider binding, so each lookup creates a new HomeWelcomeMultisitePresenterImpl. It
        // gets this fragment as its ErrorMessageView2 and one dependency resolved from the
        // container.
        bind<HomeWelcomeMultisitePresenter>() with provider {
            HomeWelcomeMultisitePresenterImpl(this@HomeWelcomeMultisiteFragment, instance())
        }
    }

    /**
     * Only listeners are set up here; nothing is asked of the presenter.
     */
    private fun init() {
        initListeners()
    }

    private fun initListeners() {
        // The !! throws if there is no view, so this depends on being called from onViewCreated.
        view!!.findViewById<AppCompatButton>(
            ViewIdentifiers.search_button).setOnClickListener {
            // Avvia la navigazione alla schermata immetti POD.
            Navigator.openSearchSupplies(ActivityLaunch(requireActivity()),
                "home"
            )
        }
    }

    /**
     * Calls super first, then wires the button once the layout exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
