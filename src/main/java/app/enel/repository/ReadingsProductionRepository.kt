/*
 * Fetches production readings for one pod over a date range through EnelApiService and reshapes
 * them into ReadingsProductionInputResponse. getReadingsProductionInput passes the range strings
 * unchanged, together with two values decrypted by SecurityUtil.decryptIt.
 * toReadingsProductionResult then walks each reading, turns its validated slots into
 * ValidatedSlotsResponse entries, and splits the meter serial number into a code and a short
 * serial.
 */
package app.enel.repository

import api.ReadingsProductionApi
import app.crypto.SecurityUtil
import app.response.MeasureValidity
import app.response.ReadingsProductionInputItemResponse
import app.response.ReadingsProductionInputResponse
import app.response.ValidatedSlotsResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ReadingsProductionInputResponseDTO
import io.reactivex.Single

class ReadingsProductionRepository(private val enelNetwork: EnelApiService): ReadingsProductionApi {
    override fun getReadingsProductionInput(
        token: String,
        methodUser: String,
        pod: String,
        rangeDateFrom: String,
        rangeDateTo: String
    ): Single<ReadingsProductionInputResponse> {
        // Decrypted on each call. rangeDateFrom and rangeDateTo are sent exactly as the caller
        // supplies them, with no parsing here.
        val methodName = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val hashValue = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")

        return enelNetwork.getReadingsProductionInput(token,
            methodUser,
            methodName,
            hashValue,
            pod,
            rangeDateFrom,
            rangeDateTo).map { toReadingsProductionResult(it) }
    }

    companion object {
        private fun toReadingsProductionResult(response: ReadingsProductionInputResponseDTO): ReadingsProductionInputResponse {
            var arrayDataItemProduction: ArrayList<ReadingsProductionInputItemResponse> = arrayListOf()
            var arrayDataValidatedSlots: ArrayList<ValidatedSlotsResponse> = arrayListOf()

            for (dataItemProduction in response.data) {
                for (dataValidatedSlots in dataItemProduction.validatedSlots) {
                    // Only the eattn field matching slotId is filled and the other two are set to
                    // -1. For example, slot "T2" with value 5 gives eattn1 -1, eattn2 5, eattn3
                    // -1.
                    arrayDataValidatedSlots.add(ValidatedSlotsResponse(
                        magnitude = dataValidatedSlots.magnitude,
                        slotId = dataValidatedSlots.slotId,
                        value = dataValidatedSlots.value?.toInt(),
                        eattn1 = if (dataValidatedSlots.slotId == "T1") dataValidatedSlots.value?.toInt() else (-1),
                        eattn2 = if (dataValidatedSlots.slotId == "T2") dataValidatedSlots.value?.toInt() else (-1),
                        eattn3 = if (dataValidatedSlots.slotId == "T3") dataValidatedSlots.value?.toInt() else (-1)
                    ))
                }

                arrayDataItemProduction.add(ReadingsProductionInputItemResponse(
                    dataItemProduction.pod,
                    dataItemProduction.measureTs,
                    arrayDataValidatedSlots,
                    meterCode = if(dataItemProduction.meterSerialNumber != null && dataItemProduction.meterSerialNumber!! != "") dataItemProduction.meterSerialNumber!!.substring(0,9) else "",
                    meterSerialNumber = if(dataItemProduction.meterSerialNumber != null && dataItemProduction.meterSerialNumber!! != "") dataItemProduction.meterSerialNumber!!.takeLast(5) else "",
                    validateMeasureInfoResponse = MeasureValidity(
                        validFrom = dataItemProduction.validatedMeasureInfo?.validFrom
                    )
                ))
                // A fresh list is needed here because the item just added keeps a reference to the
                // old one. Reusing it would append the next reading's slots to the earlier item.
                arrayDataValidatedSlots = arrayListOf()

            }

            // podId is taken from the first reading, so an empty data list throws
            // IndexOutOfBoundsException and the Single errors. When meta is null, toString gives
            // the string "null" as errorCode.
            return ReadingsProductionInputResponse(
                podId = response.data[0].pod,
                errorCode = response.meta?.code.toString(),
                status = response.meta?.status,
                items = arrayDataItemProduction
            )
        }
    }
}
