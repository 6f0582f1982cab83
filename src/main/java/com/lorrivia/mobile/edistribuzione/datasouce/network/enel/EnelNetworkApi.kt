/*
 * Declares the Retrofit contract for the app's remote services. Each method binds one relative
 * HTTP path, and Retrofit turns each call into a request whose headers, query or path values and
 * JSON body come from the parameters. Most methods send client_id and client_secret, and many also
 * take Authorization, User-Agent and Method_User from the caller. Results come back as an RxJava
 * Single, or as a Maybe of a list for the three subscription writes. The three DELETE calls use
 * @HTTP with hasBody = true, because @DELETE does not accept a body.
 */
package com.lorrivia.mobile.edistribuzione.datasouce.network.enel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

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

interface EnelNetworkApi {

    companion object {
        const val ENDPOINT_URL = "https://app-api.example/"
        /**
         * Compile-time alias of ENDPOINT_URL, not a separate literal. It only diverges from the
         * root if it is given its own string, and every place that reads it must then be
         * recompiled.
         */
        const val ENDPOINT_URL_E_NOTIFY = ENDPOINT_URL
        const val ENDPOINT_URL_SUPPLIES = "https://measure-api.example/xs/misure/"
        const val ENDPOINT_URL_OUTAGES = "https://gateway.example/xs/guasti/api/app/"
        const val ENDPOINT_URL_TRACKING = "https://gateway.example/xs/custeng/api/"
        const val ENDPOINT_URL_FEEDBACK =  "https://gateway.example/xs/custeng/api/"
        const val ENDPOINT_URL_E_PAYMENT = "https://gateway.example/xs/epayment/api/manager/"
        const val ENDPOINT_URL_USERVICE = "https://platform-api.example/"
        const val ENDPOINT_URL_MOCK = "https://mock.example/"
        /**
         * Character-for-character duplicate of ENDPOINT_URL_USERVICE. Changing one without the
         * other splits requests that currently reach the same host.
         */
        const val ENDPOINT_API_URL = "https://platform-api.example/"
        const val ENDPOINT_SALESFORCE_URL = "https://portal.example/PortaleClienti/"

    }

    /* *********************************************************************************************
  * Metodi relativi a Preventivi Self Service . . . . . . . . . . . . . . . . . . . . . . . . . . .
  * ******************************************************************************************* */
    /**
     * Api: Verifica l'ammissibilità dell'utente al servizio dei Preventivi Self Service
     */
    @POST("checkElegibility")
    @Headers(
        "Content-Type: application/json"
    )
    fun checkTalvelio(
        @Header("Authorization") auth: String?,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Header("Method_User") methodUser: String,
        @Body checkTalvelioRequestDTO: CheckTalvelioRequestDTO
    ): Single<CheckTalvelioResponseDTO>

    /**
     * Api: Verifica la compatibilità della versione app installata.
     *
     * @return CheckVersionResponseDTO: Contiene informazioni relative alla compatibilità o
     * meno della versione app installata.
     */
    @GET("checkVersion")
    @Headers(
        "Method_User: GET_VERSION"
    )
    /**
     * Sends no Authorization header, only User-Agent and the client credentials, so no user token
     * is needed. Method_User is fixed to GET_VERSION by annotation. With no parameters, the
     * request always targets the bare checkVersion path. With Retrofit's RxJava 2 adapter, the
     * Single is cold: the request goes out on each subscription, so subscribing twice repeats the
     * call. A non-2xx status arrives as an HttpException error instead of a DTO.
     */
    fun checkVersion(
        /* --------------------- Headers -------------------- */
        @Header("User-Agent") userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* ------------------------------------------------- */
    ): Single<CheckVersionResponseDTO>

    /**
     * Api: Consente di simulare le richieste di preventivo.
     *
     * @return CompilationHelpResponseDTO: Contiene informazioni relative alla simulazione del preventivo
     */
    @POST("aiutoCompilazione")
    @Headers(
        "Content-Type: application/json",
    )
    /**
     * POSTs CompilationHelpRequestDTO to aiutoCompilazione with the user token, client
     * credentials, User-Agent and a caller-chosen Method_User. compilationHelpForPOD sends the
     * same request type to the same path and differs only in its response type. The DTO the reply
     * is decoded into therefore depends solely on which of the two methods the caller invokes. The
     * server's reply must fit the chosen DTO, or decoding may fail or leave fields unset,
     * depending on the converter.
     */
    fun compilationHelp(
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Header("Method_User")methodUser: String,

        @Body compilationHelpRequestDTO: CompilationHelpRequestDTO,
    ): Single<CompilationHelpResponseDTO>

    /**
     * Second binding of POST aiutoCompilazione. Keeping this path string identical to
     * compilationHelp's is what makes both methods reach the same endpoint, so a change to the
     * path has to be applied in both places.
     */
    @POST("aiutoCompilazione")
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * Decodes the reply as CompilationHelpForPODResponseDTO instead of CompilationHelpResponseDTO.
     * Its header and body parameters match compilationHelp's in name and order, so a call site can
     * switch between the two by changing only the method name.
     */
    fun compilationHelpForPOD(
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Header("Method_User")methodUser: String,
        @Body compilationHelpRequestDTO: CompilationHelpRequestDTO
    ): Single<CompilationHelpForPODResponseDTO>

    /**
     * Api: Servizio di inoltro delle richieste RGN
     *
     * @return SendDraftResponseDTO
     */
    @POST("inoltroRgn")
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * Posts the draft to inoltroRgn with Authorization, client_id, client_secret, User-Agent and a
     * caller-chosen Method_User, and SendDraftRequestDTO as the JSON body. Network failures and
     * non-2xx statuses reach the subscriber through the Single's error path, not through
     * SendDraftResponseDTO.
     */
    fun sendDraft(
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Header("Method_User") methodUser: String,
        @Body sendDraftRequestDTO: SendDraftRequestDTO
    ): Single<SendDraftResponseDTO>
    /**
     * Api: Servizio di inoltro delle FOC
     *
     * @return SendFOCResponseDTO
     */

    @POST("inoltroFoc")
    @Headers(
        "Content-Type: application/json",
        "Method_User: SendingFOC"
    )
    fun sendFOC(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Body sendFOCRequestDTO: SendFOCRequestDTO
    ): Single<SendFOCResponseDTO>


    /**
     * Api: Servizio di invio dell'energia prelevata
     *
     * @return SendEnergyWithDrawnResponseDTO
     */

    @PUT("sendEnergyWithdrawn")
    fun getSendEnergyWithDrawn(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Body sendEnergyWithDrawnRequestDTO: SendEnergyWithDrawnRequestDTO
    ): Single<SendEnergyWithDrawnResponseDTO>

