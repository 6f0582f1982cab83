/*
 * Declares the three Kodein modules of the app's dependency graph. appModule binds the Context,
 * the thread executor, the build type and the persistence as singletons. dataModule binds API
 * interfaces, data sources and the preferences to single shared objects. domainModule binds each
 * use case or interactor as a provider, so every retrieval constructs a new one. Dependencies flow
 * by type: the instance() calls inside a use case's creator resolve bindings from the other
 * modules when the use case is built. All three must join one container, because lookups are
 * checked only at runtime, and a missing binding fails only when the object needing it is first
 * requested.
 */
package com.lorrivia.mobile.edistribuzione.di

import android.content.Context
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import api.AccountContactApi
import api.CapApi
import api.CapsSuppliesApi
import api.CartApi
import api.CartItemDeleteApi
import api.CartItemsApi
import api.CitiesSuppliesApi
import api.CompilationHelpApi
import api.ComplianceApi
import api.ComuneApi
import api.CsvApi
import api.DailyLoadProfileApi
import api.DetailTrackingApi
import api.DialogInfoApi
import api.DraftAddApi
import api.DraftApi
import api.DraftDeleteApi
import api.DraftListApi
import api.DraftSendApi
import api.DraftUpdateApi
import api.EPinCheckApi
import api.EmailCheckApi
import api.EmailOtpApi
import api.EnergyWithdrawnApi
import api.FeedbackApi
import api.FileDeleteApi
import api.FileDownloadApi
import api.FileUploadApi
import api.FocApi
import api.FullRegistrationApi
import api.FullUserSmsApi
import api.InvoiceDownloadApi
import api.InvoicesApi
import api.LightRegistrationApi
import api.NextOutageApi
import api.OutageEndApi
import api.OutageStartApi
import api.OutagesInfoApi
import api.PasswordChangeApi
import api.PasswordCheckApi
import api.PasswordSetApi
import api.PaymentApi
import api.PdfApi
import api.PdfReceiptApi
import api.PodCompilationHelpApi
import api.PodDao
import api.PodValidationApi
import api.PrimaryPhoneApi
import api.ProvinceSignApi
import api.PswResetCodeApi
import api.PswResetEmailApi
import api.SendOpenMeterPlanApi
import api.ShoppingCartApi
import api.SmsApi
import api.SmsValidationApi
import api.SubscriptionApi
import api.SuppliesApi
import api.SurveyOutageApi
import api.SurveyOutageSendApi
import api.TalvelioApi
import api.TrackingBasicUserApi
import api.TrackingListApi
import api.UserDao
import api.UserDataApi
import api.UserDataUpdateApi
import api.UserInfoApi
import api.UserviceCapsApi
import api.UserviceCommonsApi
import api.UserviceProvincesApi
import api.UserviceToponymApi
import api.VersionApi
import app.billing.AddCartItemInteractor
import app.billing.CreateShoppingCartInteractor
import app.billing.DeleteCartItemInteractor
import app.billing.DownloadInvoiceInteractor
import app.billing.GetCartItemsInteractor
import app.billing.GetInvoicesInteractor
import app.billing.PaymentInteractor
import app.calvivik.InstanceProvider
import app.dialog.DialogInfo
import app.dialog.SendFeedbackUseCase
import app.email.checkemail.CheckEmailUseCase
import app.enel.repository.AddDraftRepository
import app.enel.repository.CartItemsRepository
import app.enel.repository.CitiesRepository
import app.enel.repository.ComplianceRepository
import app.enel.repository.DailyLoadProfileRemoteRepository
import app.enel.repository.DeleteCartItemRepository
import app.enel.repository.DeleteFileRepository
import app.enel.repository.DetailTrackingRepository
import app.enel.repository.DialogInfoRepository
import app.enel.repository.DownloadFileRepository
import app.enel.repository.DownloadInvoiceRepository
import app.enel.repository.DraftListRepository
import app.enel.repository.EndOutageRemote
import app.enel.repository.EnelCartRepository
import app.enel.repository.EnelComplianceStatusRepository
import app.enel.repository.EnelEnergyWithDrawnRepository
import app.enel.repository.EnelReadingsRepository
import app.enel.repository.EnelSendCsvRepository
import app.enel.repository.EnelUserDataRepository
import app.enel.repository.EnelUserInfoRepository
import app.enel.repository.FileUploadRepository
import app.enel.repository.InvoicesDataSource
import app.enel.repository.LeadToAccountRepositoryImpl
import app.enel.repository.LoadProfileDataSource
import app.enel.repository.NextOutageProcessRepositoryImpl
import app.enel.repository.OpenMeterPlanDataSource
import app.enel.repository.OutagesInfoRepository
import app.enel.repository.PaymentRepository
import app.enel.repository.PdfReceiptUrlRepository
import app.enel.repository.PdfUrlRepository
import app.enel.repository.PodDatabaseRepository
import app.enel.repository.PodValidationRemoteRepository
import app.enel.repository.PostalCodesRepository
import app.enel.repository.ProvincesRepositoryImpl
import app.enel.repository.ProvincesSuppliesRepository
import app.enel.repository.ReadingsProductionRepository
import app.enel.repository.RegisterLightRepository
import app.enel.repository.ResetPswCheckEmailRepository
import app.enel.repository.SendDraftRepository
import app.enel.repository.SendFeedbackRepositoryImpl
import app.enel.repository.ShoppingCartRepository
import app.enel.repository.StartOutageRemote
import app.enel.repository.SupplyRepositoryImpl
import app.enel.repository.SurveyOutageRemote
import app.enel.repository.SurveyOutageRepositoryImpl
import app.enel.repository.TimeOfUseDataSource
import app.enel.repository.ToponymRepositoryImpl
import app.enel.repository.TrackingListRepositoryImpl
import app.enel.repository.TrackingRemoteRepository
import app.enel.repository.UpdateDraftRepository
import app.enel.repository.UserLocalDataSource
import app.enel.repository.UserviceCapsRepository
import app.enel.repository.UserviceCommonsRepository
import app.epin.EPinCheck
import app.pod.GetPod
import app.pod.GetPodByPedPod
import app.pod.GetPodsByItp
import app.pod.GetPodsByProvince
import app.pod.GetProductivePods
import app.pod.SavePod
import app.pod.SavePods
import app.pod.ValidatePod
import app.resetpsw.ResetPswCheckCodeUseCase
import app.resetpsw.ResetPswCheckEmailUseCase
import app.subscription.DeleteSubscription
import app.subscription.GetSubscriptions
import app.subscription.UpsertSubscriptionAllServices
import app.subscription.UpsertSubscriptionENotifyUseCase
import app.talvelio.CheckTalvelioUseCase
import app.talvelio.SendFoc
import app.tracking.DetailTrackingUseCase
import app.tracking.TrackingBasicUserUseCase
import app.tracking.TrackingListUseCase
import app.usecase.ChangePasswordUseCase
import app.usecase.CheckPasswordUseCase
import app.usecase.ClearDataUseCase
import app.usecase.CompilationHelpPodUseCase
import app.usecase.CompilationHelpUseCase
import app.usecase.DeleteAllPodsInteractor
import app.usecase.GenerateFullUserSmsInteractor
import app.usecase.GetCapInteractor
import app.usecase.GetCapsSuppliesInteractor
import app.usecase.GetCitiesSuppliesInteractor
import app.usecase.GetComplianceStatusInteractor
import app.usecase.GetComuneInteractor
import app.usecase.GetDailyLoadProfileInteractor
import app.usecase.GetProvincesUseCase
import app.usecase.GetToponymUseCase
import app.usecase.LeadToAccountUseCase
import app.usecase.MonthlyLoadProfileInteractor
import app.usecase.MonthlyTimeOfUseInteractor
import app.usecase.OpenMeterPlanInteractor
import app.usecase.SendOpenMeterPlanInteractor
import app.usecase.ProvinceAbbreviationInteractor
import app.usecase.ProvincesSuppliesInteractor
import app.usecase.ReadingsInteractor
import app.usecase.ReadingsProductionInputInteractor
import app.usecase.SendComplianceStatusInteractor
import app.usecase.SendCsvInteractor
import app.usecase.SendEnergyWithDrawnInteractor
import app.usecase.SetPasswordUseCase
import app.usecase.UpdatePrimaryPhoneUseCase
import app.usecase.UserDataInteractor
import app.usecase.UserServiceCapsInteractor
import app.usecase.UserServiceCommonsInteractor
import app.usecase.ValidateFullUserSmsUseCase
import app.usecase.VerifyOtpEmailUseCase
import app.usecase.VersionUseCase
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.usecase2.UpdateUserDataUseCase
import app.validatesms.ValidateSmsUseCase
import app.data.repository.GetSuppliesUseCase
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DeleteFileUseCase
import G.DownloadFileUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.PdfReceiptUrlInteractor
import G.PdfUrlInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import G.UploadFileInteractor
import R.RegisterFullUseCase
import R.RegisterLightUseCase
import outage.interactor.EndOutageProcessInteractor
import outage.interactor.GetOutagesInfoInteractor
import outage.interactor.GetSurveyOutageInteractor
import outage.interactor.NextOutageProcessInteractor
import outage.interactor.SendSurveyOutageInteractor
import outage.interactor.StartOutageProcessInteractor
import persistence.Persistence
import userinfo.GetUserInfoUseCase
import com.lorrivia.mobile.edistribuzione.BuildConfig
import config.BuildType
import config.BuildTypes
import executor.ThreadExecutor
import preferences.AppPreferences
import app.enel.repository.EPinCheckRemote
import app.enel.repository.EmailRepositoryImpl
import app.enel.repository.OtpEmailRepository
import app.enel.repository.PasswordRepositoryImpl
import app.enel.repository.PrimaryPhoneRepository
import app.enel.repository.ResetPswCheckCodeRepository
import app.enel.repository.SetPasswordRemote
import app.enel.repository.SmsRemoteRepository
import scheduling.SchedulerProviderImpl

