/*
 * Creates a ReadingsInfoFragment whose arguments hold the readings type, as Serializable, and the
 * ReadingsInfo, as Parcelable, under arg_ keys the fragment must read back.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.readings

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.ReadingsInfo
import com.lorrivia.mobile.edistribuzione.model.ReadingsType

object ReadingsInfoFragmentFactory {
    fun newInstance(
        readingsType: ReadingsType,
        info: ReadingsInfo
    ) : ReadingsInfoFragment{
        val fragment = ReadingsInfoFragment()
        val b = Bundle()
        b.putSerializable("arg_readings_type", readingsType)
        b.putParcelable("arg_readings_info", info)
        fragment.arguments = b
        return fragment
    }
}