    /**
     * Api: Servizio di invio feedback dell'utente all'app
     *
     * @return SendFeedbackResponseDTO
     */
    @POST("feedback/feedback")
    @Headers(
        "Content-Type: application/json",
        "Method_User: SEND_FEEDBACK"
    )
    /**
     * Carries no client_id or client_secret, unlike most calls, and takes a nullable token. When
     * token is null, Retrofit leaves out Authorization, so feedback can be posted without a
     * session. getDialogInfo reads the same feedback/feedback path with GET. The two differ by
     * HTTP method and by fixed Method_User tag: SEND_FEEDBACK here, GET_FEEDBACK_QUESTIONS there.
     */
    fun sendFeedback(
        @Header("Authorization") token: String?,
        @Header("User-Agent") userAgent: String,
        @Body sendFeedbackRequestDTO: SendFeedbackRequestDTO
    ):Single<SendFeedbackResponseDTO>

    /* *********************************************************************************************
 * Metodi relativi a Gestione Profilo . . . . . . . . . . . . . . . . . . . . . . . . . . . .
 * ******************************************************************************************* */
    /**
     * Api: Servizio di cambio password dell'utente
     *
     * @return BasicResponseDto
     */
    @POST("changePassword")
    @Headers(
        "Content-Type: application/json",
        "Method_User: RESET_PASSWORD-CHANGE_PASSWD",
    )
    /**
     * Its fixed tag RESET_PASSWORD-CHANGE_PASSWD puts it in one tag family with resetPswCheckEmail
     * (RESET_PASSWORD-VERIFICA_EMAIL) and resetPswCheckCode (RESET_PASSWORD-VERIFICA_OTP). Of
     * those three, only this method sends Authorization. Like nine other methods here, it returns
     * BasicResponseDto, so the reply type alone does not show which operation produced a given
     * response.
     */
    fun changePassword(
        @Header("Authorization") token: String,
        @Header("User-Agent") userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Body changePasswordRequestDto: ChangePasswordRequestDto
    ): Single<BasicResponseDto>

    /**
     * Api: Verifica l'indirizzo e-mail e genera il codice OTP
     *
     * @return BasicResponseDto
     */
    @POST("checkEmail")
    @Headers(
        "Content-Type: application/json",
        "Method_User: VERIFICA_EMAIL-GENERA_OTP"
    )
    /**
     * Needs no user token: only client credentials, User-Agent and the JSON body are sent. Its tag
     * VERIFICA_EMAIL-GENERA_OTP shares its prefix with verificaOTPEmail's
     * VERIFICA_EMAIL-VERIFICA_OTP. Both use the same header order (client_id, client_secret,
     * User-Agent) and both return BasicResponseDto.
     */
    fun checkEmail(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Body emailRequestDto: CheckEmailRequestDto
    ): Single<BasicResponseDto>

    /**
     * Api: Verifica password utente
     *
     * @return BasicResponseDto
     */
    @POST("checkPassword")
    @Headers(
        "Content-Type: application/json",
        "Method_User: UTENTE_FULL-VERIFICA_PASSWD"
    )
    /**
     * Sends no Authorization header, so the only per-call data reaching the server is the
     * CheckPasswordRequestDto JSON body plus the client headers. The fixed tag
     * UTENTE_FULL-VERIFICA_PASSWD belongs to the UTENTE_FULL family also used by registerFull,
     * setPassword and updatePrimaryPhone.
     */
    fun checkPassword(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Body checkPasswordRequestDto: CheckPasswordRequestDto
    ): Single<BasicResponseDto>

    /**
     * Api: Verifica stato conformità
     *
     * @param [pod] [String] ==> Codice POD
     * @param [yearMonth] [String]  ==> identificativo Anno-mese
     * @return ComplianceStatusResponseDTO
     */
    @GET("regulatoryComplianceStatus")
    fun getComplianceStatus(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Params --------------------- */
        @Query("Pod") pod: String,
        @Query("yearMonth") yearMonth: String,
        /* ------------------------------------------------- */
    ): Single<ComplianceStatusResponseDTO>

    /**
     * Api: ottieni i comuni da sigla provincia
     *
     * @return GetComuneResponseDto
     */
    @GET("getComune/ita/{SiglaProvincia}")
    @Headers("Method_User: GET_COMUNE")
    fun getComune(
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Path("SiglaProvincia") sigla: String
    ): Single<GetComuneResponseDto>

    /**
     * Api: ottieni CAP da codice ISTAT del comune
     *
     * @return GetCAPResponseDto
     */
    @Headers("Method_User: GET_CAP")
    @GET("getCAP/ita/{IstatCode}")
    fun getCAP(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Path --------------------- */
        @Path("IstatCode") istat: String,
        /* ------------------------------------------------- */
    ): Single<GetCAPResponseDto>

    /**
     * Api: ottieni le sigle delle province
     *
     * @return GetSiglaProvinciaResponseDto
     */
    @Headers("Method_User: GET_PROVINCIA")
    @GET("getSiglaProvincia/ita")
    fun getSiglaProvincia(
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String

    ): Single<GetSiglaProvinciaResponseDto>

    /**
     * Api: ottieni dati utente
     *
     * @return GetUserDataResponseDto
     */
    @Headers(
        "Content-Type: application/json",
        "Method_User: GET_PROFILE",)
    @POST("getUserData")
    fun getUserData(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Body userDataRequestDto: GetUserDataRequestDto
    ): Single<GetUserDataResponseDto>

    /**
     * Api: Consente di modificare i dati del profilo utente.
     *
     * @return BasicResponseDto
     */
    @Headers(
        "Content-Type: application/json",
        "Method_User: SET_PROFILE",)
    /**
     * The fixed tag SET_PROFILE mirrors getUserData's GET_PROFILE, but the header order differs:
     * Authorization and User-Agent come first here, while getUserData starts with client_id. All
     * four are plain Strings, so swapped positional arguments compile silently, and named
     * arguments at call sites avoid that. The outcome arrives as the shared BasicResponseDto.
     */
    @POST("updateCustomerData")
    fun updateUserData(
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Body updateUserDataRequestDto: UpdateUserDataRequestDto
    ): Single<BasicResponseDto>

    /**
     * Api: Registra nuovo utente full
     *
     * @return BasicResponseDto
     */
    @POST("registerFull")
    @Headers(
        "Content-Type: application/json",
        "Method_User: UTENTE_FULL-REGISTRAZIONE1",
    )
    /**
     * Unauthenticated POST to registerFull, tagged UTENTE_FULL-REGISTRAZIONE1.
     * leadToAccountContact carries UTENTE_FULL-REGISTRAZIONE2, the only other tag in that numbered
     * sequence. Neither sends a token or session header, so whatever connects the two steps must
     * be carried in their JSON bodies.
     */
    fun registerFull(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Body registerFullRequestDTO: RegisterFullRequestDto
    ): Single<BasicResponseDto>

