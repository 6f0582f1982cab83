/*
 * Edits one POD's name, favourite flag and icon choice, with the POD ID read from the fragment
 * arguments under KEY_POD_ID. Each user action goes to the PODModifyPresenter along with that ID.
 * The PodInfoView2 callbacks repaint the icons, fill the fields, or hand the modified POD to the
 * PODListHost activity. Setup runs in onViewCreated, and every callback uses view!!, so they only
 * work while the view exists. During a save, a progress bar replaces the save button and the
 * orientation is locked; an error or onViewStart undoes both.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.pod.PODModifyPresenter
import com.lorrivia.mobile.edistribuzione.presenter.pod.PODModifyPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListHost
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.model.Pod
import persistence.Persistence
import app.pod.GetPod
import app.pod.SavePod
import app.usecase2.GetCurrentUserUseCase
import app.view2.PodInfoView2

class PODModifyFragment : BaseFragment<PODModifyPresenter, PodInfoView2>(),
    PodInfoView2 {

    /**
     * Throws when the arguments lack KEY_POD_ID, so the fragment must be created with that value;
     * every presenter request reads it afresh.
     */
    override fun getPODIdParam(): String {
        return arguments?.getString(KEY_POD_ID) ?: throw Exception("The pod is null.")
    }

    override val presenter by instance<PODModifyPresenter>()

    override val layoutResourceId: Int = R.layout.fragment_pod_modify

    /**
     * The provider binding builds a new PODModifyPresenterImpl whenever one is requested, passing
     * this fragment as the view plus persistence and the user and POD use cases from the
     * container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<PODModifyPresenter>() with provider {
            PODModifyPresenterImpl(
                this@PODModifyFragment,
                instance<Persistence>(),
                instance<GetCurrentUserUseCase>(),
                instance<GetPod>(),
                instance<SavePod>()
            )
        }
    }

    /**
     * Colours the five icons so that only the one at the chosen index is active. The index is used
     * only when favorite is exactly false; true or null gives -1, which matches no icon. Example:
     * drawableIndex 2 with favorite false activates iv_icon_3 and greys the other four.
     */
    override fun onDrawableIndexChange(pod: Pod) {
        // A favourite POD has no icon highlighted
        val currentDrawable = if (pod.favorite == false) {
            pod.drawableIndex
        } else {
            -1
        }

        val activeColor = ContextCompat.getColor(ctx, R.color.blue_enel)
        val inactiveColor = ContextCompat.getColor(ctx, R.color.gray_light_curious)

        // Icons map to indices 0 to 4 in order, so an index outside that range leaves every icon
        // inactive.
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_1).setColorFilter(
            if (currentDrawable == 0) activeColor else inactiveColor
        )
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_2).setColorFilter(
            if (currentDrawable == 1) activeColor else inactiveColor
        )
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_3).setColorFilter(
            if (currentDrawable == 2) activeColor else inactiveColor
        )
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_4).setColorFilter(
            if (currentDrawable == 3) activeColor else inactiveColor
        )
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_5).setColorFilter(
            if (currentDrawable == 4) activeColor else inactiveColor
        )
    }

    /**
     * Only a favorite value of exactly true paints iv_fav active; false and null both leave it
     * inactive.
     */
    override fun onFavoriteChange(pod: Pod) {
        val activeColor = ContextCompat.getColor(ctx, R.color.blue_enel)
        val inactiveColor = ContextCompat.getColor(ctx, R.color.gray_light_curious)

        view!!.findViewById<ImageView>(ViewIdentifiers.iv_fav).setColorFilter(
            if (pod.favorite == true) activeColor else inactiveColor
        )
    }

    /**
     * Fills the screen from the loaded POD: the title, the editable name (empty if null), the
     * address and the POD number. It then repaints the favourite and icon states and clears any
     * save spinner.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewStart(pod: Pod) {
        (requireActivity() as PODListHost).setTopTitle("Modifica Nome")
        view!!.findViewById<EditText>(ViewIdentifiers.et_modify_name).setText(pod.PED_Nome_Fornitura ?: "")
        view!!.findViewById<TextView>(ViewIdentifiers.tv_pod_direction).text =
            "INDIRIZZO: " + UiHelper.getStrSeparated(mutableListOf(pod.indirizzodifornitura), ", ", true)
        view!!.findViewById<TextView>(ViewIdentifiers.tv_pod_number).text = "POD: " + (pod.PED_POD ?: "")
        onFavoriteChange(pod)
        onDrawableIndexChange(pod)
        showLoadingSalva(false)
    }

    /**
     * The host activity must implement PODListHost, or this cast throws.
     */
    override fun showPodInfoDetail(pod: Pod) {
        (requireActivity() as PODListHost).onPODModified(pod)
    }

    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        presenter.onViewStartReady(getPODIdParam())
    }

    /**
     * Each handler rereads the POD ID from the arguments. The icon handlers pass the fixed indices
     * 0 to 4, which match the colouring in onDrawableIndexChange.
     */
    private fun initListeners() {
        fun handleFavoriteClick(view: View) {
            presenter.requestFavoriteChangePOD(getPODIdParam())
        }

        fun handleDrawableIcon1Click(view: View) {
            presenter.requestDrawableIndexChangePOD(
                getPODIdParam(), 0
            )
        }

        fun handleDrawableIcon2Click(view: View) {
            presenter.requestDrawableIndexChangePOD(
                getPODIdParam(), 1
            )
        }

        fun handleDrawableIcon3Click(view: View) {
            presenter.requestDrawableIndexChangePOD(
                getPODIdParam(), 2
            )
        }

        fun handleDrawableIcon4Click(view: View) {
            presenter.requestDrawableIndexChangePOD(
                getPODIdParam(), 3
            )
        }

        fun handleDrawableIcon5Click(view: View) {
            presenter.requestDrawableIndexChangePOD(
                getPODIdParam(),
                4
            )
        }

        // The spinner is shown before saving so that the save button is hidden while the request
        // runs. The name is sent exactly as typed.
        fun handleSaveClick(view: View) {
            showLoadingSalva(true)
            presenter.save(
                getPODIdParam(),
                this@PODModifyFragment.view!!.findViewById<EditText>(ViewIdentifiers.et_modify_name).text.toString()
            )
        }

        view!!.findViewById<ImageView>(ViewIdentifiers.iv_fav).setOnClickListener(::handleFavoriteClick)
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_1).setOnClickListener(::handleDrawableIcon1Click)
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_2).setOnClickListener(::handleDrawableIcon2Click)
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_3).setOnClickListener(::handleDrawableIcon3Click)
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_4).setOnClickListener(::handleDrawableIcon4Click)
        view!!.findViewById<ImageView>(ViewIdentifiers.iv_icon_5).setOnClickListener(::handleDrawableIcon5Click)
        view!!.findViewById<Button>(ViewIdentifiers.btn_salva).setOnClickListener(::handleSaveClick)
    }

    /**
     * Locks the screen orientation and swaps the save button for the progress bar; passing false
     * reverses both.
     */
    fun showLoadingSalva(show: Boolean) {
        ScreenOrientation.lockOrientation(this, show)
        if (show) {
            view!!.findViewById<Button>(ViewIdentifiers.btn_salva).visibility = View.GONE
            view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
            view!!.findViewById<Button>(ViewIdentifiers.btn_salva).visibility = View.VISIBLE
        }
    }

    fun onBack() {
        // Leaving the screen is delegated to the presenter together with this POD's ID.
        presenter.exit(getPODIdParam())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Both error callbacks restore the save button and unlock the orientation, so a failed save
     * can be retried.
     */
    override fun showError(message: String) {
        super.showError(message)
        showLoadingSalva(false)
    }

    override fun showGenericError() {
        super.showGenericError()
        showLoadingSalva(false)
    }

    companion object {

        /**
         * Argument key read by getPODIdParam; whoever creates this fragment must store the POD ID
         * under it.
         */
        const val KEY_POD_ID = "KEY_POD_ID"
    }
}
