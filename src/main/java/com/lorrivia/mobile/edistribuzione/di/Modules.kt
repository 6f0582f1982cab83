/*
 * Declares the app's dependency graph as one Kodein module that a container imports. Every binding
 * here uses singleton, so each type is built lazily on its first retrieval and the same object is
 * then returned for the life of that container. Repositories form the bottom layer, and view
 * models, controllers, use cases and navigation cases are built on top of them. Each instance()
 * call looks up a binding by the type of the constructor parameter it fills, and it runs only when
 * the enclosing object is first built. Because of that, the order of the declarations in this
 * block does not matter.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.R
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

/**
 * This method creates a Kodein module for dependency injection
 */
fun dataModule() = Kodein.Module {

    /**
     *  REPOSITORY
     **/
    bind<UserLoginRepository>() with singleton { UserLoginRepositoryImpl() }
    bind<UserPersonalDataRepository>() with singleton { UserPersonalDataRepositoryImpl() }
    // This instance() is resolved only when AppRepository is first requested, so its dependency
    // can be declared anywhere in the imported graph.
    bind<AppRepository>() with singleton { AppRepositoryImpl(instance()) }
    bind<NotificationRepository>() with singleton { NotificationRepositoryImpl(instance()) }
    bind<ProductRepository>() with singleton { ProductRepositoryImpl() }
    bind<ExpenditureRepository>() with singleton { ExpenditureRepositoryImpl() }
    bind<PodContactRepository>() with singleton { PodContactRepositoryImpl(instance()) }
    bind<DocumentRepository>() with singleton { DocumentRepositoryImpl() }
    bind<PaymentRepository>() with singleton { PaymentRepositoryImpl() }
    bind<ContactRepository>() with singleton { ContactRepositoryImpl(instance()) }
    bind<PaymentTrackingRepository>() with singleton { PaymentTrackingRepositoryImpl() }
    bind<InterruptionRepository>() with singleton { InterruptionRepositoryImpl() }

    /**
     * VIEW MODELS
     * */
    bind<UserLoginViewModel>() with singleton { UserLoginViewModel(instance(), instance()) }
    // Binding view models as singletons means every screen that retrieves the same view model type
    // shares one instance and its state rather than getting a fresh one.
    bind<MainViewModel>() with singleton { MainViewModel(instance()) }
    bind<ProfileViewModel>() with singleton { ProfileViewModel(instance(), instance()) }
    bind<PodsViewModel>() with singleton {
        // Named arguments tie each lookup to a parameter name, so reordering the constructor's
        // parameters does not break this call, while resolution is still by type.
        PodsViewModel(
            noticesRepository = instance(),
            productRepository = instance(),
            documentRepository = instance(),
            paymentRepository = instance(),
            paymentTrackingRepository = instance(),
            interruptionRepository = instance(),
        )
    }
    bind<PodViewModel>() with singleton {
        PodViewModel(
            interruptionRepository = instance(),
            paymentRepository = instance(),
            reclamationRepository = instance(),
            podContactRepository = instance(),
            noticesRepository = instance(),
            reclamationContactRepository = instance(),
        )
    }
    // Each positional instance() resolves by the parameter type at that position, so any two
    // parameters of the same type receive the same singleton.
    bind<PodReadingsViewModel>() with singleton { PodReadingsViewModel(instance(), instance(), instance(), instance(), instance(), instance()) }
    // Kodein resolves buildIdSource from the importing container; a missing binding fails when
    // NotificationViewModel is first retrieved, not when the module is loaded.
    bind<NotificationViewModel>() with singleton { NotificationViewModel(buildIdSource = instance(), notificationRepository = instance()) }
    bind<NoticesViewModel>() with singleton { NoticesViewModel(buildIdSource = instance()) }
    bind<DocumentsViewModel>() with singleton { DocumentsViewModel(buildIdSource = instance()) }
    bind<RegistrationViewModel>() with singleton { RegistrationViewModel(infoIoSource = instance()) }
    bind<BillsViewModel>() with singleton { BillsViewModel(paymentRepository = instance(), paymentTrackingRepository = instance()) }
    bind<MyEnelViewModel>() with singleton { MyEnelViewModel() }
    bind<ServiceCalendarViewModel>() with singleton { ServiceCalendarViewModel(interruptionRepository = instance()) }
    bind<ReclamationsViewModel>() with singleton { ReclamationsViewModel(instance(), instance(), instance(), instance()) }
    bind<ReclamationViewModel>() with singleton { ReclamationViewModel() }
    bind<RegistrationStep2ViewModel>() with singleton { RegistrationStep2ViewModel(instance(), instance()) }
    bind<TryIoViewModel>() with singleton { TryIoViewModel() }
    bind<SelfReadingViewModel>() with singleton { SelfReadingViewModel(podRepository = instance()) }
    bind<ReclamationFormViewModel>() with singleton { ReclamationFormViewModel() }
    bind<MyEnelSelector>() with singleton {
        MyEnelSelector(
            appModeOldStrategy = instance(),
            appModeNewStrategy = instance()
        )
    }
    // The business logic is constructed directly instead of through instance(), so this controller
    // owns a DefaultActivityBusinessLogicImpl separate from the one given to
    // ActivityEpbController.
    bind<ActivityController>() with singleton {
        ActivityController(
            activityBusinessLogic = DefaultActivityBusinessLogicImpl()
        )
    }
    bind<ActivityEpbController>() with singleton {
        ActivityEpbController(
            activityBusinessLogic = DefaultActivityBusinessLogicImpl()
        )
    }
    bind<LoginModuleNavigationCase>() with singleton {
        // The message arguments are R.string resource ids, which are Int constants, not resolved
        // text.
        LoginModuleNavigationCase(
            resourceHelper = instance(),
            registrationIoSuccessMessage = R.string.registration_io_success,
            registrationIoErrorMessage = R.string.transaction_boolean_error_desc
        )
    }
    // It uses the same two resource ids as the login case, so both flows show identical success
    // and error messages.
    bind<RegistrationModuleNavigationCase>() with singleton {
        RegistrationModuleNavigationCase(
            resourceHelper = instance(),
            registrationIoSuccessMessage = R.string.registration_io_success,
            registrationIoErrorMessage = R.string.transaction_boolean_error_desc
        )
    }
    bind<ReclamationStep1ModuleNavigationCase>() with singleton {
        ReclamationStep1ModuleNavigationCase(resourceHelper = instance(), reclamationErrorMessageText = R.string.generic_reclamation_error)
    }
    bind<ReclamationStep2ModuleNavigationCase>() with singleton {
        ReclamationStep2ModuleNavigationCase(resourceHelper = instance(), reclamationErrorMessageText = R.string.generic_reclamation_error)
    }
    bind<ReclamationStep3ModuleNavigationCase>() with singleton {
        ReclamationStep3ModuleNavigationCase()
    }
    bind<SelfReadingModuleNavigationCase>() with singleton { SelfReadingModuleNavigationCase() }
    // Like the activity controllers, this builds its own business logic object rather than sharing
    // a bound one.
    bind<ManageAccountInfoIoController>() with singleton {
        ManageAccountInfoIoController(
            infoIoBusinessLogic = DefaultInfoIoBusinessLogicImpl()
        )
    }

    // The use cases receive the same repository singletons as the view models, so any state a
    // repository holds is shared between both layers.
    bind<PodUseCase>() with singleton { PodUseCase(instance()) }
    bind<BillUseCase>() with singleton { BillUseCase(paymentRepository = instance(), paymentTrackingRepository = instance()) }
    bind<NoticeUseCase>() with singleton { NoticeUseCase(instance()) }
    bind<ProductUseCase>() with singleton { ProductUseCase(instance()) }

    // These activity types are bound as plain objects made with their no-arg constructors. An
    // instance taken from this container is therefore not one that the Android system started.
    bind<GetLoginActivity>() with singleton { GetLoginActivity() }
    bind<SetModeLoginActivity>() with singleton { SetModeLoginActivity() }
    bind<EpbLoginActivity>() with singleton { EpbLoginActivity() }
    bind<EpbModuleNavigationCase>() with singleton { EpbModuleNavigationCase() }
    bind<EpbActivity>() with singleton { EpbActivity() }
}
