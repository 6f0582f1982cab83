/*
 * Converts a CompilationHelp model into a request DTO, sends it through EnelApiService with two
 * values produced by SecurityUtil.decryptIt, and maps the DTO reply into the app's
 * CompilationHelpResponse. The service returns an RxJava Single. The map step runs only on
 * success, and an error reaches the subscriber unchanged. The toModel extension sits in the
 * companion object, so any code that imports it can convert a CompilationHelpResponseDTO without a
 * repository instance.
 */
package app.enel.repository

import api.CompilationHelpApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.CompilationHelp
import app.response.CompilationHelpDataResponse
import app.response.CompilationHelpResponse
import app.response.LocationData
import app.response.PodDetails
import app.response.PodSupplyData
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpResponseDTO
import io.reactivex.Single

class CompilationHelpRepository(
    private val enelNetwork: EnelApiService
): CompilationHelpApi {

    override fun compilationHelp(
        token: String,
        userAgent: String,
        methodUser: String,
        compilationHelp: CompilationHelp,
    ): Single<CompilationHelpResponse> {

        // Both strings are decrypted again on every call, before the request is built. The results
        // are typed nullable and are handed to the service as they are, with no null check here.
        val firstDecrypted :String?= SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val secondDecrypted :String?= SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")

        // Building the request body is left to DtoConverter, so field mapping for the outgoing
        // side lives there rather than in this class.
        val compilationHelpRequest = DtoConverter.toCompilationHelpRequest(compilationHelp)

        return enelNetwork.compilationHelp(token, userAgent, methodUser, compilationHelpRequest, firstDecrypted, secondDecrypted)
            .map { it.toModel() }
    }

    companion object {

        fun CompilationHelpResponseDTO.toModel(): CompilationHelpResponse {
            // Each nested level is read with safe calls. If data is null, the result still holds a
            // CompilationHelpDataResponse with null outcome and descrOutcome and an empty pod
            // list. A pod without supplyData still gets a PodSupplyData and a LocationData, with
            // toponym, street, streetNumber and city all null.
            return CompilationHelpResponse(
                errorCode = errorCode,
                errorDescription = errorDescription,
                data = CompilationHelpDataResponse(
                    outcome = data?.outcome,
                    descrOutcome = data?.descrOutcome,
                      pod = data?.pod?.map { it ->
                          PodDetails(
                              orderID = it.orderID,
                              podID = it.podID,
                              podStreet = it.podStreet,
                              podDistrict = it.podDistrict,
                              podStreetNumber = it.podStreetNumber,
                              podToponym = it.podToponym,
                              supplyData = PodSupplyData(
                                  podLocationData = LocationData(
                                      toponym = it.supplyData?.podLocationData?.toponym,
                                      street = it.supplyData?.podLocationData?.street,
                                      streetNumber = it.supplyData?.podLocationData?.streetNumber,
                                      city = it.supplyData?.podLocationData?.city
                                  )
                              )
                          )
                      } ?: listOf()
                )
            )
        }
    }
}
