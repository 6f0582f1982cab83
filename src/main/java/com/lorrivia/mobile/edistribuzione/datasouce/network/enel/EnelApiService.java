/*
 * Declares the app's remote calls: accounts, passwords and registration, supply and address
 * lookups, drafts and file attachments, tracking, outage reports, e-notify subscriptions, cart and
 * payments, invoices, readings and load profiles. Each method takes plain String context values,
 * sometimes with a request DTO or list, and returns an RxJava Single. The three subscription
 * changes return a Maybe instead, which delivers a list, completes empty, or fails. The context
 * values key, token, platformOS, appVersion and lang recur, but which of them a method takes, and
 * where, varies from method to method.
 */
package com.lorrivia.mobile.edistribuzione.datasouce.network.enel;

import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddCartItemRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddCartItemResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddDraftRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AddDraftResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ChangePasswordRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckTalvelioRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckTalvelioResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckEmailRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckPasswordRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckVersionResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpForPODResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ComplianceStatusResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CreateShoppingCartResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DailyLoadProfileResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteCartItemRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteCartItemResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteDraftResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteFileResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteSubscriptionENotifyRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteSubscriptionENotifyResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DownloadFileResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EPinRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EPinResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EndOutageProcessRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EndOutageProcessResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenerateFullUserSMSRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenerateFullUserSMSResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCAPResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCAPsSuppliesResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCartItemsResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCitiesSuppliesResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetComuneResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDetailTrackingBasicUserResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDetailTrackingDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDetailTrackingResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDialogInfoResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDraftByIDResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDraftListResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetInvoicesRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetInvoicesResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetOutagesInfoResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFReceiptUrlResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetProvincesSuppliesResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSiglaProvinciaResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSubscriptionsENotifyResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSuppliesRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSuppliesResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetSurveyOutageResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetTrackingListResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserDataRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserDataResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserInfoResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceCAPsResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceCommonsResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceProvincesResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceToponymResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.LeadToAccountRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.LeadToAccountResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.MonthlyLoadProfileResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.MonthlyTimeOfUseResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.NextOutageProcessRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.NextOutageProcessResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.OpenMeterPlanResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.PaymentRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.PaymentResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.QueryOpenMeterPlanRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.QuerySendCsvRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ReadingsProductionInputResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ReadingsResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterFullRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterLightRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterLightResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ResetPswCheckCodeRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ResetPswCheckEmailRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendComplianceStatusRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendComplianceStatusResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendCsvResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendEnergyWithDrawnRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendEnergyWithDrawnResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFeedbackRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFeedbackResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendOpenMeterPlanResponseDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendSurveyOutageRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendSurveyOutageResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SetPasswordRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.StartOutageProcessRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.StartOutageProcessResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateDraftRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateDraftResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdatePrimaryPhoneRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdateUserDataRequestDto;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UploadFileResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionAllServicesENotifyRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionAllServicesENotifyResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionENotifyRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpsertSubscriptionENotifyResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateFullUserSMSRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateFullUserSMSResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidatePodRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidatePodResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateSMSRequestDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateSMSResponseDTO;
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.VerificaOTPEmailRequestDto;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

/**
 * Most parameters are Strings, so the compiler cannot catch two of them passed in each other's
 * slot. Check each method's own order rather than copying a neighbour's. Key and token are absent
 * from some calls, and the body, appVersion and lang move between positions.
 */
public interface EnelApiService {

    /**
     * Carries no filter argument beyond the shared context strings. getUserviceToponym has the
     * very same parameter list, so a call routed to the wrong one of the two still compiles.
     */
    Single<GetUserviceProvincesResponseDTO> getUserviceProvinces(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang
    );

    /**
     * Here lang comes before the request body, which is last. The related addDraft and updateDraft
     * put the body fourth, followed by pod and lang, and omit appVersion.
     */
    Single<SendDraftResponseDTO> sendDraft(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            SendDraftRequestDTO body
    );

    /**
     * provincia follows lang here, whereas getCitiesSupplies puts provincia before lang. Both are
     * Strings, so moving a call between the two without reordering compiles and sends each value
     * in the other's slot.
     */
    Single<GetUserviceCommonsResponseDTO> getUserviceCommons(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            String provincia
    );

