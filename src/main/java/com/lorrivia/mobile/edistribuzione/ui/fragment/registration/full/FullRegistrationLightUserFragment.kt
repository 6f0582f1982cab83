/*
 * A registration screen fragment that gets its presenter from a fragment-scoped Kodein module,
 * starts the presenter once the view exists, and wires two controls to navigation on the host
 * activity. The presenter is bound as FullRegistrationLightUserPresenter but built as
 * RegistrationUserPresenter, and the fragment casts it back to reach onViewStartReady and the
 * user's access level. The host activity must implement RegistrationView, or the click handlers
 * throw a ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import com.lorrivia.mobile.edistribuzione.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.registration.RegistrationUserPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationLightUserPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import app.model.AccessLevel
import app.view2.RegisterView2
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class FullRegistrationLightUserFragment : BaseFragment<FullRegistrationLightUserPresenter, RegisterView2>(), RegisterView2 {
    override val presenter : FullRegistrationLightUserPresenter by injector.instance()

    override val layoutResourceId: Int = R.layout.fragment_full_registration_light_user

    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        // A provider builds a new presenter on each resolution, and the fragment passes itself as
        // the view.
        bind<FullRegistrationLightUserPresenter>() with provider {
            RegistrationUserPresenter(
                    this@FullRegistrationLightUserFragment,
                    instance(),
                    instance(),
            )
        }
    }

    // Hides the register link for light users who are already registered
    override fun showRegister() {
        // The link is hidden only when the preference check and the LIGHT access check both pass.
        // Any other combination makes it visible again, so each call resets the visibility.
        if (DemolitionGripHelpers.isPreferenceValue(  "alreadyRegistered", "NO", "YES") &&
            (presenter as RegistrationUserPresenter).user.access == AccessLevel.LIGHT) {

            // view!! throws if this runs before the view is created or after it is destroyed.
            view!!.findViewById<TextView>(ViewIdentifiers.register).visibility = View.GONE

        } else {
            view!!.findViewById<TextView>(ViewIdentifiers.register).visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after super.onViewCreated so that view is set for the view!! lookups in
        // initListeners.
        init()
    }

    private fun init() {
        initData()
        initListeners()

    }

    private fun initData() {
        (presenter as RegistrationUserPresenter).onViewStartReady()
    }

    private fun initListeners() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.button).setOnClickListener {
            (requireActivity() as RegistrationView).openLoginWebPage()
        }
        view!!.findViewById<TextView>(ViewIdentifiers.register).setOnClickListener {
            (requireActivity() as RegistrationView).onOpenEmailInput()
        }
    }

    companion object {
        /**
         * The fragment gets an empty argument bundle.
         */
        fun newInstance(): FullRegistrationLightUserFragment {
            val f = FullRegistrationLightUserFragment()
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }
}
