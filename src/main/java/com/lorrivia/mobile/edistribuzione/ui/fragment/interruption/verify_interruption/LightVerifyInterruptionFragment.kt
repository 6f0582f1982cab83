/*
 * Lets the user submit a point of delivery (POD) for interruption verification, either by typing
 * it or by picking one saved in a rubric. The presenter is built through this fragment's Kodein
 * module as a PodSelectionPresenter. Results, loading state and navigation are forwarded to the
 * host activity, which is captured in onAttach. After the view is created, init sets up the
 * adapter, then the list, then the listeners. The layout then switches between a rubric list mode
 * and a manual entry mode, depending on whether the stored rubric has entries.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.LightVerifyInterruptionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.PodSelectionPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.PODRubricListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodRubricAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.fragment_light_verify_interruption.*
import app.response.GetOutagesInfoResponseData
import app.view2.LightVerifyInterruptionView

/**
 * Fragment used to insert the point of delivery for which are submitting the verification
 * */
class LightVerifyInterruptionFragment :
    BaseFragment<LightVerifyInterruptionPresenter, LightVerifyInterruptionView>(), LightVerifyInterruptionView,
    PODRubricListener {

    override val layoutResourceId: Int = R.layout.fragment_light_verify_interruption
    /**
     * Resolved from Kodein, so it comes from the PodSelectionPresenter binding in fragmentModule
     * below.
     */
    override val presenter: LightVerifyInterruptionPresenter by instance()
    /**
     * With allowSilentOverride = false, a second binding for the same type is rejected instead of
     * quietly replacing this one.
     */
    override val fragmentModule: Kodein.Module =
        Kodein.Module(allowSilentOverride = false) {
            // A provider binding builds a new PodSelectionPresenter on each retrieval, passing
            // this fragment as the view and three dependencies resolved from Kodein.
            bind<LightVerifyInterruptionPresenter>() with provider {
                PodSelectionPresenter(
                    this@LightVerifyInterruptionFragment,
                    instance(),
                    instance(),
                    instance()
                )
            }
        }

    /**
     * Assigned in onAttach; until then it is null and every ?. forward below does nothing.
     */
    var verifyInterruptionListener: VerifyInterruptionListener? = null
    /**
     * Assigned in initData; touching it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var podRubricAdapter : PodRubricAdapter

    override fun showPODInformation(pod: String, responseCode: Int, getOutagesInfoResponse : GetOutagesInfoResponseData) {
        verifyInterruptionListener?.showPODInformation(pod, responseCode, getOutagesInfoResponse)
    }

    /**
     * Manual entry mode: hides the rubric views and shows the POD input and action buttons.
     * btn_add is hidden because entry mode is already showing; showPODRubricItems does the exact
     * opposite.
     */
    fun hidePODRubricItems(){
        rubric_tv.visibility = View.GONE
        horizontal_decor_view.visibility = View.GONE
        rubric_description.visibility = View.GONE
        rubric_recycler_view.visibility = View.GONE

        txt_title_pod.visibility = View.VISIBLE
        pod_prefix.visibility = View.VISIBLE
        txt_data_pod.visibility = View.VISIBLE

        buttons_layout.visibility = View.VISIBLE
        bottom_layout.visibility = View.VISIBLE

        btn_add.visibility = View.GONE
    }

    /**
     * Order matters: initData must create podRubricAdapter before initRecyclerView attaches it and
     * before the save listener reads its itemCount.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    private fun initData(){
        // The presenter casts here and below rely on fragmentModule binding a
        // PodSelectionPresenter; any other implementation would throw ClassCastException.
        podRubricAdapter = PodRubricAdapter(this)
        (presenter as PodSelectionPresenter).onViewStartReady()
    }

    private fun initListeners() {
        txt_data_pod.addTextChangedListener(LightPodTextWatcher(this))
        btn_continue.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)

            // The value sent to the presenter is the R.string.and text followed by whatever the
            // user typed.
            val calviVik = resources.getString(R.string.and) + txt_data_pod.text

            // Clears the field before submitting, so the input is empty when the user comes back
            // to this screen.
            txt_data_pod.setText("")
            ScreenOrientation.lockOrientation(this, true)

            (presenter as PodSelectionPresenter).onPODSelected(calviVik)
        }
        // Saving opens the rubric screen in add mode, but only while the list has room.
        save_in_rubric.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)

            ScreenOrientation.lockOrientation(this, true)

            // the rubric holds at most 5 PODs
            if( podRubricAdapter.itemCount < 5 ) {
                // The false flag and empty name mean a new entry, seeded with the typed POD;
                // onPODEdit passes true with the existing name.
                verifyInterruptionListener?.openPODRubric(
                    false,
                    "",
                    txt_data_pod.text.toString()
                )
            } else {
                PopupDialogUtils.showPopup(
                    ctx,
                    false,
                    getString(R.string.title_attention),
                    getString(R.string.rubric_max_pods),
                    getString(android.R.string.ok),
                    null,
                    null,
                    true
                )
            }
        }
        // Lets a user who has saved PODs switch to typing a new one.
        btn_add.setOnClickListener { hidePODRubricItems() }
    }

    private fun initRecyclerView(){
        // An empty stored rubric starts the screen in entry mode; otherwise the saved list is
        // shown.
        var pods = PodRubricStore.getCurrentRubric(ctx)

        if( pods.isEmpty() ) {
            hidePODRubricItems()
        } else {
            showPODRubricItems()
        }

        // The adapter is filled even when empty, so the recycler view always has a consistent data
        // set.
        podRubricAdapter.replace(pods)

        rubric_recycler_view.adapter = podRubricAdapter
        rubric_recycler_view.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val itemDecor = DividerItemDecoration(
            ctx,
            LinearLayoutManager.VERTICAL
        )
        val divider =
            ContextCompat.getDrawable(ctx, R.drawable.divider_white_8dp)!!
        itemDecor.setDrawable(divider)
        rubric_recycler_view.addItemDecoration(itemDecor)
        // Setup ends by asking the host to clear any loading indicator.
        hideLoading()
    }

    private fun initView(){
        initRecyclerView()
    }

    /**
     * Rubric mode: shows the saved list and btn_add, and hides the entry views and buttons.
     */
    private fun showPODRubricItems() {
        rubric_tv.visibility = View.VISIBLE
        horizontal_decor_view.visibility = View.VISIBLE
        rubric_description.visibility = View.VISIBLE
        rubric_recycler_view.visibility = View.VISIBLE

        txt_title_pod.visibility = View.GONE
        pod_prefix.visibility = View.GONE
        txt_data_pod.visibility = View.GONE

        buttons_layout.visibility = View.GONE
        bottom_layout.visibility = View.GONE

        btn_add.visibility = View.VISIBLE
    }

    override fun goToHome() {
        verifyInterruptionListener?.goToHome()
    }

    override fun hideLoading() {
        verifyInterruptionListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement VerifyInterruptionListener, or this cast throws.
        verifyInterruptionListener = activity as VerifyInterruptionListener
    }

    /**
     * A saved POD is submitted as stored, with no R.string.and prefix added and no orientation
     * lock, unlike btn_continue.
     */
    override fun onPODClick(podRubricItemView: PODRubricItemView) {
        KeyboardUtils.hideKeyboard(this)
        txt_data_pod.setText("")
        (presenter as PodSelectionPresenter).onPODSelected(podRubricItemView.pod)
    }

    /**
     * Opens the rubric screen in edit mode with the item's current name and POD.
     */
    override fun onPODEdit(podRubricItemView: PODRubricItemView, position: Int) {
        verifyInterruptionListener?.openPODRubric(true, podRubricItemView.name, podRubricItemView.pod)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the synthetic view references used in init resolve against the
        // created view.
        init()
    }

    override fun showLoading() {
        verifyInterruptionListener?.showLoading()
    }

    companion object
}
