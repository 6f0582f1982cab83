/*
 * Shows the details of one meter reading, taken from the fragment's arguments, and tells the
 * hosting activity which production POD is selected. onAttach stores the activity as a
 * MeasuresListener, and onViewCreated then runs init, which fills the views and then attaches the
 * spinner listener. Layout sections are hidden until the reading type makes them visible:
 * PRELEVATA and IMMESSA show codice and matricola, PRELEVATA adds a replacement block when a
 * replacement date exists, and PRODOTTA shows a single POD or a spinner of PODs. A Kodein module
 * supplies the presenter, built with this fragment as its alert view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.readings

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ReadingsInfo
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProdottaPodSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import persistence.Persistence
import n0.ReadingsInfoPresenter
import n0.ReadingsInfoPresenterImpl
import app.view2.BaseAlertView
import java.text.SimpleDateFormat
import java.util.Locale

class ReadingsInfoFragment : BaseFragment<ReadingsInfoPresenter, BaseAlertView>(), BaseAlertView {

    companion object {
        const val ARG_READINGS_TYPE = "arg_readings_type"
        const val ARG_READINGS_INFO = "arg_readings_info"
    }

    /**
     * Used only to render the date parsed by serverDateFormat, as two-digit day and month plus
     * four-digit year.
     */
    private val displayDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
    private val serverDateFormat = ItalianDateFormat()
    internal var spinnerInitialized = false

    override val presenter by instance<ReadingsInfoPresenter>()

    override val layoutResourceId: Int = R.layout.fragment_readings_info

    /**
     * With allowSilentOverride false, Kodein rejects any binding here that would replace an
     * existing one without an explicit override.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        // provider builds a new ReadingsInfoPresenterImpl each time the binding is retrieved,
        // passing this fragment as the alert view.
        bind<ReadingsInfoPresenter>() with provider {
            ReadingsInfoPresenterImpl(
                alertView = this@ReadingsInfoFragment,
                persistence = instance<Persistence>()
            )
        }
    }

    /**
     * Set in onAttach, which runs before onViewCreated, so it is already assigned when initView
     * notifies the selected POD.
     */
    internal var itemSelectListener: MeasuresListener? = null

    /**
     * The views are filled before the spinner listener is attached, and both need the view, so
     * this runs only from onViewCreated.
     */
    private fun init() {
        initView()
        initListeners()
    }

    /**
     * Called only for PRELEVATA when dataDiSustituzione is non-null; it reveals the new-meter and
     * old-meter rows, which stay hidden otherwise.
     */
    private fun initDoppioMisuratore(readingsInfo: ReadingsInfo) {
        // Data sostituzione
        requireView().findViewById<TextView>(ViewIdentifiers.readings_info_nuovo_label).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_data_sostituzione_layout).visibility = View.VISIBLE
        // Any exception from parsing the server string or formatting the result is caught, and the
        // field shows "-" instead.
        try {
            requireView().findViewById<TextView>(ViewIdentifiers.readings_info_data_sostituzione_textview).text = displayDateFormat.format(serverDateFormat.parse(readingsInfo.dataDiSustituzione))
        } catch (e: Exception) {
            requireView().findViewById<TextView>(ViewIdentifiers.readings_info_data_sostituzione_textview).text = "-"
        }
        requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_data_sostituzione_divider).visibility = View.VISIBLE

        // Sostituito
        requireView().findViewById<TextView>(ViewIdentifiers.readings_info_sostituito_label).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_old_codice_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIdentifiers.readings_info_old_codice_textview).text = readingsInfo.codiceOld
        requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_old_codice_divider).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_old_matricola_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIdentifiers.readings_info_old_matricola_textview).text = readingsInfo.matricolaOld
        requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_old_matricola_divider).visibility = View.VISIBLE
    }

    /**
     * The listener is given this fragment, not the activity.
     */
    private fun initListeners() {
        // Spinner init listener
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.readings_info_itp_spinner).onItemSelectedListener = PodSpinnerItemSelectedListener(this)
    }

    private fun initView() {
        // requireArguments throws if the fragment has no arguments, and each cast throws if its
        // key is missing or holds another type.
        val readingsType = requireArguments().getSerializable(ARG_READINGS_TYPE) as ReadingsType
        val readingsInfo = requireArguments().getParcelable(ARG_READINGS_INFO) as ReadingsInfo

        // Codice - Matricola
        requireView().findViewById<TextView>(ViewIdentifiers.readings_info_codice_textview).text = readingsInfo.codice
        // Codice and matricola are written for every type, but their rows become visible only for
        // PRELEVATA and IMMESSA; in the single-POD PRODOTTA case the matricola text is replaced by
        // the first POD item's value.
        requireView().findViewById<TextView>(ViewIdentifiers.readings_info_matricola_textview).text = readingsInfo.matricola

        when (readingsType) {
            ReadingsType.PRELEVATA -> {
                // Codice - Matricola
                requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_codice_layout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_codice_pod_divider).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_matricola_layout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_matricola_divider).visibility = View.VISIBLE

                // Sostituzione
                if (readingsInfo.dataDiSustituzione != null) initDoppioMisuratore(readingsInfo)
            }
            ReadingsType.IMMESSA -> {
                // Codice - Matricola
                requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_codice_layout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_codice_pod_divider).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_matricola_layout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_matricola_divider).visibility = View.VISIBLE
            }
            ReadingsType.PRODOTTA -> {
                // Se il numero di POD per le prodotte e' 1 non si deve visualizzare lo spinner, ma solamente il codice
                val prodottaPodItemViewList = readingsInfo.prodottaPodItemViewList
                // Exactly one POD shows a plain text row; any other size, for example 3, takes the
                // spinner branch, where an empty list makes index 0 throw.
                if (prodottaPodItemViewList.size == 1) {
                    // Codice - Matricola
                    requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_pod_layout).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_codice_pod_divider).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIdentifiers.readings_info_matricola_layout).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIdentifiers.readings_info_matricola_divider).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIdentifiers.readings_info_pod_textview).text = prodottaPodItemViewList.first().pod
                    // The listener call after this reads the POD back from the TextView, so a null
                    // pod is reported as an empty string.
                    requireView().findViewById<TextView>(ViewIdentifiers.readings_info_matricola_textview).text = prodottaPodItemViewList.first().matricola

                    // Select first item
                    itemSelectListener?.selectedProductionPOD(requireView().findViewById<TextView>(ViewIdentifiers.readings_info_pod_textview).text.toString())
                }
                // Altrimenti se ci sono piu' POD
                else {
                    // Spinner
                    requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.readings_info_itp_spinner).visibility = View.VISIBLE
                    // The adapter receives the whole list, and the first POD is then reported to
                    // the listener; the non-null assertion throws if that pod is null.
                    requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.readings_info_itp_spinner).adapter = ProdottaPodSpinnerAdapter(requireContext(), prodottaPodItemViewList)
                    // Select first item
                    itemSelectListener?.selectedProductionPOD(prodottaPodItemViewList[0].pod!!)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the hosting activity is null or does not implement MeasuresListener.
        itemSelectListener = activity as MeasuresListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView succeeds here because the view already exists when onViewCreated runs.
        init()
    }
}
