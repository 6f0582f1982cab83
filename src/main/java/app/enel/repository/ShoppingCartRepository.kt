/*
 * Creates a shopping cart through EnelApiService and maps the reply into a
 * CreateShoppingCartResponse. Only token, userAgent and methodUser are sent, with no request body
 * and no decrypted values.
 */
package app.enel.repository

import api.ShoppingCartApi
import app.response.CreateShoppingCartResponse
import app.response.CreateShoppingCartResponseData
import app.response.CreateShoppingCartResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CreateShoppingCartResponseDTO
import io.reactivex.Single

class ShoppingCartRepository(
    private val enelNetwork: EnelApiService
): ShoppingCartApi {

    override fun createShoppingCart(
        token: String,
        userAgent: String,
        methodUser: String
    ): Single<CreateShoppingCartResponse> {
        return enelNetwork.createShoppingCart(token, userAgent, methodUser)
            .map { it.toModel() }
    }

    companion object {
        /**
         * meta is always built, with null fields when absent. data stays null, not empty, when the
         * DTO has none. Otherwise each entry becomes a CreateShoppingCartResponseData, with
         * arguments passed by position as createdDate, id, type.
         */
        fun CreateShoppingCartResponseDTO.toModel(): CreateShoppingCartResponse {
            return CreateShoppingCartResponse(
                meta = CreateShoppingCartResponseMeta(
                    status = meta?.status,
                    code = meta?.code,
                    message = meta?.message
                ),
                data = data?.map { CreateShoppingCartResponseData(
                    it.createdDate,
                    it.id,
                    it.type) }
            )
        }
    }
}
