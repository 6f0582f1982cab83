package com.lorrivia.mobile.edistribuzione.di

import android.content.Context
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton
import config.BuildType
import config.BuildTypes
import executor.ThreadExecutor
import preferences.AppPreferences
import app.enel.repository.EPinCheckRemote
import app.enel.repository.EmailRepositoryImpl
import app.enel.repository.OtpEmailRepository
import app.enel.repository.PasswordRepositoryImpl
import app.enel.repository.PrimaryPhoneRepository
import repository.RegistrationCallbacks
import app.enel.repository.ResetPswCheckCodeRepository
import app.enel.repository.SetPasswordRemote
import app.enel.repository.SmsRemoteRepository
import scheduling.SchedulerProviderImpl

val domainModule = Kodein.Module(allowSilentOverride = false) {
}
/**
 * Each type is bound once here. With silent override off, a second binding of the same type in one
 * container throws instead of replacing the first. Singletons are built on first request and then
 * reused.
 */
val dataModule = Kodein.Module(allowSilentOverride = false) {
    bind<AppPreferences>() with singleton(appPreferencesBinding)
    bind<SmsRemoteRepository>() with singleton(smsRemoteRepositoryBinding)
    bind<EPinCheckRemote>() with singleton(ePinCheckRemoteBinding)
    bind<PrimaryPhoneRepository>() with singleton(primaryPhoneRepositoryBinding)
    bind<RegistrationCallbacks>() with singleton(registrationCallbacksBinding)
    bind<ResetPswCheckCodeRepository>() with singleton(resetPswCheckCodeRepositoryBinding)
    bind<EmailRepositoryImpl>() with singleton(emailRepositoryImplBinding)
    bind<OtpEmailRepository>() with singleton(otpEmailRepositoryBinding)
    bind<PasswordRepositoryImpl>() with singleton(passwordRepositoryImplBinding)
    bind<SetPasswordRemote>() with singleton(setPasswordRemoteBinding)
}

/**
 * Binds the Context and BuildType that the preferences binding looks up, so this module must join
 * the same container as dataModule.
 */
fun appModule(context: Context) = Kodein.Module(allowSilentOverride = false) {
    bind<Context>() with singleton { context }
    bind<ThreadExecutor>() with singleton { SchedulerProviderImpl() }
    bind<BuildType>() with singleton { BuildTypes.buildType("release") }
}