/**
 * Every binding in this block uses provider, never singleton. An instance() call inside a creator
 * is resolved against the whole container this module is imported into, which is how these lambdas
 * reach bindings declared in dataModule and appModule.
 */
val domainModule = Kodein.Module(allowSilentOverride = false) {
    // Use cases keep the arguments of their last call, so each retrieval gets a new one.
    bind<AddDraftUseCase>() with provider { AddDraftUseCase(kodein.Instance(DraftAddApiTypeRef(), null), kodein.Instance(AddDraftExecutorTypeRef(), null)) }
    // Passes a named creator in place of an inline lambda. Because it is handed to provider, it
    // still runs once per retrieval, so what it builds is as fresh as the lambda bindings around
    // it.
    bind<DeleteDraftUseCase>() with provider(DeleteDraftUseCaseProvider)
    bind<DraftByIdInteractor>() with provider(DraftByIdInteractorProvider)
    // The two instance() calls are typed by the constructor's parameters, so Kodein picks each
    // dependency by its declared type. If a parameter type is bound in no module, this line fails
    // only when the interactor is first requested.
    bind<DraftListInteractor>() with provider { DraftListInteractor(instance(), instance()) }
    bind<UpdateDraftInteractor>() with provider { UpdateDraftInteractor(instance(), instance()) }
    bind<SendDraftInteractor>() with provider { SendDraftInteractor(instance(), instance()) }
    bind<DeleteFileUseCase>() with provider { DeleteFileUseCase(instance(), instance()) }
    bind<DownloadFileUseCase>() with provider { DownloadFileUseCase(instance(), instance()) }
    bind<UploadFileInteractor>() with provider { UploadFileInteractor(instance(), instance()) }
    bind<PdfUrlInteractor>() with provider { PdfUrlInteractor(instance(), instance()) }
    bind<PdfReceiptUrlInteractor>() with provider { PdfReceiptUrlInteractor(instance(), instance()) }
    bind<RegisterFullUseCase>() with provider { RegisterFullUseCase(instance(), instance()) }
    bind<RegisterLightUseCase>() with provider { RegisterLightUseCase(instance(), instance()) }
    // Creators whose names end in Binding and those ending in Provider are used the same way here.
    // Both are handed to provider, so neither suffix means that the result is shared or cached.
    bind<ClearDataUseCase>() with provider(ClearDataUseCaseBinding)
    bind<CompilationHelpUseCase>() with provider(CompilationHelpUseCaseProvider)
    bind<CompilationHelpPodUseCase>() with provider(CompilationHelpPodUseCaseProvider)
    bind<DeleteAllPodsInteractor>() with provider(DeleteAllPodsInteractorBinding)
    bind<GenerateFullUserSmsInteractor>() with provider(GenerateFullUserSmsInteractorProvider)
    // ValidateFullUserSmsUseCase and GenerateFullUserSmsInteractor above are separate bindings, so
    // retrieving both gives two independent objects, each built by its own creator.
    bind<ValidateFullUserSmsUseCase>() with provider(ValidateFullUserSmsUseCaseProvider)
    bind<VersionUseCase>() with provider(VersionUseCaseProvider)
    bind<GetCapInteractor>() with provider(GetCapInteractorBinding)
    bind<GetComuneInteractor>() with provider(GetComuneInteractorBinding)
    bind<ProvinceAbbreviationInteractor>() with provider(ProvinceAbbreviationInteractorBinding)
    // Each retrieval builds a new interactor, but any dependency that comes from a singleton
    // binding is the same object every time. Several fresh interactors therefore share one
    // repository object and any state that object keeps.
    bind<GetCapsSuppliesInteractor>() with provider { GetCapsSuppliesInteractor(instance(), instance()) }
    bind<GetCitiesSuppliesInteractor>() with provider { GetCitiesSuppliesInteractor(instance(), instance()) }
    bind<ProvincesSuppliesInteractor>() with provider { ProvincesSuppliesInteractor(instance(), instance()) }
    bind<GetComplianceStatusInteractor>() with provider { GetComplianceStatusInteractor(instance(), instance()) }
    bind<SendComplianceStatusInteractor>() with provider { SendComplianceStatusInteractor(instance(), instance()) }
    // The order of these bindings has no effect. Kodein resolves when an object is requested, so a
    // binding may depend on one declared further down or in another module.
    bind<GetDailyLoadProfileInteractor>() with provider { GetDailyLoadProfileInteractor(instance(), instance()) }
    bind<MonthlyLoadProfileInteractor>() with provider { MonthlyLoadProfileInteractor(instance(), instance()) }
    bind<MonthlyTimeOfUseInteractor>() with provider { MonthlyTimeOfUseInteractor(instance(), instance()) }
    bind<ReadingsInteractor>() with provider { ReadingsInteractor(instance(), instance()) }
    bind<ReadingsProductionInputInteractor>() with provider { ReadingsProductionInputInteractor(instance(), instance()) }
    bind<SendCsvInteractor>() with provider { SendCsvInteractor(instance(), instance()) }
    bind<SendEnergyWithDrawnInteractor>() with provider { SendEnergyWithDrawnInteractor(instance(), instance()) }
    bind<OpenMeterPlanInteractor>() with provider(OpenMeterPlanInteractorProvider)
    bind<SendOpenMeterPlanInteractor>() with provider(SendOpenMeterPlanInteractorProvider)
    // These use cases resolve their dependencies inline, so the types they need are exactly those
    // their constructors declare. Check those constructors before removing any binding from
    // dataModule or appModule.
    bind<GetProvincesUseCase>() with provider { GetProvincesUseCase(instance(), instance()) }
    bind<GetToponymUseCase>() with provider { GetToponymUseCase(instance(), instance()) }
    bind<UserServiceCapsInteractor>() with provider { UserServiceCapsInteractor(instance(), instance()) }
    bind<UserServiceCommonsInteractor>() with provider { UserServiceCommonsInteractor(instance(), instance()) }
    bind<LeadToAccountUseCase>() with provider { LeadToAccountUseCase(instance(), instance()) }
    bind<UpdatePrimaryPhoneUseCase>() with provider(UpdatePrimaryPhoneUseCaseProvider)
    bind<UserDataInteractor>() with provider { UserDataInteractor(instance(), instance()) }
    bind<VerifyOtpEmailUseCase>() with provider(VerifyOtpEmailUseCaseProvider)
    bind<CheckPasswordUseCase>() with provider(CheckPasswordUseCaseProvider)
    bind<ChangePasswordUseCase>() with provider(ChangePasswordUseCaseProvider)
    bind<SetPasswordUseCase>() with provider(SetPasswordUseCaseProvider)
    // A fresh use case per retrieval does not mean fresh data. Objects it pulls from singleton
    // bindings are the same on every retrieval, so changes made through one instance are visible
    // through the next.
    bind<GetCurrentUserUseCase>() with provider { GetCurrentUserUseCase(instance(), instance()) }
    bind<SaveCurrentUserUseCase>() with provider(SaveCurrentUserUseCaseProvider)
    bind<UpdateUserDataUseCase>() with provider(UpdateUserDataUseCaseProvider)
    // The seven billing interactors down to PaymentInteractor are rebuilt on each retrieval. A
    // caller that keeps an instance keeps whatever it last stored; a caller that needs a clean one
    // must retrieve it again, since nothing in this module reuses instances.
    bind<AddCartItemInteractor>() with provider { AddCartItemInteractor(instance(), instance()) }
    bind<CreateShoppingCartInteractor>() with provider { CreateShoppingCartInteractor(instance(), instance()) }
    bind<DeleteCartItemInteractor>() with provider { DeleteCartItemInteractor(instance(), instance()) }
    bind<DownloadInvoiceInteractor>() with provider { DownloadInvoiceInteractor(instance(), instance()) }
    bind<GetCartItemsInteractor>() with provider { GetCartItemsInteractor(instance(), instance()) }
    bind<GetInvoicesInteractor>() with provider { GetInvoicesInteractor(instance(), instance()) }
    bind<PaymentInteractor>() with provider { PaymentInteractor(instance(), instance()) }
    // GetPod, GetPodByPedPod, GetPodsByProvince, GetProductivePods and SavePod use named creators,
    // while GetPodsByItp, SavePods and ValidatePod use inline lambdas. Both forms give a new
    // object per retrieval.
    bind<GetPod>() with provider(GetPodProvider)
    bind<GetPodByPedPod>() with provider(GetPodByPedPodBinding)
    bind<GetPodsByItp>() with provider { GetPodsByItp(instance(), instance()) }
    bind<GetPodsByProvince>() with provider(GetPodsByProvinceBinding)
    bind<GetProductivePods>() with provider(GetProductivePodsProvider)
    bind<SavePod>() with provider(SavePodBinding)
    bind<SavePods>() with provider { SavePods(instance(), instance()) }
    bind<ValidatePod>() with provider { ValidatePod(instance(), instance()) }
    bind<CheckTalvelioUseCase>() with provider(CheckTalvelioUseCaseProvider)
    bind<SendFoc>() with provider(SendFocProvider)
    // All four subscription bindings go through named creators, so what they pass to their
    // constructors is decided in those creators, not in this module.
    bind<GetSubscriptions>() with provider(GetSubscriptionsBinding)
    bind<DeleteSubscription>() with provider(DeleteSubscriptionBinding)
    bind<UpsertSubscriptionAllServices>() with provider(UpsertSubscriptionAllServicesBinding)
    bind<UpsertSubscriptionENotifyUseCase>() with provider(UpsertSubscriptionENotifyUseCaseBinding)
    bind<DetailTrackingUseCase>() with provider { DetailTrackingUseCase(instance(), instance()) }
    bind<TrackingBasicUserUseCase>() with provider { TrackingBasicUserUseCase(instance(), instance()) }
    bind<TrackingListUseCase>() with provider { TrackingListUseCase(instance(), instance()) }
    // EPinCheck and the two password-reset use cases are built by named creators. A creator that
    // resolves a type bound nowhere fails at retrieval, not when the module is loaded.
    bind<EPinCheck>() with provider(EPinCheckProvider)
    bind<ResetPswCheckCodeUseCase>() with provider(ResetPswCheckCodeUseCaseProvider)
    bind<ResetPswCheckEmailUseCase>() with provider(ResetPswCheckEmailUseCaseProvider)
    // ValidateSmsUseCase is bound separately from ValidateFullUserSmsUseCase above. They are
    // distinct types, so each keeps its own creator and its own instances, and asking for one
    // never yields the other.
    bind<ValidateSmsUseCase>() with provider { ValidateSmsUseCase(instance(), instance()) }
    bind<CheckEmailUseCase>() with provider(CheckEmailProvider)
    bind<GetSuppliesUseCase>() with provider { GetSuppliesUseCase(instance(), instance()) }
    // The six outage interactors from here to StartOutageProcessInteractor are built per
    // retrieval. Any singleton they resolve is shared, so two of them retrieved one after the
    // other reach the same underlying objects.
    bind<EndOutageProcessInteractor>() with provider { EndOutageProcessInteractor(instance(), instance()) }
    bind<GetOutagesInfoInteractor>() with provider { GetOutagesInfoInteractor(instance(), instance()) }
    bind<GetSurveyOutageInteractor>() with provider { GetSurveyOutageInteractor(instance(), instance()) }
    bind<NextOutageProcessInteractor>() with provider { NextOutageProcessInteractor(instance(), instance()) }
    bind<SendSurveyOutageInteractor>() with provider { SendSurveyOutageInteractor(instance(), instance()) }
    bind<StartOutageProcessInteractor>() with provider { StartOutageProcessInteractor(instance(), instance()) }
    // GetUserInfoUseCase, DialogInfo and SendFeedbackUseCase each resolve two dependencies by
    // type. If a constructor declared two parameters of the same type, both instance() calls would
    // resolve to the same binding.
    bind<GetUserInfoUseCase>() with provider { GetUserInfoUseCase(instance(), instance()) }
    bind<DialogInfo>() with provider { DialogInfo(instance(), instance()) }
    // This is the last binding of the module. A new use case needs a line like this one, and the
    // container must bind every type its constructor asks for through instance(), or retrieval
    // fails at runtime.
    bind<SendFeedbackUseCase>() with provider { SendFeedbackUseCase(instance(), instance()) }
}
/**
 * Each type is bound once here. With silent override off, a second binding of the same type in one
 * container throws instead of replacing the first. Singletons are built on first request and then
 * reused.
 */
