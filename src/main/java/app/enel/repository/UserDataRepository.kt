/*
 * Sends an update of the user's email, contact data and account data, then converts the basic
 * reply into ApiResponse through DtoConverter.toApiResult. updateUserData copies the app model's
 * nested accountData and contactData field by field into request DTOs and decrypts a constant pair
 * of strings. It passes these with the token and userAgent to the service. Inside map,
 * updateUserData(it) takes a BasicResponseDto, so it resolves to the companion function rather
 * than to the instance method.
 */
package app.enel.repository

import api.UserDataUpdateApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import app.model.ApiResponse
import app.model.UpdateUserData
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AccountDataResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ContactDataResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateUserDataRequestDto
import io.reactivex.Single

@Suppress("unused")
class UserDataRepository(private val enelNetwork: EnelApiService):UserDataUpdateApi {

    override fun updateUserData(token: String, userAgent: String, updateUserData: UpdateUserData): Single<ApiResponse> {
        val keyDec = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val valueDec = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")
        // The request arguments are, in order: the email; the account's ragioneSociale, read from
        // a freshly built AccountDataResponseDto and null when accountData is null; the contact
        // DTO, null when contactData is null; and the full account DTO, also null in that case.
        // The account DTO is therefore built twice from the same source.
        val updateUserDataRequestDto = UpdateUserDataRequestDto(
            updateUserData.email,
            updateUserData.accountData?.let { AccountDataResponseDto(
                    it.id,
                    it.isEnte,
                    it.numeroCivico,
                    it.indirizzo,
                    it.toponimo,
                    it.localita,
                    it.CAP,
                    it.provincia,
                    it.comune,
                    it.nazione,
                    it.FAX,
                    it.sitoWeb,
                    it.codiceFiscale,
                    it.partitaIVA,
                    it.ragioneSociale
                )
            }?.ragioneSociale,
            updateUserData.contactData?.let { c -> ContactDataResponseDto(c.id,c.iStat,c.clausolaFacoltativa,c.PODValidate,c.numerocivico,c.indirizzo,c.toponimo,c.localita,c.CAP,c.provincia,c.comune,c.nazione,c.contattoPreferito,c.contattoTelegram,c.email,c.FAX,c.PEC,c.cellulare2,c.cellulare,c.telefonoUfficio,c.telefono,c.professione,c.formazione,c.sesso,c.datadinascita,c.nazionalitaCF,c.codiceFiscale,c.cognome,c.nome,c.mobilePhoneVerificato,c.practicaInVolo,c.flagAnagraficaCompleta,c.nazioneNascita,c.luogoNascita,c.tipoRappresentanza,c.codIstatNascita,c.provNascita) },
            updateUserData.accountData?.let { AccountDataResponseDto(
                    it.id,
                    it.isEnte,
                    it.numeroCivico,
                    it.indirizzo,
                    it.toponimo,
                    it.localita,
                    it.CAP,
                    it.provincia,
                    it.comune,
                    it.nazione,
                    it.FAX,
                    it.sitoWeb,
                    it.codiceFiscale,
                    it.partitaIVA,
                    it.ragioneSociale
                )
            }
        )
        // The service receives token and userAgent first, then the two decrypted values, then the
        // request DTO. Any failure from the call or the conversion ends the returned Single with
        // an error.
        return enelNetwork.updateUserData(token,userAgent,keyDec,valueDec,updateUserDataRequestDto)
            .map { updateUserData(it) }
    }

    companion object {

        /**
         * Returns DtoConverter.toApiResult's result for the raw reply and adds no checks of its
         * own.
         */
        fun updateUserData(response: BasicResponseDto):ApiResponse {
            return DtoConverter.toApiResult(response)
        }
    }
}
