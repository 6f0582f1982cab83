/*
 * Turns a draft-by-ID network call into the app's GetDraftByIdResponse model. getDraftByID casts
 * the injected service to its concrete implementation and adds two values decrypted by
 * SecurityUtil. It then calls the network and maps the resulting Single through the companion's
 * toModel. toModel copies the top-level error fields and every field of the nested data DTO into
 * the response model, so a missing nested DTO still yields a data object full of nulls. The only
 * state is the injected service, which no method changes.
 */
package app.enel.repository

import app.crypto.SecurityUtil
import app.response.DraftFileItem
import app.response.GetDraftByIdData
import app.response.GetDraftByIdResponse
import api.DraftApi
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelNetworkDataSourceImpl
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDraftByIDResponseDTO
import io.reactivex.Single

/**
 * Holds only the injected service and no mutable state, so each getDraftByID call is independent
 * of earlier ones.
 */
class DraftDetailRepository(private val enelNetwork: EnelApiService) : DraftApi {

    companion object {
        /**
         * Pure mapping with no I/O. It sits in the companion and is internal, so getDraftByID can
         * pass it as ::toModel to Single.map and other code in the module can call it directly on
         * a DTO. Each output field comes from the same-named DTO field, with these renames:
         * draftId to draftID, requestId to requestID, files to fileList and data to
         * getDraftByIDData.
         */
        internal fun toModel(dto: GetDraftByIDResponseDTO): GetDraftByIdResponse {
            // The error fields come from the top-level DTO and are copied whether or not the
            // nested data is present, so a caller still sees the error when getDraftByIDDataDTO is
            // null.
            val errorCode = dto.errorCode
            val errorDescription = dto.errorDescription
            // Every read below uses a safe call, so a null getDraftByIDDataDTO makes each of these
            // locals null instead of throwing. For example, a response with only errorCode set
            // maps to a GetDraftByIdData whose fields are all null and whose fileList is empty.
            val reqType = dto.getDraftByIDDataDTO?.reqType
            val draftId = dto.getDraftByIDDataDTO?.draftID
            val pod = dto.getDraftByIDDataDTO?.pod
            val requestId = dto.getDraftByIDDataDTO?.requestID
            val address = dto.getDraftByIDDataDTO?.address
            val distance = dto.getDraftByIDDataDTO?.distance
            val dueToDemolition = dto.getDraftByIDDataDTO?.dueToDemolition
            val phone = dto.getDraftByIDDataDTO?.phone
            val category = dto.getDraftByIDDataDTO?.category
            val emailAddress = dto.getDraftByIDDataDTO?.emailAddress
            val channel = dto.getDraftByIDDataDTO?.channel
            val note = dto.getDraftByIDDataDTO?.note
            val status = dto.getDraftByIDDataDTO?.status
            val acceptanceFlag = dto.getDraftByIDDataDTO?.acceptanceFlag
            val connectionContributionLossFlag = dto.getDraftByIDDataDTO?.connectionContributionLossFlag
            val lastModifiedDate = dto.getDraftByIDDataDTO?.lastModifiedDate
            // Unlike the other fields, the file list is never left null: a null fileList, or a
            // null nested DTO, gives emptyList(). Otherwise each file DTO becomes one
            // DraftFileItem with its seven fields copied, keeping count and order, so three files
            // in give three items in the same order.
            val files = dto.getDraftByIDDataDTO?.fileList
                ?.map { f ->
                    DraftFileItem(
                        contentDocumentID = f.contentDocumentID,
                        contentVersionID = f.contentVersionID,
                        fileTitle = f.fileTitle,
                        fileType = f.fileType,
                        fileName = f.fileName,
                        fileSize = f.fileSize,
                        fileTypology = f.fileTypology
                    )
                } ?: emptyList()
            // The remaining reads follow the same pattern. The Delivery-suffixed fields are
            // separate values from the unsuffixed address fields above and are copied
            // independently, with no fallback from one set to the other.
            val applicantTitle = dto.getDraftByIDDataDTO?.applicantTitle
            val otherTitle = dto.getDraftByIDDataDTO?.otherTitle
            val implantTypology = dto.getDraftByIDDataDTO?.implantTypology
            val splitPayment = dto.getDraftByIDDataDTO?.splitPayment
            val technicalReference = dto.getDraftByIDDataDTO?.technicalReference
            val customerPresence = dto.getDraftByIDDataDTO?.customerPresence
            val checkAcknowledgement = dto.getDraftByIDDataDTO?.checkAcknowledgement
            val provinceDescription = dto.getDraftByIDDataDTO?.provinceDescription
            val provinceSigle = dto.getDraftByIDDataDTO?.provinceSigle
            val commonDescription = dto.getDraftByIDDataDTO?.commonDescription
            val commonIstat = dto.getDraftByIDDataDTO?.commonIstat
            val cap = dto.getDraftByIDDataDTO?.cap
            val toponym = dto.getDraftByIDDataDTO?.toponym
            val toponymLabel = dto.getDraftByIDDataDTO?.toponymLabel
            val civicNumber = dto.getDraftByIDDataDTO?.civicNumber
            val location = dto.getDraftByIDDataDTO?.location
            val provinceDescriptionDelivery = dto.getDraftByIDDataDTO?.provinceDescriptionDelivery
            val provinceSigleDelivery = dto.getDraftByIDDataDTO?.provinceSigleDelivery
            val commonDescriptionDelivery = dto.getDraftByIDDataDTO?.commonDescriptionDelivery
            val commonIstatDelivery = dto.getDraftByIDDataDTO?.commonIstatDelivery
            val capDelivery = dto.getDraftByIDDataDTO?.capDelivery
            val toponymDelivery = dto.getDraftByIDDataDTO?.toponymDelivery
            val toponymDeliveryLabel = dto.getDraftByIDDataDTO?.toponymDeliveryLabel
            val addressDelivery = dto.getDraftByIDDataDTO?.addressDelivery
            val civicNumberDelivery = dto.getDraftByIDDataDTO?.civicNumberDelivery
            val locationDelivery = dto.getDraftByIDDataDTO?.locationDelivery
            val useType = dto.getDraftByIDDataDTO?.useType
            val propertyType = dto.getDraftByIDDataDTO?.propertyType
            val tension = dto.getDraftByIDDataDTO?.tension
            val powerNeed = dto.getDraftByIDDataDTO?.powerNeed
            val otherPowerNeed = dto.getDraftByIDDataDTO?.otherPowerNeed
            val powerNeedWithLimitationFlag = dto.getDraftByIDDataDTO?.powerNeedWithLimitationFlag
            val nationCodeDelivery = dto.getDraftByIDDataDTO?.nationCodeDelivery
            val pressoDelivery = dto.getDraftByIDDataDTO?.pressoDelivery
            val internal = dto.getDraftByIDDataDTO?.internal
            val other = dto.getDraftByIDDataDTO?.other
            val cellulareTecnico = dto.getDraftByIDDataDTO?.cellulareTecnico
            val customer = dto.getDraftByIDDataDTO?.customer
            val workMotivation = dto.getDraftByIDDataDTO?.workMotivation
            val workDate = dto.getDraftByIDDataDTO?.workDate
            val requestMotivation = dto.getDraftByIDDataDTO?.requestMotivation
            val docDownloaded = dto.getDraftByIDDataDTO?.docDownloaded
            val liftPeople = dto.getDraftByIDDataDTO?.liftPeople
            val subdivisionNumber = dto.getDraftByIDDataDTO?.subdivisionNumber
            val startDate = dto.getDraftByIDDataDTO?.startDate
            val endDate = dto.getDraftByIDDataDTO?.endDate
            val startHour = dto.getDraftByIDDataDTO?.startHour
            val endHour = dto.getDraftByIDDataDTO?.endHour
            val switchImplantManager = dto.getDraftByIDDataDTO?.switchImplantManager
            val nameSurnameReferent = dto.getDraftByIDDataDTO?.nameSurnameReferent
            val telephoneReferent = dto.getDraftByIDDataDTO?.telephoneReferent
            val businessNameReferent = dto.getDraftByIDDataDTO?.businessNameReferent

            // The data object is built unconditionally, even when every input is null, so
            // getDraftByIDData in the result is never null. Callers must inspect errorCode or the
            // individual fields to tell an empty response from a filled one.
            val data = GetDraftByIdData(
                reqType = reqType,
                draftID = draftId,
                pod = pod,
                requestID = requestId,
                address = address,
                distance = distance,
                dueToDemolition = dueToDemolition,
                phone = phone,
                category = category,
                emailAddress = emailAddress,
                channel = channel,
                note = note,
                status = status,
                acceptanceFlag = acceptanceFlag,
                connectionContributionLossFlag = connectionContributionLossFlag,
                lastModifiedDate = lastModifiedDate,
                fileList = files,
                applicantTitle = applicantTitle,
                otherTitle = otherTitle,
                implantTypology = implantTypology,
                splitPayment = splitPayment,
                technicalReference = technicalReference,
                customerPresence = customerPresence,
                checkAcknowledgement = checkAcknowledgement,
                provinceDescription = provinceDescription,
                provinceSigle = provinceSigle,
                commonDescription = commonDescription,
                commonIstat = commonIstat,
                cap = cap,
                toponym = toponym,
                toponymLabel = toponymLabel,
                civicNumber = civicNumber,
                location = location,
                provinceDescriptionDelivery = provinceDescriptionDelivery,
                provinceSigleDelivery = provinceSigleDelivery,
                commonDescriptionDelivery = commonDescriptionDelivery,
                commonIstatDelivery = commonIstatDelivery,
                capDelivery = capDelivery,
                toponymDelivery = toponymDelivery,
                toponymDeliveryLabel = toponymDeliveryLabel,
                addressDelivery = addressDelivery,
                civicNumberDelivery = civicNumberDelivery,
                locationDelivery = locationDelivery,
                useType = useType,
                propertyType = propertyType,
                tension = tension,
                powerNeed = powerNeed,
                otherPowerNeed = otherPowerNeed,
                powerNeedWithLimitationFlag = powerNeedWithLimitationFlag,
                nationCodeDelivery = nationCodeDelivery,
                pressoDelivery = pressoDelivery,
                internal = internal,
                other = other,
                cellulareTecnico = cellulareTecnico,
                customer = customer,
                workMotivation = workMotivation,
                workDate = workDate,
                requestMotivation = requestMotivation,
                docDownloaded = docDownloaded,
                liftPeople = liftPeople,
                subdivisionNumber = subdivisionNumber,
                startDate = startDate,
                endDate = endDate,
                startHour = startHour,
                endHour = endHour,
                switchImplantManager = switchImplantManager,
                nameSurnameReferent = nameSurnameReferent,
                telephoneReferent = telephoneReferent,
                businessNameReferent = businessNameReferent
            )

            // errorCode and errorDescription pass through unchanged. This method neither checks
            // them nor turns an error code into an exception, so an error reported in the body
            // still arrives as a successful Single value.
            return GetDraftByIdResponse(
                errorCode = errorCode,
                errorDescription = errorDescription,
                getDraftByIDData = data
            )
        }
    }