    /**
     * Same signature as getUserviceProvinces: key, token, platformOS, appVersion and lang, with no
     * selector.
     */
    Single<GetUserviceToponymResponseDTO> getUserviceToponym(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang
    );

    /**
     * The body is a List of PaymentRequestDTO, so one call carries any number of entries,
     * including none as far as the type allows. Unlike most calls, no appVersion or lang is
     * passed.
     */
    Single<PaymentResponseDTO> payment(
            String key,
            String token,
            String platformOS,
            List<PaymentRequestDTO> body
    );

    /**
     * Same shape as payment and deleteItemCart: key, token, platformOS and a List body, so several
     * items go in one request.
     */
    Single<AddCartItemResponseDTO> addCartItem(
            String key,
            String token,
            String platformOS,
            List<AddCartItemRequestDTO> body
    );

    /**
     * Reads the cart with no cart identifier argument. The only inputs are the context strings,
     * here including appVersion, which the list-based cart writes leave out.
     */
    Single<GetCartItemsResponseDTO> getCartItems(
            String key,
            String token,
            String platformOS,
            String appVersion
    );

    /**
     * Removal also takes a List, so several cart entries can be removed in one call, again without
     * appVersion.
     */
    Single<DeleteCartItemResponseDTO> deleteItemCart(
            String key,
            String token,
            String platformOS,
            List<DeleteCartItemRequestDTO> body
    );

    /**
     * Selects by num_POD, passed as the fourth String after platformOS. There is no appVersion, so
     * a value meant for appVersion placed here would compile and be sent as the POD.
     */
    Single<GetDialogInfoResponseDTO> getDialogInfo(
            String key,
            String token,
            String platformOS,
            String num_POD
    );

    /**
     * Shares getDialogInfo's exact parameter list, including num_POD last, but returns
     * GetDetailTrackingBasicUserResponseDTO. getDetailTracking instead selects through a request
     * DTO.
     */
    Single<GetDetailTrackingBasicUserResponseDTO> getTrackingBasicUser(
            String key,
            String token,
            String platformOS,
            String num_POD
    );

    /**
     * No token is passed, and the request body sits second, right after key and ahead of
     * platformOS and appVersion. The same key, body, platformOS, appVersion order is used by ePin,
     * checkPassword, checkEmail, verificaOTPEmail and updatePrimaryPhone.
     */
    Single<ValidatePodResponseDTO> validatePOD(
            String key,
            ValidatePodRequestDTO body,
            String platformOS,
            String appVersion
    );

    /**
     * generateFullUserSMS and validateFullUserSMS share one parameter order: key, token,
     * platformOS, appVersion, then the body. Each has its own request and response DTO types, and
     * neither takes lang.
     */
    Single<GenerateFullUserSMSResponseDTO> generateFullUserSMS(
            String key,
            String token,
            String platformOS,
            String appVersion,
            GenerateFullUserSMSRequestDTO body
    );

    /**
     * Follows validatePOD's order, with the body second and no token.
     */
    Single<EPinResponseDTO> ePin(
            String key,
            EPinRequestDTO body,
            String platformOS,
            String appVersion
    );

    /**
     * Same order as generateFullUserSMS, with the body last.
     */
    Single<ValidateFullUserSMSResponseDTO> validateFullUserSMS(
            String key,
            String token,
            String platformOS,
            String appVersion,
            ValidateFullUserSMSRequestDTO body
    );

    /**
     * resetPswCheckEmail, resetPswCheckCode and setPassword all take key, token, platformOS and a
     * body, with no appVersion. All three answer with BasicResponseDto, so callers read the
     * outcome from that shared type rather than from a call-specific response.
     */
    Single<BasicResponseDto> resetPswCheckEmail(
            String key,
            String token,
            String platformOS,
            ResetPswCheckEmailRequestDto body
    );

    /**
     * Identical shape to resetPswCheckEmail. Only the request DTO type differs, so the compiler
     * tells the two calls apart by the body alone.
     */
    Single<BasicResponseDto> resetPswCheckCode(
            String key,
            String token,
            String platformOS,
            ResetPswCheckCodeRequestDto body
    );

    /**
     * setPassword returns BasicResponseDto too. changePassword, by contrast, adds appVersion and
     * places the body last, after it.
     */
    Single<BasicResponseDto> setPassword(
            String key,
            String token,
            String platformOS,
            SetPasswordRequestDto body
    );

