/*
 * Shows the e-PIN "valid" screen: it fills two text views from fragment arguments and wires a
 * button that leads back to the home page. A Kodein provider binds the EPinResultPresenter to an
 * EpinResultPresenter built with this fragment as its view. On view creation, init attaches the
 * click listener (code 12) and then reads the name, company and e-PIN type. The caller must store
 * these under the companion's KEY_ constants. A missing name or company throws, and only types 0,
 * 1 and 2 change the texts.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.view2.BaseContentView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.epin.EPinResultPresenter
import com.lorrivia.mobile.edistribuzione.presenter.epin.EpinResultPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.FragmentClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class EpinValidoFragment: BaseFragment<EPinResultPresenter, BaseContentView>(), BaseContentView {

    override val layoutResourceId: Int
        get() = R.layout.fragment_epin_valido

    override val presenter: EPinResultPresenter by instance()

    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {

        bind<EPinResultPresenter>() with provider { EpinResultPresenter(this@EpinValidoFragment, instance()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init(){
        initListeners()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData(){

        // All three reads run before the when. A missing company therefore throws even for type 2,
        // which never shows it.
        val epinType = getEpinType()
        val name = getName()
        val company = getCompany()

        // Types 0 and 1 show the operator's company, type 2 works on behalf of the distributor
        when(epinType){
            // Example: type 1 with name N and company C sets "Operatore: sig. N" and "Ditta: C".
            // Any type other than 0, 1 or 2 leaves both views with their layout text.
            0, 1 -> {
                view!!.findViewById<TextView>(R.id.tv_text_2).text = "Operatore: sig. $name"
                view!!.findViewById<TextView>(R.id.tv_text_3).text = "Ditta: $company"
            }

            // Type 2 shows the fixed distributor line in place of the company.
            2 ->{
                view!!.findViewById<TextView>(R.id.tv_text_2).text = "Operatore: sig. $name"
                view!!.findViewById<TextView>(R.id.tv_text_3).text = "Opera per conto di Rete Esempio"
            }
        }

    }

    private fun initListeners(){

        view!!.findViewById<Button>(R.id.button).setOnClickListener(
            FragmentClickListener(this, 12))
    }

    /**
     * getString yields null both for a missing key and for absent arguments, and either case
     * reaches the throw.
     */
    private fun getCompany()=
        arguments?.getString(KEY_COMPANY)?: throw Exception("The company can't be null")

    private fun getName() =
        arguments?.getString(KEY_NAME)?: throw Exception("The name can't be null")

    /**
     * Bundle.getInt returns 0 for a missing key, so this throws only when arguments itself is
     * null. Without KEY_EPIN, the type falls into the 0, 1 branch.
     */
    private fun getEpinType() =
        arguments?.getInt(KEY_EPIN) ?: throw Exception("The e-Pin Type can't be null.")

    companion object{

        // Argument keys the creator of this fragment must fill in before it is shown.
        const val KEY_COMPANY = "KEY_COMPANY"
        const val KEY_NAME = "KEY_NAME"
        const val KEY_EPIN = "KEY_EPIN"

        // Returns to the home page when the button is tapped
        @JvmStatic
        fun onButtonClick(fragment: EpinValidoFragment, view: View){
            Navigator.openHomePage(FeedbackLaunch(fragment.requireActivity()))
        }
    }
}
