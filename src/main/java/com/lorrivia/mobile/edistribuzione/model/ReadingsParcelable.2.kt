package com.lorrivia.mobile.edistribuzione.model

import app.response.ReadingsProductionInputResponse
import app.response.ReadingsResponse

/**
 * Every reading takes podId from the response itself, not from the item. Only published slots are
 * filled here, so validatedSlotsResponse and validFrom stay null.
 */
fun ReadingsResponse.toParcelable(): ArrayList<ReadingsParcelable> {
  return this.items.map {
    ReadingsParcelable(
      podId = this.podId,
      readingDate = it.readingDate,
      publishedSlotResponse = it.publishedSlotResponse.map {
        // Inside this lambda `it` is the slot, which shadows the reading.
        PublishedSlotResponseParcelable(
          magnitude = it.magnitude,
          slotId = it.slotId,
          value = it.value,
          activeEnergyF1 = it.activeEnergyF1,
          activeEnergyF2 = it.activeEnergyF2,
          activeEnergyF3 = it.activeEnergyF3
        )
      },
      validatedSlotsResponse = null,
      isConsumptionReal = it.isConsumptionReal,
      meterCode = it.meterCode,
      meterSerialNumber = it.meterSerialNumber,
      publishingTs = it.publishingInfoResponse?.publishingTs,
      measType = it.publishingInfoResponse?.measType,
      validFrom = null
    )
  }.toCollection(ArrayList())
}

/**
 * Here podId comes from each item. Only validated slots are filled, so published slots,
 * isConsumptionReal, publishingTs and measType stay null.
 */
fun ReadingsProductionInputResponse.toParcelable(): ArrayList<ReadingsParcelable> {
  return this.items.map {
    ReadingsParcelable(
      podId = it.podId,
      readingDate = it.readingDate,
      publishedSlotResponse = null,
      validatedSlotsResponse = it.validatedSlotsResponse.map {
        ValidatedSlotsResponseParcelable(
          magnitude = it.magnitude,
          slotId = it.slotId,
          value = it.value,
          eattn1 = it.eattn1,
          eattn2 = it.eattn2,
          eattn3 = it.eattn3
        )
      },
      isConsumptionReal = null,
      meterCode = it.meterCode,
      meterSerialNumber = it.meterSerialNumber,
      publishingTs = null,
      measType = null,
      validFrom = it.validateMeasureInfoResponse?.validFrom
    )
  }.toCollection(ArrayList())
}
