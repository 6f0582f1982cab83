/*
 * Adapts the CartApi contract onto EnelApiService. addCartItem turns each AddCartItem model into a
 * request DTO and forwards the token, user agent and methodUser unchanged to the network call. It
 * then maps the resulting Single through toCartResponseModel. That mapper sits in the companion
 * object, so it can be passed as Companion::toCartResponseModel and used without an instance. No
 * state is kept between calls beyond the injected service.
 */
package app.enel.repository

import api.CartApi
import app.model.AddCartItem
import app.response.AddCartItemResponse
import app.response.AddCartItemResponseData
import app.response.AddCartItemResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddCartItemRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddCartItemResponseDTO
import io.reactivex.Single

/** Repository exposing a fully mapped API. */
class EnelCartRepository(private val enelNetwork: EnelApiService) : CartApi {
    companion object {
        /**
         * Copies the response DTO field by field into the app model. A null meta still produces a
         * meta object, with status, code and message all null. A null data list stays null instead
         * of becoming an empty list.
         */
        fun toCartResponseModel(dto: AddCartItemResponseDTO): AddCartItemResponse {
            return AddCartItemResponse(
                meta = dto.meta.let{
                    AddCartItemResponseMeta(
                        status = it?.status,
                        code = it?.code,
                        message = it?.message
                    )
                },
                data = dto.data?.map { it1 ->
                    AddCartItemResponseData(
                        createdDate = it1.createdDate,
                        id = it1.id,
                        type = it1.type
                    )
                }
            )
        }
    }

    override fun addCartItem(
        token: String,
        userAgent: String,
        methodUser: String,
        addCartItem: List<AddCartItem>,
    ): Single<AddCartItemResponse> {
        // One request DTO is built per item, in input order, so an empty list sends an empty body.
        // The model's pod field goes into pod.
        val bodyDto = addCartItem.map { it ->
            AddCartItemRequestDTO(
                id = it.id,
                description = it.description,
                quoteID = it.quoteID,
                richFourID = it.richFourID,
                shoppingCartID = it.shoppingCartID,
                invoiceNumber = it.invoiceNumber,
                pod = it.pod,
                invoiceStateInShoppingCart = it.invoiceStateInShoppingCart,
                totalAmount = it.totalAmount,
                vat = it.vat,
                taxable = it.taxable,
                expireDate = it.expireDate,
                isInvoiceCB = it.isInvoiceCB
            )
        }
        val responseDto =
            enelNetwork.addCartItem(token, userAgent, methodUser, bodyDto)
        // The mapper runs on each successful emission, and an error from the network Single passes
        // through untouched.
        return responseDto.map(Companion::toCartResponseModel)
    }

}
