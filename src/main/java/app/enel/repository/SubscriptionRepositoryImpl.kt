/*
 * Maps four notification-subscription operations onto EnelApiService: delete, read, upsert, and
 * upsert across all services. Each method copies its domain model into request DTOs and forwards
 * the same five header values plus the companion's clientID and clientSecret. It then converts the
 * response DTOs back into response models through the companion's private converters. The two
 * credential values are computed once, during companion initialization, and every call shares
 * them. Optional lists handled with ?.map stay null instead of becoming empty lists, both in
 * requests and in responses.
 */
package app.enel.repository

import api.SubscriptionApi
import app.crypto.SecurityUtil
import app.model.DeleteSubscriptionENotify
import app.model.UpsertSubscriptionAllServicesENotify
import app.model.UpsertSubscriptionENotify
import app.response.ContactNotifyResponse
import app.response.DeleteSubscriptionENotifyResponse
import app.response.DelegationSubscriptionENotifyResponse
import app.response.GetSubscriptionsENotifyResponse
import app.response.ServiceENotifyResponse
import app.response.SubscriptionsENotifyResponse
import app.response.UpsertSubscriptionAllServicesENotifyResponse
import app.response.UpsertSubscriptionENotifyResponse
import app.response.UserNotifyResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ChannelInputAllServicesENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.Contact2ENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteSubscriptionENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteSubscriptionENotifyResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSubscriptionsENotifyResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SubscriptionsDeleteENotifyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SubscriptionsENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SubscriptionsENotifyResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionAllServicesENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionAllServicesENotifyResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionENotifyResponseDTO
import io.reactivex.Maybe
import io.reactivex.Single

