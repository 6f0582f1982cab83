/*
 * Describes one reading for a podId, with validated slots, meter identifiers and a measure
 * validity value.
 */
package app.response

/**
 * Only readingDate is var; validatedSlotsResponse defaults to an empty list and every other field
 * defaults to null.
 */
data class ReadingsProductionInputItemResponse(val podId: String? = null,
                                               var readingDate: String? = null,
                                               val validatedSlotsResponse: List<ValidatedSlotsResponse> = emptyList(),
                                               val meterCode: String? = null,
                                               val meterSerialNumber: String? = null,
                                               val validateMeasureInfoResponse: MeasureValidity? = null)
