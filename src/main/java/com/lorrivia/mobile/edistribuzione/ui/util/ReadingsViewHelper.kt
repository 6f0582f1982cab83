/*
 * Renders a pod's F1, F2 and F3 energy readings as progress bars scaled against the largest of
 * them, or another panel state when there are none. setReadings picks one of four outcomes: bars
 * when at least one reading is non-empty and retrieveInfoOrarieta is false; pb2 alone when that
 * flag is true; the no-readings message when it is false with no readings; everything hidden when
 * the pod or the flag is null. getDoubleValue parses the string readings and getMaxValue supplies
 * the shared 100% reference.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import app.model.Pod

object ReadingsViewHelper {

    /**
     * Shows the F1, F2 and F3 energy readings of the pod as progress bars scaled on the highest value
     */
    @SuppressLint("SetTextI18n")
    fun setReadings(
        pod: Pod?,
        containerReadings: RelativeLayout,
        tvNoReadings: TextView,
        containerReadingsData: RelativeLayout,
        pbReadings1: ProgressBar,
        pbReadings2: ProgressBar,
        pbReadings3: ProgressBar,
        tvValue1: TextView,
        tvValue2: TextView,
        tvValue3: TextView,
        tvReadingsTitle1: TextView,
        tvReadingsTitle2: TextView,
        tvReadingsTitle3: TextView,
        tvTitleReadings: TextView,
        tvInfoReadings: TextView,
        pb: LinearLayout?,
        pb2: LinearLayout?
    ) {
        // Both start hidden so that the bars branch reveals them only after every bar is set, and
        // the pb2 branch leaves them hidden.
        containerReadings.visibility = View.GONE
        pb?.visibility = View.GONE
        val energiaF1 = pod?.energiaF1
        val energiaF2 = pod?.energiaF2
        val energiaF3 = pod?.energiaF3

        // A reading counts as present when it is non-null and non-empty, and one is enough. The
        // flag must be exactly false, since null falls to the last branch and true to the next
        // one.
        if (pod != null && (energiaF1 != null && energiaF1.isNotEmpty() || (energiaF2 != null && energiaF2.isNotEmpty() || (energiaF3 != null && energiaF3.isNotEmpty()))) &&
            pod.retrieveInfoOrarieta != null && pod.retrieveInfoOrarieta != true
        ) {
            tvNoReadings.visibility = View.GONE
            tvTitleReadings.visibility = View.VISIBLE
            tvInfoReadings.visibility = View.VISIBLE
            containerReadingsData.visibility = View.VISIBLE
            pb2?.visibility = View.GONE
            // A non-empty dataultimalettura must have at least ten characters, because
            // subSequence(0, 10) keeps the first ten and throws on shorter text. A
            // meteringPointType other than M1 or M2 leaves tvInfoReadings unchanged.
            if (pod.dataultimalettura != null && pod.dataultimalettura != "") {
                if (pod.meteringPointType == "M1") {
                    tvInfoReadings.setText("Energia Attiva - " + pod.dataultimalettura?.subSequence(0, 10))
                } else if (pod.meteringPointType == "M2") {
                    tvInfoReadings.setText("Energia Prodotta - " + pod.dataultimalettura?.subSequence(0, 10))
                }
            } else {
                if (pod.meteringPointType == "M1") {
                    tvInfoReadings.setText("Energia Attiva")
                } else if (pod.meteringPointType == "M2") {
                    tvInfoReadings.setText("Energia Prodotta")
                }
            }
            // ProgressBar.setMin exists only from API 26, and on older versions the minimum is
            // fixed at 0 anyway.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pbReadings1.min = 0
                pbReadings2.min = 0
                pbReadings3.min = 0
            }

            pbReadings1.max = 100
            pbReadings2.max = 100
            pbReadings3.max = 100
            // A reading that is non-empty but fails to parse gives null here, so its bar is hidden
            // even though that reading let this branch run.
            val max = getMaxValue(energiaF1, energiaF2, energiaF3)
            val pb1Value = getDoubleValue(energiaF1)
            val pb2Value = getDoubleValue(energiaF2)
            val pb3Value = getDoubleValue(energiaF3)

            if (pb1Value != null) {
                pbReadings1.visibility = View.VISIBLE
                // Example: readings 50, 200 and empty give max 200, so this bar gets 100 * 50 /
                // 200 = 25 and the second bar gets 100, while the third is hidden. If every
                // reading is 0, 0/0 is NaN and toInt() turns it into 0.
                val newValue = (0 + (pbReadings1.max * (pb1Value / max))).toInt()
                pbReadings1.progress = Math.min(pbReadings1.max, newValue)
                tvValue1.text = pb1Value.toInt().toString() + " kWh"
                tvValue1.visibility = View.VISIBLE
                tvReadingsTitle1.visibility = View.VISIBLE
            } else {
                pbReadings1.visibility = View.GONE
                tvValue1.visibility = View.GONE
                tvReadingsTitle1.visibility = View.GONE

            }

            if (pb2Value != null) {
                pbReadings2.visibility = View.VISIBLE
                // Bars two and three scale with pbReadings1.max, which matches their own max only
                // because all three are set to 100 above.
                val newValue = (0 + (pbReadings1.max * (pb2Value / max))).toInt()
                pbReadings2.progress = Math.min(pbReadings1.max, newValue)
                tvValue2.text = pb2Value.toInt().toString() + " kWh"
                tvValue2.visibility = View.VISIBLE
                tvReadingsTitle2.visibility = View.VISIBLE
            } else {
                pbReadings2.visibility = View.GONE
                tvValue2.visibility = View.GONE
                tvReadingsTitle2.visibility = View.GONE
            }

            if (pb3Value != null) {
                pbReadings3.visibility = View.VISIBLE
                val newValue = (0 + (pbReadings1.max * (pb3Value / max))).toInt()
                pbReadings3.progress = Math.min(pbReadings1.max, newValue)
                tvValue3.text = pb3Value.toInt().toString() + " kWh"
                tvValue3.visibility = View.VISIBLE
                tvReadingsTitle3.visibility = View.VISIBLE
            } else {
                pbReadings3.visibility = View.GONE
                tvValue3.visibility = View.GONE
                tvReadingsTitle3.visibility = View.GONE
            }

            containerReadings.visibility = View.VISIBLE
            pb?.visibility = View.VISIBLE
        } else if(pod?.retrieveInfoOrarieta != null) {
            if(pod.retrieveInfoOrarieta == true){
                tvTitleReadings.visibility = View.GONE
                tvNoReadings.visibility = View.GONE
                pb2?.visibility = View.VISIBLE
            }else{
                pb2?.visibility = View.GONE
                tvNoReadings.setText(tvNoReadings.context.getString(R.string.popup_is_no_readings))
                containerReadingsData.visibility = View.GONE
                tvNoReadings.visibility = View.VISIBLE
                tvTitleReadings.visibility = View.VISIBLE
                tvInfoReadings.visibility = View.GONE
                containerReadings.visibility = View.VISIBLE
                pb?.visibility = View.GONE
            }
        } else {
            // The pod or its retrieveInfoOrarieta is null, so every part of the panel is hidden.
            pb2?.visibility = View.GONE
            tvNoReadings.visibility = View.GONE
            containerReadingsData.visibility = View.GONE
            tvNoReadings.visibility = View.GONE
            tvTitleReadings.visibility = View.GONE
            tvInfoReadings.visibility = View.GONE
            containerReadings.visibility = View.GONE
            pb?.visibility = View.GONE
        }
    }

    /**
     * Parses a number that may use a comma as decimal separator and a dot as thousands separator
     */
    private fun getDoubleValue(value: String?): Double? {
        var result: Double? = null
        if (value != null) {
            var newValue = value
            // When both separators are present, dots are thousands marks, so 1.234,56 becomes
            // 1234.56, and 12,5 becomes 12.5. Text with only dots is parsed as it is, so 1.234
            // reads as 1.234.
            if (value.contains(",") && value.contains(".")) {
                newValue = value.replace(".", "")
                newValue = newValue.replace(",", ".")
            } else if (value.contains(",")) {
                newValue = value.replace(",", ".")
            }
            try {
                result = newValue.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    private fun getMaxValue(value1: String?, value2: String?, value3: String?): Double {
        val pb1Value = getDoubleValue(value1)
        val pb2Value = getDoubleValue(value2)
        val pb3Value = getDoubleValue(value3)

        // Returns the largest parseable value; on ties the earlier argument wins, and any value
        // that does not parse is ignored.
        return if (pb1Value != null && pb2Value != null && pb3Value != null) {
            if (pb1Value >= pb2Value && pb1Value >= pb3Value) {
                pb1Value
            } else if (pb2Value >= pb1Value && pb2Value >= pb3Value) {
                pb2Value
            } else {
                pb3Value
            }
        } else if (pb1Value != null && pb2Value != null) {
            if (pb1Value > pb2Value) pb1Value else pb2Value
        } else if (pb1Value != null && pb3Value != null) {
            if (pb1Value > pb3Value) pb1Value else pb3Value
        } else if (pb2Value != null && pb3Value != null) {
            if (pb2Value > pb3Value) pb2Value else pb3Value
        } else {
            if (pb1Value != null) {
                pb1Value
            } else if (pb2Value != null) {
                pb2Value
            } else if (pb3Value != null) {
                pb3Value
            } else {
                // Double.MIN_VALUE is the smallest positive double, not a negative one; it is
                // returned only when nothing parses, and then no bar divides by it.
                Double.MIN_VALUE
            }
        }
    }
}
