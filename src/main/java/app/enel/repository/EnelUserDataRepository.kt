/*
 * Fetches a user's profile through EnelApiService and turns the response into the app's
 * GetUserDataResponse model. getUserData wraps only the request's email in a request DTO. It runs
 * two fixed encoded strings through SecurityUtil.decryptIt and passes the results, with auth and
 * user agent, to the network call. The resulting Single is mapped with toUserDataModel from the
 * companion object. That mapper converts errors with DtoConverter and copies the contact and
 * account sections positionally.
 */
package app.enel.repository

import api.UserDataApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.GetUserDataRequest
import app.response.AccountDataResponse
import app.response.ContactDataResponse
import app.response.GetUserDataResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserDataRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserDataResponseDto
import io.reactivex.Single

/** Repository exposing a fully mapped API. */
class EnelUserDataRepository(private val enelNetwork: EnelApiService) : UserDataApi {
    companion object {
        /**
         * Arguments are positional, so their order must match the GetUserDataResponse,
         * ContactDataResponse and AccountDataResponse constructors exactly. Reordering a field on
         * either side swaps values of the same type with no compile error. Each error is converted
         * by DtoConverter.toApiError, which keeps the list's order and length.
         */
        fun toUserDataModel(dto: GetUserDataResponseDto): GetUserDataResponse {
            return GetUserDataResponse(
                dto.result,
                dto.errors.map { it -> DtoConverter.toApiError(it) },
                dto.userId,
                dto.contactData?.let {
                    ContactDataResponse(
                        it.id,
                        it.iStat,
                        it.clausolaFacoltativa,
                        it.pODValidate,
                        it.numerocivico,
                        it.indirizzo,
                        it.toponimo,
                        it.localita,
                        it.cAP,
                        it.provincia,
                        it.comune,
                        it.nazione,
                        it.contattoPreferito,
                        it.contattoTelegram,
                        it.email,
                        it.fAX,
                        it.pEC,
                        it.cellulare2,
                        it.cellulare,
                        it.telefonoUfficio,
                        it.telefono,
                        it.professione,
                        it.formazione,
                        it.sesso,
                        it.datadinascita,
                        it.nazionalitaCF,
                        it.codiceFiscale,
                        it.cognome,
                        it.nome,
                        it.mobilePhoneVerificato,
                        it.practicaInVolo,
                        it.flagAnagraficaCompleta,
                        it.nazioneNascita,
                        it.luogoNascita,
                        it.tipoRappresentanza,
                        it.codIstatNascita,
                        it.provNascita
                    )
                },
                dto.accountData?.let {
                    AccountDataResponse(
                        it.id, it.isEnte, it.numeroCivico, it.indirizzo, it.toponimo,
                        it.localita, it.CAP, it.provincia, it.comune,
                        it.nazione, it.FAX, it.sitoWeb,
                        it.codiceFiscale, it.partitaIVA, it.ragioneSociale
                    )
                },
                dto.spidCode
            )
        }
    }

    override fun getUserData(
        auth: String,
        userAgent: String,
        getUserData: GetUserDataRequest,
    ): Single<GetUserDataResponse> {
        // Both values are decrypted on every call, before the request is built. They go to the
        // network call as its last two arguments, in this order, which must be kept.
        val decryptedFirst = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val decryptedSecond = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")
        // Only the email from the request model is sent.
        val dto = GetUserDataRequestDto(
            getUserData.email
        )
        val responseDto = enelNetwork.getUserData(auth, userAgent, dto, decryptedFirst, decryptedSecond)
        return responseDto.map(Companion::toUserDataModel)
    }
}
