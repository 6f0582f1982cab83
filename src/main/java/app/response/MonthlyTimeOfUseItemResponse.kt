/*
 * Holds one energy type's monthly values as strings: energy and peak power for slots T1 to T6, a
 * total and a year-month, all null by default.
 */
package app.response

data class MonthlyTimeOfUseItemResponse (
    val energyType:String? = null,

    val energyT1:String? = null,
    val energyT2:String? = null,
    val energyT3:String? = null,
    val energyT4:String? = null,
    var energyT5:String? = null,
    var energyT6:String? = null,
    var totalValue:String? = null,

    val peakPowerT1:String? = null,
    val peakPowerT2:String? = null,
    val peakPowerT3:String? = null,
    val peakPowerT4:String? = null,
    var peakPowerT5:String? = null,
    var peakPowerT6:String? = null,
    var yearMonth:String? = null,

    )
