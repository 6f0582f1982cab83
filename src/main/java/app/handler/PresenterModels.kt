package app.handler

/** The model object that ResetPswCodePresenterImpl hands to its BasePresenter; it holds no state of its own. */
class FileOptionHandler

/** The model object that ResetPswEmailPresenterImpl hands to its BasePresenter; it holds no state of its own. */
class ErrorGoBackHandler

/** The model object that ResetPswFirstStepPresenter hands to its BasePresenter; it holds no state of its own. */
class ServicesMenuHandler