    /**
     * Api: Genera il codice OTP per il cellulare dell'utente full
     *
     * @return GenerateFullUserSMSResponseDTO
     */
    @POST("generaOTPUtenteFull")
    @Headers(
        "Content-Type: application/json",
        "Method_User: VERIFICA_CELL-GENERA_OTP",
    )
    /**
     * Unlike validateSMS, which sends an OTP for light users, this call is authenticated with the
     * user's token and sends User-Agent. Its tag VERIFICA_CELL-GENERA_OTP shares its prefix with
     * validateFullUserSMS (VERIFICA_CELL-VERIFICA_OTP). That method takes the same four headers in
     * the same order: Authorization, User-Agent, client_id, client_secret.
     */
    fun generateFullUserSMS(
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Body generateFullUserSMSRequestDTO: GenerateFullUserSMSRequestDTO
    ): Single<GenerateFullUserSMSResponseDTO>

    /**
     * Api: Verifica il codice OTP del cellulare dell'utente full
     *
     * @return ValidateFullUserSMSResponseDTO
     */
    @POST("verificaOTPUtenteFull")
    @Headers(
        "Content-Type: application/json",
        "Method_User: VERIFICA_CELL-VERIFICA_OTP",
    )
    /**
     * Posts ValidateFullUserSMSRequestDTO to verificaOTPUtenteFull with the user token. It returns
     * its own ValidateFullUserSMSResponseDTO rather than BasicResponseDto, so the result of the
     * code check is read from that DTO. An HTTP error status still arrives through the Single's
     * error channel.
     */
    fun validateFullUserSMS(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Body --------------------- */
        @Body validateFullUserSMSRequestDTO: ValidateFullUserSMSRequestDTO,
        /* ------------------------------------------------- */
    ): Single<ValidateFullUserSMSResponseDTO>
    /**
     * Api: Registra utente light e genera il codice OTP
     *
     * @return ValidateSMSResponseDTO
     */
    @POST("registerLightWithOTP")
    @Headers(
        "Content-Type: application/json",
        "Method_User: UTENTE_LIGHT-GENERA_OTP",
    )
    /**
     * Has only client_id and client_secret as header parameters: no Authorization and no
     * User-Agent. The User-Agent on this request is therefore whatever the OkHttp client or its
     * interceptors add. The path is registerLightWithOTP and the tag UTENTE_LIGHT-GENERA_OTP.
     * registerLight carries the matching UTENTE_LIGHT-VERIFICA_OTP tag.
     */
    fun validateSMS(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Body validateSMSRequestDTO: ValidateSMSRequestDTO
    ): Single<ValidateSMSResponseDTO>
    /**
     * Api: Valida pod di una fornitura
     * @return ValidatePodResponseDTO
     */
    @POST("validatePOD")
    @Headers(
        "Content-Type: application/json",
        "Method_User: VALIDA_POD"
    )
    /**
     * Authenticated with Authorization plus client credentials, but takes no User-Agent parameter.
     * The POD to check travels in the ValidatePodRequestDTO JSON body under the fixed VALIDA_POD
     * tag.
     */
    fun validatePOD(
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Body validatePodRequestDTO: ValidatePodRequestDTO
    ): Single<ValidatePodResponseDTO>

    /**
     * Api:  Recupera la lista delle province
     */
    @GET("provinces")
    fun getProvincesSupplies(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* ------------------------------------------------- */
    ): Single<GetProvincesSuppliesResponseDTO>

    /**
     * Api: Recupera la lista dei comuni di una provincia
     *
     * @param codiceProvincia: String ==> identificativo codice provincia
     */
    @GET("provinces/{CodiceProvincia}/cities")
    fun getCitiesSupplies(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("CodiceProvincia") codiceProvincia: String,
        /* ------------------------------------------------- */
    ): Single<GetCitiesSuppliesResponseDTO>

    /**
     * Api: Recupera la lista dei CAP di un comune
     *
     * @param codiceIstatComune: String ==> codice ISTAT del comune
     */
    @GET("cities/{CodiceIstatComune}/postal-codes")
    fun getCAPsSupplies(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("CodiceIstatComune") codiceIstatComune: String,
        /* ------------------------------------------------- */
    ): Single<GetCAPsSuppliesResponseDTO>

    /**
     * Api:  Recupera la lista dei comuni di una provincia
     */
    @GET("getProvinciesCities/ita/{ProvincialAcronym}")
    fun getUserviceCommons(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("ProvincialAcronym") provinceCode: String,
        /* ------------------------------------------------- */
    ): Single<GetUserviceCommonsResponseDTO>

    /**
     * Api:  Recupera la lista dei CAP di un comune
     */
    @GET("getCitiesPostalCodes/ita/{IstatCode}")
    fun getUserviceCAPs(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("IstatCode") istatCode: String,
        /* ------------------------------------------------- */
    ): Single<GetUserviceCAPsResponseDTO>

    /**
     * Api:  Recupera la lista delle provincie
     */
    @GET("getProvincies/ita")
    fun getUserviceProvinces(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* ------------------------------------------------- */
    ): Single<GetUserviceProvincesResponseDTO>

    /**
     * Api:  Recupera la lista dei prefissi toponomastici
     */
    @GET("getStreetsPrefix/ita")
    fun getUserviceToponym(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* ------------------------------------------------- */
    ): Single<GetUserviceToponymResponseDTO>

    /**
     * Api: Registra nuovo utente light verificando il codice OTP
     *
     * @return RegisterLightResponseDto
     */
    @POST("verificaLightOTP")
    @Headers(
        "Content-Type: application/json",
        "Method_User: UTENTE_LIGHT-VERIFICA_OTP",
    )
    /**
     * Posts to verificaLightOTP with no Authorization header. It returns a dedicated
     * RegisterLightResponseDto instead of BasicResponseDto, so whatever the server sends back on a
     * light registration is decoded there. Its tag UTENTE_LIGHT-VERIFICA_OTP shares its prefix
     * with validateSMS's UTENTE_LIGHT-GENERA_OTP.
     */
    fun registerLight(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Body registerLightRequestDTO: RegisterLightRequestDto
    ): Single<RegisterLightResponseDto>

    /**
     * Api: Verifica il codice OTP per il recupero password
     *
     * @return BasicResponseDto
     */
    @POST("verificaOTPResetCredenziali")
    @Headers(
        "Content-Type: application/json",
        "Method_User: RESET_PASSWORD-VERIFICA_OTP",
    )
    /**
     * No Authorization header, so the request body is the only per-user data sent. Header
     * parameters here start with User-Agent, while many other methods start with client_id. All
     * three are Strings, so positional arguments in the wrong order compile silently; callers must
     * follow each method's own order.
     */
    fun resetPswCheckCode(
        @Header("User-Agent") userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Body resetPswCheckCodeRequestDto: ResetPswCheckCodeRequestDto
    ): Single<BasicResponseDto>

