/*
 * Implements CsvApi by sending a point of delivery, a date range and a magnitude to
 * EnelApiService, then reducing the reply's meta block to a SendCsvResponse. Credentials are
 * decrypted on each call, then the body is built and the returned Single is mapped.
 */
package app.enel.repository

import api.CsvApi
import app.crypto.SecurityUtil
import app.model.SendCsvRequest
import app.response.SendCsvResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.QuerySendCsvRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendCsvResponseDto
import io.reactivex.Single

class EnelSendCsvRepository(private val enelNetwork: EnelApiService) : CsvApi {
    override fun getSendCsv(
        token: String,
        methodUser: String,
        sendCsvRequest: SendCsvRequest
    ): Single<SendCsvResponse> {
        // Client credentials are kept encrypted in the app
        val clientId = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val clientSecret = SecurityUtil.decryptIt("rH7UKMY/TESGPgzRxrxbuq2yVpce/gC59vTFHDzKeAOXjCv8P5TYsg==")
        // No argument names are given, so the order here must match the parameter order of the
        // QuerySendCsvRequestDto constructor.
        val body = QuerySendCsvRequestDto(
            sendCsvRequest.pointOfDelivery,
            sendCsvRequest.rangeDateFrom,
            sendCsvRequest.rangeDateTo,
            sendCsvRequest.magnitude
        )
        return enelNetwork.getSendCsv(
            token,
            methodUser,
            clientId,
            clientSecret,
            body
        ).map { it.toSendCsvModel() }
    }

    private fun SendCsvResponseDto.toSendCsvModel(): SendCsvResponse {
        val esito = this.meta?.status
        // A missing meta or code gives the text "null" here, because nullable toString is used.
        val code = this.meta?.code.toString()
        val description = this.meta?.message
        return SendCsvResponse(
            esito = esito,
            code = code,
            descrizione = description
        )
    }
}
