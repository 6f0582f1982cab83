/*
 * Describes one reading with its date, meter identifiers, published slots and publishing info, all
 * optional.
 */
package app.response

/**
 * readingDate, meterCode and meterSerialNumber are var, so they can be reassigned after
 * construction; slots default to an empty list.
 */
data class ReadingsItemResponse(var readingDate: String? = null,
                                val publishedSlotResponse: List<PublishedSlotResponse> = emptyList(),
                                val isConsumptionReal: Boolean? = null,
                                var meterCode: String? = null,
                                var meterSerialNumber: String? = null,
                                val publishingInfoResponse: PublishingInfoResponse? = null)
