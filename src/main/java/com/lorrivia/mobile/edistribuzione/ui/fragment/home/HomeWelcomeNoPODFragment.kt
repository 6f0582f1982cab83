/*
 * Shows the welcome screen with an enter button and a register button, and passes clicks on either
 * to the host activity. The fragment's Kodein module binds its presenter to a
 * RegistrationUserPresenter that takes this fragment as its RegisterView. From onViewCreated, the
 * fragment asks that presenter to start, then wires the buttons. The presenter answers through
 * showRegister, which decides whether the register button shows.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeWelcomeNoPODPresenter
import com.lorrivia.mobile.edistribuzione.presenter.home.RegistrationUserPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.model.AccessLevel
import app.view2.RegisterView

class HomeWelcomeNoPODFragment : BaseFragment<HomeWelcomeNoPODPresenter, RegisterView>() , RegisterView {

    override val presenter: HomeWelcomeNoPODPresenter by injector.instance()
    var homeListener: MainActivityView? = null
    override val layoutResourceId: Int = R.layout.fragment_home_welcome_no_pod

    /**
     * The casts to RegistrationUserPresenter in showRegister and initData rely on this binding;
     * binding any other presenter type would make them throw ClassCastException.
     */
    override val fragmentModule = Kodein.Module {
        bind<HomeWelcomeNoPODPresenter>() with provider {
            RegistrationUserPresenter(this@HomeWelcomeNoPODFragment, instance(), instance())
        }
    }
    /**
     * Uses view!!, so it must only be called while the fragment's view exists, or it throws
     * NullPointerException.
     */
    override fun showRegister() {
        var showRegisterBTN = true

        // Light users that are already registered don't get the register button
        if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered", "NO", "YES") &&
                (presenter as RegistrationUserPresenter).user.access == AccessLevel.LIGHT) {
            showRegisterBTN = false
        }

        // GONE, unlike INVISIBLE, also frees the button's layout space.
        if (showRegisterBTN) {
            view!!.findViewById<TextView>(ViewIdentifiers.register_btn).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<TextView>(ViewIdentifiers.register_btn).setVisibility(View.GONE)
        }
    }

    /**
     * Runs from onViewCreated, so the view!! lookups in both steps find a created view.
     */
    private fun init() {
        initData()
        initListeners()
    }

    private fun initData() {
        (presenter as RegistrationUserPresenter).onViewStartReady()
    }

    private fun initListeners() {
        // Both handlers hide the register button before notifying the host; the safe call skips
        // notification if homeListener is unset.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.enter_btn).setOnClickListener {
            view!!.findViewById<TextView>(ViewIdentifiers.register_btn).setVisibility(View.GONE)
            homeListener?.openLoginPage()
        }
        view!!.findViewById<TextView>(ViewIdentifiers.register_btn).setOnClickListener {
            view!!.findViewById<TextView>(ViewIdentifiers.register_btn).setVisibility(View.GONE)
            homeListener?.onRegisterButtonClick()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainActivityView, or attaching throws
        // ClassCastException. Because the cast is unchecked, homeListener is never null after
        // attach.
        homeListener = activity as MainActivityView
    }

    /**
     * init runs after super so the view passed here is already the fragment's view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object
}