    /**
     * Api: Verifica indirizzo e-mail nel processo di recupero password
     *
     * @return BasicResponseDto
     */
    @POST("verificaEmailResetCredenziali")
    @Headers(
        "Content-Type: application/json",
        "Method_User: RESET_PASSWORD-VERIFICA_EMAIL",
    )
    /**
     * Same header order as resetPswCheckCode (User-Agent, client_id, client_secret) and the same
     * BasicResponseDto result. Its tag RESET_PASSWORD-VERIFICA_EMAIL places it in the reset family
     * with resetPswCheckCode and changePassword.
     */
    fun resetPswCheckEmail(
        @Header("User-Agent") userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Body resetPswCheckEmailRequestDto: ResetPswCheckEmailRequestDto
    ): Single<BasicResponseDto>

    /**
     * Api: Imposta la password di un utente di tipo Full
     *
     * @return BasicResponseDto
     */
    @POST("setPassword")
    @Headers(
        "Content-Type: application/json",
        "Method_User: UTENTE_FULL-SET_PASSWD",
    )
    /**
     * Unauthenticated, so SetPasswordRequestDto is the only per-user data the server receives. The
     * header order is User-Agent, client_id, client_secret, unlike updatePrimaryPhone just below,
     * which starts with client_id. Named arguments at call sites keep these String headers from
     * being swapped.
     */
    fun setPassword(
        /* --------------------- Headers -------------------- */
        @Header("User-Agent") userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Body --------------------- */
        @Body setPasswordRequestDto: SetPasswordRequestDto,
        /* ------------------------------------------------- */
    ): Single<BasicResponseDto>
    /**
     * Api: Salva numero di cellulare di un utente di tipo Full
     *
     * @return BasicResponseDto
     */
    @POST("updateContactPrimaryPhone")
    @Headers(
        "Content-Type: application/json",
        "Method_User: UTENTE_FULL-SET_CELL",
    )
    /**
     * Also sent without Authorization, under the fixed UTENTE_FULL-SET_CELL tag. The
     * UpdatePrimaryPhoneRequestDto is POSTed as JSON to updateContactPrimaryPhone, and the reply
     * is the shared BasicResponseDto.
     */
    fun updatePrimaryPhone(
        /* --------------------- Headers -------------------- */
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Body --------------------- */
        @Body primaryPhoneRequestDto: UpdatePrimaryPhoneRequestDto,
        /* ------------------------------------------------- */
    ): Single<BasicResponseDto>

    /**
     * Api: Verifica il codice OTP inviato all'indirizzo e-mail
     *
     * @return BasicResponseDto
     */
    @POST("verificaOTPEmail")
    @Headers(
        "Content-Type: application/json",
        "Method_User: VERIFICA_EMAIL-VERIFICA_OTP",
    )
    /**
     * The header order (client_id, client_secret, User-Agent) matches checkEmail, its
     * VERIFICA_EMAIL counterpart. No token is sent, so the code and whatever it is checked against
     * can only reach the server inside VerificaOTPEmailRequestDto.
     */
    fun verificaOTPEmail(
        /* --------------------- Headers -------------------- */
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Body --------------------- */
        @Body verificaOTPEmailRequestDto: VerificaOTPEmailRequestDto,
        /* ------------------------------------------------- */
    ): Single<BasicResponseDto>

    /**
     * Api: Aggiorna un Draft.
     */
    @PUT("updateDraft")
    @Headers(
        "Content-Type: application/json",
    )
    /**
     * Uses PUT rather than POST, with the JSON Content-Type fixed and Method_User supplied by the
     * caller. Its headers follow the order shared by every draft call: Authorization, client_id,
     * client_secret, Method_User, User-Agent. The same order appears in addDraft, getDraftList,
     * getDraftByID, uploadFile, deleteFile, downloadFile and deleteDraft.
     */
    fun updateDraft(
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        @Body updateDraftRequestDTO: UpdateDraftRequestDTO
    ): Single<UpdateDraftResponseDTO>

    /* *********************************************************************************************
 * Metodi relativi a Tracking Lavorazioni . . . . . . . . . . . . . . . . . . . . . . . . . . . .
 * ******************************************************************************************* */
    /**
     * Api: Servizio di verifica dell'utente di Tracking
     *
     * @param code ==> path param del codice da verificare
     */
    @GET("smarttracking/checkUser/{code}")
    @Headers(
        "x-channel: APP",
    )
    /**
     * Retrofit URL-encodes the code argument into smarttracking/checkUser/{code}, so a value of AB
     * 12 becomes smarttracking/checkUser/AB%2012, and a slash would be escaped instead of adding a
     * segment. The fixed x-channel: APP header appears on all three tracking calls. None of the
     * three sends client_id or client_secret.
     */
    fun getTrackingBasicUser(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("code") code: String?,
        /* ------------------------------------------------- */
    ): Single<GetDetailTrackingBasicUserResponseDTO>

    /**
     * Api: Servizio di recupero della lista delle lavorazioni
     *
     * @param orderType: String ==> tipologia della lavorazione.
     * @param customerProvince: String ==> Sigla della provincia.
     * @param istatCode: String ==> Codice ISTAT del comune.
     * @param startDate: String ==> Data della lavorazione.
     * @param endDate: String ==> Data della lavorazione.
     * @param orderID: String ==> Numero della lavorazione.
     * @return GetTrackingListResponseDTO
     */
    @GET("smarttracking/orders")
    @Headers(
        "x-channel: APP",
    )
    /**
     * Every filter is a nullable query parameter, and Retrofit drops any query whose value is
     * null. Passing only orderID = 123 yields smarttracking/orders?OrderId=123. Passing all six
     * appends them in declaration order: OrderType, CustomerProvince, IstatCode,
     * EffectiveStartDate, EffectiveEndDate, OrderId. Date strings are sent exactly as the caller
     * formats them; nothing here converts them.
     */
    fun getTrackingList(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Query -------------------- */
        @Query("OrderType") orderType: String?,
        @Query("CustomerProvince") customerProvince: String?,
        @Query("IstatCode") istatCode: String?,
        @Query("EffectiveStartDate") startDate: String?,
        @Query("EffectiveEndDate") endDate: String?,
        @Query("OrderId") orderID: String?,
        /* ------------------------------------------------- */
    ): Single<GetTrackingListResponseDTO>

