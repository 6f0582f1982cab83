/*
 * Shows a registration step with one button that locks screen orientation and asks the host
 * activity to open the login web page. Going back instead returns the activity to email input and
 * unlocks orientation. The presenter is built by the fragment's own Kodein module from this
 * fragment and one injected dependency. The host activity must implement RegistrationView, or the
 * casts throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import com.lorrivia.mobile.edistribuzione.R
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.view2.GoBackErrorView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationExistPswPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.RegistrationStepPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class FullRegistrationExistPswFragment : BaseFragment<FullRegistrationExistPswPresenter, GoBackErrorView>(),
    GoBackErrorView {
    override val presenter: FullRegistrationExistPswPresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_full_registration_exist_psw
    /**
     * The provider binding builds a RegistrationStepPresenter that receives this fragment as its
     * view, and the presenter property above resolves through it.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(false) {
        bind<FullRegistrationExistPswPresenter>() with provider {
            RegistrationStepPresenter(
                this@FullRegistrationExistPswFragment,
                instance()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initListeners()
    }

    private fun initListeners() {
        // This runs from onViewCreated, so the view is already set and the non-null assertion
        // holds.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_go_ahead).setOnClickListener {
            ScreenOrientation.lockOrientation(this, true)
            (requireActivity() as RegistrationView).openLoginWebPage()
        }
    }

    override fun requestGoBack() {
        (requireActivity() as RegistrationView).onOpenEmailInput()
        // This releases the orientation lock set by the button click, after the activity has been
        // asked to show email input.
        ScreenOrientation.lockOrientation(this, false)
    }

    companion object {
        fun newInstance(): FullRegistrationExistPswFragment {
            val f = FullRegistrationExistPswFragment()
            // The arguments are an empty Bundle because this screen takes no parameters.
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }
}
