/*
 * Fetches the municipality list for a given sigla from the injected network service and turns the
 * reply DTO into the app's GetComuneResponse. getComune decrypts two header values and passes them
 * to the service with the token and sigla. It then maps the resulting Single through
 * toComuneModel, which copies the result flag and converts each error and municipality entry.
 */
package app.enel.repository

import api.ComuneApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ErrorDetails
import app.model.Municipality
import app.response.GetComuneResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetComuneResponseDto
import io.reactivex.Single

class ComuneRemoteRepository(
    private val enelNetwork: EnelApiService
) : ComuneApi{
    companion object {
        /**
         * Each DTO error goes through DtoConverter.toApiError and each entry becomes
         * Municipality(istat, comune), keeping the order of the reply; an empty list stays empty.
         */
        fun toComuneModel(apiModel: GetComuneResponseDto): GetComuneResponse {
            val result = apiModel.result
            val errors: List<ErrorDetails> = apiModel.errors.map {
                DtoConverter.toApiError(it)
            }

            val comuni: List<Municipality> = apiModel.comuni.map {
                Municipality(it.istat, it.comune)
            }

            return GetComuneResponse(result, errors, comuni)
        }
    }

    override fun getComune(
        token: String,
        userAgent: String,
        service: String,
        sigla: String
    ): Single<GetComuneResponse> {
        val api_key = SecurityUtil.decryptIt("ngatTKIChD7XjJNrRf7wTJqzSmls/EtLGc8ukbtoQ0vDgBo8S3JPnm==")
        val api_manager = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        return enelNetwork.getComune(
            token,
            api_key,
            api_manager,
            sigla
        ).map {
            toComuneModel(it)
        }
    }

}