    /**
     * Api: Servizio di recupero dello stato di dettaglio di una lavorazione
     *
     * @return GetDetailTrackingResponseDTO
     */
    @POST("smarttracking/readTrackStatus")
    @Headers(
        "Content-Type: application/json",
        "x-channel: APP",
    )
    /**
     * Unlike the other two tracking calls, this one is a POST: the order to look up travels in the
     * GetDetailTrackingDTO JSON body, so the path is the same readTrackStatus for every lookup.
     * Content-Type and x-channel are both fixed; Method_User comes from the caller.
     */
    fun getDetailTracking(
        /* --------------------- Header -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Body -------------------- */
        @Body getDetailTrackingDTO: GetDetailTrackingDTO
        /* ------------------------------------------------- */
    ): Single<GetDetailTrackingResponseDTO>

    /* *********************************************************************************************
   * Metodi relativi a Feedback  . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
   * ******************************************************************************************* */

    /**
     * Api: Servizio di recupero dei dati per la dialog Feedback.
     *
     * @param process: String ==> E' il tipo di questionario richiesto.
     * @param scope: String ==> scopo per cui richiedo il questionario
     * @return GetDialogInfoResponseDTO
     */
    @GET("feedback/feedback")
    @Headers(
        "Method_User: GET_FEEDBACK_QUESTIONS"
    )
    /**
     * GET on the same feedback/feedback path that sendFeedback POSTs to. process and scope are
     * both non-null query parameters, so the URL always carries both, for example
     * feedback/feedback?process=A&scope=B. A null token omits Authorization, as in sendFeedback.
     */
    fun getDialogInfo(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String?,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Query -------------------- */
        @Query("process") process: String,
        @Query("scope") scope: String
        /* ------------------------------------------------- */
    ): Single<GetDialogInfoResponseDTO>

    /* *********************************************************************************************
 * Metodi relativi al Carrello e ai Pagamenti . . . . . . . . . . . . . . . . . . . . . . . . . . .
 * ******************************************************************************************* */

    /**
     * Api: Crea un nuovo carrello.
     *
     * @return CreateShoppingCartResponseDTO
     */
    @POST("createCart")
    @Headers("x-plt-solution-user: APP")
    fun createShoppingCart(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* ------------------------------------------------- */
    ): Single<CreateShoppingCartResponseDTO>

    /**
     * Api: Aggiunge elementi al carrello.
     *
     * @return AddCartItemResponseDTO
     */
    @POST("insertItems")
    @Headers(
        "Content-Type: application/json",
        "x-plt-solution-user: APP"
    )
    fun addCartItem(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Body -------------------- */
        @Body addCartItemRequestDTO: List<AddCartItemRequestDTO>,
    ): Single<AddCartItemResponseDTO>

    /**
     * Api: Rimuove elementi dal carrello.
     *
     * @return DeleteCartItemResponseDTO
     */
    @HTTP(method = "DELETE", hasBody = true, path = "deleteItems")
    @Headers("x-plt-solution-user: APP")
    fun deleteCartItem(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Body -------------------- */
        @Body id: List<DeleteCartItemRequestDTO>,
    ): Single<DeleteCartItemResponseDTO>

    /**
     * Api: Recupera gli elementi di un carrello.
     *
     * @return GetCartItemsResponseDTO
     */
    @GET("getItemsByCartId/{CART_ID}")
    @Headers("x-plt-solution-user: APP")
    fun getCartItems(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("CART_ID") shoppingCartID: String,
        /* ------------------------------------------------- */
    ): Single<GetCartItemsResponseDTO>

    /**
     * Api: Avvia un pagamento.
     *
     * @param paymentRequestDTO: List<PaymentRequestDTO> ==> Lista di pagamenti.
     * @return PaymentResponseDTO ==> Response del pagamento.
     *
     */
    @POST("pay")
    @Headers(
        "Content-Type: application/json",
        "x-plt-solution-user: APP"
    )
    /**
     * Like addCartItem, it takes a List body, so several PaymentRequestDTO entries go out as one
     * JSON array in a single POST to pay. A single PaymentResponseDTO comes back for the whole
     * list, not one per entry.
     */
    fun payment(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Body -------------------- */
        @Body paymentRequestDTO: List<PaymentRequestDTO>,
    ): Single<PaymentResponseDTO>


    /* *********************************************************************************************
* Metodi relativi a Preventivi self service  . . . . . . . . . . . . . . . . . . . . . . . . . . . .
* ******************************************************************************************* */
    /**
     * Api: Recupera l'URL del PDF del preventivo.
     *
     * @return GetPDFUrlResponseDTO ==> Url del PDF del preventivo.
     */

    @POST("createPdf")
    @Headers("Content-Type: application/json")
    fun getPDFUrl(
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Header("Method_User")methodUser: String,
        @Body getPDFUrlRequestDTO: GetPDFUrlRequestDTO
    ): Single<GetPDFUrlResponseDTO>

    /**
     * Api: Recupera l'URL del PDF della ricevuta.
     *
     * @return GetPDFReceiptUrlResponseDTO ==> Url del PDF della ricevuta.
     */

    @POST("downloadPdf")
    @Headers("Content-Type: application/json")
    fun getPDFReceiptUrl(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Header("Method_User")methodUser: String,
        /* --------------------- Params -------------------- */
        @Body getPDFReceiptUrlRequestDTO: GetPDFUrlRequestDTO
        /* ------------------------------------------------- */
    ): Single<GetPDFReceiptUrlResponseDTO>

    /* *********************************************************************************************
     * Metodi relativi ai Draft (RGT) . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
     * ******************************************************************************************* */

    /**
     * Api: Cancella il Draft selezionato dall'utente.
     *
     * @param draftID: String ==> Parametro Query identificativo del draft da cancellare.
     * @param lastModifiedDate: String ==> Parametro Query timestamp della data dell'ultima modifica.
     * @return DeleteDraftResponseDTO.
     */
    @HTTP(method = "DELETE", hasBody = true, path = "deleteDraft")
    fun deleteDraft(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Query -------------------- */
        @Query("draftId") draftID: String,
        @Query("lastModifiedDate") lastModifiedDate: String,
        /* ------------------------------------------------- */
    ): Single<DeleteDraftResponseDTO>

    /**
     * Api: Recupera la lista dei Draft.
     *
     * @return GetDraftListResponseDTO.
     */
    @GET("getAllDrafts")
    fun getDraftList(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Query -------------------- */
        @Query("reqType") reqType: String,
        @Query("categoria") category: String?,
        /* ------------------------------------------------- */
    ): Single<GetDraftListResponseDTO>

    /**
     * Api: Recupera dettaglio di un Draft.
     *
     * @param draftID: String ==> Parametro PATH per identificativo del Draft.
     * @return GetDraftByIDResponseDTO.
     */
    @GET("getDraft/{draftID}")
    fun getDraftByID(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("draftID") draftID: String
        /* ------------------------------------------------- */
    ): Single<GetDraftByIDResponseDTO>


