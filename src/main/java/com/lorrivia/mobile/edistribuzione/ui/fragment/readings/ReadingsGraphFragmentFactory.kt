/*
 * Builds a ReadingsGraphFragment whose argument bundle carries the readings type, the readings
 * list, the meter constant and a scroll flag under fixed string keys.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.readings

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.ReadingsParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType

object ReadingsGraphFragmentFactory {
    fun newInstance(
        readingsType: ReadingsType,
        readings: ArrayList<ReadingsParcelable>,
        meterConstant: String,
        scrollToTheBottom: Boolean
    ) : ReadingsGraphFragment {
        val fragment = ReadingsGraphFragment()
        fragment.arguments = Bundle().apply {
            // The type is stored as Serializable, so the fragment must read it with
            // getSerializable and the same key.
            putSerializable("arg_readings_type", readingsType)
            putParcelableArrayList("arg_readings", readings)
            putString("arg_meter_constant", meterConstant)
            putBoolean("key_scroll_to_the_bottom", scrollToTheBottom)
        }
        return fragment
    }
}