    /**
     * startOutageProcess, nextOutageProcess and endOutageProcess take the same six arguments in
     * the same order. Each ends with its own request DTO and returns its own response type.
     */
    Single<StartOutageProcessResponseDTO> startOutageProcess(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            StartOutageProcessRequestDTO body
    );

    /**
     * Same argument order as startOutageProcess; only the request and response types differ.
     */
    Single<NextOutageProcessResponseDTO> nextOutageProcess(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            NextOutageProcessRequestDTO body
    );

    /**
     * Same parameter order as the other two outage process calls, with lang just before the body.
     */
    Single<EndOutageProcessResponseDTO> endOutageProcess(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            EndOutageProcessRequestDTO body
    );

    /**
     * Checks a password without a token, in validatePOD's body-second order, and returns
     * BasicResponseDto.
     */
    Single<BasicResponseDto> checkPassword(
            String key,
            CheckPasswordRequestDto body,
            String platformOS,
            String appVersion
    );

    /**
     * The only supplies location lookup with no selector. getCitiesSupplies adds provincia and
     * getCAPsSupplies adds comune, each placed before lang.
     */
    Single<GetProvincesSuppliesResponseDTO> getProvincesSupplies(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang
    );

    /**
     * provincia comes before lang, the reverse of getUserviceCommons.
     */
    Single<GetCitiesSuppliesResponseDTO> getCitiesSupplies(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String provincia,
            String lang
    );

    /**
     * comune precedes lang, the same order getUserviceCAPs uses.
     */
    Single<GetCAPsSuppliesResponseDTO> getCAPsSupplies(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String comune,
            String lang
    );

    /**
     * Body second and no token, as in validatePOD; returns BasicResponseDto.
     */
    Single<BasicResponseDto> checkEmail(
            String key,
            CheckEmailRequestDto body,
            String platformOS,
            String appVersion
    );

    /**
     * Same key, body, platformOS, appVersion order as checkEmail, with BasicResponseDto as the
     * result.
     */
    Single<BasicResponseDto> verificaOTPEmail(
            String key,
            VerificaOTPEmailRequestDto body,
            String platformOS,
            String appVersion
    );

    /**
     * Takes only key, token and platformOS; appVersion is not part of this signature.
     */
    Single<CheckVersionResponseDTO> checkVersion(
            String key,
            String token,
            String platformOS
    );


    /**
     * Unusual order: token sits between key and the body, and platformOS and appVersion come after
     * the body.
     */
    Single<GetUserDataResponseDto> getUserData(
            String key,
            String token,
            GetUserDataRequestDto body,
            String platformOS,
            String appVersion
    );

    /**
     * No token, with the body second. updateUserData instead takes a token and puts the body last.
     */
    Single<BasicResponseDto> updatePrimaryPhone(
            String key,
            UpdatePrimaryPhoneRequestDto body,
            String platformOS,
            String appVersion
    );

    /**
     * No selector beyond the context strings, unlike getCAPsSupplies and getUserviceCAPs, which
     * take comune.
     */
    Single<GetCAPResponseDto> getCAP(
            String key,
            String token,
            String platformOS,
            String appVersion
    );

    /**
     * The body comes last, after appVersion, unlike setPassword, which has no appVersion.
     */
    Single<BasicResponseDto> changePassword(
            String key,
            String token,
            String platformOS,
            String appVersion,
            ChangePasswordRequestDto body
    );

    /**
     * The body comes fourth, before appVersion and lang. Putting appVersion in the fourth slot
     * fails to compile because that slot is a DTO, but appVersion and lang can still be swapped
     * silently.
     */
    Single<CheckTalvelioResponseDTO> checkTalvelio(
            String key,
            String token,
            String platformOS,
            CheckTalvelioRequestDTO body,
            String appVersion,
            String lang
    );

    /**
     * The query is carried entirely in GetInvoicesRequestDTO; no appVersion or lang is sent
     * alongside it.
     */
    Single<GetInvoicesResponseDTO> getInvoices(
            String key,
            String token,
            String platformOS,
            GetInvoicesRequestDTO body
    );

