/*
 * Registers dependency-injection bindings with a Kodein builder, mapping each listed class to a
 * factory that constructs it on demand. An object typed as Function1 over Kodein.Builder receives
 * the builder and, through apply, declares a bind() from provider for each class. Each provider
 * lambda builds its class from one constructor argument fetched by instance(), so the object graph
 * is wired by type and resolved only when something retrieves a binding. No binding here is a
 * singleton, so every retrieval constructs fresh objects.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

/**
 * Function1<Kodein.Builder, Unit> has the same shape as a Kodein.Builder.() -> Unit block, so this
 * object can act as a builder configuration; being private, it is visible only within this file.
 */
private object DomainModuleBindings : Function1<Kodein.Builder, Unit> {
    /**
     * Only declares bindings: it neither builds the container nor constructs any of the listed
     * classes.
     */
    override fun invoke(builder: Kodein.Builder) {
        // apply makes the builder the receiver so bind() resolves to the builder's method; the
        // builder that apply returns is discarded.
        builder.apply {
            // bind() with no type argument takes its bound type from the lambda's return type,
            // here SessionHandler. provider re-runs the lambda on every retrieval, and instance()
            // looks up the constructor argument by its declared type at that moment, so retrieving
            // SessionHandler twice yields two separate objects.
            bind() from provider { SessionHandler(instance()) }
            bind() from provider { NetworkUtils(instance()) }
            // Because this is also a provider, any class whose constructor argument resolves to
            // CustomerRepository gets a new repository object, and state held in one repository
            // object is not seen by another.
            bind() from provider { CustomerRepository(instance()) }
            bind() from provider { CoroutineContextManipulator(instance()) }
            // Line order does not affect resolution, since instance() runs inside the lambda at
            // retrieval time, after all bindings exist; an unsatisfiable dependency surfaces only
            // when the dependent type is requested, not when this block runs.
            bind() from provider { SetDefaultAllVerkooppuntenUseCase(instance()) }
            bind() from provider { GetPersonInfoUseCase(instance()) }
            bind() from provider { GetCustomerInfoUseCase(instance()) }
            bind() from provider { PersonIsActiveUseCase(instance()) }
            bind() from provider { BpToContactIdUseCase(instance()) }
            bind() from provider { LoginWithUnamePwdUseCase(instance()) }
            bind() from provider { LoginWithContactIdUseCase(instance()) }
            bind() from provider { ContractToAccountUseCase(instance()) }
            bind() from provider { LoginWithBusinessPartnerNumberUseCase(instance()) }
            bind() from provider { LoginWithHiuContractUseCase(instance()) }
            bind() from provider { CreateStencilsUseCase(instance()) }
            bind() from provider { RecordContactUseCase(instance()) }
            bind() from provider { GetContactByCidUseCase(instance()) }
            bind() from provider { EmailChangeUseCase(instance()) }
            bind() from provider { EmailValidationChangeUseCase(instance()) }
            bind() from provider { GetContactDetailListUseCase(instance()) }
            bind() from provider { GetInvoiceOwnerDetailListUseCase(instance()) }
            bind() from provider { GetContractDetailsUseCase(instance()) }
            bind() from provider { GetConsumptionsDetailUseCase(instance()) }
            bind() from provider { GetVatUseCase(instance()) }
            bind() from provider { GetTemperatureUseCase(instance()) }
            bind() from provider { SetStencilSubmissionUseCase(instance()) }
            bind() from provider { SubmitStencilsUseCase(instance()) }
            bind() from provider { SetReadingUseCase(instance()) }
            bind() from provider { GetContractsByContactIdUseCase(instance()) }
            bind() from provider { GetContractListByAccountIdUseCase(instance()) }
            bind() from provider { ContractorUseCase(instance()) }
            bind() from provider { SaveApiSignUseCase(instance()) }
            bind() from provider { RequestSignUseCase(instance()) }
            bind() from provider { ClearStencilsFieldUseCase(instance()) }
            bind() from provider { GetRefundsMethodListUseCase(instance()) }
            bind() from provider { DisplayRefundUseCase(instance()) }
            bind() from provider { ResetStencilsFieldUseCase(instance()) }
            bind() from provider { DeleteStencilsFieldUseCase(instance()) }
            bind() from provider { SetSuggestedStencilsUseCase(instance()) }
            bind() from provider { GetStencilsUseCase(instance()) }
            bind() from provider { GetContactListByContractIdUseCase(instance()) }
            bind() from provider { GetContractListByContactIdUseCase(instance()) }
            bind() from provider { GetSpecialReportListUseCase(instance()) }
            bind() from provider { GetServiceUseCase(instance()) }
            bind() from provider { CheckSpecialAttachmentUseCase(instance()) }
            bind() from provider { GetCallRequestListUseCase(instance()) }
            bind() from provider { GetCallRequestConfirmationUseCase(instance()) }
            bind() from provider { SaveCallRequestAttachmentUseCase(instance()) }
            bind() from provider { SaveSpecialAttachmentUseCase(instance()) }
            // Each type may be bound once; adding a second line for a class already listed makes
            // Kodein reject the configuration unless overriding is explicitly allowed.
            bind() from provider { ValidateTokenUseCase(instance()) }
            bind() from provider { SaveAttachmentUseCase(instance()) }
            bind() from provider { RecognizeVideoAttachmentUseCase(instance()) }
            bind() from provider { GetAttachmentByStatementIdGuidUseCase(instance()) }
            bind() from provider { ResetPasswordUseCase(instance()) }
            bind() from provider { ChangePasswordUseCase(instance()) }
            bind() from provider { ChangeUsernameUseCase(instance()) }
            bind() from provider { ChangeUsernameDurationUseCase(instance()) }
            bind() from provider { RecognizeTextAttachmentUseCase(instance()) }
            bind() from provider { SaveActionUseCase(instance()) }
            bind() from provider { GetActionListUseCase(instance()) }
            bind() from provider { GetActionUseCase(instance()) }
            bind() from provider { GetActionDetailUseCase(instance()) }
            bind() from provider { GetActionPropertyByActionIdUseCase(instance()) }
            bind() from provider { GetActionPropertyListUseCase(instance()) }
            bind() from provider { GetAttachmentByStatementIdUseCase(instance()) }
            bind() from provider { GetExtendedInvoiceListUseCase(instance()) }
            bind() from provider { GetGovernmentContributionListUseCase(instance()) }
            bind() from provider { GetReadingUseCase(instance()) }
            bind() from provider { GetConsumptionListUseCase(instance()) }
            bind() from provider { GetReadingListUseCase(instance()) }
            bind() from provider { GetResultFrequencyConsumptionUseCase(instance()) }
            bind() from provider { GetResultFrequencyConsumptionListUseCase(instance()) }
            bind() from provider { GetDurationUseCase(instance()) }
            bind() from provider { CheckEmailUseCase(instance()) }
            bind() from provider { AddCustomerUseCase(instance()) }
            bind() from provider { CheckUserDetailsUseCase(instance()) }
            // Controllers are registered like the use cases, with one constructor argument and a
            // new instance per retrieval.
            bind() from provider { ReadingController(instance()) }
            bind() from provider { AddActivateContractUseCase(instance()) }
            bind() from provider { ChangeResiduesUseCase(instance()) }
            bind() from provider { ChangeSaleStatusUseCase(instance()) }
            bind() from provider { ConsumptionController(instance()) }
            bind() from provider { GetAccountUseCase(instance()) }
            bind() from provider { GetAccountFromContractIdUseCase(instance()) }
            bind() from provider { ContractController(instance()) }
            bind() from provider { CustomerCodeController(instance()) }
            bind() from provider { CustomerController(instance()) }
            bind() from provider { DbAnalyticsController(instance()) }
            bind() from provider { GetValueReadingUseCase(instance()) }
            bind() from provider { ParametersController(instance()) }
            // A new class joins by adding one line like this; its constructor argument's type must
            // be supplied by some binding in the container, or retrieval fails at run time.
            bind() from provider { GetIntroductionProgressUseCase(instance()) }
        }
    }
}
