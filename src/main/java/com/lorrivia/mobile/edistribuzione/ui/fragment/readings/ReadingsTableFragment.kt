/*
 * Builds a table of meter readings in a fragment from its argument Bundle, which holds a readings
 * type, a list of ReadingsParcelable and a scroll flag. onAttach stores the host activity as a
 * MeasuresListener. onViewCreated then calls initData, initView and initListeners in that order.
 * initData reads the listener's scroll view and container, and initView sets the isPrelevata and
 * isImmessa flags that the send button later checks. Each reading becomes a row whose three value
 * cells come from different slot lists, depending on the type. A row is added only if at least one
 * cell got text.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.readings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ReadingsParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import java.text.SimpleDateFormat
import java.util.Locale

import presenter.ReadingsTableFragmentPresenter
import presenter.ReadingsTablePresenter
import app.view2.ReadingsTableView

class ReadingsTableFragment : BaseFragment<ReadingsTablePresenter, ReadingsTableView>(), ReadingsTableView {
    override val presenter: ReadingsTablePresenter by injector.instance()
    override val layoutResourceId = R.layout.fragment_readings_table

    override val fragmentModule = Kodein.Module {
        // provider builds a fresh ReadingsTableFragmentPresenter on each request, passing this
        // fragment as the view and resolving the second argument from the container.
        bind<ReadingsTablePresenter>() with provider {
            ReadingsTableFragmentPresenter(this@ReadingsTableFragment, instance())
        }
    }

    /**
     * Parses readingDate as year-month-day; displayDateFormat reprints the parsed value as
     * two-digit day/month/year for each row.
     */
    private val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
    private val displayDateFormat = SimpleDateFormat("dd/MM/yy", Locale.ITALY)

    /**
     * Filled from arguments in initData; when true, initView scrolls to the bottom of
     * fragmentContainer after the rows are added.
     */
    private var scrollToTheBottom: Boolean = false

    private lateinit var scrollView: NestedScrollView
    private lateinit var fragmentContainer: FrameLayout

    /**
     * Both flags are set in initView. When both are false (PRODOTTA or any other type), the bottom
     * text and the send button fall through to their prodotta branches.
     */
    private var isPrelevata: Boolean = false
    private var isImmessa: Boolean = false

    private var itemSelectListener: MeasuresListener? = null

    // Picks the slot magnitude to display from which reading fields are present
    private fun getMagnitude(publishingInfo: ReadingsParcelable): String {
        // The order of cases matters: both fields non-empty gives "EA", only measType gives "A1",
        // and only publishingTs or neither gives "". For PRELEVATA an empty result skips filling,
        // so that reading's row stays blank and is dropped.
        return when {
            !publishingInfo.measType.isNullOrEmpty() && !publishingInfo.publishingTs.isNullOrEmpty() -> "EA"
            !publishingInfo.publishingTs.isNullOrEmpty() -> ""
            !publishingInfo.measType.isNullOrEmpty() -> "A1"
            else -> ""
        }
    }

    private fun initData() {
        // The !! throws if the fragment has no arguments; getBoolean returns false when the key is
        // absent.
        scrollToTheBottom = arguments?.getBoolean(KEY_SCROLL_TO_THE_BOTTOM)!!
        // Runs after onAttach, so the listener is set; the host must expose a non-null scrollView
        // and fragmentContainer or this throws.
        scrollView = itemSelectListener?.scrollView!!
        fragmentContainer = itemSelectListener?.fragmentContainer!!
    }

    private fun initListeners() {
        requireView().findViewById<Button>(R.id.buttonSendReadings).setOnClickListener {
            // PRELEVATA is checked before IMMESSA, so the first flag that is true picks the host
            // callback.
            when{
                isPrelevata -> itemSelectListener?.onPrelevataBottomButtonPress()
                isImmessa -> itemSelectListener?.onImmessaBottomButtonPress()
                else -> itemSelectListener?.onProdottaBottomButtonPress()
            }
        }
    }

    private fun initView() {
        // The cast throws if the type argument is missing or is not a ReadingsType.
        val readingType = arguments?.getSerializable(ARGS_READINGS_TYPE) as ReadingsType
        // A missing list gives an empty sequence, so the loop adds no rows.
        val readings = arguments?.getParcelableArrayList<ReadingsParcelable>(ARGS_READINGS) ?: emptyList()
        isPrelevata = readingType == ReadingsType.PRELEVATA
        isImmessa = readingType == ReadingsType.IMMESSA

        requireView().findViewById<FrameLayout>(R.id.readings_table_empty_label).isVisible = isPrelevata
        requireView().findViewById<Group>(R.id.readings_table_footer).isVisible = isPrelevata

        requireView().findViewById<TextView>(R.id.readings_bottom_text).text = when{
            isPrelevata -> getString(R.string.readings_bottom_text_prelevata)
            isImmessa -> getString(R.string.readings_bottom_text_immessa)
            else -> getString(R.string.readings_bottom_text_prodotta)
        }

        val layoutInflater = LayoutInflater.from(activity)
        // Walks from the last index to the first, so rows appear in reverse list order; three
        // readings are added as index 2, 1, 0.
        for(index in readings.indices.reversed()){
            val item = readings[index]
            // attachToRoot is false so the parent only supplies layout params; the row is attached
            // later, and only if it has content.
            val rowLayout = layoutInflater.inflate(
                R.layout.row_readings_table,
                requireView().findViewById<LinearLayout>(R.id.readings_table_content_layout),
                false
            )
            val magnitude = getMagnitude(item)
            when(readingType){
                // Only slots whose magnitude equals getMagnitude's result count. T1, T2 and T3
                // fill the F1, F2 and F3 cells, and null or -1 means no value. If two matching
                // slots share a slotId, the later one overwrites the cell.
                ReadingsType.PRELEVATA -> if(magnitude != ""){
                    item.publishedSlot?.forEach {
                        if(it.magnitude == magnitude && it.slotId == "T1" && it.activeEnergyF1 != null && it.activeEnergyF1 != -1){
                            rowLayout.findViewById<TextView>(R.id.readings_table_f1_textview).text = it.activeEnergyF1.toString()
                        }
                        if(it.magnitude == magnitude && it.slotId == "T2" && it.activeEnergyF2 != null && it.activeEnergyF2 != -1){
                            rowLayout.findViewById<TextView>(R.id.readings_table_f2_textview).text = it.activeEnergyF2.toString()
                        }
                        if(it.magnitude == magnitude && it.slotId == "T3" && it.activeEnergyF3 != null && it.activeEnergyF3 != -1){
                            rowLayout.findViewById<TextView>(R.id.readings_table_f3_textview).text = it.activeEnergyF3.toString()
                        }
                    }
                }
                // IMMESSA and PRODOTTA share one rule: validatedSlotsResponse entries with
                // magnitude "A2" feed eattn1..eattn3 into the same three cells.
                ReadingsType.IMMESSA -> item.validatedSlotsResponse?.forEach{
                    if(it.slotId == "T1" && it.eattn1 != null && it.eattn1 != -1 && it.magnitude == "A2"){
                        rowLayout.findViewById<TextView>(R.id.readings_table_f1_textview).text = it.eattn1.toString()
                    }
                    if(it.slotId == "T2" && it.eattn2 != null && it.eattn2 != -1 && it.magnitude == "A2"){
                        rowLayout.findViewById<TextView>(R.id.readings_table_f2_textview).text = it.eattn2.toString()
                    }
                    if(it.slotId == "T3" && it.eattn3 != null && it.eattn3 != -1 && it.magnitude == "A2"){
                        rowLayout.findViewById<TextView>(R.id.readings_table_f3_textview).text = it.eattn3.toString()
                    }
                }
                ReadingsType.PRODOTTA ->  item.validatedSlotsResponse?.forEach{
                    if(it.slotId == "T1" && it.eattn1 != null && it.eattn1 != -1 && it.magnitude == "A2"){
                        rowLayout.findViewById<TextView>(R.id.readings_table_f1_textview).text = it.eattn1.toString()
                    }
                    if(it.slotId == "T2" && it.eattn2 != null && it.eattn2 != -1 && it.magnitude == "A2"){
                        rowLayout.findViewById<TextView>(R.id.readings_table_f2_textview).text = it.eattn2.toString()
                    }
                    if(it.slotId == "T3" && it.eattn3 != null && it.eattn3 != -1 && it.magnitude == "A2"){
                        rowLayout.findViewById<TextView>(R.id.readings_table_f3_textview).text = it.eattn3.toString()
                    }
                }
                else -> {}
            }
            // Cells that were never written keep the text the row layout gives them; the row is
            // kept if any one of the three cells is non-blank.
            if ((rowLayout.findViewById<TextView>(R.id.readings_table_f1_textview).text.isNotBlank()) ||
                (rowLayout.findViewById<TextView>(R.id.readings_table_f2_textview).text.isNotBlank()) ||
                (rowLayout.findViewById<TextView>(R.id.readings_table_f3_textview).text.isNotBlank())
            ) {
                // readingDate must be non-null and in server format, otherwise !! or parse throws
                // while the view is being built.
                rowLayout.findViewById<TextView>(R.id.readings_table_date_textview).text =
                    displayDateFormat.format(serverDateFormat.parse(item.readingDate!!)!!)
                // The type column shows only for PRELEVATA; measType "E" selects the effective
                // icon, and any other value, null included, selects the estimated one.
                rowLayout.findViewById<FrameLayout>(R.id.readings_table_type_layout).isVisible = isPrelevata
                rowLayout.findViewById<ImageView>(R.id.readings_table_type_imageview).setImageResource(
                    if (item.measType == "E") R.drawable.ic_reading_effective else R.drawable.ic_reading_estimated
                )
                requireView().findViewById<LinearLayout>(R.id.readings_table_content_layout).addView(rowLayout)
            }
        }
        if (scrollToTheBottom){
            // post defers the scroll until after the next layout pass, so fragmentContainer.bottom
            // reflects the rows just added.
            scrollView.post {
                scrollView.smoothScrollTo(0, fragmentContainer.bottom)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a MeasuresListener. initData and
        // the button rely on this listener.
        itemSelectListener = activity as MeasuresListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView needs the scroll view from initData, and the button's when
        // reads flags that initView sets.
        initData()
        initView()
        initListeners()
    }

    companion object {
        /**
         * Keys the caller must put in the argument Bundle: the type as a Serializable, the
         * readings as a parcelable ArrayList, and the scroll flag as a Boolean.
         */
        const val ARGS_READINGS_TYPE = "args_readings_type"
        const val ARGS_READINGS = "args_readings"
        const val KEY_SCROLL_TO_THE_BOTTOM = "key_scroll_to_the_bottom"
    }
}
