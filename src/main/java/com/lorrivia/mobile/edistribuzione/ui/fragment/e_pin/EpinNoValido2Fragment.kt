/*
 * Shows the e-PIN "not valid" screen, whose only action is a button that leads back to the home
 * page. The fragment's Kodein module binds its EPinDetailPresenter to an EpinStatusPresenter built
 * with this fragment as its view. Once the view exists, init attaches a FragmentClickListener
 * carrying the code 11 to the button. The companion's static onButtonClick opens the home page
 * from the host activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.view2.ErrorCardView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.epin.EPinDetailPresenter
import com.lorrivia.mobile.edistribuzione.presenter.epin.EpinStatusPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.FragmentClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class EpinNoValido2Fragment : BaseFragment<EPinDetailPresenter, ErrorCardView>(),
    ErrorCardView {


    override val layoutResourceId: Int
        get() = R.layout.fragment_epin_no_valido_2

    override val presenter: EPinDetailPresenter by instance()

    /**
     * With allowSilentOverride set to false, binding EPinDetailPresenter a second time in this
     * module without an explicit override is rejected.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {

        bind<EPinDetailPresenter>() with provider { EpinStatusPresenter(this@EpinNoValido2Fragment, instance()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init(){

        initListeners()
    }

    private fun initListeners(){

        // getView is already set when onViewCreated runs, so the !! holds here. Calling this at
        // any other point in the lifecycle could throw.
        view!!.findViewById<Button>(R.id.button).setOnClickListener(
            FragmentClickListener(this, 11))
    }

    companion object{

        // Returns to the home page when the button is tapped
        @JvmStatic
        fun onButtonClick(fragment: EpinNoValido2Fragment, view: View){
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when this is called.
            Navigator.openHomePage(FeedbackLaunch(fragment.requireActivity()))
        }
    }
}
