package app.listener

/** The model object that SplashPresenter hands to its BasePresenter; it holds no state of its own. */
class ShiftImplantsDraftListener
