/*
 * Shows an SPID registration screen whose three buttons hand control to the hosting activity or
 * open a service screen. newInstance stores a service name and a boolean in the arguments.
 * onViewCreated reads them back, wires the buttons to the companion handlers and sets two
 * clickable text spans. The activity must implement RegistrationView, because the close, use-SPID
 * and fallback sign paths cast to it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import com.lorrivia.mobile.edistribuzione.R
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.registration.FiscalRegistrationPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.SPIDRegistrationPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.ServiceMenuLaunch
import app.navigation.Navigator
import app.view2.ContextErrorView2

class SPIDRegistrationFragment : BaseFragment<SPIDRegistrationPresenter, ContextErrorView2>(), ContextErrorView2 {

    companion object {
        /**
         * The literal keys must match the constants below, or initData reads nothing. filteredCode
         * is stored under the allow-signed-form key.
         */
        fun newInstance(selectedService: String, filteredCode: Boolean): SPIDRegistrationFragment {
            val fragment = SPIDRegistrationFragment()
            val b = Bundle()
            b.putString("KEY_SELECTED_SERVICE", selectedService)
            b.putBoolean("KEY_ALLOW_SIGNED_FORM", filteredCode)
            fragment.arguments = b
            return fragment
        }

        const val KEY_SELECTED_SERVICE = "KEY_SELECTED_SERVICE"
        const val KEY_ALLOW_SIGNED_FORM = "KEY_ALLOW_SIGNED_FORM"


        /**
         * When signing is allowed, opens the screen whose exact title equals selectedService,
         * using the menu item with that same title. Any other service name does nothing. When
         * signing is not allowed, the activity shows its POD validation popup instead.
         */
        fun onSignClick(fragment: SPIDRegistrationFragment, view: View) {
            if (fragment.allowSignedForm) {
                val serviceMenu = ServiceMenuLookup.getServiceMenuObject(fragment.ctx)
                when (fragment.selectedService) {
                    "Riduzione di potenza"-> Navigator.openPowerDecrease(ServiceMenuLaunch(fragment.requireActivity(), ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Riduzione di potenza")))
                    "Demolizione presa"-> Navigator.openDemolitionGrip(ServiceMenuLaunch(fragment.requireActivity(), ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Demolizione presa")))
                }
            } else {
                (fragment.requireActivity() as RegistrationView).showPopupValidatePOD()
            }
        }

        fun onCloseClick(fragment: SPIDRegistrationFragment, view: View) {
            (fragment.requireActivity() as RegistrationView).goBack()
        }

        /**
         * Forwards selectedService unchanged, so it is empty if no service argument was given.
         */
        fun onUseSpidClick(fragment: SPIDRegistrationFragment, view: View) {
            (fragment.requireActivity() as RegistrationView).invalidateAccessToken(fragment.selectedService)
        }
    }

    override val layoutResourceId = R.layout.fragment_spid_registration
    override val presenter: SPIDRegistrationPresenter by instance()

    private var selectedService = ""
    private var allowSignedForm = false

    /**
     * provider builds a new FiscalRegistrationPresenter on each lookup, with this fragment as its
     * view plus one injected dependency.
     */
    override val fragmentModule = Kodein.Module {
        bind<SPIDRegistrationPresenter>() with provider { FiscalRegistrationPresenter(this@SPIDRegistrationFragment, instance()) }
    }

    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // A missing service argument becomes "", which matches no branch in onSignClick. A missing
        // boolean reads as false, so sign clicks go to the POD popup.
        selectedService = requireArguments().getString(KEY_SELECTED_SERVICE) ?: ""
        allowSignedForm = requireArguments().getBoolean(KEY_ALLOW_SIGNED_FORM)
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_use_spid).setOnClickListener { onUseSpidClick(this, it) }
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_sign).setOnClickListener { onSignClick(this, it) }
        requireView().findViewById<TextView>(ViewIdentifiers.btn_close).setOnClickListener { onCloseClick(this, it) }
    }

    private fun initView() {
        setFirstLink()
        setSecondLink()
    }

    private fun setFirstLink() {

        val s = SpannableString("Maggiori informazioni su SPID.")
        // Indices 0 to 29 cover the 30-character sentence except its final period. If the text
        // changes, the end index must change with it, since setSpan throws past the text's length.
        s.setSpan(FirstLinkSpan(this), 0, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(ViewIdentifiers.first_link).text = s
        // Without LinkMovementMethod the span would not receive taps.
        requireView().findViewById<TextView>(ViewIdentifiers.first_link).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setSecondLink() {
        val s = SpannableString("Non hai SPID? Clicca qui.")
        // The text is 25 characters long, so indices 0 to 24 leave out only the final period.
        s.setSpan(SecondLinkSpan(this), 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(ViewIdentifiers.second_link).text = s
        requireView().findViewById<TextView>(ViewIdentifiers.second_link).movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here, not earlier, because requireView only succeeds once the view exists.
        init()
    }
}
