/*
 * Implements EnelApiService by forwarding each call to one of several injected EnelNetworkApi
 * clients, one per backend area such as e-payment, drafts and files, e-notify, supplies, outages,
 * tracking, feedback and uservice. Each override calls a single method on a single client and
 * returns that client's Single or Maybe unchanged. Nothing here maps data, catches errors,
 * schedules threads or keeps state between calls, so callers handle subscribing and errors. The
 * real work is putting the arguments in order, because each client method expects the token,
 * client credentials, method user and user agent in its own sequence.
 */
package com.lorrivia.mobile.edistribuzione.datasouce.network.enel

import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddCartItemRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddCartItemResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddDraftRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddDraftResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ChangePasswordRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckTalvelioRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckTalvelioResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckEmailRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckPasswordRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckVersionResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpForPODResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ComplianceStatusResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CreateShoppingCartResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DailyLoadProfileResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteCartItemRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteCartItemResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteDraftResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteFileResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteSubscriptionENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteSubscriptionENotifyResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DownloadFileResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EPinRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EPinResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EndOutageProcessRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EndOutageProcessResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenerateFullUserSMSRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenerateFullUserSMSResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCAPResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCAPsSuppliesResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCartItemsResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCitiesSuppliesResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetComuneResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDetailTrackingBasicUserResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDetailTrackingDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDetailTrackingResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDialogInfoResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDraftByIDResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDraftListResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetInvoicesRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetInvoicesResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetOutagesInfoResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFReceiptUrlResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetProvincesSuppliesResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSiglaProvinciaResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSubscriptionsENotifyResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSuppliesRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSuppliesResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSurveyOutageResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetTrackingListResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserDataRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserDataResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserInfoResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceCAPsResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceCommonsResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceProvincesResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceToponymResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.LeadToAccountRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.LeadToAccountResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.MonthlyLoadProfileResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.MonthlyTimeOfUseResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.NextOutageProcessRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.NextOutageProcessResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.OpenMeterPlanResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.PaymentRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.PaymentResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.QueryOpenMeterPlanRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.QuerySendCsvRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ReadingsProductionInputResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ReadingsResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterFullRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterLightRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterLightResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ResetPswCheckCodeRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ResetPswCheckEmailRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendComplianceStatusRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendComplianceStatusResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendCsvResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendEnergyWithDrawnRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendEnergyWithDrawnResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFeedbackRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFeedbackResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendOpenMeterPlanResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendSurveyOutageRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendSurveyOutageResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SetPasswordRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.StartOutageProcessRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.StartOutageProcessResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateDraftRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateDraftResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdatePrimaryPhoneRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateUserDataRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UploadFileResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionAllServicesENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionAllServicesENotifyResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionENotifyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionENotifyResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateFullUserSMSRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateFullUserSMSResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidatePodRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidatePodResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateSMSRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateSMSResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.VerificaOTPEmailRequestDto

import io.reactivex.Maybe
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * All eleven constructor parameters have the same type, EnelNetworkApi, so the compiler cannot
 * catch two swapped clients where this class is built. Which backend serves a call depends only on
 * which field each method reads, so moving a method to another field sends it to another client.
 */
