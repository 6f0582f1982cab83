/*
 * Shows the ePIN error screen, whose button returns to the home page and whose phone number can
 * open the dialer. The fragment's Kodein module supplies the presenter, which is then injected
 * into the presenter property. Once the view exists, onViewCreated runs init. Init first asks the
 * host activity, as an EpinView, for call permission and then attaches the click listeners. The
 * click handlers sit in the companion object and take the fragment as a parameter, reading its
 * views and context at click time.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.view2.ErrorLabelView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.epin.EPinBasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.epin.EpinIntroPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EpinView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.util.DialerLauncher
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class EpinErrorFragment : BaseFragment<EPinBasePresenter, ErrorLabelView>(), ErrorLabelView {

    override val presenter : EPinBasePresenter by injector.instance()
    override var layoutResourceId: Int = R.layout.epin_error

    override val fragmentModule = Kodein.Module{
        bind<EPinBasePresenter>() with provider {
            // The provider builds a new EpinIntroPresenter for this fragment on each lookup, and
            // it serves as the EPinBasePresenter.
            EpinIntroPresenter(this@EpinErrorFragment,instance())
        }
    }
    /**
     * Runs only from onViewCreated, because both steps need the fragment's view or its host
     * activity to be available.
     */
    private fun init(){
        initView()
        initListeners()
    }

    private fun initListeners(){
        view!!.findViewById<Button>(ViewIdentifiers.button).setOnClickListener { onHomeClick(this, it) }

        // The phone number is only clickable on devices that can place calls
        val telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
            view!!.findViewById<TextView>(ViewIdentifiers.txt_phone_number).setOnClickListener {
                onCallClick(this, it) }
        }
    }

    private fun initView(){
        (requireActivity() as EpinView).requestCallPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {

        fun onHomeClick(it : EpinErrorFragment, view: View) {
            Navigator.openHomePage(FeedbackLaunch(it.requireActivity()))
        }

        fun onCallClick(it: EpinErrorFragment, view: View){
            val context = it.ctx
            // The number is read from the label's current text at click time, so the dialer
            // receives exactly what the layout displays.
            val number = it.view!!.findViewById<TextView>(ViewIdentifiers.txt_phone_number).text.toString()
            DialerLauncher.openDialer(context, number)
        }

    }
}