val dataModule = Kodein.Module(allowSilentOverride = false) {
    // AppPreferences is built on first request, not when the module loads. Its own lookups
    // therefore succeed only if the bindings they need are present in the container at that
    // moment.
    bind<AppPreferences>() with singleton(appPreferencesBinding)
    // Each API interface below is bound to one creator. The object that creator builds is shared,
    // for the container's lifetime, by every consumer that asks for that interface.
    bind<SmsApi>() with singleton(smsRemoteRepositoryBinding)
    bind<EPinCheckApi>() with singleton(ePinCheckRemoteBinding)
    bind<PrimaryPhoneApi>() with singleton(primaryPhoneRepositoryBinding)
    bind<FullRegistrationApi>() with singleton(registerFullRepositoryBinding)
    bind<PswResetCodeApi>() with singleton(resetPswCheckCodeRepositoryBinding)
    bind<EmailCheckApi>() with singleton(emailRepositoryImplBinding)
    bind<EmailOtpApi>() with singleton(otpEmailRepositoryBinding)
    bind<PasswordCheckApi>() with singleton(passwordRepositoryImplBinding)
    bind<PasswordSetApi>() with singleton(setPasswordRemoteBinding)
    // The eleven backend clients, and the local store of the user and the PODs
    bind<EnelApiService>() with singleton(EnelNetworkDataSourceBinding)
    // InstanceProvider is built once. The UserDao and PodDao lines resolve their single
    // constructor argument by type, so if that type is InstanceProvider, both stores share this
    // one object.
    bind<InstanceProvider>() with singleton(PodRealmRepositoryProvider)
    // UserDao and PodDao are interfaces bound to concrete stores. Callers receive the store
    // through the interface, so replacing the implementation needs a change to this line only.
    bind<UserDao>() with singleton { UserLocalDataSource(instance()) }
    bind<PodDao>() with singleton { PodDatabaseRepository(instance()) }
    // The creators named Provider or Binding in this block are passed to singleton. Unlike the
    // same kind of creator in domainModule, they run once per container.
    bind<VersionApi>() with singleton(CheckVersionRepositoryImplProvider)
    bind<PasswordChangeApi>() with singleton(ChangePasswordRepositoryProvider)
    bind<CompilationHelpApi>() with singleton(CompilationHelpRepositoryBinding)
    bind<PodCompilationHelpApi>() with singleton(CompilationHelpRepositoryImplBinding)
    bind<ComuneApi>() with singleton(ComuneRemoteRepositoryProvider)
    bind<DraftDeleteApi>() with singleton(DeleteDraftRepositoryBinding)
    bind<DraftApi>() with singleton(DraftDetailRepositoryBinding)
    bind<SendOpenMeterPlanApi>() with singleton(EnelOpenMeterPlanRepositoryProvider)
    bind<ProvinceSignApi>() with singleton(EnelSiglaProvinciaRepositoryProvider)
    bind<FocApi>() with singleton(FocRepositoryBinding)
    bind<SmsValidationApi>() with singleton(FullUserSmsRemoteRepositoryProvider)
    bind<FullUserSmsApi>() with singleton(GenerateSmsRemoteProvider)
    bind<CapApi>() with singleton(GetCapRemoteProvider)
    bind<OpenMeterPlanDataSource>() with singleton(OpenMeterPlanDataSourceProvider)
    bind<SubscriptionApi>() with singleton(SubscriptionRepositoryImplProvider)
    bind<TalvelioApi>() with singleton(TalvelioRepositoryBinding)
    bind<UserDataUpdateApi>() with singleton(UserDataRepositoryProvider)
    // From here to the end, each repository takes one constructor argument. That argument is
    // resolved by type when the singleton is first built.
    bind<AccountContactApi>() with singleton { LeadToAccountRepositoryImpl(instance()) }
    bind<CapsSuppliesApi>() with singleton { PostalCodesRepository(instance()) }
    bind<CartApi>() with singleton { EnelCartRepository(instance()) }
    bind<CartItemDeleteApi>() with singleton { DeleteCartItemRepository(instance()) }
    bind<CartItemsApi>() with singleton { CartItemsRepository(instance()) }
    bind<CitiesSuppliesApi>() with singleton { CitiesRepository(instance()) }
    bind<ComplianceApi>() with singleton { ComplianceRepository(instance()) }
    // EnelComplianceStatusRepository is bound under its own class, beside ComplianceApi bound to
    // ComplianceRepository above. They are separate singletons, and asking for ComplianceApi never
    // yields this object.
    bind<EnelComplianceStatusRepository>() with singleton { EnelComplianceStatusRepository(instance()) }
    bind<CsvApi>() with singleton { EnelSendCsvRepository(instance()) }
    bind<DailyLoadProfileApi>() with singleton { DailyLoadProfileRemoteRepository(instance()) }
    bind<DetailTrackingApi>() with singleton { DetailTrackingRepository(instance()) }
    bind<DialogInfoApi>() with singleton { DialogInfoRepository(instance()) }
    // DraftAddApi is bound without a tag, so any lookup of DraftAddApi with a null tag receives
    // this one AddDraftRepository.
    bind<DraftAddApi>() with singleton { AddDraftRepository(instance()) }
    bind<DraftListApi>() with singleton { DraftListRepository(instance()) }
    bind<DraftSendApi>() with singleton { SendDraftRepository(instance()) }
    bind<DraftUpdateApi>() with singleton { UpdateDraftRepository(instance()) }
    bind<EnergyWithdrawnApi>() with singleton { EnelEnergyWithDrawnRepository(instance()) }
    bind<FeedbackApi>() with singleton { SendFeedbackRepositoryImpl(instance()) }
    bind<FileDeleteApi>() with singleton { DeleteFileRepository(instance()) }
    bind<FileDownloadApi>() with singleton { DownloadFileRepository(instance()) }
    bind<FileUploadApi>() with singleton { FileUploadRepository(instance()) }
    bind<InvoiceDownloadApi>() with singleton { DownloadInvoiceRepository(instance()) }
    bind<InvoicesApi>() with singleton { InvoicesDataSource(instance()) }
    bind<LightRegistrationApi>() with singleton { RegisterLightRepository(instance()) }
    // LoadProfileDataSource and TimeOfUseDataSource are bound under their own classes. Unlike with
    // the interface bindings, a consumer's parameter must name the class itself to receive them.
    bind<LoadProfileDataSource>() with singleton { LoadProfileDataSource(instance()) }
    bind<TimeOfUseDataSource>() with singleton { TimeOfUseDataSource(instance()) }
    bind<NextOutageApi>() with singleton { NextOutageProcessRepositoryImpl(instance()) }
    bind<OutageEndApi>() with singleton { EndOutageRemote(instance()) }
    bind<OutageStartApi>() with singleton { StartOutageRemote(instance()) }
    bind<OutagesInfoApi>() with singleton { OutagesInfoRepository(instance()) }
    bind<PaymentApi>() with singleton { PaymentRepository(instance()) }
    bind<PdfApi>() with singleton { PdfUrlRepository(instance()) }
    bind<PdfReceiptApi>() with singleton { PdfReceiptUrlRepository(instance()) }
    bind<PodValidationApi>() with singleton { PodValidationRemoteRepository(instance()) }
    bind<ProvincesSuppliesRepository>() with singleton { ProvincesSuppliesRepository(instance()) }
    bind<PswResetEmailApi>() with singleton { ResetPswCheckEmailRepository(instance()) }
    // EnelReadingsRepository and ReadingsProductionRepository, like ProvincesSuppliesRepository
    // above, are bound as concrete classes. Swapping one means changing both this line and every
    // constructor that names the class.
    bind<EnelReadingsRepository>() with singleton { EnelReadingsRepository(instance()) }
    bind<ReadingsProductionRepository>() with singleton { ReadingsProductionRepository(instance()) }
    bind<ShoppingCartApi>() with singleton { ShoppingCartRepository(instance()) }
    bind<SuppliesApi>() with singleton { SupplyRepositoryImpl(instance()) }
    bind<SurveyOutageApi>() with singleton { SurveyOutageRepositoryImpl(instance()) }
    bind<SurveyOutageSendApi>() with singleton { SurveyOutageRemote(instance()) }
    bind<TrackingBasicUserApi>() with singleton { TrackingRemoteRepository(instance()) }
    bind<TrackingListApi>() with singleton { TrackingListRepositoryImpl(instance()) }
    bind<UserDataApi>() with singleton { EnelUserDataRepository(instance()) }
    bind<UserInfoApi>() with singleton { EnelUserInfoRepository(instance()) }
    bind<UserviceCapsApi>() with singleton { UserviceCapsRepository(instance()) }
    bind<UserviceCommonsApi>() with singleton { UserviceCommonsRepository(instance()) }
    bind<UserviceProvincesApi>() with singleton { ProvincesRepositoryImpl(instance()) }
    // UserviceToponymApi closes the block. Each of the four Uservice interfaces has its own
    // repository, so they are four distinct singleton objects.
    bind<UserviceToponymApi>() with singleton { ToponymRepositoryImpl(instance()) }
}

/**
 * Binds the Context and BuildType that the preferences binding looks up, so this module must join
 * the same container as dataModule.
 */
fun appModule(context: Context) = Kodein.Module(allowSilentOverride = false) {
    // Every request for Context receives the Context passed to appModule, for the container's
    // lifetime. The lambda captures it, so it stays reachable as long as the container does.
    bind<Context>() with singleton { context }
    // One executor object serves all consumers. Any plain instance() lookup of ThreadExecutor, and
    // AddDraftUseCase's lookup through AddDraftExecutorTypeRef (a TypeReference<ThreadExecutor>
    // passed with a null tag), land on this untagged binding.
    bind<ThreadExecutor>() with singleton { SchedulerProviderImpl() }
    // Runs once, on first request, with BuildConfig.BUILD_TYPE, which is the constant "release".
    // Every consumer of BuildType then shares that one result.
    bind<BuildType>() with singleton { BuildTypes.buildType(BuildConfig.BUILD_TYPE) }
    // One Persistence object per container. Anything that retrieves Persistence from this
    // container gets that same object and its state.
    bind<Persistence>() with singleton { Persistence() }
}