class SubscriptionRepositoryImpl(
    private val enelNetwork: EnelApiService
) : SubscriptionApi {

    companion object {
        /**
         * Both values come from SecurityUtil.decryptIt at companion initialization and are reused
         * unchanged by all four requests. Their internal visibility makes them readable elsewhere
         * in the module.
         */
        internal val clientID = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        internal val clientSecret = SecurityUtil.decryptIt("lJw/p1Nuanmy+YEso81cSIZuzqCIdNaWDJ1H+XmSxiURiVq9Y8GFrc==")

        /**
         * Converts each delete outcome one to one, keeping the order and size of the list. An
         * empty list gives an empty list.
         */
        private fun toDeleteSubscriptionModels(it: List<DeleteSubscriptionENotifyResponseDTO>) =
            it.map { dto ->
                DeleteSubscriptionENotifyResponse(dto.userId, dto.serviceId, dto.outcome)
            }

        /**
         * Builds the read model field by field. A null user, services, subscriptions or
         * delegatedSubscriptions stays null. A present user with null contacts keeps contacts
         * null. Owned and delegated subscriptions both go through toSubscriptionModel.
         */
        private fun toSubscriptionsModel(it: GetSubscriptionsENotifyResponseDTO) =
            GetSubscriptionsENotifyResponse(
                it.user?.let { user ->
                    UserNotifyResponse(
                        user.userId,
                        user.firstName,
                        user.lastName,
                        user.companyName,
                        user.vatCode,
                        user.contacts?.map { contact ->
                            ContactNotifyResponse(contact.channel, contact.data)
                        }
                    )
                },
                it.services?.map { service ->
                    ServiceENotifyResponse(
                        service.serviceId, service.serviceName, service.availableChannels
                    )
                },
                it.subscriptions?.map { dto -> toSubscriptionModel(dto) },
                it.delegatedSubscriptions?.map { dto -> toSubscriptionModel(dto) }
            )

        // Shared by both regular and delegated subscriptions
        private fun toSubscriptionModel(dto: SubscriptionsENotifyResponseDTO) =
            SubscriptionsENotifyResponse(
                dto.userId,
                dto.serviceId,
                dto.selectedChannels,
                DelegationSubscriptionENotifyResponse(
                    dto.delegation?.delegateId,
                    dto.delegation?.startValidityDate
                ),
                dto.idSubscription
            )

        /**
         * Same one-to-one, order-preserving conversion as the delete converter, carrying userId,
         * serviceId and outcome for each entry.
         */
        private fun toUpsertSubscriptionModels(it: List<UpsertSubscriptionENotifyResponseDTO>) =
            it.map { dto ->
                UpsertSubscriptionENotifyResponse(dto.userId, dto.serviceId, dto.outcome)
            }

        /**
         * Mirrors the upsert converter for the all-services call, so the result list has exactly
         * as many entries as the response list.
         */
        private fun toUpsertAllServicesModels(it: List<UpsertSubscriptionAllServicesENotifyResponseDTO>) =
            it.map { dto ->
                UpsertSubscriptionAllServicesENotifyResponse(dto.userId, dto.serviceId, dto.outcome)
            }
    }

    /**
     * Sends the subscriptions to remove together with idDelegation and delegateId. The network
     * Maybe passes straight through, so if it completes empty, no list is emitted and the
     * converter never runs.
     */
    override fun deleteSubscription(
        token: String,
        userAgent: String,
        xPLTSessionId: String,
        xPLTUserId: String,
        xPLTSolutionUser: String,
        deleteSubscriptionENotify: DeleteSubscriptionENotify
    ): Maybe<List<DeleteSubscriptionENotifyResponse>> {
        return enelNetwork.deleteSubscription(
            token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser,
            DeleteSubscriptionENotifyRequestDTO(
                deleteSubscriptionENotify.subscriptions?.map {
                    // Each entry keeps only userId, serviceId and idSubscription. A null
                    // subscriptions list is sent as null.
                    SubscriptionsDeleteENotifyDTO(it.userId, it.serviceId, it.idSubscription)
                },
                deleteSubscriptionENotify.idDelegation,
                deleteSubscriptionENotify.delegateId
            ), clientID, clientSecret
        ).map { toDeleteSubscriptionModels(it) }
    }

    /**
     * Sends no body, only the five headers and the client credentials. The single response is
     * converted as a whole, so one emission gives one GetSubscriptionsENotifyResponse.
     */
    override fun getSubscriptions(
        token: String,
        userAgent: String,
        xPLTSessionId: String,
        xPLTUserId: String,
        xPLTSolutionUser: String
    ): Single<GetSubscriptionsENotifyResponse> {
        return enelNetwork.getSubscriptions(
            token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser, clientID, clientSecret
        ).map { toSubscriptionsModel(it) }
    }

    override fun upsertSubscription(
        token: String,
        userAgent: String,
        xPLTSessionId: String,
        xPLTUserId: String,
        xPLTSolutionUser: String,
        upsertSubscriptionENotify: UpsertSubscriptionENotify
    ): Maybe<List<UpsertSubscriptionENotifyResponse>> {
        // Copies the user identity fields, including taxCode, into the request. The user model
        // returned by getSubscriptions has no taxCode field.
        return enelNetwork.upsertSubscription(
            token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser,
            UpsertSubscriptionENotifyRequestDTO(
                upsertSubscriptionENotify.userId,
                upsertSubscriptionENotify.firstName,
                upsertSubscriptionENotify.lastName,
                upsertSubscriptionENotify.companyName,
                upsertSubscriptionENotify.vatCode,
                upsertSubscriptionENotify.taxCode,
                upsertSubscriptionENotify.contacts?.map {
                    Contact2ENotifyRequestDTO(it.channel, it.data)
                },
                upsertSubscriptionENotify.subscriptions?.map {
                    // Each requested subscription carries its selectedChannels and idSubscription.
                    // The trailing comma after this argument is valid Kotlin and adds no argument.
                    SubscriptionsENotifyRequestDTO(
                        it.userId, it.serviceId,
                        it.selectedChannels, it.idSubscription
                    )
                },
            ), clientID, clientSecret
        ).map { toUpsertSubscriptionModels(it) }
    }

    override fun upsertSubscriptionAllServices(
        token: String,
        userAgent: String,
        xPLTSessionId: String,
        xPLTUserId: String,
        xPLTSolutionUser: String,
        upsertSubscriptionAllServicesENotify: UpsertSubscriptionAllServicesENotify
    ): Maybe<List<UpsertSubscriptionAllServicesENotifyResponse>> {
        // Sets channel statuses for one user across the services named in listOfServices, which is
        // passed through unchanged. As with the other Maybe calls, an empty completion skips the
        // converter.
        return enelNetwork.upsertSubscriptionAllServices(
            token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser,
            UpsertSubscriptionAllServicesENotifyRequestDTO(
                upsertSubscriptionAllServicesENotify.userId,
                upsertSubscriptionAllServicesENotify.channelsInput?.map {
                    // Each channel input becomes one DTO pairing channelName with channelsStatus.
                    // A null channelsInput is sent as null.
                    ChannelInputAllServicesENotifyRequestDTO(
                        it.channelName, it.channelsStatus
                    )
                },
                upsertSubscriptionAllServicesENotify.listOfServices
            ), clientID, clientSecret
        ).map { toUpsertAllServicesModels(it) }
    }

}
