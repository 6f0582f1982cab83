/*
 * VoltageCatalog turns a voltage code into the value of the matching entry in a fixed list, using
 * a linear search.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import com.lorrivia.mobile.edistribuzione.model.Voltage

object VoltageCatalog {
    private val voltageList: MutableList<Voltage> = mutableListOf<Voltage>().apply {
        add(Voltage("", ""))
        add(Voltage("Bassa Tensione", "BT"))
        add(Voltage("Bassa Tensione", "BM"))
        add(Voltage("Media Tensione", "MT"))
        add(Voltage("Alta Tensione", "AT"))
        add(Voltage("Alta Tensione", "A1"))
        add(Voltage("Alta Tensione", "AAT"))
    }

    fun getItemVoltage(myString: String): String {
        var res: String = myString
        for (i in 0 until voltageList.size) {
            // The first match wins, and an input that matches no entry comes back unchanged.
            if (voltageList[i].api_name == myString) {
                res = voltageList[i].value
                break
            }
        }
        return res
    }
}