    /**
     * getPDFUrl and getPDFReceiptUrl take the same GetPDFUrlRequestDTO in the same argument order
     * and differ only in the response type. A request object built for one can therefore be passed
     * to the other without a compile error.
     */
    Single<GetPDFUrlResponseDTO> getPDFUrl(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            GetPDFUrlRequestDTO body
    );

    /**
     * Same parameters as getPDFUrl; the result is GetPDFReceiptUrlResponseDTO.
     */
    Single<GetPDFReceiptUrlResponseDTO> getPDFReceiptUrl(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            GetPDFUrlRequestDTO body
    );

    /**
     * pod, lang and serviceType follow appVersion, in that order. deleteDraft takes the same three
     * values as serviceType, pod, lang, so copying arguments between the two calls needs a
     * reordering the compiler will not enforce.
     */
    Single<GetDraftListResponseDTO> getDraftList(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String pod,
            String lang,
            String serviceType
            );

    /**
     * Despite the name, the only selector is pod, followed by lang; there is no separate
     * identifier argument.
     */
    Single<GetDraftByIDResponseDTO> getDraftByID(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String pod,
            String lang
    );

    /**
     * As with getInvoices, the query goes entirely in the request DTO, with key, token and
     * platformOS ahead of it.
     */
    Single<GetSuppliesResponseDTO> getSupplies(
            String key,
            String token,
            String platformOS,
            GetSuppliesRequestDTO body
    );

    /**
     * getReadings and getReadingsProductionInput both take pod, lang and period after appVersion.
     * All three are Strings, so this signature does not check the format of period.
     */
    Single<ReadingsResponseDto> getReadings(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String pod,
            String lang,
            String period
    );

    /**
     * Same parameters as getReadings, returning ReadingsProductionInputResponseDTO instead of
     * ReadingsResponseDto.
     */
    Single<ReadingsProductionInputResponseDTO> getReadingsProductionInput(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String pod,
            String lang,
            String period
    );

    /**
     * Despite the get prefix, this call carries a QuerySendCsvRequestDto body as its last argument
     * and returns SendCsvResponseDto.
     */
    Single<SendCsvResponseDto> getSendCsv(
            String key,
            String token,
            String platformOS,
            String appVersion,
            QuerySendCsvRequestDto body
    );

    /**
     * The body is fourth, followed by pod and lang. No appVersion is passed, as in updateDraft.
     */
    Single<AddDraftResponseDTO> addDraft(
            String key,
            String token,
            String platformOS,
            AddDraftRequestDTO body,
            String pod,
            String lang
    );

    /**
     * fileMetaInfo and metadataFields share the type RequestBody, so swapping them compiles without
     * complaint. Keep this exact order.
     */
    Single<UploadFileResponseDTO> uploadFile(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String pod,
            MultipartBody.Part file,
            RequestBody fileMetaInfo,
            RequestBody metadataFields);

    /**
     * Selects by fileId and also passes fileName, both Strings after appVersion. The result is a
     * DTO, unlike downloadInvoice, which returns the raw body.
     */
    Single<DownloadFileResponseDTO> downloadFile(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String fileId,
            String fileName);

    /**
     * Returns OkHttp's raw ResponseBody instead of a DTO, so the caller reads the bytes or stream
     * itself. The caller must also close the body when done, as OkHttp requires for every response
     * body.
     */
    Single<ResponseBody> downloadInvoice(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String fileId);

    /**
     * fileId precedes lang. Unlike downloadFile, no fileName is passed.
     */
    Single<DeleteFileResponseDTO> deleteFile(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String fileId,
            String lang
    );

    /**
     * Takes appVersion, which addDraft and updateDraft omit. The three trailing Strings are
     * serviceType, then pod, then lang.
     */
    Single<DeleteDraftResponseDTO> deleteDraft(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String serviceType,
            String pod,
            String lang
    );

    /**
     * Detail selection goes through GetDetailTrackingDTO rather than a POD string as in
     * getTrackingBasicUser.
     */
    Single<GetDetailTrackingResponseDTO> getDetailTracking(
            String key,
            String token,
            String platformOS,
            GetDetailTrackingDTO body
    );

    /**
     * lang comes before pod here, the reverse of getDraftByID's pod, lang order.
     */
    Single<ComplianceStatusResponseDTO> getComplianceStatus(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            String pod
    );