class EnelNetworkDataSourceImpl(
    private val apiServiceMock: EnelNetworkApi,
    private val apiService: EnelNetworkApi,
    private val apiServiceSalesforce: EnelNetworkApi,
    private val apiServiceApiUrl: EnelNetworkApi,
    private val apiServiceENotify: EnelNetworkApi,
    private val apiServiceUservice: EnelNetworkApi,
    private val apiServiceFeedback: EnelNetworkApi,
    private val apiServiceTracking: EnelNetworkApi,
    private val apiServiceEPayment: EnelNetworkApi,
    private val apiServiceOutages: EnelNetworkApi,
    private val apiServiceSupplies: EnelNetworkApi
) : EnelApiService {
    /**
     * The e-payment client takes methodUser before userAgent, the reverse of this signature, so
     * the two are swapped when forwarding. The whole item list is handed over in one call; an
     * empty list is passed on without a check.
     */
    override fun addCartItem(
        token: String,
        userAgent: String,
        methodUser: String,
        addCartItemRequestDTO: List<AddCartItemRequestDTO>
    ): Single<AddCartItemResponseDTO> {
        // Same swap as in every other e-payment call whose signature lists userAgent first: token,
        // then methodUser, then userAgent, then the body.
        return apiServiceEPayment.addCartItem(token, methodUser, userAgent, addCartItemRequestDTO)
    }

    /**
     * The drafts client wants token, then client credentials, then methodUser before userAgent,
     * with the body last. The signature puts the body before the credentials, so the arguments are
     * reordered here.
     */
    override fun addDraft(
        token: String,
        userAgent: String,
        methodUser: String,
        addDraftRequestDTO: AddDraftRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<AddDraftResponseDTO> {
        return apiServiceApiUrl.addDraft(
            token,
            clientID,
            clientSecret,
            methodUser,
            userAgent,
            addDraftRequestDTO
        )
    }


    /**
     * Arguments go to the general client in the order they are declared, with no reordering.
     */
    override fun changePassword(
        token: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        changePasswordRequestDto: ChangePasswordRequestDto
    ): Single<BasicResponseDto> {
        return apiService.changePassword(token, userAgent, clientID, clientSecret, changePasswordRequestDto)
    }

    /**
     * The token may be null and is passed on as is, with no check here. Unlike addDraft on the
     * same client, this endpoint takes userAgent before methodUser, so each forward here follows
     * its target method and not its neighbour.
     */
    override fun checkTalvelio(
        token: String?,
        userAgent: String,
        methodUser: String,
        checkTalvelioRequestDTO: CheckTalvelioRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<CheckTalvelioResponseDTO> {
        return apiServiceApiUrl.checkTalvelio(token, clientID, clientSecret, userAgent, methodUser, checkTalvelioRequestDTO)
    }

    /**
     * Sends no token. On the e-notify client the credentials come first, then userAgent, then the
     * body. checkPassword, ePin, leadToAccountContact, registerFull, registerLight,
     * updatePrimaryPhone and verificaOTPEmail use the same shape.
     */
    override fun checkEmail(
        userAgent: String,
        emailRequestDto: CheckEmailRequestDto,
        clientID: String,
        clientSecret: String
    ): Single<BasicResponseDto> {
        return apiServiceENotify.checkEmail(clientID, clientSecret, userAgent, emailRequestDto)
    }

    override fun checkPassword(
        userAgent: String,
        checkPasswordRequestDto: CheckPasswordRequestDto,
        clientID: String,
        clientSecret: String
    ): Single<BasicResponseDto> {
        // Credentials move ahead of userAgent, as in checkEmail.
        return apiServiceENotify.checkPassword(clientID, clientSecret,userAgent, checkPasswordRequestDto)
    }

    /**
     * No token or body; only the user agent and client credentials are sent, in declared order.
     */
    override fun checkVersion(
        userAgent: String,
        clientID: String,
        clientSecret: String
    ): Single<CheckVersionResponseDTO> {
        return apiService.checkVersion(userAgent, clientID, clientSecret)
    }

    /**
     * Same call order as checkTalvelio: userAgent before methodUser.
     */
    override fun compilationHelp(
        token: String,
        userAgent: String,
        methodUser: String,
        compilationHelpRequestDTO: CompilationHelpRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<CompilationHelpResponseDTO> {
        // The request DTO type is shared with compilationHelpForPOD; only the endpoint and the
        // response type differ.
        return apiServiceApiUrl.compilationHelp(token, clientID, clientSecret, userAgent, methodUser, compilationHelpRequestDTO)
    }

    /**
     * Takes the same CompilationHelpRequestDTO as compilationHelp and the same argument order, but
     * returns CompilationHelpForPODResponseDTO. Mixing the two methods up compiles only where the
     * caller's expected type allows it.
     */
    override fun compilationHelpForPOD(
        token: String,
        userAgent: String,
        methodUser: String,
        compilationHelpRequestDTO: CompilationHelpRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<CompilationHelpForPODResponseDTO> {
        return apiServiceApiUrl.compilationHelpForPOD(token, clientID, clientSecret, userAgent, methodUser, compilationHelpRequestDTO)
    }

    /**
     * No body; only token, methodUser and userAgent are sent, with the last two swapped from the
     * signature order.
     */
    override fun createShoppingCart(
        token: String,
        userAgent: String,
        methodUser: String
    ): Single<CreateShoppingCartResponseDTO> {
        return apiServiceEPayment.createShoppingCart(token, methodUser, userAgent)
    }

    /**
     * draftID and lastModifiedDate are forwarded as plain strings, so their format is whatever the
     * caller supplies; nothing is parsed or checked here. Credentials are moved ahead of
     * methodUser and userAgent.
     */
    override fun deleteDraft(
        token: String,
        userAgent: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        draftID: String,
        lastModifiedDate: String
    ): Single<DeleteDraftResponseDTO> {
        return apiServiceApiUrl.deleteDraft(
            token,
            clientID,
            clientSecret,
            methodUser,
            userAgent,
            draftID,
            lastModifiedDate
        )
    }

    /**
     * Takes a contentDocumentID, while downloadFile takes a contentVersionID; the two identifiers
     * are distinct parameters and must not be swapped between these calls.
     */
    override fun deleteFile(
        token: String,
        userAgent: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        contentDocumentID: String
    ): Single<DeleteFileResponseDTO> {
        return apiServiceApiUrl.deleteFile(
            token,
            clientID,
            clientSecret,
            methodUser,
            userAgent,
            contentDocumentID
        )
    }

    /**
     * The client method is named deleteCartItem. Despite its name, the parameter id is a list of
     * request DTOs, forwarded whole with methodUser and userAgent swapped.
     */
    override fun deleteItemCart(
        token: String,
        userAgent: String,
        methodUser: String,
        id: List<DeleteCartItemRequestDTO>
    ): Single<DeleteCartItemResponseDTO> {
        return apiServiceEPayment.deleteCartItem(token, methodUser, userAgent, id)
    }

    /**
     * Returns a Maybe of a list, so a caller must handle completion with no value as well as
     * success and error. On the e-notify client the order is credentials, token, userAgent, the
     * three xPLT header values in declared order, then the body.
     */
    override fun deleteSubscription(
        token: String,
        userAgent: String,
        xPLTSessionId: String,
        xPLTUserId: String,
        xPLTSolutionUser: String,
        deleteSubscriptionENotifyRequestDTO: DeleteSubscriptionENotifyRequestDTO,
        clientID: String,
        clientSecret: String
    ): Maybe<List<DeleteSubscriptionENotifyResponseDTO>> {
        return apiServiceENotify.deleteSubscription(
            clientID,
            clientSecret,
            token,
            userAgent,
            xPLTSessionId,
            xPLTUserId,
            xPLTSolutionUser,
            deleteSubscriptionENotifyRequestDTO
        )
    }

    /**
     * Unlike downloadInvoice, this returns a parsed DTO rather than raw bytes; the file is
     * identified by contentVersionID.
     */
    override fun downloadFile(
        token: String,
        userAgent: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        contentVersionID: String
    ): Single<DownloadFileResponseDTO> {
        return apiServiceApiUrl.downloadFile(
            token,
            clientID,
            clientSecret,
            methodUser,
            userAgent,
            contentVersionID
        )
    }

    /**
     * Returns the raw OkHttp ResponseBody, so the caller reads the invoice bytes itself and has to
     * close the body when done. invoiceId and invoiceYear may be null and are forwarded unchanged.
     */
    override fun downloadInvoice(
        token: String,
        userAgent: String,
        methodUser: String,
        invoiceId: String?,
        invoiceYear: String?
    ): Single<ResponseBody> {
        return apiServiceEPayment.downloadInvoice(token, methodUser, userAgent, invoiceId, invoiceYear)
    }

    /**
     * No token is sent; the credentials come first, then userAgent and the body.
     */
    override fun ePin(
        userAgent: String,
        ePinRequestDTO: EPinRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<EPinResponseDTO> {
        return apiServiceENotify.ePin(
            clientID, clientSecret, userAgent, ePinRequestDTO
        )
    }

    /**
     * The outages client takes its parameters in exactly this signature's order, so nothing is
     * rearranged. The nullable token is forwarded without a check; startOutageProcess,
     * nextOutageProcess, sendSurveyOutage, getOutagesInfo and getSurveyOutage follow the same
     * pattern.
     */
    override fun endOutageProcess(
        token: String?,
        methodUser: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        endOutageProcessRequestDTO: EndOutageProcessRequestDTO
    ): Single<EndOutageProcessResponseDTO> {
        return apiServiceOutages.endOutageProcess(
            token,
            methodUser,
            userAgent,
            clientID,
            clientSecret,
            endOutageProcessRequestDTO
        )
    }

    /**
     * Pairs with validateFullUserSMS on the same general client; both pass token, userAgent,
     * credentials and body in declared order.
     */
    override fun generateFullUserSMS(
        token: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        generateFullUserSMSRequestDTO: GenerateFullUserSMSRequestDTO
    ): Single<GenerateFullUserSMSResponseDTO> {
        return apiService.generateFullUserSMS(token, userAgent, clientID, clientSecret, generateFullUserSMSRequestDTO)
    }

    /**
     * Looks up by an istat code on the general client and sends no userAgent. getCAPsSupplies and
     * getUserviceCAPs take the same kind of code but reach other clients and need methodUser and
     * userAgent.
     */
    override fun getCAP(
        token: String,
        clientID: String,
        clientSecret: String,
        istat: String
    ): Single<GetCAPResponseDto> {
        return apiService.getCAP(token, clientID, clientSecret, istat)
    }

    /**
     * The supplies client wants methodUser before userAgent, so those two are swapped; the
     * credentials already sit in the order the client expects.
     */
    override fun getCAPsSupplies(
        token: String,
        clientID: String,
        clientSecret: String,
        userAgent: String,
        methodUser: String,
        codiceIstatComune: String
    ): Single<GetCAPsSuppliesResponseDTO> {
        return apiServiceSupplies.getCAPsSupplies(token, clientID, clientSecret, methodUser, userAgent, codiceIstatComune)
    }

    /**
     * This signature already lists methodUser before userAgent, matching the e-payment client, so
     * the arguments pass straight through.
     */
    override fun getCartItems(
        token: String,
        methodUser: String,
        userAgent: String,
        shoppingCartID: String
    ): Single<GetCartItemsResponseDTO> {
        return apiServiceEPayment.getCartItems(token, methodUser, userAgent, shoppingCartID)
    }

    /**
     * Same swap of userAgent and methodUser as getCAPsSupplies, with the province code last.
     */
    override fun getCitiesSupplies(
        token: String,
        clientID: String,
        clientSecret: String,
        userAgent: String,
        methodUser: String,
        codiceProvincia: String
    ): Single<GetCitiesSuppliesResponseDTO> {
        return apiServiceSupplies.getCitiesSupplies(token, clientID, clientSecret, methodUser, userAgent, codiceProvincia)
    }

    /**
     * Passed straight through. yearMonth is an opaque string, so the caller must build it in the
     * format the backend expects.
     */
    override fun getComplianceStatus(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        pod: String,
        yearMonth: String
    ): Single<ComplianceStatusResponseDTO> {
        return apiServiceSupplies.getComplianceStatus(token, methodUser, clientID, clientSecret, pod, yearMonth)
    }

    /**
     * The sigla string is forwarded unchanged as the lookup key.
     */
    override fun getComune(
        token: String,
        clientID: String,
        clientSecret: String,
        sigla: String
    ): Single<GetComuneResponseDto> {
        return apiService.getComune(token, clientID, clientSecret, sigla)
    }

    /**
     * Passed in declared order. rangeDateFrom, rangeDateTo and magnitude are opaque strings, with
     * no date parsing or range check here; getMonthlyLoadProfile and getMonthlyTimeOfUse have the
     * same shape.
     */
    override fun getDailyLoadProfile(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        pod: String,
        rangeDateFrom: String,
        rangeDateTo: String,
        magnitude: String
    ): Single<DailyLoadProfileResponseDto> {
        return apiServiceSupplies.getDailyLoadProfile(token, methodUser, clientID, clientSecret, pod, rangeDateFrom, rangeDateTo, magnitude)
    }

    /**
     * The tracking client takes methodUser before userAgent, so they are swapped;
     * getTrackingBasicUser and getTrackingList do the same.
     */
    override fun getDetailTracking(
        token: String,
        userAgent: String,
        methodUser: String,
        getDetailTrackingDTO: GetDetailTrackingDTO
    ): Single<GetDetailTrackingResponseDTO> {
        return apiServiceTracking.getDetailTracking(token, methodUser, userAgent, getDetailTrackingDTO)
    }

    /**
     * The feedback client receives no client credentials, only a nullable token, userAgent and the
     * two query strings.
     */
    override fun getDialogInfo(
        token: String?,
        userAgent: String,
        process: String,
        scope: String
    ): Single<GetDialogInfoResponseDTO> {
        return apiServiceFeedback.getDialogInfo(token, userAgent, process, scope)
    }

    /**
     * The signature already matches the drafts client order (credentials, methodUser, userAgent),
     * so the arguments pass straight through.
     */
    override fun getDraftByID(
        token: String,
        clientID: String,
        clientSecret: String,
        methodUser: String,
        userAgent: String,
        draftID: String
    ): Single<GetDraftByIDResponseDTO> {
        return apiServiceApiUrl.getDraftByID(
            token,
            clientID,
            clientSecret,
            methodUser,
            userAgent,
            draftID
        )
    }

    /**
     * draftStatus may be null and is forwarded as is, while reqType is required.
     */
    override fun getDraftList(
        token: String,
        clientID: String,
        clientSecret: String,
        methodUser: String,
        userAgent: String,
        reqType: String,
        draftStatus: String?
    ): Single<GetDraftListResponseDTO> {
        return apiServiceApiUrl.getDraftList(
            token,
            clientID,
            clientSecret,
            methodUser,
            userAgent,
            reqType,
            draftStatus
        )
    }

    /**
     * Passed straight through; the signature already puts methodUser before userAgent.
     */
    override fun getInvoices(
        token: String,
        methodUser: String,
        userAgent: String,
        getInvoicesRequestDTO: GetInvoicesRequestDTO
    ): Single<GetInvoicesResponseDTO> {
        return apiServiceEPayment.getInvoices(token, methodUser, userAgent, getInvoicesRequestDTO)
    }

    /**
     * Same argument list and order as getDailyLoadProfile; only the endpoint and the response DTO
     * differ.
     */
    override fun getMonthlyLoadProfile(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        pod: String,
        rangeDateFrom: String,
        rangeDateTo: String,
        magnitude: String
    ): Single<MonthlyLoadProfileResponseDto> {
        return apiServiceSupplies.getMonthlyLoadProfile(token, methodUser, clientID, clientSecret, pod, rangeDateFrom, rangeDateTo, magnitude)
    }

    /**
     * Same shape as the load-profile calls, forwarded in declared order.
     */
    override fun getMonthlyTimeOfUse(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        pod: String,
        rangeDateFrom: String,
        rangeDateTo: String,
        magnitude: String
    ): Single<MonthlyTimeOfUseResponseDto> {
        return apiServiceSupplies.getMonthlyTimeOfUse(token, methodUser,clientID, clientSecret, pod, rangeDateFrom, rangeDateTo, magnitude)
    }

    /**
     * Sent through the e-notify client with the credentials moved ahead of the token.
     * getSendOpenMeterPlan, by contrast, goes through the general client.
     */
    override fun getOpenMeterPlan(
        token: String,
        userAgent: String,
        queryOpenMeterPlanRequestDto: QueryOpenMeterPlanRequestDto,
        clientID: String,
        clientSecret: String
    ): Single<OpenMeterPlanResponseDto> {
        return apiServiceENotify.getOpenMeterPlan(
            clientID, clientSecret, token, userAgent, queryOpenMeterPlanRequestDto
        )
    }

    /**
     * Straight pass-through to the outages client; the POD string is sent unchanged and the token
     * may be null.
     */
    override fun getOutagesInfo(
        token: String?,
        methodUser: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        pod: String
    ): Single<GetOutagesInfoResponseDTO> {
        return apiServiceOutages.getOutagesInfo(token, methodUser, userAgent, clientID, clientSecret, pod)
    }

    /**
     * Reuses GetPDFUrlRequestDTO, the same request type as getPDFUrl, but reaches a different
     * endpoint and returns GetPDFReceiptUrlResponseDTO. The signature order already matches the
     * client.
     */
    override fun getPDFReceiptUrl(
        token: String,
        clientID: String,
        clientSecret: String,
        userAgent: String,
        methodUser: String,
        getPDFReceiptUrlRequestDTO: GetPDFUrlRequestDTO
    ): Single<GetPDFReceiptUrlResponseDTO> {
        return apiServiceApiUrl.getPDFReceiptUrl(
            token,
            clientID,
            clientSecret,
            userAgent,
            methodUser,
            getPDFReceiptUrlRequestDTO
        )
    }

    override fun getPDFUrl(
        token: String,
        clientID: String,
        clientSecret: String,
        userAgent: String,
        methodUser: String,
        getPDFUrlRequestDTO: GetPDFUrlRequestDTO
    ): Single<GetPDFUrlResponseDTO> {
        // The signature order matches the client here too, so there is no reordering.
        return apiServiceApiUrl.getPDFUrl(token, clientID, clientSecret, userAgent, methodUser, getPDFUrlRequestDTO)
    }

    /**
     * No filter argument; only the auth values are sent, with methodUser and userAgent swapped.
     */
    override fun getProvincesSupplies(
        token: String,
        clientID: String,
        clientSecret: String,
        userAgent: String,
        methodUser: String
    ): Single<GetProvincesSuppliesResponseDTO> {
        return apiServiceSupplies.getProvincesSupplies(token, clientID, clientSecret, methodUser, userAgent)
    }

    /**
     * Passed in declared order; the date range strings are not checked or parsed here.
     */
    override fun getReadings(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        pod: String,
        rangeDateFrom: String,
        rangeDateTo: String
    ): Single<ReadingsResponseDto> {
        return apiServiceSupplies.getReadings(token, methodUser, clientID, clientSecret, pod, rangeDateFrom, rangeDateTo)
    }

    /**
     * Forwarded to the client method getProductionInputReadings, whose name differs from this
     * override; the arguments are the same as for getReadings.
     */
    override fun getReadingsProductionInput(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        pod: String,
        rangeDateFrom: String,
        rangeDateTo: String
    ): Single<ReadingsProductionInputResponseDTO> {
        return apiServiceSupplies.getProductionInputReadings(token, methodUser, clientID, clientSecret, pod, rangeDateFrom, rangeDateTo)
    }

    /**
     * Despite the get prefix, this sends a request body; the arguments pass in declared order
     * without a userAgent.
     */
    override fun getSendComplianceStatus(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        sendCompilanceStatusRequestDTO: SendComplianceStatusRequestDTO
    ): Single<SendComplianceStatusResponseDTO> {
        return apiServiceSupplies.getSendComplianceStatus(token, methodUser, clientID, clientSecret, sendCompilanceStatusRequestDTO)
    }

    /**
     * Sends a request DTO in declared order; no userAgent is part of this call.
     */
    override fun getSendCsv(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        querySendCsvRequestDto: QuerySendCsvRequestDto
    ): Single<SendCsvResponseDto> {
        return apiServiceSupplies.getSendCsv(token, methodUser, clientID, clientSecret, querySendCsvRequestDto)
    }

    /**
     * Same shape as getSendCsv: token, methodUser, credentials and body, with no reordering.
     */
    override fun getSendEnergyWithDrawn(
        token: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        sendEnergyWithDrawnRequestDTO: SendEnergyWithDrawnRequestDTO
    ): Single<SendEnergyWithDrawnResponseDTO> {
        return apiServiceSupplies.getSendEnergyWithDrawn(token, methodUser, clientID, clientSecret, sendEnergyWithDrawnRequestDTO)
    }

    /**
     * Goes through the general client, not the e-notify one used by getOpenMeterPlan. The
     * credentials come first, then token, userAgent, documentId and userId.
     */
    override fun getSendOpenMeterPlan(
        token: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        documentId: String,
        userId: String
    ): Single<SendOpenMeterPlanResponseDto> {
        return apiService.getSendOpenMeterPlan(clientID, clientSecret, token, userAgent,documentId, userId)
    }

    /**
     * Only the token and credentials are sent; there is no filter or body.
     */
    override fun getSiglaProvincia(
        token: String,
        clientID: String,
        clientSecret: String
    ): Single<GetSiglaProvinciaResponseDto> {
        return apiService.getSiglaProvincia(token, clientID, clientSecret)
    }

    /**
     * Returns a Single, unlike the delete and upsert subscription calls, which return Maybe.
     */
    override fun getSubscriptions(
        token: String,
        userAgent: String,
        xPLTSessionId: String,
        xPLTUserId: String,
        xPLTSolutionUser: String,
        clientID: String,
        clientSecret: String
    ): Single<GetSubscriptionsENotifyResponseDTO> {
        return apiServiceENotify.getSubscriptions(
            xPLTUserId,
            clientID,
            clientSecret,
            token,
            userAgent,
            xPLTSessionId,
            xPLTUserId,
            xPLTSolutionUser
        )
    }

    /**
     * Sends no userAgent or methodUser; just the token, credentials and request DTO, in declared
     * order.
     */
    override fun getSupplies(
        token: String,
        clientID: String,
        clientSecret: String,
        getSuppliesRequestDTO: GetSuppliesRequestDTO
    ): Single<GetSuppliesResponseDTO> {
        return apiServiceSupplies.getSupplies(token, clientID, clientSecret, getSuppliesRequestDTO)
    }

    /**
     * Straight pass-through with a nullable token; there is no body or filter.
     */
    override fun getSurveyOutage(
        token: String?,
        methodUser: String,
        userAgent: String,
        clientID: String,
        clientSecret: String
    ): Single<GetSurveyOutageResponseDTO> {
        return apiServiceOutages.getSurveyOutage(token, methodUser, userAgent, clientID, clientSecret)
    }

    /**
     * trackingId may be null and is forwarded unchanged; methodUser and userAgent are swapped for
     * the tracking client.
     */
    override fun getTrackingBasicUser(
        token: String,
        userAgent: String,
        methodUser: String,
        trackingId: String?
    ): Single<GetDetailTrackingBasicUserResponseDTO> {
        return apiServiceTracking.getTrackingBasicUser(token, methodUser, userAgent, trackingId)
    }

    /**
     * Every filter and paging value is a nullable string forwarded as is, so a caller that has
     * numeric page values converts them first; only methodUser and userAgent are reordered.
     */
    override fun getTrackingList(
        token: String,
        userAgent: String,
        methodUser: String,
        status: String?,
        dateFrom: String?,
        dateTo: String?,
        pageNumber: String?,
        pageSize: String?,
        sortOrder: String?
    ): Single<GetTrackingListResponseDTO> {
        return apiServiceTracking.getTrackingList(
            token,
            methodUser,
            userAgent,
            status,
            dateFrom,
            dateTo,
            pageNumber,
            pageSize,
            sortOrder
        )
    }

    /**
     * The token parameter is named auth here; it is placed after the credentials, followed by
     * userAgent and the body.
     */
    override fun getUserData(
        auth: String,
        userAgent: String,
        getUserDataRequestDTO: GetUserDataRequestDto,
        clientID: String,
        clientSecret: String

    ): Single<GetUserDataResponseDto> {
        return apiServiceENotify.getUserData(clientID, clientSecret, auth, userAgent, getUserDataRequestDTO)
    }

    /**
     * The one call routed through apiServiceSalesforce, and it sends nothing but the token.
     */
    override fun getUserInfo(
        token: String
    ): Single<GetUserInfoResponseDTO> {
        return apiServiceSalesforce.getUserInfo(token)
    }

    /**
     * The uservice client takes credentials, then methodUser, then userAgent, so the signature's
     * userAgent-first order is rearranged. The other three uservice calls below do the same.
     */
    override fun getUserviceCAPs(
        token: String,
        userAgent: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        istatCode: String
    ): Single<GetUserviceCAPsResponseDTO> {
        return apiServiceUservice.getUserviceCAPs(token, clientID, clientSecret, methodUser, userAgent, istatCode)
    }

    /**
     * Same reordering as getUserviceCAPs, with the province code last.
     */
    override fun getUserviceCommons(
        token: String,
        userAgent: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        provinceCode: String
    ): Single<GetUserviceCommonsResponseDTO> {
        return apiServiceUservice.getUserviceCommons(token, clientID, clientSecret, methodUser, userAgent, provinceCode)
    }

    /**
     * No filter; only the auth values, reordered for the uservice client.
     */
    override fun getUserviceProvinces(
        token: String,
        userAgent: String,
        methodUser: String,
        clientID: String,
        clientSecret: String
    ): Single<GetUserviceProvincesResponseDTO> {
        return apiServiceUservice.getUserviceProvinces(token, clientID, clientSecret, methodUser, userAgent)
    }

    /**
     * Same argument set and reordering as getUserviceProvinces.
     */
    override fun getUserviceToponym(
        token: String,
        userAgent: String,
        methodUser: String,
        clientID: String,
        clientSecret: String
    ): Single<GetUserviceToponymResponseDTO> {
        return apiServiceUservice.getUserviceToponym(token, clientID, clientSecret, methodUser, userAgent)
    }

    /**
     * No token; the credentials move ahead of userAgent as in the other e-notify calls without a
     * token.
     */
    override fun leadToAccountContact(
        userAgent: String,
        leadToAccountDto: LeadToAccountRequestDto,
        clientID: String,
        clientSecret: String
    ): Single<LeadToAccountResponseDto> {
        return apiServiceENotify.leadToAccountContact(clientID, clientSecret, userAgent, leadToAccountDto)
    }

    /**
     * Straight pass-through to the outages client, in the same order as startOutageProcess and
     * endOutageProcess.
     */
    override fun nextOutageProcess(
        token: String?,
        methodUser: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        nextOutageProcessRequestDTO: NextOutageProcessRequestDTO
    ): Single<NextOutageProcessResponseDTO> {
        return apiServiceOutages.nextOutageProcess(
            token,
            methodUser,
            userAgent,
            clientID,
            clientSecret,
            nextOutageProcessRequestDTO
        )
    }

    /**
     * The whole list of payment DTOs is forwarded in one call; the signature order already matches
     * the e-payment client.
     */
    override fun payment(
        token: String,
        methodUser: String,
        userAgent: String,
        paymentRequestDTO: List<PaymentRequestDTO>
    ): Single<PaymentResponseDTO> {
        return apiServiceEPayment.payment(token, methodUser, userAgent, paymentRequestDTO)
    }

    /**
     * Returns the generic BasicResponseDto, while registerLight returns its own response type.
     * Both put the credentials first.
     */
    override fun registerFull(
        userAgent: String,
        registerFullRequestDTO: RegisterFullRequestDto,
        clientID: String,
        clientSecret: String
    ): Single<BasicResponseDto> {
        return apiServiceENotify.registerFull(clientID, clientSecret, userAgent, registerFullRequestDTO)
    }

    /**
     * Same argument order as registerFull, but the response is RegisterLightResponseDto.
     */
    override fun registerLight(
        userAgent: String,
        registerLightRequestDTO: RegisterLightRequestDto,
        clientID: String,
        clientSecret: String
    ): Single<RegisterLightResponseDto> {
        return apiServiceENotify.registerLight(clientID, clientSecret, userAgent, registerLightRequestDTO)
    }

    /**
     * Sends no token, only userAgent, the credentials and the body, in declared order;
     * resetPswCheckEmail and setPassword have the same shape.
     */
    override fun resetPswCheckCode(
        userAgent: String,
        clientID: String,
        clientSecret: String,
        resetPswCheckCodeRequestDto: ResetPswCheckCodeRequestDto
    ): Single<BasicResponseDto> {
        return apiService.resetPswCheckCode(userAgent, clientID, clientSecret, resetPswCheckCodeRequestDto)
    }

    /**
     * Same shape as resetPswCheckCode, with a different request DTO.
     */
    override fun resetPswCheckEmail(
        userAgent: String,
        clientID: String,
        clientSecret: String,
        resetPswCheckEmailRequestDto: ResetPswCheckEmailRequestDto
    ): Single<BasicResponseDto> {
        return apiService.resetPswCheckEmail(userAgent, clientID, clientSecret, resetPswCheckEmailRequestDto)
    }

    /**
     * The signature order matches the drafts client for this endpoint (userAgent before
     * methodUser), so it passes straight through.
     */
    override fun sendDraft(
        token: String,
        clientID: String,
        clientSecret: String,
        userAgent: String,
        methodUser: String,
        sendDraftRequestDTO: SendDraftRequestDTO
    ): Single<SendDraftResponseDTO> {
        return apiServiceApiUrl.sendDraft(token, clientID, clientSecret, userAgent, methodUser, sendDraftRequestDTO)
    }

    /**
     * Uses the drafts client but sends no token or methodUser; the credentials lead, followed by
     * userAgent and the body.
     */
    override fun sendFOC(
        userAgent: String,
        sendFOCRequestDTO: SendFOCRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<SendFOCResponseDTO> {
        return apiServiceApiUrl.sendFOC(clientID, clientSecret, userAgent, sendFOCRequestDTO)
    }

    /**
     * Like getDialogInfo, no client credentials are sent, and the nullable token is forwarded
     * unchanged.
     */
    override fun sendFeedback(
        token: String?,
        userAgent: String,
        sendFeedbackRequestDTO: SendFeedbackRequestDTO
    ): Single<SendFeedbackResponseDTO> {
        return apiServiceFeedback.sendFeedback(token, userAgent, sendFeedbackRequestDTO)
    }

    /**
     * Straight pass-through with a nullable token, in the outages client's order.
     */
    override fun sendSurveyOutage(
        token: String?,
        methodUser: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        sendSurveyOutageRequestDTO: SendSurveyOutageRequestDTO
    ): Single<SendSurveyOutageResponseDTO> {
        return apiServiceOutages.sendSurveyOutage(
            token,
            methodUser,
            userAgent,
            clientID,
            clientSecret,
            sendSurveyOutageRequestDTO
        )
    }


    /**
     * Sends no token; the arguments go in declared order to the general client.
     */
    override fun setPassword(
        userAgent: String,
        clientID: String,
        clientSecret: String,
        setPasswordRequestDto: SetPasswordRequestDto
    ): Single<BasicResponseDto> {
        return apiService.setPassword(userAgent, clientID, clientSecret, setPasswordRequestDto)
    }

    /**
     * The first of the outage process calls in this class, with start, next and end sharing one
     * argument order.
     */
    override fun startOutageProcess(
        token: String?,
        methodUser: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        startOutageProcessRequestDTO: StartOutageProcessRequestDTO
    ): Single<StartOutageProcessResponseDTO> {
        return apiServiceOutages.startOutageProcess(
            token,
            methodUser,
            userAgent,
            clientID,
            clientSecret,
            startOutageProcessRequestDTO
        )
    }

    /**
     * The body moves from before the credentials to the end, and methodUser goes ahead of
     * userAgent, matching addDraft.
     */
    override fun updateDraft(
        token: String,
        userAgent: String,
        methodUser: String,
        updateDraftRequestDTO: UpdateDraftRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<UpdateDraftResponseDTO> {
        return apiServiceApiUrl.updateDraft(
            token,
            clientID,
            clientSecret,
            methodUser,
            userAgent,
            updateDraftRequestDTO
        )
    }

    /**
     * No token; the credentials come first, then userAgent and the body.
     */
    override fun updatePrimaryPhone(
        userAgent: String,
        primaryPhoneRequestDto: UpdatePrimaryPhoneRequestDto,
        clientID: String,
        clientSecret: String
    ): Single<BasicResponseDto> {
        return apiServiceENotify.updatePrimaryPhone(clientID, clientSecret, userAgent, primaryPhoneRequestDto)
    }

    /**
     * Passed in declared order to the general client, with the token first.
     */
    override fun updateUserData(
        token: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        updateUserDataRequestDto: UpdateUserDataRequestDto
    ): Single<BasicResponseDto> {
        return apiService.updateUserData(token, userAgent, clientID, clientSecret, updateUserDataRequestDto)
    }

    /**
     * The file part and the two RequestBody fields are built by the caller and forwarded untouched
     * as multipart parts. draftID links the upload to a draft, so that draft must exist on the
     * backend.
     */
    override fun uploadFile(
        token: String,
        userAgent: String,
        methodUser: String,
        clientID: String,
        clientSecret: String,
        file: MultipartBody.Part,
        draftID: RequestBody,
        fileTypology: RequestBody
    ): Single<UploadFileResponseDTO> {
        return apiServiceApiUrl.uploadFile(
            token,
            clientID,
            clientSecret,
            methodUser,
            userAgent,
            file,
            draftID,
            fileTypology
        )
    }

    /**
     * Returns a Maybe of a list, like deleteSubscription, and uses the same e-notify order:
     * credentials, token, userAgent, the three xPLT values, then the body.
     */
    override fun upsertSubscription(
        token: String,
        userAgent: String,
        xPLTSessionId: String,
        xPLTUserId: String,
        xPLTSolutionUser: String,
        upsertSubscriptionENotifyRequestDTO: UpsertSubscriptionENotifyRequestDTO,
        clientID: String,
        clientSecret: String
    ): Maybe<List<UpsertSubscriptionENotifyResponseDTO>> {
        return apiServiceENotify.upsertSubscription(
            clientID,
            clientSecret, token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser, upsertSubscriptionENotifyRequestDTO
        )
    }

    /**
     * Same argument order and Maybe result as upsertSubscription, with the all-services request
     * and response types.
     */
    override fun upsertSubscriptionAllServices(
        token: String,
        userAgent: String,
        xPLTSessionId: String,
        xPLTUserId: String,
        xPLTSolutionUser: String,
        upsertSubscriptionAllServicesENotifyRequestDTO: UpsertSubscriptionAllServicesENotifyRequestDTO,
        clientID: String,
        clientSecret: String
    ): Maybe<List<UpsertSubscriptionAllServicesENotifyResponseDTO>> {
        return apiServiceENotify.upsertSubscriptionAllServices(
            clientID,
            clientSecret, token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser, upsertSubscriptionAllServicesENotifyRequestDTO
        )
    }

    /**
     * The second half of the pair with generateFullUserSMS; the arguments go in declared order.
     */
    override fun validateFullUserSMS(
        token: String,
        userAgent: String,
        clientID: String,
        clientSecret: String,
        validateFullUserSMSRequestDTO: ValidateFullUserSMSRequestDTO
    ): Single<ValidateFullUserSMSResponseDTO> {
        return apiService.validateFullUserSMS(token, userAgent, clientID, clientSecret, validateFullUserSMSRequestDTO)
    }

    /**
     * Sends no userAgent or methodUser; the token, credentials and POD request are forwarded in
     * declared order.
     */
    override fun validatePOD(
        token: String,
        validatePODRequestDto: ValidatePodRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<ValidatePodResponseDTO> {
        return apiServiceSupplies.validatePOD(token, clientID, clientSecret, validatePODRequestDto)
    }

    /**
     * The only call here with neither a token nor a userAgent; just the credentials and the body
     * are sent.
     */
    override fun validateSMS(
        validateSMSRequestDTO: ValidateSMSRequestDTO,
        clientID: String,
        clientSecret: String
    ): Single<ValidateSMSResponseDTO> {
        return apiServiceENotify.validateSMS(clientID, clientSecret, validateSMSRequestDTO)
    }

    /**
     * No token; the credentials come first, then userAgent and the OTP request body.
     */
    override fun verificaOTPEmail(
        userAgent: String,
        verificaOTPEmailRequestDto: VerificaOTPEmailRequestDto,
        clientID: String,
        clientSecret: String
    ): Single<BasicResponseDto> {
        return apiServiceENotify.verificaOTPEmail(clientID, clientSecret, userAgent, verificaOTPEmailRequestDto)
    }

}