    /**
     * Api: Carica un file relativo al Draft.
     *
     * @return UploadFileResponseDTO.
     */
    @Multipart
    @POST("uploadFile")
    fun uploadFile(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Parts -------------------- */
        @Part file: MultipartBody.Part,
        @Part("draftId") draftID: RequestBody,
        @Part("FileTypology_File0")  fileTypology: RequestBody
        /* ------------------------------------------------- */
    ): Single<UploadFileResponseDTO>

    /**
     * Api: Cancella un file allegato al Draft.
     * @param contentDocumentID: String ==> Parametro PATH identificativo del file.
     * @return DeleteFileResponseDTO.
     */
    @HTTP(method = "DELETE", hasBody = true, path = "deleteFile/{ContentDocumentId}")
    fun deleteFile(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("ContentDocumentId") contentDocumentID: String
        /* ------------------------------------------------- */
    ): Single<DeleteFileResponseDTO>

    /**
     * Api:  Recupera un singolo File.
     * @param contentVersionID: String ==> Parametro PATH identificativo della versione del file
     * @return DownloadFileResponseDTO.
     */
    @GET("downloadFile/{ContentVersionId}")
    fun downloadFile(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Path -------------------- */
        @Path("ContentVersionId") contentVersionID: String
        /* ------------------------------------------------- */
    ): Single<DownloadFileResponseDTO>

    /**
     * Api: Crea un nuovo Draft.
     *
     * @return AddDraftResponseDTO.
     */
    @POST("createDraft")
    @Headers(
        "Content-Type: application/json",
    )
    fun addDraft(
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        @Body addDraftRequestDTO: AddDraftRequestDTO
    ): Single<AddDraftResponseDTO>
    /* *********************************************************************************************
  * Metodi relativi alle fatture  . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
  * ******************************************************************************************* */
    /**
     * Api: Recupera l'elenco delle Fatture e dei Preventivi.
     *
     * @return GetInvoicesResponseDTO ==> Elenco delle fatture.
     */
    @POST("listaFattureEPreventivi")
    @Headers(
        "Content-Type: application/json",
        "x-plt-solution-user: APP"
    )
    /**
     * Although it only reads, this call is a POST: the filter lives in the GetInvoicesRequestDTO
     * JSON body. It sends the user token and the fixed x-plt-solution-user: APP header, but no
     * client credentials. downloadInvoice, declared next, returns a raw OkHttp ResponseBody, which
     * the caller must read fully or close; otherwise its connection stays held.
     */
    fun getInvoices(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Body -------------------- */
        @Body getInvoicesRequestDTO: GetInvoicesRequestDTO,
        /* ------------------------------------------------- */
    ): Single<GetInvoicesResponseDTO>

