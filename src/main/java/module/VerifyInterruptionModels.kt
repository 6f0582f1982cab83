package module

/** The model object that VerifyInterruptionPresenterImpl hands to its BasePresenter; it holds no state of its own. */
class VerifyModeModuleHost

/** The model object that VerifyInterruptionBasicPresenter hands to its BasePresenter; it holds no state of its own. */
class ActivityModuleHost
