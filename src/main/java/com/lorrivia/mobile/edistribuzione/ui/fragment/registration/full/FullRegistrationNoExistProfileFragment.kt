/*
 * Shows a registration screen whose single button passes a code from the fragment arguments to its
 * presenter. Kodein builds the presenter through this fragment's module, with this fragment as its
 * view. The presenter answers through the view callbacks, which hand navigation to the hosting
 * activity, so that activity must implement RegistrationView.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import com.lorrivia.mobile.edistribuzione.R
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.view2.FullRegistrationView2
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationProfileNotPresentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationProfileNotPresentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class FullRegistrationNoExistProfileFragment :
    BaseFragment<FullRegistrationProfileNotPresentPresenter, FullRegistrationView2>(),
    FullRegistrationView2 {
    companion object {
        /**
         * Stores the code under the "CODE" key, which must match CODE because initListeners reads
         * it back by that constant; a null code is stored as is.
         */
        fun newInstance(code: String?): FullRegistrationNoExistProfileFragment {
            val fragment = FullRegistrationNoExistProfileFragment()
            val b = Bundle()
            b.putString("CODE", code)
            fragment.arguments = b
            return fragment
        }

        private const val CODE = "CODE"
    }

    override val presenter: FullRegistrationProfileNotPresentPresenter by instance()

    // Layout resource id of this screen
    override val layoutResourceId: Int = R.layout.fragment_full_registration_no_profile

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // Each lookup builds a new presenter that receives this fragment as its view and a second
        // dependency resolved from the enclosing Kodein.
        bind<FullRegistrationProfileNotPresentPresenter>() with provider {
            FullRegistrationProfileNotPresentPresenterImpl(
                this@FullRegistrationNoExistProfileFragment,
                instance()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
    }

    private fun initListeners() {
        // A missing argument or a null code becomes an empty string, so the presenter never
        // receives null.
        val code = arguments?.getString(CODE) ?: ""
        // view is non-null here because this runs from onViewCreated, and the presenter cast holds
        // only because fragmentModule binds the Impl class.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.button).setOnClickListener {
            (presenter as FullRegistrationProfileNotPresentPresenterImpl).onButtonPress(code)
        }
    }

    override fun requestGoBack() {
        (presenter as FullRegistrationProfileNotPresentPresenterImpl).requestGoBack()
    }


    /**
     * Both callbacks cast the host activity and throw ClassCastException if it is not a
     * RegistrationView.
     */
    override fun onGoBack() {
        (requireActivity() as RegistrationView).onOpenEmailInput()
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Passes the presenter's fillFields flag and code to the activity unchanged.
     */
    override fun openFullRegistrationNoExistPhysical(fillFields: Boolean, code: String) {
        (requireActivity() as RegistrationView).onUserConfirmNoExistInputDataPhysical(
            fillFields,
            code
        )
        ScreenOrientation.lockOrientation(this, false)
    }
}
