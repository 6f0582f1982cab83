/*
 * Fetches a shopping cart's items through EnelApiService and turns the network DTO into the app's
 * GetCartItemsResponse model. getCartItems forwards its four strings unchanged. The conversion
 * runs inside the Single's map, so it happens only once the request emits a value, and any
 * exception thrown there becomes the Single's error. mapCartItems is a pure function in the
 * companion, so it needs no repository instance.
 */
package app.enel.repository

import api.CartItemsApi
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import app.response.GetCartItemsResponse
import app.response.GetCartItemsResponseData
import app.response.GetCartItemsResponseMeta
import app.response.ShoppingCartId
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCartItemsResponseDTO
import io.reactivex.Single

@Suppress("unused")
class CartItemsRepository(private val enelNetwork: EnelApiService):CartItemsApi {

    /**
     * The arguments reach the service in the order they arrive: token, methodUser, userAgent,
     * shoppingCartID.
     */
    override fun getCartItems(token: String, methodUser: String, userAgent: String,shoppingCartID:String): Single<GetCartItemsResponse> {
        return enelNetwork.getCartItems(token,methodUser,userAgent,shoppingCartID)
            .map { mapCartItems(it) }
    }

    companion object {

        fun mapCartItems(response: GetCartItemsResponseDTO): GetCartItemsResponse {
            // A null meta still yields a meta object whose status, code and message are all null.
            // A null data list gives null rather than an empty list.
            return GetCartItemsResponse(
                GetCartItemsResponseMeta(
                    response.meta?.status,
                    response.meta?.code,
                    response.meta?.message
                ),
                response.data?.let {
                    list ->
                    list.map {
                            // Each DTO item becomes one GetCartItemsResponseData with fields in
                            // the same order. A ShoppingCartId is built for every item, so when
                            // item.shoppingCartID is null its id, type and alias are all null.
                            item ->
                        GetCartItemsResponseData(
                            item.description,
                            item.invoiceNumber,
                            item.vat,
                            item.pod,
                            item.totalAmount,
                            item.richFourID,
                            ShoppingCartId(item.shoppingCartID?.id, item.shoppingCartID?.type, item.shoppingCartID?.alias),
                            item.expireDate,
                            item.state,
                            item.id,
                            item.type,
                            item.taxable,
                            item.invoiceCB,
                            item.invoiceStateInShoppingCart,
                            item.quoteID
                        )
                    }
                }
            )
        }
    }
}
