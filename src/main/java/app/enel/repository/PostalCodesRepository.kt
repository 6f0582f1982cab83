/*
 * Fetches postal-code supply data for a municipality code and turns the network reply into the
 * app's GetCAPSuppliesResponse model. getCAPsSupplies forwards the caller's arguments to
 * EnelApiService, adds two values that SecurityUtil.decryptIt produces from constant strings, and
 * maps each emitted DTO with the companion extension.
 */
package app.enel.repository

import api.CapsSuppliesApi
import app.crypto.SecurityUtil
import app.response.GetCAPSuppliesResponse
import app.response.GetCAPSuppliesResponseData
import app.response.GetCAPSuppliesResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCAPsSuppliesResponseDTO
import io.reactivex.Single

class PostalCodesRepository constructor(
    private val enelNetwork: EnelApiService,
) : CapsSuppliesApi {
    /**
     * The two decrypted values sit between token and userAgent; the arguments are positional, so
     * this order must match the service method's parameters.
     */
    override fun getCAPsSupplies(
        token: String,
        userAgent: String,
        methodUser: String,
        codiceIstatComune: String
    ): Single<GetCAPSuppliesResponse> = enelNetwork.getCAPsSupplies(
        token, SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw=="),
        SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw=="),
        userAgent, methodUser, codiceIstatComune
    ).map {
        it.toPostalCodesModel()
    }

    companion object {
        fun GetCAPsSuppliesResponseDTO.toPostalCodesModel(): GetCAPSuppliesResponse {
            // The meta object is always built, holding a null status and code when meta is null;
            // data is built only when postalCodeList is non-null and is otherwise null.
            return GetCAPSuppliesResponse(
                GetCAPSuppliesResponseMeta(
                    this.meta?.status,
                    this.meta?.code
                ),
                this.data?.postalCodeList?.let {
                    GetCAPSuppliesResponseData(
                        it
                    )
                })
        }
    }
}
