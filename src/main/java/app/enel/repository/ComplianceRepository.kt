/*
 * Fetches compliance status for a pod and yearMonth and converts it into ComplianceStatusResponse.
 * Each item carries F1, F2, F3 and total figures for intake, produced and input energy, plus
 * incentive type and measure state. Two constant strings are decrypted on each call and passed to
 * the service after token and methodUser, ahead of pod and yearMonth.
 */
package app.enel.repository

import api.ComplianceApi
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import app.response.ComplianceStatusItem
import app.response.ComplianceStatusResponse
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ComplianceStatusResponseDTO
import io.reactivex.Single

class ComplianceRepository(private val enelNetwork: EnelApiService):ComplianceApi {

    override fun getComplianceStatus(token: String, methodUser: String, pod: String, yearMonth: String): Single<ComplianceStatusResponse> {


        val keyDec = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val valueDec = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")

        // The service takes token and methodUser first, then the decrypted pair, then pod and
        // yearMonth, which is not the order used by CitiesRepository.
        return enelNetwork.getComplianceStatus(token,methodUser,keyDec,valueDec,pod,yearMonth)
            .map { mapComplianceStatus(it) }
    }

    companion object {

        fun mapComplianceStatus(response: ComplianceStatusResponseDTO):ComplianceStatusResponse{
            // The first field is always an empty string. Calling toString on the nullable code
            // gives the text "null" when meta or code is null, not a null reference; for example,
            // code 200 becomes "200". Message and status stay nullable.
            return ComplianceStatusResponse(
                "",
                response.meta?.message,
                response.meta?.code.toString(),
                response.meta?.status,
                response.data!!.map {
                        // A null data makes the !! throw inside map, so the Single errors, while
                        // an empty list gives no items. Fields map one to one, and no total is
                        // recomputed from the F1 to F3 values.
                        ComplianceStatusItem(
                            it.dispatchedDate,
                            it.intakeEnergyF1,
                            it.intakeEnergyF2,
                            it.intakeEnergyF3,
                            it.intakeEnergyTot,
                            it.producedEnergyF1,
                            it.producedEnergyF2,
                            it.producedEnergyF3,
                            it.producedEnergyTot,
                            it.inputEnergyF1,
                            it.inputEnergyF2,
                            it.inputEnergyF3,
                            it.inputEnergyTot,
                            it.incentiveType,
                            it.measureState
                        )
                }
            )
        }
    }
}
