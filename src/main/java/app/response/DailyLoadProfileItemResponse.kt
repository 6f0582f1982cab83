/*
 * Carries a sample date, its list of sample values and their frequency and time type; every field
 * defaults to null.
 */
package app.response

data class DailyLoadProfileItemResponse(
    val energyType: String? = null,
    val sampleDate: String? = null,
    val values: List<SampleValuesResponse>? = null,
    val sampleFrequency: String? = null,
    val timeType: String? = null,
    val initialSample: String? = null
)
