/*
 * Saves changes to a draft request through EnelApiService and returns a reduced
 * UpdateDraftResponse. updateDraft copies the request type and every field of the optional
 * UpdateDraft body into UpdateDraftRequestDTO. It passes the caller's token, user agent and method
 * user before that DTO and two values decrypted from constant strings by SecurityUtil.decryptIt
 * after it, then maps the reply through the companion extension. The repository keeps no state of
 * its own, so each call is independent of the others.
 */
package app.enel.repository

import api.DraftUpdateApi
import app.crypto.SecurityUtil
import app.model.UpdateDraft
import app.response.UpdateDraftResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateDraftBodyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateDraftRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateDraftResponseDTO
import io.reactivex.Single

/**
 * Only the injected EnelApiService is held; each updateDraft call builds a new request object and
 * a new Single, so calls share nothing.
 */
class UpdateDraftRepository constructor(
    private val enelNetwork: EnelApiService,
) : DraftUpdateApi {
    /**
     * When updateDraftBody is null, every ?. access yields null, so a body DTO is still sent with
     * all its fields null rather than no body at all; reqType is copied unchanged in either case.
     * The body arguments are positional and must follow UpdateDraftBodyDTO's constructor order
     * exactly. Where neighbouring parameters share a type, a swapped pair would still compile and
     * send values under the wrong names, so a new field must go in at the matching position.
     * Errors from the network call pass through the Single untouched, because only successful
     * replies reach map.
     */
    override fun updateDraft(
        token: String,
        userAgent: String,
        methodUser: String,
        updateDraft: UpdateDraft
    ): Single<UpdateDraftResponse> = enelNetwork.updateDraft(
        token, userAgent, methodUser, UpdateDraftRequestDTO(
            updateDraft.reqType,
            UpdateDraftBodyDTO(
                updateDraft.updateDraftBody?.draftID,
                updateDraft.updateDraftBody?.pod,
                updateDraft.updateDraftBody?.requestID,
                updateDraft.updateDraftBody?.address,
                updateDraft.updateDraftBody?.distance,
                updateDraft.updateDraftBody?.dueToDemolition,
                updateDraft.updateDraftBody?.phone,
                updateDraft.updateDraftBody?.category,
                updateDraft.updateDraftBody?.emailAddress,
                updateDraft.updateDraftBody?.channel,
                updateDraft.updateDraftBody?.note,
                updateDraft.updateDraftBody?.status,
                updateDraft.updateDraftBody?.acceptanceFlag,
                updateDraft.updateDraftBody?.connectionContributionLossFlag,
                updateDraft.updateDraftBody?.lastModifiedDate,
                updateDraft.updateDraftBody?.applicantTitle,
                updateDraft.updateDraftBody?.otherTitle,
                updateDraft.updateDraftBody?.implantTypology,
                updateDraft.updateDraftBody?.splitPayment,
                updateDraft.updateDraftBody?.technicalReference,
                updateDraft.updateDraftBody?.customerPresence,
                updateDraft.updateDraftBody?.checkAcknowledgement,
                updateDraft.updateDraftBody?.provinceDescription,
                updateDraft.updateDraftBody?.provinceSigle,
                updateDraft.updateDraftBody?.commonDescription,
                updateDraft.updateDraftBody?.commonIstat,
                updateDraft.updateDraftBody?.cap,
                updateDraft.updateDraftBody?.toponym,
                updateDraft.updateDraftBody?.toponymLabel,
                updateDraft.updateDraftBody?.civicNumber,
                updateDraft.updateDraftBody?.location,
                updateDraft.updateDraftBody?.provinceDescriptionDelivery,
                updateDraft.updateDraftBody?.provinceSigleDelivery,
                updateDraft.updateDraftBody?.commonDescriptionDelivery,
                updateDraft.updateDraftBody?.commonIstatDelivery,
                updateDraft.updateDraftBody?.capDelivery,
                updateDraft.updateDraftBody?.toponymDelivery,
                updateDraft.updateDraftBody?.toponymDeliveryLabel,
                updateDraft.updateDraftBody?.addressDelivery,
                updateDraft.updateDraftBody?.civicNumberDelivery,
                updateDraft.updateDraftBody?.locationDelivery,
                updateDraft.updateDraftBody?.useType,
                updateDraft.updateDraftBody?.propertyType,
                updateDraft.updateDraftBody?.tension,
                updateDraft.updateDraftBody?.powerNeed,
                updateDraft.updateDraftBody?.otherPowerNeed,
                updateDraft.updateDraftBody?.powerNeedWithLimitationFlag,
                updateDraft.updateDraftBody?.nationCodeDelivery,
                updateDraft.updateDraftBody?.pressoDelivery,
                updateDraft.updateDraftBody?.internal,
                updateDraft.updateDraftBody?.other,
                updateDraft.updateDraftBody?.cellulareTecnico,
                updateDraft.updateDraftBody?.customer,
                updateDraft.updateDraftBody?.workMotivation,
                updateDraft.updateDraftBody?.workDate,
                updateDraft.updateDraftBody?.requestMotivation,
                updateDraft.updateDraftBody?.docDownloaded,
                updateDraft.updateDraftBody?.liftPeople,
                updateDraft.updateDraftBody?.podStatusCes,
                updateDraft.updateDraftBody?.subdivisionNumber,
                updateDraft.updateDraftBody?.startDate,
                updateDraft.updateDraftBody?.endDate,
                updateDraft.updateDraftBody?.startHour,
                updateDraft.updateDraftBody?.endHour,
                updateDraft.updateDraftBody?.switchImplantManager,
                updateDraft.updateDraftBody?.nameSurnameReferent,
                updateDraft.updateDraftBody?.telephoneReferent,
                updateDraft.updateDraftBody?.businessNameReferent
            )
        ),
        SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw=="),
        SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
    ).map { it.toUpdateDraftModel() }

    /**
     * Holds the DTO-to-model conversion as an extension function that other code can reach through
     * the companion.
     */
    companion object {
        /**
         * Only four reply fields are carried over, by position. errorCode and errorDescription are
         * copied without being checked, so a reply that reports an error still arrives as a
         * successful emission and leaves the error in those fields for the caller.
         */
        fun UpdateDraftResponseDTO.toUpdateDraftModel(): UpdateDraftResponse =
            UpdateDraftResponse(errorCode, errorDescription, draftID, lastModifiedDate)
    }
}
