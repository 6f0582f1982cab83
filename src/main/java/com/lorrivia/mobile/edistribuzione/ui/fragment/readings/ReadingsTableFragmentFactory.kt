/*
 * Creates a ReadingsTableFragment with the scroll flag, readings type and readings list in its
 * argument bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.readings

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.ReadingsParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType

object ReadingsTableFragmentFactory {

    fun newInstance(
        readingsType: ReadingsType,
        readings: ArrayList<ReadingsParcelable>,
        scrollToTheBottom: Boolean
    ): ReadingsTableFragment {
        val fragment = ReadingsTableFragment()
        val b = Bundle()
        b.putBoolean("key_scroll_to_the_bottom", scrollToTheBottom)
        // These keys use the args_ prefix, unlike the arg_ keys of the graph and info factories,
        // so the table fragment must read this exact spelling.
        b.putSerializable("args_readings_type", readingsType)
        b.putParcelableArrayList("args_readings", readings)
        fragment.arguments = b
        return fragment
    }
}
