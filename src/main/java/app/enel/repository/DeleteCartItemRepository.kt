/*
 * Turns a list of cart items into request DTOs, sends them through the network service's delete
 * call and maps the reply into the app's response model. deleteItemCart builds the request and
 * hands each successful reply to toDeleteItemCartModel. The class keeps no state of its own beyond
 * the injected service.
 */
package app.enel.repository

import api.CartItemDeleteApi
import app.model.DeleteCartItem
import app.response.DeleteCartItemResponse
import app.response.DeleteCartItemResponseData
import app.response.DeleteCartItemResponseDataItems
import app.response.DeleteCartItemResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteCartItemRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteCartItemResponseDTO
import io.reactivex.Single

/**
 * Implementation of the [DeleteCartItemRepository] feature for the main service. This is a
 * concrete API repository that implements the [CartItemDeleteApi] to represent the
 * Delete Cart Item API with the network request/response.
 */
class DeleteCartItemRepository(val enelNetwork: EnelApiService): CartItemDeleteApi {

    private fun toDeleteItemCartModel(dto: DeleteCartItemResponseDTO): DeleteCartItemResponse{

        // Meta is built even when dto.meta is null, and then all three of its fields are null.
        val meta: DeleteCartItemResponseMeta? = DeleteCartItemResponseMeta(
            status = dto.meta?.status, code = dto.meta?.code, message = dto.meta?.message
        )

        // Stays null when the response carries no items
        var itemList : ArrayList<DeleteCartItemResponseDataItems>? = null
        val data: DeleteCartItemResponseData
        // If data or items is null, itemList stays null. An empty items list gives an empty
        // ArrayList, so callers can tell the two cases apart.
        if (dto.data != null && dto.data!!.items != null) {
            var datas = dto.data!!.items
            itemList = ArrayList()
            datas!!.forEach() { d->
                itemList!!.add(DeleteCartItemResponseDataItems(id = d.id))
            }
        }

        // Data is always non-null, though the list it wraps may be null.
        data = DeleteCartItemResponseData(itemList)

        return DeleteCartItemResponse(meta = meta, data = data)
    }

    override fun deleteItemCart(token:String, userAgent: String, methodUser: String, id:List<DeleteCartItem>): Single<DeleteCartItemResponse> {
        // Each cart item becomes one request DTO that carries only its id, in the same order. An
        // empty input sends an empty list.
        var ab = ArrayList<DeleteCartItemRequestDTO>()
        id.forEach() {i->
            ab.add(DeleteCartItemRequestDTO(i.id))
        }
        // Mapping runs only on success; an error from the Single passes through unmapped.
        return enelNetwork.deleteItemCart(
            token,
            userAgent,methodUser,
            ab
        ).map(::toDeleteItemCartModel)
    }


}