    /**
     * Carries a SendComplianceStatusRequestDTO as the last argument, after appVersion, with no
     * lang.
     */
    Single<SendComplianceStatusResponseDTO> getSendComplianceStatus(
            String key,
            String token,
            String platformOS,
            String appVersion,
            SendComplianceStatusRequestDTO body
    );

    /**
     * This has the same argument order as checkTalvelio, with the body ahead of appVersion
     * and lang.
     */
    Single<CompilationHelpResponseDTO> compilationHelp(
            String key,
            String token,
            String platformOS,
            CompilationHelpRequestDTO body,
            String appVersion,
            String lang
    );

    /**
     * Same parameter list as compilationHelp, including CompilationHelpRequestDTO as the body, but
     * returns CompilationHelpForPODResponseDTO. The request type alone does not tell the two calls
     * apart.
     */
    Single<CompilationHelpForPODResponseDTO> compilationHelpForPOD(
            String key,
            String token,
            String platformOS,
            CompilationHelpRequestDTO body,
            String appVersion,
            String lang
    );

    /**
     * Mirrors addDraft's parameter order, body then pod then lang, with no appVersion.
     */
    Single<UpdateDraftResponseDTO> updateDraft(
            String key,
            String token,
            String platformOS,
            UpdateDraftRequestDTO body,
            String pod,
            String lang
    );

    /**
     * pageNumber and itemNumber are Strings, so the caller must turn paging numbers into text. The
     * order after lang is status, type, pageNumber, itemNumber.
     */
    Single<GetTrackingListResponseDTO> getTrackingList(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            String status,
            String type,
            String pageNumber,
            String itemNumber

    );

    /**
     * Takes lang, pod and serviceType after appVersion. The three subscription changes below reuse
     * this prefix but insert the body before pod and serviceType.
     */
    Single<GetSubscriptionsENotifyResponseDTO> getSubscriptions(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            String pod,
            String serviceType
    );

    /**
     * Returns a Maybe of a List, so a subscriber gets a list, a completion with no value, or an
     * error. A subscriber that handles only success would miss the empty completion.
     */
    Maybe<List<UpsertSubscriptionENotifyResponseDTO>> upsertSubscription(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            UpsertSubscriptionENotifyRequestDTO body,
            String pod,
            String serviceType
    );

    /**
     * Same argument order and Maybe result as upsertSubscription, with its own request and
     * response DTOs.
     */
    Maybe<List<UpsertSubscriptionAllServicesENotifyResponseDTO>> upsertSubscriptionAllServices(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            UpsertSubscriptionAllServicesENotifyRequestDTO body,
            String pod,
            String serviceType
    );



    /**
     * Also a Maybe, with the body between lang and pod as in the two upsert calls.
     */
    Maybe<List<DeleteSubscriptionENotifyResponseDTO>> deleteSubscription(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            DeleteSubscriptionENotifyRequestDTO body,
            String pod,
            String serviceType
    );


    /**
     * lng comes before lat, both as Strings, so a swapped pair compiles and sends each coordinate
     * in the other's place. Numeric coordinates must be turned into text before the call.
     */
    Single<GetOutagesInfoResponseDTO> getOutagesInfo(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lng,
            String lat
    );

    /**
     * Selects by pod after platformOS, with no appVersion or lang.
     */
    Single<GetComuneResponseDto> getComune(
            String key,
            String token,
            String platformOS,
            String pod
    );

    /**
     * Takes only key, token and platformOS, with no province or pod argument.
     */
    Single<GetSiglaProvinciaResponseDto> getSiglaProvincia(
            String key,
            String token,
            String platformOS
    );

    /**
     * Sends the survey body last, after lang.
     */
    Single<SendSurveyOutageResponseDTO> sendSurveyOutage(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String lang,
            SendSurveyOutageRequestDTO body
    );

    /**
     * Selects by outageID after appVersion. Unlike sendSurveyOutage, no lang is passed.
     */
    Single<GetSurveyOutageResponseDTO> getSurveyOutage(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String outageID
    );

    /**
     * The only argument is token; no key, platform or version is passed.
     */
    Single<GetUserInfoResponseDTO> getUserInfo(
            String token
    );

    /**
     * Same order as getCAPsSupplies, with comune before lang.
     */
    Single<GetUserviceCAPsResponseDTO> getUserviceCAPs(
            String key,
            String token,
            String platformOS,
            String appVersion,
            String comune,
            String lang
    );

