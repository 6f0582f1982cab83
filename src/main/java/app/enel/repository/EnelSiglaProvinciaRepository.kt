/*
 * Implements ProvinceSignApi by fetching the list of province abbreviations from EnelApiService
 * and converting it into a GetSiglaProvinciaResponse. The service receives the token and a
 * decrypted client id and secret. The result flag is copied, each error goes through
 * DtoConverter.toApiError, and each abbreviation entry becomes a GetSiglaProvinciaSigleResponse
 * with its sigla and provincia.
 */
package app.enel.repository

import api.ProvinceSignApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.response.GetSiglaProvinciaResponse
import app.response.GetSiglaProvinciaSigleResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSiglaProvinciaResponseDto
import io.reactivex.Single

class EnelSiglaProvinciaRepository(private val enelNetwork: EnelApiService) : ProvinceSignApi {

    override fun getSiglaProvincia(
        token: String,
        userAgent: String
    ): Single<GetSiglaProvinciaResponse> {
        // Client credentials are kept encrypted in the app
        val clientID = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val clientSecret = SecurityUtil.decryptIt("lJw/p1Nuanmy+YEso81cSIZuzqCIdNaWDJ1H+XmSxiURiVq9Y8GFrc==")
        return enelNetwork.getSiglaProvincia(
            token,
            clientID,
            clientSecret
        ).map { it.toSiglaProvinciaModel() }
    }

    private fun GetSiglaProvinciaResponseDto.toSiglaProvinciaModel(): GetSiglaProvinciaResponse {
        return GetSiglaProvinciaResponse(
            result = this.result,
            errors = this.errors.map {
                // Errors and sigle are mapped element by element, so both lists keep the service's
                // order and length, and an empty list stays empty.
                DtoConverter.toApiError(it)
            },
            sigle = this.sigle.map {
                GetSiglaProvinciaSigleResponse(
                    sigla = it.sigla,
                    provincia = it.provincia
                )
            }
        )
    }
}
