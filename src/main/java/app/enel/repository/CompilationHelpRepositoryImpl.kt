/*
 * Requests compilation help for a POD from the network service and maps the reply into the app's
 * response model. The domain CompilationHelp is turned into a request by DtoConverter and sent
 * with the token, user agent, method user and two values decrypted by SecurityUtil. Each
 * successful reply is rebuilt through toCompilationHelpModel.
 */
package app.enel.repository

import api.PodCompilationHelpApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.CompilationHelp
import app.response.CompilationHelpForPODDataResponse
import app.response.CompilationHelpForPodResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpForPODResponseDTO
import io.reactivex.Single

class CompilationHelpRepositoryImpl(private val enelNetwork : EnelApiService):
    PodCompilationHelpApi {

    override fun compilationHelpForPOD(
        token : String,
        userAgent : String,
        methodUser : String,
        compilationHelp : CompilationHelp

    ): Single<CompilationHelpForPodResponse> {

        // Decrypted on every call before the request is built; the two results come last in the
        // network call's arguments, after the converted request.
        val decryptedFirst = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val decryptedSecond = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")

        val compilationHelpRequest =  DtoConverter.toCompilationHelpRequest(compilationHelp)
        return enelNetwork.compilationHelpForPOD(
            token, userAgent, methodUser, compilationHelpRequest, decryptedFirst, decryptedSecond
        ).map {
            it.toCompilationHelpModel()
        }
    }


    /**
     * errorCode and errorDescription are copied as received. data is mapped directly into one
     * CompilationHelpForPODDataResponse per entry, in the same order, copying district, street,
     * street number, toponym and ID, and an empty list yields an empty list.
     */
    private fun CompilationHelpForPODResponseDTO.toCompilationHelpModel(): CompilationHelpForPodResponse {
        return CompilationHelpForPodResponse(
            errorCode = errorCode,
            errorDescription = errorDescription,
            data = data.map {
                CompilationHelpForPODDataResponse(
                    podDistrict = it.podDistrict,
                    podStreet = it.podStreet,
                    podStreetNumber = it.podStreetNumber,
                    podToponym = it.podToponym,
                    podID = it.podID
                )
            }
        )
    }
}
