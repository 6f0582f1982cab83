package app.interactor

/** The model object that LoginWebPagePresenter hands to its BasePresenter; it holds no state of its own. */
class LoginInteractor
