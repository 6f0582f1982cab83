/*
 * Shows the final registration page. It hides the host activity's cancel and left icons and sends
 * its button press to the presenter. As a LoginWebView, it forwards openLoginWebPage to the
 * activity as the user's confirmation. The presenter is a LoginWebPagePresenter built by the
 * fragment's Kodein module with this fragment as its view, and the host activity must implement
 * RegistrationView.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import com.lorrivia.mobile.edistribuzione.R
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.view2.LoginWebView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationLastPagePresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.LoginWebPagePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class FullRegistrationLastPageFragment : BaseFragment<FullRegistrationLastPagePresenter, LoginWebView>(),
    LoginWebView {
    override val presenter: FullRegistrationLastPagePresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_full_registration_last_page
    override val fragmentModule: Kodein.Module = Kodein.Module(false) {
        bind<FullRegistrationLastPagePresenter>() with provider {
            LoginWebPagePresenter(
                this@FullRegistrationLastPageFragment,
                instance()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as RegistrationView).hideCancel()
        (requireActivity() as RegistrationView).hideLeftIcon()
        initListeners()
    }

    private fun initListeners() {
        // The cast to LoginWebPagePresenter holds because the module above binds that class;
        // binding a different class would throw ClassCastException here.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.button).setOnClickListener {
            (presenter as LoginWebPagePresenter).onButtonPress()
        }
    }

    /**
     * This is reached through the LoginWebView interface. Rather than opening a page itself, it
     * reports to the activity that the user confirmed the registration.
     */
    override fun openLoginWebPage() {
        (requireActivity() as RegistrationView).onUserConfirmNoExistPasswordRegistered()
    }

    companion object {
        fun newInstance(): FullRegistrationLastPageFragment {
            val f = FullRegistrationLastPageFragment()
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }
}
