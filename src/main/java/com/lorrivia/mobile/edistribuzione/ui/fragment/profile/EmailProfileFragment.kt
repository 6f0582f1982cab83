/*
 * Shows the email-profile screen as a fragment that is also its own EmailProfileView, with the
 * presenter supplied through Kodein. The fragment module binds the presenter type to a
 * ModifyProfileAltPresenter built from this fragment, and the presenter property resolves through
 * that binding. After the view is created, the back button is wired to return to the home page.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.EmailProfilePresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ModifyProfileAltPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.view2.EmailProfileView

class EmailProfileFragment : BaseFragment<EmailProfilePresenter, EmailProfileView>(), EmailProfileView {

    companion object {}

    override val presenter: EmailProfilePresenter by injector.instance()
    override val layoutResourceId = R.layout.change_password_alt_fragment
    override val fragmentModule = Kodein.Module {
        // A provider binding builds a new presenter for each lookup, passing this fragment as its
        // view.
        bind<EmailProfilePresenter>() with provider {
            ModifyProfileAltPresenter(this@EmailProfileFragment, instance())
        }
    }

    private fun init() {
        initListeners()
    }

    private fun initListeners() {
        // Runs only from onViewCreated, where the fragment's view is already set, so the non-null
        // assertion holds.
        view!!.findViewById<Button>(ViewIdentifiers.btn_back_home_screen).setOnClickListener {
            Navigator.openHomePage(FeedbackLaunch(requireActivity()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
