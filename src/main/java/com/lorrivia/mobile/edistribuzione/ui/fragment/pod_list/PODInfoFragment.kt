/*
 * Shows the details of one POD: address, identifier, active state, K constant, any linked
 * production PODs, and its readings. On view creation the fragment reads the POD identifier from
 * its arguments and passes it to the presenter. Kodein builds that presenter from fragmentModule,
 * with this fragment as its view. The screen is filled through the two PodReadingsView2 callbacks:
 * onViewStart sets the fixed fields, hides the readings container and may show a loading label.
 * showReadings removes that label and hands every readings view to ReadingsViewHelper, so it
 * belongs after onViewStart.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.container_readings
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.container_readings_data
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.iv_icon
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.pb_readings1
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.pb_readings2
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.pb_readings3
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.pod_production_layout
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_info_readings
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_loading_readings
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_no_readings
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_pod_direction
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_pod_k_factor
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_pod_number
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_pod_prod
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_pod_stat
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title1
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title2
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title3
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title_readings
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_value1
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_value2
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_value3
import com.lorrivia.mobile.edistribuzione.presenter.pod.PODInfoPresenter
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListHost
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ReadingsViewHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.model.Pod
import androidx.core.content.ContextCompat
import app.view2.PodReadingsView2

class PODInfoFragment : BaseFragment<PODInfoPresenter, PodReadingsView2>(), PodReadingsView2 {

    /**
     * Resolved from the Kodein container on first use; the binding below builds it.
     */
    override val presenter: PODInfoPresenter by instance()

    override val layoutResourceId: Int = R.layout.fragment_pod_info

    /**
     * The binding uses provider, so each resolution builds a new PodPresenter. This fragment is
     * its view, and its six other dependencies come from the container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<PODInfoPresenter>() with provider {
            PodPresenter(
                this@PODInfoFragment,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * Fails when the fragment has no arguments at all. If the bundle lacks KEY_POD_PED, getString
     * returns the given default, so the result is never null.
     */
    override fun getPedPodParams(): String {
            if (arguments == null) {
                throw Exception("The pod is null.")
            } else {
                return arguments?.getString(KEY_POD_PED, "").toString()
            }
        }

    @SuppressLint("SetTextI18n")
    override fun onViewStart(pod: Pod, productivePods: List<Pod>?) {
        (requireActivity() as PODListHost).setTopTitle("Info POD")
        // The toolbar's "Modifica" opens the rename / favourite / icon page of this POD.
        requireActivity().findViewById<TextView>(R.id.toolbar_modify_text).apply {
            text = getString(R.string.pod_modify)
            // The lambda reads PED_POD only when the toolbar text is tapped, and the !! requires
            // it to be non-null at that moment.
            setOnClickListener { (requireActivity() as PODListHost).requestModifyPOD(pod.PED_POD!!) }
        }
        requireView().findViewById<ImageView>(iv_icon).setImageResource(R.drawable.ic_bolt_black)
        requireView().findViewById<ImageView>(iv_icon)
            .setColorFilter(ContextCompat.getColor(ctx!!, R.color.black5));
        // A missing address is rendered as the literal "null"; strip it
        var address: String? = pod.indirizzodifornitura.toString()
        // Every "null" substring is removed. For example, a missing address becomes "null" and
        // then "", so the label reads "INDIRIZZO: ".
        if (address?.contains("null") == true) {
            address = address.replace("null", "")
        }
        requireView().findViewById<TextView>(tv_title).text = pod.PED_POD
        requireView().findViewById<TextView>(tv_pod_direction).text =
            "INDIRIZZO: $address"
        requireView().findViewById<TextView>(tv_pod_number).text = "POD: ${pod.PED_POD ?: ""}"
        // Only an explicit true counts as active; false and null both give "Non Attiva".
        requireView().findViewById<TextView>(tv_pod_stat).text =
            "STATO: ${if (pod.PED_Attivo == true) "Attiva" else "Non Attiva"}"


        // A missing K constant is shown as a dash rather than as the text "null".
        if (pod.ka == null) {
            requireView().findViewById<TextView>(tv_pod_k_factor).text =
                "Costante K (A*V): -"
        } else {
            requireView().findViewById<TextView>(tv_pod_k_factor).text =
                "Costante K (A*V): ${pod.ka}"
        }

        // Joins the production POD identifiers with ", ". For example, pods A and B give "POD DI
        // PRODUZIONE: A, B". When the list is null or empty, the layout's visibility is left as it
        // is.
        if (!productivePods.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(pod_production_layout).visibility =
                View.VISIBLE
            var text = "POD DI PRODUZIONE: "
            productivePods.forEachIndexed { index, item ->
                text = StringBuilder(text)
                    .append(if (index == 0) "${item.PED_POD}" else ", ${item.PED_POD}")
                    .toString()
            }
            requireView().findViewById<TextView>(tv_pod_prod).text = text
        }

        // Readings stay hidden here until showReadings passes them to ReadingsViewHelper.
        requireView().findViewById<RelativeLayout>(container_readings).visibility =
            View.GONE
        // The loading label appears only when retrieveInfoOrarieta is exactly false; both true and
        // null hide it.
        if (pod?.retrieveInfoOrarieta != null && pod?.retrieveInfoOrarieta != true) {
            requireView().findViewById<TextView>(tv_loading_readings).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(tv_loading_readings).visibility =
                View.GONE
        }
    }

    /**
     * Hides the loading label that onViewStart may have shown, then looks up each readings view in
     * the current layout.
     */
    override fun showReadings(pod: Pod) {
        requireView().findViewById<TextView>(tv_loading_readings).visibility = View.GONE
        val containerReadings = requireView().findViewById<RelativeLayout>(container_readings)
        val tvNoReadings = requireView().findViewById<TextView>(tv_no_readings)

        val containerReadingsData = requireView().findViewById<RelativeLayout>(container_readings_data)
        val pbReadings1 = requireView().findViewById<ProgressBar>(pb_readings1)
        val pbReadings2 = requireView().findViewById<ProgressBar>(pb_readings2)
        val pbReadings3 = requireView().findViewById<ProgressBar>(pb_readings3)

        val tvValue1 = requireView().findViewById<TextView>(tv_value1)
        val tvValue2 = requireView().findViewById<TextView>(tv_value2)
        val tvValue3 = requireView().findViewById<TextView>(tv_value3)

        val tvTitle1 = requireView().findViewById<TextView>(tv_title1)
        val tvTitle2 = requireView().findViewById<TextView>(tv_title2)
        val tvTitle3 = requireView().findViewById<TextView>(tv_title3)

        val tvTitleReadings = requireView().findViewById<TextView>(tv_title_readings)
        // The view with id tv_info_readings is passed as tvInfoReadings, despite the local name.
        val tvNoReadingsSelf = requireView().findViewById<TextView>(tv_info_readings)

        // Both progress-bar parameters, pb and pb2, are passed as null because this layout
        // supplies only the three per-reading bars.
        ReadingsViewHelper.setReadings(
            pb = null,
            pod = pod,
            containerReadings = containerReadings,
            tvNoReadings = tvNoReadings,
            containerReadingsData = containerReadingsData,
            pbReadings1 = pbReadings1,
            pbReadings2 = pbReadings2,
            pbReadings3 = pbReadings3,
            tvValue1 = tvValue1,
            tvValue2 = tvValue2,
            tvValue3 = tvValue3,
            tvReadingsTitle1 = tvTitle1,
            tvReadingsTitle2 = tvTitle2,
            tvReadingsTitle3 = tvTitle3,
            tvTitleReadings = tvTitleReadings,
            tvInfoReadings = tvNoReadingsSelf,
            pb2 = null
        )
    }

    /**
     * Loading starts only after the superclass has set up the view, because the callbacks call
     * requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initData()
    }

    /**
     * The cast is needed because onViewStartReady is called on PodPresenter rather than on
     * PODInfoPresenter. It only holds while fragmentModule binds PodPresenter.
     */
    private fun initData() {
        (presenter as PodPresenter).onViewStartReady(
            podInfo = getPedPodParams()
        )
    }

    companion object {
        /**
         * The argument key read by getPedPodParams; whoever creates this fragment must put the POD
         * identifier under it.
         */
        const val KEY_POD_PED = "KEY_POD_PED"
    }
}