    /**
     * Despite the get prefix, this carries a SendEnergyWithDrawnRequestDTO body as the last
     * argument, with no lang.
     */
    Single<SendEnergyWithDrawnResponseDTO> getSendEnergyWithDrawn(
            String key,
            String token,
            String platformOS,
            String appVersion,
            SendEnergyWithDrawnRequestDTO body
    );

    /**
     * Takes only key, token and platformOS, with no body.
     */
    Single<CreateShoppingCartResponseDTO> createShoppingCart(
            String key,
            String token,
            String platformOS
    );

    /**
     * No key: token comes first and a separate enpowerAuthToken comes last, so these two token
     * Strings must not be swapped. from_mmyyyy and to_mmyyyy are free Strings whose names mark a
     * month-and-year form; nothing here checks it.
     */
    Single<MonthlyLoadProfileResponseDto> getMonthlyLoadProfile(
            String token,
            String platformOS,
            String appVersion,
            String fiscalCode,
            String pod,
            String from_mmyyyy,
            String to_mmyyyy,
            String enpowerAuthToken
    );

    /**
     * Same order as getMonthlyLoadProfile, but the range parameters are named for a day-month-year
     * form.
     */
    Single<DailyLoadProfileResponseDto> getDailyLoadProfile(
            String token,
            String platformOS,
            String appVersion,
            String fiscalCode,
            String pod,
            String from_ddmmyyyy,
            String to_ddmmyyyy,
            String enpowerAuthToken
    );

    /**
     * Takes key, token, the body, then platformOS and appVersion. getSendOpenMeterPlan, by
     * contrast, has no key and passes fiscalCode and pod as Strings.
     */
    Single<OpenMeterPlanResponseDto> getOpenMeterPlan(
            String key,
            String token,
            QueryOpenMeterPlanRequestDto body,
            String platformOS,
            String appVersion
    );

    /**
     * Same leading token, platformOS, appVersion, fiscalCode, pod order as the load profile calls,
     * but without a date range. The last parameter is enpowerauthtoken.
     */
    Single<SendOpenMeterPlanResponseDto> getSendOpenMeterPlan(
            String token,
            String platformOS,
            String appVersion,
            String fiscalCode,
            String pod,
            String enpowerauthtoken
    );

    /**
     * Identical parameter list to getMonthlyLoadProfile, so a call meant for one compiles against
     * the other; only the response type differs.
     */
    Single<MonthlyTimeOfUseResponseDto> getMonthlyTimeOfUse(
            String token,
            String platformOS,
            String appVersion,
            String fiscalCode,
            String pod,
            String from_mmyyyy,
            String to_mmyyyy,
            String enpowerAuthToken
    );

    /**
     * Needs no token: only key, platformOS and the feedback body.
     */
    Single<SendFeedbackResponseDTO> sendFeedback(
            String key,
            String platformOS,
            SendFeedbackRequestDTO body
    );

    /**
     * No key: token comes first, then the body, then platformOS and appVersion. registerLight,
     * registerFull and sendFOC use the same order.
     */
    Single<LeadToAccountResponseDto> leadToAccountContact(
            String token,
            LeadToAccountRequestDto body,
            String platformOS,
            String appVersion
    );


    /**
     * Same token, body, platformOS, appVersion order as leadToAccountContact.
     */
    Single<RegisterLightResponseDto> registerLight(
            String token,
            RegisterLightRequestDto body,
            String platformOS,
            String appVersion
    );

    /**
     * Same order as registerLight, but the result is the generic BasicResponseDto.
     */
    Single<BasicResponseDto> registerFull(
            String token,
            RegisterFullRequestDto body,
            String platformOS,
            String appVersion
    );

    /**
     * Same token-first order as registerLight, with its own request and response DTOs.
     */
    Single<SendFOCResponseDTO> sendFOC(
            String token,
            SendFOCRequestDTO body,
            String platformOS,
            String appVersion
    );

    /**
     * Takes neither key nor token: only the body, platformOS and appVersion.
     */
    Single<ValidateSMSResponseDTO> validateSMS(
            ValidateSMSRequestDTO body,
            String platformOS,
            String appVersion
    );

    /**
     * Key and token come first and the body comes last, after appVersion, as in changePassword.
     */
    Single<BasicResponseDto> updateUserData(
            String key,
            String token,
            String platformOS,
            String appVersion,
            UpdateUserDataRequestDto body
    );

}