    /**
     * Precondition: enelNetwork must be an EnelNetworkDataSourceImpl. The call arguments are forwarded
     * unchanged apart from the two gateway values added below.
     */
    override fun getDraftByID(
        token: String,
        methodUser: String,
        userAgent: String,
        draftID: String
    ): Single<GetDraftByIdResponse> {
        // The interface type is not enough because getDraftByID is reached through the concrete
        // class. Any other EnelApiService implementation makes this line throw
        // ClassCastException when called, before any Single is returned.
        val network = enelNetwork as EnelNetworkDataSourceImpl
        // SecurityUtil.decryptIt runs for both literals when getDraftByID is invoked, not on
        // subscription, because Kotlin evaluates arguments before the call; the other four
        // arguments go through unchanged. map(::toModel) applies only to a success value. An error
        // from the network Single reaches the subscriber unchanged, while an exception thrown
        // inside toModel turns the Single into an error.
        return network.getDraftByID(
            token = token,
            clientID = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw=="),
            clientSecret = SecurityUtil.decryptIt("ICb8xBNnef9t8yC+BggbTOUoiPR/1wwQKhJJX0FBKrgAuWk6N2IUfj=="),
            methodUser = methodUser,
            userAgent = userAgent,
            draftID = draftID
        ).map(::toModel)
    }
}
