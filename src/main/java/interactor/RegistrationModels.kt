package interactor

/** The model object that each registration presenter hands to its BasePresenter; it holds no state of its own. */
class RegistrationInteractor

/** The model object that BasicRegistrationPresenter hands to its BasePresenter; it holds no state of its own. */
class BasicRegistrationInteractor

/** The model object that PhoneRegistrationPresenter and RegisterLightPresenter hand to its BasePresenter; it holds no state of its own. */
class RegistrationNavigator
