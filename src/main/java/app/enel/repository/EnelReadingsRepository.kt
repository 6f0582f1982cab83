package app.enel.repository

import api.ReadingsApi
import app.crypto.SecurityUtil
import app.response.PublishedSlotResponse
import app.response.PublishingInfoResponse
import app.response.ReadingsItemResponse
import app.response.ReadingsResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ReadingsResponseDto
import io.reactivex.Single

class EnelReadingsRepository(private val enelNetwork: EnelApiService) : ReadingsApi {

    override fun getReadings(
        token: String,
        methodUser: String,
        pod: String,
        rangeDateFrom: String,
        rangeDateTo: String,
    ): Single<ReadingsResponse> {
        // Client credentials are kept encrypted in the app
        val clientId = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        // Decrypted again on every call, with nothing cached. The same encrypted pair is used by
        // the compliance, CSV and energy-withdrawn requests.
        val clientSecret = SecurityUtil.decryptIt("rH9SMUF/EDACFscAbtyrxa9vSpnd/yB02tKYJHlEsSDXmVg9Z3XShs==")
        return enelNetwork.getReadings(
            token,
            methodUser,
            clientId,
            clientSecret,
            pod,
            rangeDateFrom,
            rangeDateTo,
        ).map { it.toReadingsModel() }
    }

    private fun ReadingsResponseDto.toReadingsModel(): ReadingsResponse {
        // The pod comes from the first item only. An empty data list throws here, and the Single
        // then fails with that error instead of emitting.
        val pod = this.data[0].pod
        // A missing meta or code becomes the text "null", not a null value.
        val code = this.meta?.code.toString()
        val status = this.meta?.status
        // Each slot fills only the t column that matches its slotId and leaves the other two at
        // -1. A null value gives -1 in all three. For example, slot T2 with value 12 gives t1=-1,
        // t2=12, t3=-1. isConsumptionReal is always false. meterCode takes the first 9 characters of
        // the serial and throws for shorter non-empty serials. meterSerialNumber keeps the last 5,
        // so "ABCDEFGHI012345" gives "ABCDEFGHI" and "12345". A null or empty serial gives "" for
        // both.
        val readingsItemModel = this.data.map { item ->
            ReadingsItemResponse(
                readingDate = item.measureTs,
                publishedSlotResponse = item.publishedSlots.map { publishedSlot ->
                    PublishedSlotResponse(
                        magnitude = publishedSlot.magnitude,
                        slotId = publishedSlot.slotId,
                        value = publishedSlot.value?.toInt(),
                        activeEnergyF1 = if (publishedSlot.value != null && publishedSlot.slotId == "T1") publishedSlot.value.toInt() else -1,
                        activeEnergyF2 = if (publishedSlot.value != null && publishedSlot.slotId == "T2") publishedSlot.value.toInt() else -1,
                        activeEnergyF3 = if (publishedSlot.value != null && publishedSlot.slotId == "T3") publishedSlot.value.toInt() else -1,
                    )
                },
                publishingInfoResponse = PublishingInfoResponse(
                    publishingTs = item.publishingInfo?.publishingTs,
                    measType = item.publishingInfo?.measType,
                ),
                isConsumptionReal = false,
                meterCode = (if (item.meterSerialNumber != null && item.meterSerialNumber != "") item.meterSerialNumber.substring( 0,9) else ""),
                meterSerialNumber = (if (item.meterSerialNumber != null && item.meterSerialNumber != "") item.meterSerialNumber.takeLast(5) else ""),
            )
        }
        return ReadingsResponse(
            podId = pod,
            errorCode = code,
            status = status,
            items = readingsItemModel,
        )
    }

}
