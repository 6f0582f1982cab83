/*
 * A first-page screen of a multi-step flow that hands its user actions to the host activity. Once
 * the view exists, onViewCreated wires the click handlers and then asks the host to update its
 * menu and stepper. The scan button and the insert-data link only forward to focListener. The help
 * image opens a dialog built from a bundled HTML asset and drawable. The presenter comes from the
 * fragment's own Kodein module.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.view2.BaseNavigationView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.foc.FOCFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.foc.FocBasePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class FOCFirstPageFragment : BaseFragment<FOCFirstPageFragmentPresenter, BaseNavigationView>(), BaseNavigationView {

    override val layoutResourceId: Int = R.layout.fragment_foc_first_page

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // A provider binding builds a new FocBasePresenter, with this fragment as its view, each
        // time the binding is resolved.
        bind<FOCFirstPageFragmentPresenter>() with provider { FocBasePresenter(this@FOCFirstPageFragment, instance()) }
    }

    override val presenter by instance<FOCFirstPageFragmentPresenter>()

    /**
     * Stays null until onAttach runs, so the safe calls below do nothing before then.
     */
    var focListener: FOCListener? = null

    //--Inits-------------------------------------------------------------------------------------------------------

    private fun init() {
        initListeners()
        initView()
    }

    private fun initListeners() {
        // view!! holds here because init is only called from onViewCreated, after the view has
        // been created.
        view!!.findViewById<AppCompatButton>(R.id.scanButton).setOnClickListener {
            focListener?.onScanButtonPress()
        }
        view!!.findViewById<ImageView>(R.id.scanImageView).setOnClickListener {
            // Shows where the "Data Matrix" code can be found
            DialogUtil.showDialog(
                ctx,
                true,
                title = "Dove trovi il \"Data Matrix\"",
                htmlTextLink = "file:///android_asset/popup_msg/foc_first_page_fragment.html",
                image = ContextCompat.getDrawable(ctx, R.drawable.llm_insert_foc_concessionario_barcode_iphonex)!!
            )
        }
        view!!.findViewById<ConstraintLayout>(R.id.insertDataLink).setOnClickListener {
            focListener?.onInsertDataLinkPress()
        }
    }

    private fun initView() {
        // The three host calls run in this order on every view creation, so returning to this page
        // repeats them.
        focListener?.changeMenu()
        focListener?.showStepper()
        focListener?.editStepper("FIRST")
    }

    //--Activity----------------------------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FOCListener, or this cast throws ClassCastException
        // while attaching.
        focListener = activity as FOCListener
    }

    //--Overrides---------------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
