/*
 * Builds a supplies request from the app model, sends it through EnelApiService and converts the
 * reply into the app's GetSuppliesResponse. The caller's token is passed through as given, while
 * two further request values are decrypted locally with SecurityUtil. The reply is converted
 * inside the returned Single, so the mapping runs only when the network result arrives, and any
 * exception thrown while mapping reaches subscribers as an error. Each supply entry keeps its
 * flagPodLimit and has its pods translated field by field into Pod objects.
 */
package app.enel.repository

import api.SuppliesApi
import app.crypto.SecurityUtil
import app.model.GetSuppliesRequest
import app.model.Pod
import app.response.GetSuppliesResponse
import app.response.GetSuppliesResponseData
import app.response.GetSuppliesResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSuppliesRequestDTO
import io.reactivex.Single

/**
 * Maps network DTOs into app models.
 */
class SupplyRepositoryImpl(private val enelNetwork: EnelApiService) : SuppliesApi {

    override fun getSupplies(token: String, getSupplies: GetSuppliesRequest): Single<GetSuppliesResponse> {
        // Decryption runs eagerly in the method body on every call, before anyone subscribes, so a
        // decryption failure throws from getSupplies itself rather than through the Single.
        val userAgent = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val methodUser = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")

        val getSuppliesDTO = GetSuppliesRequestDTO(
            cap = getSupplies.cap,
            istatCode = getSupplies.istatCode,
            city = getSupplies.city,
            province = getSupplies.province,
            voltageLevelId = getSupplies.voltageLevelId,
            supplyStatusId = getSupplies.supplyStatusId,
            podId = getSupplies.podId
        )


        // The mapping lambda runs once for the emitted reply, and anything it throws, including
        // the !! below, surfaces as an error on the returned Single.
        return enelNetwork.getSupplies(token, userAgent, methodUser, getSuppliesDTO).map {
            // Because code is reached through a safe call, toString turns a missing meta or code
            // into the text "null" rather than a null value.
            val meta: GetSuppliesResponseMeta = GetSuppliesResponseMeta(
                status = it.meta?.status,
                code = it.meta?.code.toString(),
                message = it.meta?.message)

            // A null data list makes the !! below throw, failing the Single instead of emitting an
            // empty response. Within each pod, PED_Attivo is true only for the exact statuses
            // "ATT" or "ATTIVO", flag2G only for electronicMeter "SI", and checkboxPODScambio only
            // when the exchange pod is present and non-empty. PED_Nome_Fornitura swaps missing
            // address parts for blanks, whereas indirizzodifornitura interpolates them, so a null
            // street number renders as "VIA ROMA null, MILANO - MI 20100".
            val response: List<GetSuppliesResponseData> = it.data?.map { respObj ->
                var pods: List<Pod> = respObj.pods.map { pod ->
                    Pod(
                        PED_POD = pod.pod,
                        istatFornitura = pod.pointOfMeasureIstatCode,
                        PED_CAP_fornitura = pod.pointOfMeasurePostalCode ?: "",
                        PED_Provincia_fornitura = pod.pointOfMeasureProvince ?: "",
                        PED_Citta_fornitura = pod.pointOfMeasureMunicipality ?: "",
                        civicoFornitura = pod.pointOfMeasureStreetNumber ?: "",
                        PED_Via_fornitura = pod.pointOfMeasureStreet ?: "",
                        toponimoFornitura = pod.pointOfMeasureStreetPrefix ?: "",
                        PED_Franchigia = pod.availablePower.toString(),
                        PODProduzione = pod.hasPlant,
                        PED_Codice_Misuratore = pod.getSuppliesPodTechnicalDataDTO?.meterCode,
                        PEDTipocontatore = pod.getSuppliesPodTechnicalDataDTO?.meterType,
                        PED_Potenza = pod.contractualPower.toString(),
                        PED_Tensione = pod.voltageLevel,
                        checkboxPODScambio = pod.getSuppliesPODScambioDTO?.pod != null && pod.getSuppliesPODScambioDTO.pod != "",
                        podId = pod.pod,
                        POD_Scambio = pod.getSuppliesPODScambioDTO?.pod,
                        // an unparsable voltage falls back to 0
                        numTensione = try {
                            // Missing commercial data or a missing voltage yields null here, not
                            // 0; only a conversion that throws falls back, so a value such as
                            // "230" gives 230.
                            pod.getSuppliesPodCommercialData?.voltage?.toInt()
                        } catch (e: Exception) {
                            0
                        },
                        PED_Nome_Fornitura = "${pod.pointOfMeasureStreetPrefix ?: ""} ${pod.pointOfMeasureStreet ?: ""} ${pod.pointOfMeasureStreetNumber ?: ""}, ${pod.pointOfMeasureMunicipality ?: ""}",
                        PED_Matricola_Misuratore = pod.getSuppliesPodTechnicalDataDTO?.meterSerialNumber,
                        ENELTEL = pod.getSuppliesPodCommercialData?.eneltel,
                        PED_Attivo = pod.supplyStatusId == "ATT" || pod.supplyStatusId == "ATTIVO",
                        indirizzodifornitura = "${pod.pointOfMeasureStreetPrefix} ${pod.pointOfMeasureStreet} ${pod.pointOfMeasureStreetNumber}, ${pod.pointOfMeasureMunicipality} - ${pod.pointOfMeasureProvince} ${pod.pointOfMeasurePostalCode}",
                        fattoreK = pod.getSuppliesPodTechnicalDataDTO?.powerReductionPercentage.toString(),
                        CFFour = pod.taxCode,
                        PIVAFour = pod.vatNumber,
                        flag2G = pod.getSuppliesPodCommercialData?.electronicMeter == "SI",
                        dataMessaRegime = pod.getSuppliesPodTechnicalDataDTO?.toRegimeDate,
                        retrieveInfoOrarieta = pod.getSuppliesPodTechnicalDataDTO?.retrieveInfoOrarieta,
                        statoFornitura = pod.supplyStatusId,
                        deductiblePowerInput = pod.deductiblePowerInput,
                        hasPlant = pod.hasPlant,
                        incentivizedPlant = pod.incentivizedPlant,
                        meteringPointType = pod.meteringPointType,
                        nominalProductionPower = pod.nominalProductionPower,
                        plantCommercialRegimeId = pod.plantCommercialRegimeId,
                        flagInterrupted = pod.getSuppliesPodCommercialData?.flagInterrupted,
                        flagFraudPredisp = pod.getSuppliesPodCommercialData?.flagFraudPredisp,
                        flagSuspendedVerification = pod.getSuppliesPodCommercialData?.flagSuspendedVerification,
                        POD_Scambio_TaxCode = pod.getSuppliesPODScambioDTO?.taxCode,
                        POD_Scambio_VatNumber = pod.getSuppliesPODScambioDTO?.vatNumberScambio,
                        productionEnablementDate = pod.getSuppliesPodCommercialData?.productionEnablementDate,
                        hourlyMgmtDate = pod.getSuppliesPodCommercialData?.hourlyMgmtDate,
                        powerMeterSerialNum = pod.getSuppliesPodCommercialData?.powerMeterSerialNum,
                        ka = pod.getSuppliesPodTechnicalDataDTO?.ka
                    )
                }

                // Each entry keeps the server's flagPodLimit unchanged beside its converted pods.
                var nuovoObj = GetSuppliesResponseData(
                    flagPodLimit = respObj.flagPodLimit,
                    pods = pods
                )

                return@map nuovoObj

            }!!

            // Meta and data are combined only after every pod has converted without an exception.
            var nuovoObject = GetSuppliesResponse(meta, response)

            return@map nuovoObject
        }

    }
}
