/*
 * Loads the cities for a province code and maps them to GetCitiesSuppliesResponse. Each call
 * decrypts two constant strings with SecurityUtil.decryptIt and sends them to the service along
 * with the caller's values, then maps the reply inside the Single.
 */
package app.enel.repository

import api.CitiesSuppliesApi
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import app.response.GetCitiesSuppliesResponse
import app.response.GetCitiesSuppliesResponseData
import app.response.GetCitiesSuppliesResponseDataCityList
import app.response.GetCitiesSuppliesResponseMeta
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCitiesSuppliesResponseDTO
import io.reactivex.Single

@Suppress("unused")
class CitiesRepository(private val enelNetwork: EnelApiService):CitiesSuppliesApi {

    override fun getCitiesSupplies(token: String, userAgent: String,methodUser: String, codiceProvincia:String): Single<GetCitiesSuppliesResponse> {

        // Both values are decrypted on every call, before the request is built;
        // ComplianceRepository uses the same two ciphertexts.
        val keyDec = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val valueDec = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")

        // The order changes here: the method receives token, userAgent, methodUser, but the
        // service gets token, the two decrypted values, userAgent, methodUser, then
        // codiceProvincia.
        return enelNetwork.getCitiesSupplies(token,keyDec,valueDec,userAgent,methodUser,codiceProvincia)
            .map { mapCities(it) }
    }

    companion object {

        fun mapCities(response: GetCitiesSuppliesResponseDTO): GetCitiesSuppliesResponse {
            // Meta keeps only status and code. If data or cityList is null, the !! throws a
            // NullPointerException inside map, so the Single fails instead of emitting. An empty
            // list maps to an empty list, and each city keeps only istatCode and city.
            return GetCitiesSuppliesResponse(
                GetCitiesSuppliesResponseMeta(response.meta?.status, response.meta?.code),
                GetCitiesSuppliesResponseData(
                    response.data?.cityList?.let {
                            list ->
                        list.map {
                                item ->
                            GetCitiesSuppliesResponseDataCityList(
                                item.istatCode,
                                item.city
                            )
                        }
                    }!!
                )
            )
        }
    }
}
