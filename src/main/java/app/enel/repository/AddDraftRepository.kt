/*
 * Turns an app-level AddDraft into the request DTO that the network service expects, sends it with
 * two values decrypted from fixed strings, and maps the reply back to an AddDraftResponse. Control
 * runs through addDraft. It decrypts the pair, copies each field of addDraftBody into an
 * AddDraftBodyDTO, calls enelNetwork.addDraft, and converts each emitted DTO with
 * mapAddDraftResponse. The repository holds no state beyond the injected service, so each call
 * stands on its own.
 */
package app.enel.repository

import api.DraftAddApi
import app.crypto.SecurityUtil
import app.model.AddDraft
import app.response.AddDraftResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddDraftBodyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddDraftRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddDraftResponseDTO
import io.reactivex.Single

/**
 * Repository for the add-draft service.
 */
class AddDraftRepository(private val enelNetwork: EnelApiService) : DraftAddApi {

    /**
     * Copies the four response fields one to one, without checking them. A reply that carries a
     * non-empty errorCode still arrives as a successful emission, so callers have to inspect
     * errorCode themselves.
     */
    private fun mapAddDraftResponse(addDraftResponseDto: AddDraftResponseDTO): AddDraftResponse {
        return AddDraftResponse(
            errorCode = addDraftResponseDto.errorCode,
            errorDescription = addDraftResponseDto.errorDescription,
            draftID = addDraftResponseDto.draftID,
            lastModifiedDate = addDraftResponseDto.lastModifiedDate
        )
    }

    /**
     * Returns the service Single mapped to AddDraftResponse. Any error that the service Single
     * emits passes through map unchanged, while each success is converted by mapAddDraftResponse.
     */
    override fun addDraft(
        token: String,
        userAgent: String,
        methodUser: String,
        addDraft: AddDraft,
    ): Single<AddDraftResponse> {
        // Both values are decrypted when addDraft is invoked, not when the returned Single is
        // subscribed. If decryptIt throws, the exception comes out of this call directly rather
        // than as an onError. The same two encrypted strings appear in UserviceCapsRepository and
        // UserviceCommonsRepository.
        val decryptedFirst =
            SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val decryptedSecond =
            SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
        // Each body field is read through addDraftBody?., so a null addDraftBody still yields a
        // non-null AddDraftBodyDTO whose fields are all null. The field names match except
        // emailAddress, which is sent as email. reqType is passed positionally as the first
        // constructor argument.
        val addDraftRequestDto = AddDraftRequestDTO(
            addDraft.reqType,
            AddDraftBodyDTO(
                pod = addDraft.addDraftBody?.pod,
                requestID = addDraft.addDraftBody?.requestID,
                address = addDraft.addDraftBody?.address,
                distance = addDraft.addDraftBody?.distance,
                dueToDemolition = addDraft.addDraftBody?.dueToDemolition,
                phone = addDraft.addDraftBody?.phone,
                category = addDraft.addDraftBody?.category,
                email = addDraft.addDraftBody?.emailAddress,
                channel = addDraft.addDraftBody?.channel,
                note = addDraft.addDraftBody?.note,
                status = addDraft.addDraftBody?.status,
                acceptanceFlag = addDraft.addDraftBody?.acceptanceFlag,
                connectionContributionLossFlag = addDraft.addDraftBody?.connectionContributionLossFlag,
                applicantTitle = addDraft.addDraftBody?.applicantTitle,
                otherTitle = addDraft.addDraftBody?.otherTitle,
                implantTypology = addDraft.addDraftBody?.implantTypology,
                splitPayment = addDraft.addDraftBody?.splitPayment,
                technicalReference = addDraft.addDraftBody?.technicalReference,
                customerPresence = addDraft.addDraftBody?.customerPresence,
                checkAcknowledgement = addDraft.addDraftBody?.checkAcknowledgement,
                provinceDescription = addDraft.addDraftBody?.provinceDescription,
                provinceSigle = addDraft.addDraftBody?.provinceSigle,
                commonDescription = addDraft.addDraftBody?.commonDescription,
                commonIstat = addDraft.addDraftBody?.commonIstat,
                cap = addDraft.addDraftBody?.cap,
                toponym = addDraft.addDraftBody?.toponym,
                toponymLabel = addDraft.addDraftBody?.toponymLabel,
                civicNumber = addDraft.addDraftBody?.civicNumber,
                location = addDraft.addDraftBody?.location,
                provinceDescriptionDelivery = addDraft.addDraftBody?.provinceDescriptionDelivery,
                provinceSigleDelivery = addDraft.addDraftBody?.provinceSigleDelivery,
                commonDescriptionDelivery = addDraft.addDraftBody?.commonDescriptionDelivery,
                commonIstatDelivery = addDraft.addDraftBody?.commonIstatDelivery,
                capDelivery = addDraft.addDraftBody?.capDelivery,
                toponymDelivery = addDraft.addDraftBody?.toponymDelivery,
                toponymDeliveryLabel = addDraft.addDraftBody?.toponymDeliveryLabel,
                addressDelivery = addDraft.addDraftBody?.addressDelivery,
                civicNumberDelivery = addDraft.addDraftBody?.civicNumberDelivery,
                locationDelivery = addDraft.addDraftBody?.locationDelivery,
                useType = addDraft.addDraftBody?.useType,
                propertyType = addDraft.addDraftBody?.propertyType,
                tension = addDraft.addDraftBody?.tension,
                powerNeed = addDraft.addDraftBody?.powerNeed,
                otherPowerNeed = addDraft.addDraftBody?.otherPowerNeed,
                powerNeedWithLimitationFlag = addDraft.addDraftBody?.powerNeedWithLimitationFlag,
                nationCodeDelivery = addDraft.addDraftBody?.nationCodeDelivery,
                pressoDelivery = addDraft.addDraftBody?.pressoDelivery,
                internal = addDraft.addDraftBody?.internal,
                other = addDraft.addDraftBody?.other,
                cellulareTecnico = addDraft.addDraftBody?.cellulareTecnico,
                customer = addDraft.addDraftBody?.customer,
                workMotivation = addDraft.addDraftBody?.workMotivation,
                workDate = addDraft.addDraftBody?.workDate,
                requestMotivation = addDraft.addDraftBody?.requestMotivation,
                docDownloaded = addDraft.addDraftBody?.docDownloaded,
                liftPeople = addDraft.addDraftBody?.liftPeople,
                podStatusCes = addDraft.addDraftBody?.podStatusCes,
                subdivisionNumber = addDraft.addDraftBody?.subdivisionNumber,
                startDate = addDraft.addDraftBody?.startDate,
                endDate = addDraft.addDraftBody?.endDate,
                startHour = addDraft.addDraftBody?.startHour,
                endHour = addDraft.addDraftBody?.endHour,
                switchImplantManager = addDraft.addDraftBody?.switchImplantManager,
                nameSurnameReferent = addDraft.addDraftBody?.nameSurnameReferent,
                telephoneReferent = addDraft.addDraftBody?.telephoneReferent,
                businessNameReferent = addDraft.addDraftBody?.businessNameReferent
            )
        )

        // The decrypted pair goes last, after the request DTO, to match the parameter order of that
        // method.
        return enelNetwork.addDraft(
            token,
            userAgent,
            methodUser,
            addDraftRequestDto,
            decryptedFirst,
            decryptedSecond
        )
            .map {
                // Runs once for each successful emission, converting the DTO before it reaches the
                // subscriber.
                mapAddDraftResponse(
                    it
                )
            }
    }
}