    /**
     * Api: Recupera il documento di una Fattura in base al document number e la data.
     *
     * @param documentNumber: String ==> Document number
     * @param refDate: String ==> Data
     * @return ResponseBody ==> Contenuto del documento.
     */
    @GET("downloadFattura")
    @Headers("x-plt-solution-user: APP")
    fun downloadInvoice(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") token: String,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent") userAgent: String,
        /* --------------------- Query -------------------- */
        @Query("documentNumber") documentNumber: String?,
        @Query("refDate") refDate: String?,
        /* ------------------------------------------------- */
    ): Single<ResponseBody>


    /* *********************************************************************************************
  * Metodi relativi agli allacci e Preventivi . . . . . . . . . . . . . . . . . . . . . . . . . . .
  * ******************************************************************************************* */
    /**
     * Api: Richiede l'ePin
     * @return EPinResponseDTO
     */
    @POST("ePin")
    @Headers(
        "Content-Type: application/json",
        "Method_User: EPIN"
    )
    /**
     * No Authorization header; the only per-call data is EPinRequestDTO, POSTed as JSON to ePin
     * under the fixed EPIN tag with client credentials and User-Agent. getUserInfo, which follows,
     * sends Authorization and nothing else: no client credentials, User-Agent or Method_User.
     */
    fun ePin(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Body ePinRequestDTO: EPinRequestDTO
    ): Single<EPinResponseDTO>

    /* *********************************************************************************************
   * Metodi relativi alle sessioni . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
   * ******************************************************************************************* */

    /**
     * Api: Recupera le informazioni dell'utente autenticato.
     *
     * @return GetUserInfoResponseDTO
     */
    @GET("services/oauth2/userinfo")
    fun getUserInfo(
        @Header("Authorization") token: String
    ): Single<GetUserInfoResponseDTO>

    /* *********************************************************************************************
* Metodi relativi ai Controlli di Rendicondazione . . . . . . . . . . . . . . . . . . . . . . . .
* ******************************************************************************************* */

    /**
     * Api: Recupera la lista delle utenze di un cliente.
     *
     * @return GetSuppliesResponseDTO.
     */
    @POST("getSupplies")
    @Headers(
        "Content-Type: application/json",
        "Method_User: GET_SUPPLIES"
    )
    /**
     * POSTs GetSuppliesRequestDTO with Authorization and client credentials under the fixed
     * GET_SUPPLIES tag, with no User-Agent parameter. The reading and query calls after it share
     * one shape: headers Authorization, Method_User, client_id, client_secret, then
     * pointofdelivery, rangeDateFrom and rangeDateTo queries. The three query* calls add
     * magnitude, so pod P with range F to T yields
     * ?pointofdelivery=P&rangeDateFrom=F&rangeDateTo=T&magnitude=M.
     */
    fun getSupplies(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Body -------------------- */
        @Body getSuppliesRequestDTO: GetSuppliesRequestDTO,
        /* ------------------------------------------------- */
    ): Single<GetSuppliesResponseDTO>

    /**
     * Api: Recupera le letture di un punto di riconsegna
     *
     * @param [pod] [String] ==> Codice POD
     * @param [rangeDateFrom] [String] ==> Data da cui cercare
     * @param [rangeDateTo] [String] ==> Data a cui cercare
     * @return ReadingsResponseDto.
     */
    @GET("reading")
    fun getReadings(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Params --------------------- */
        @Query("pointofdelivery") pod: String,
        @Query("rangeDateFrom") rangeDateFrom: String,
        @Query("rangeDateTo") rangeDateTo: String,
        /* ------------------------------------------------- */
    ): Single<ReadingsResponseDto>

    /**
     * Api: Recupera le letture di produzione di un punto di riconsegna
     *
     * @param [pod] [String] ==> Codice POD
     * @param [rangeDateFrom] [String] ==> Data da cui cercare
     * @param [rangeDateTo] [String] ==> Data a cui cercare
     * @return ReadingsProductionInputResponseDTO.
     */
    @GET("productionReading")
    fun getProductionInputReadings(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Params --------------------- */
        @Query("pointofdelivery") pod: String,
        @Query("rangeDateFrom") rangeDateFrom: String,
        @Query("rangeDateTo") rangeDateTo: String,
        /* ------------------------------------------------- */
    ): Single<ReadingsProductionInputResponseDTO>

    /**
     * Api:  querydailyloadprofile
     *
     * @param pod ==> codice POD
     * @param rangeDateFrom ==> data da cui cercare
     * @param rangeDateTo ==> data a cui cercare
     * @param magnitude ==> grandezza richiesta
     *
     * @return DailyLoadProfileResponseDto
     */
    @GET("querydailyloadprofile")
    fun getDailyLoadProfile(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Params --------------------- */
        @Query("pointofdelivery") pod: String,
        @Query("rangeDateFrom") rangeDateFrom: String,
        @Query("rangeDateTo") rangeDateTo: String,
        @Query("magnitude") magnitude: String,
        /* ------------------------------------------------- */
    ): Single<DailyLoadProfileResponseDto>

    /**
     * Api:  querymonthlyloadprofile
     *
     * @param pod ==> codice POD
     * @param rangeDateFrom ==> data da cui cercare
     * @param rangeDateTo ==> data a cui cercare
     * @param magnitude ==> grandezza richiesta
     *
     * @return MonthlyLoadProfileResponseDto
     */
    @GET("querymonthlyloadprofile")
    fun getMonthlyLoadProfile(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Params --------------------- */
        @Query("pointofdelivery") pod: String,
        @Query("rangeDateFrom") rangeDateFrom: String,
        @Query("rangeDateTo") rangeDateTo: String,
        @Query("magnitude") magnitude: String,
        /* ------------------------------------------------- */
    ): Single<MonthlyLoadProfileResponseDto>

    /**
     * Api:  querymonthlytimeofuse
     *
     * @param pod ==> codice POD
     * @param rangeDateFrom ==> data da cui cercare
     * @param rangeDateTo ==> data a cui cercare
     * @param magnitude ==> grandezza richiesta
     *
     * @return MonthlyTimeOfUseResponseDto
     */
    @GET("querymonthlytimeofuse")
    fun getMonthlyTimeOfUse(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Params --------------------- */
        @Query("pointofdelivery") pod: String,
        @Query("rangeDateFrom") rangeDateFrom: String,
        @Query("rangeDateTo") rangeDateTo: String,
        @Query("magnitude") magnitude: String,
        /* ------------------------------------------------- */
    ): Single<MonthlyTimeOfUseResponseDto>

    /**
     * Api:  sendRegulatoryComplianceStatus
     *
     * @return SendComplianceStatusResponseDTO
     */
    @PUT("sendRegulatoryComplianceStatus")
    fun getSendComplianceStatus(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Body -------------------- */
        @Body sendComplianceStatusRequestDTO: SendComplianceStatusRequestDTO,
        /* ------------------------------------------------- */
    ): Single<SendComplianceStatusResponseDTO>


    /**
     * Api: sendDailyLoadProfile
     *
     * @return SendCsvResponseDto
     */
    @PUT("sendDailyLoadProfile")
    fun getSendCsv(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String,
        @Header("Method_User") methodUser: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Body -------------------- */
        @Body querySendCsvRequestDto: QuerySendCsvRequestDto,
    ): Single<SendCsvResponseDto>

    /* *********************************************************************************************
  * Metodi relativi all'Open Meter Plan . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
  * ******************************************************************************************* */
    /**
     * Api:  openMeterPlan
     *
     * @return OpenMeterPlanResponseDto
     */
    @POST("openMeterPlan")
    @Headers(
        "Content-Type: application/json",
        "Method_User: OPEN_METER_PLAN",
    )
    /**
     * The header order here is client_id, client_secret, Authorization, User-Agent.
     * getSendOpenMeterPlan and the E-Notify calls share that order; the metering calls above do
     * not. Swapping positional String arguments would still compile, so order matters at call
     * sites. The query DTO travels as JSON under the fixed OPEN_METER_PLAN tag.
     */
    fun getOpenMeterPlan(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Body queryOpenMeterPlanRequestDto: QueryOpenMeterPlanRequestDto
    ): Single<OpenMeterPlanResponseDto>

    /**
     * Api:  sendDocSostitutivo
     *
     * @return SendOpenMeterPlanResponseDto
     */
    @GET("sendDocSostitutivo/{DocumentID}")
    @Headers(
        "Method_User: OPEN_METER_PLAN-INVIO_DOC"
    )
    /**
     * A GET, despite the name: DocumentID fills the path segment and user_id is appended as a
     * query. documentId D1 and userId U1 give sendDocSostitutivo/D1?user_id=U1. Both are non-null
     * Strings, so both always appear. The tag OPEN_METER_PLAN-INVIO_DOC extends getOpenMeterPlan's
     * OPEN_METER_PLAN.
     */
    fun getSendOpenMeterPlan(
        /* -------------------- Headers -------------------- */
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        /* -------------------- Params -------------------- */
        @Path("DocumentID") documentId: String,
        @Query("user_id") userId: String
    ): Single<SendOpenMeterPlanResponseDto>

    /* *********************************************************************************************
 * Metodi relativi alle sottoscrizioni E-Notify . . . . . . . . . . . . . . . . . . . . . . . .
 * ******************************************************************************************* */
    /**
     * Api: Recupera tutte le Sottoscrizioni di un utente.
     *
     * @return GetSubscriptionsENotifyResponseDTO.
     */
    @GET("subscriptions")
    @Headers("Method_User: EnotifyGetSubscriptions")
    fun getSubscriptions(
        /* --------------------- Query -------------------- */
        @Query("userId") userId: String,
        /* --------------------- Headers -------------------- */
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-PLT-Session-Id") xPLTSessionId: String,
        @Header("X-PLT-User-Id") xPLTUserId: String,
        @Header("X-PLT-Solution-User") xPLTSolutionUser: String
        /* ------------------------------------------------- */
    ): Single<GetSubscriptionsENotifyResponseDTO>

    /**
     * Api: Inserisce o aggiorna le Sottoscrizioni di un utente.
     *
     * @return Lista di UpsertSubscriptionENotifyResponseDTO.
     */
    @POST("subscriptions")
    @Headers(
        "Content-Type: application/json",
        "Method_User: EnotifyUpsertSubscriptions"
    )
    /**
     * Returns a Maybe of a list rather than a Single. Subscribers therefore handle a success that
     * emits the list and, as with any Maybe, a completion without an item. The three X-PLT headers
     * are passed per call here, while the cart calls fix x-plt-solution-user to APP; since header
     * names ignore case, both forms set the same header. getSubscriptions reads the same
     * subscriptions path with GET and a userId query.
     */
    fun upsertSubscription(
        /* --------------------- Headers -------------------- */
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-PLT-Session-Id") xPLTSessionId: String,
        @Header("X-PLT-User-Id") xPLTUserId: String,
        @Header("X-PLT-Solution-User") xPLTSolutionUser: String,
        /* --------------------- Body -------------------- */
        @Body upsertSubscriptionENotifyRequestDTO: UpsertSubscriptionENotifyRequestDTO,
        /* ------------------------------------------------- */
    ): Maybe<List<UpsertSubscriptionENotifyResponseDTO>>

    /**
     * POSTs to subscriptionToggle, a different path from subscriptions, with the same seven
     * headers in the same order as upsertSubscription. The body is a single
     * UpsertSubscriptionAllServicesENotifyRequestDTO, while the reply is decoded as a list.
     */
    @POST("subscriptionToggle")
    @Headers(
        "Content-Type: application/json",
        "Method_User: EnotifyApsertSubscriptionToggle"
    )
    /**
     * The session id, user id and solution user are plain String parameters with no defaults, so
     * every call site must supply all three. Nothing in this interface ties the solution-user
     * value to the APP value the cart calls send.
     */
    fun upsertSubscriptionAllServices(
        /* --------------------- Headers -------------------- */
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-PLT-Session-Id") xPLTSessionId: String,
        @Header("X-PLT-User-Id") xPLTUserId: String,
        @Header("X-PLT-Solution-User") xPLTSolutionUser: String,
        /* --------------------- Body -------------------- */
        @Body upsertSubscriptionAllServicesENotifyRequestDTO: UpsertSubscriptionAllServicesENotifyRequestDTO,
        /* ------------------------------------------------- */
    ): Maybe<List<UpsertSubscriptionAllServicesENotifyResponseDTO>>

    /**
     * Api:  deleteSubscriptions
     *
     * @return Lista di DeleteSubscriptionENotifyResponseDTO
     */
    @POST("deleteSubscriptions")
    @Headers(
        "Content-Type: application/json",
        "Method_User: EnotifyDeleteSubscriptions"
    )
    fun deleteSubscription(
        /* --------------------- Headers -------------------- */
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-PLT-Session-Id") xPLTSessionId: String,
        @Header("X-PLT-User-Id") xPLTUserId: String,
        @Header("X-PLT-Solution-User") xPLTSolutionUser: String,
        /* --------------------- Body -------------------- */
        @Body deleteSubscriptionENotifyRequestDTO: DeleteSubscriptionENotifyRequestDTO
        /* ------------------------------------------------- */
    ): Maybe<List<DeleteSubscriptionENotifyResponseDTO>>

    /**
     * Api: Converte il lead del cliente in account e contatto.
     * @return LeadToAccountResponseDto
     */
    @POST("convertCustomerLead")
    @Headers(
        "Content-Type: application/json",
        "Method_User: UTENTE_FULL-REGISTRAZIONE2",
    )
    /**
     * Carries the UTENTE_FULL-REGISTRAZIONE2 tag, following registerFull's REGISTRAZIONE1. It
     * POSTs LeadToAccountRequestDto to convertCustomerLead without a user token and returns a
     * dedicated LeadToAccountResponseDto instead of BasicResponseDto.
     */
    fun leadToAccountContact(
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        @Header("User-Agent") userAgent: String,
        @Body leadToAccountDto: LeadToAccountRequestDto
    ): Single<LeadToAccountResponseDto>

    /* *********************************************************************************************
* Metodi relativi alla gestione dei guasti . . . . . . . . . . . . . . . . . . . . . . . . . . . .
* ******************************************************************************************* */
    /**
     * Api: startOutageProcess
     *
     * @return StartOutageProcessResponseDTO
     */
    @POST("startOutageProcess")
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * All six outage calls share one header list in one order: nullable Authorization,
     * Method_User, User-Agent, client_id, client_secret. When auth is null, Retrofit skips
     * Authorization, so these calls work with or without a user token. None of them fixes
     * Method_User, so the caller's tag is sent as given. Start, next and end each take their own
     * request and response DTOs. Nothing in this interface links one step to the next beyond what
     * those bodies carry.
     */
    fun startOutageProcess(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String?,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent")  userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* ------------------------------------------------- */
        @Body startOutageProcessRequestDTO: StartOutageProcessRequestDTO
    ): Single<StartOutageProcessResponseDTO>

    /**
     * Api: nextOutageProcess
     *
     * @return NextOutageProcessResponseDTO
     */
    @POST("nextOutageProcess")
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * Same headers and nullability as startOutageProcess; only the nextOutageProcess path and the
     * DTO types differ. A caller moving from one step to the next changes the body, not the
     * headers.
     */
    fun nextOutageProcess(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String?,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent")  userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* ------------------------------------------------- */
        @Body nextOutageProcessRequestDTO: NextOutageProcessRequestDTO
    ): Single<NextOutageProcessResponseDTO>

    /**
     * Api: endOutageProcess
     *
     * @return EndOutageProcessResponseDTO
     */
    @POST("endOutageProcess")
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * Posted with a JSON Content-Type like the other two steps. Its reply is decoded into
     * EndOutageProcessResponseDTO, separately from the start and next replies, so each step's
     * response shape can change on its own.
     */
    fun endOutageProcess(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String?,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent")  userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* ------------------------------------------------- */
        @Body endOutageProcessRequestDTO: EndOutageProcessRequestDTO
    ): Single<EndOutageProcessResponseDTO>

    /**
     * Api: sendSurveyOutage
     *
     * @return SendSurveyOutageResponseDTO
     */
    @POST("saveSurveyOutage")
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * The method name and path differ: it POSTs to saveSurveyOutage. getSurveyOutage, declared
     * next, is a parameterless GET with the same headers. getOutagesInfo adds one non-null pod
     * query, so a pod P produces ?pod=P on its request.
     */
    fun sendSurveyOutage(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String?,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent")  userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* ------------------------------------------------- */
        @Body sendSurveyOutageRequestDTO: SendSurveyOutageRequestDTO
    ): Single<SendSurveyOutageResponseDTO>

    /**
     * Api: getSurveyOutage
     *
     * @return GetSurveyOutageResponseDTO
     */
    @GET("getSurveyOutage")
    fun getSurveyOutage(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String?,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent")  userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* ------------------------------------------------- */
    ): Single<GetSurveyOutageResponseDTO>
    /**
     * Api: getOutagesInfo
     *
     * @return GetOutagesInfoResponseDTO
     */
    @GET("getOutegesInfo")
    fun getOutagesInfo(
        /* --------------------- Headers -------------------- */
        @Header("Authorization") auth: String?,
        @Header("Method_User") methodUser: String,
        @Header("User-Agent")  userAgent: String,
        @Header("client_id") clientID: String,
        @Header("client_secret") clientSecret: String,
        /* --------------------- Params --------------------- */
        @Query("pod") pod: String,
        /* ------------------------------------------------- */
    ): Single<GetOutagesInfoResponseDTO>
}
