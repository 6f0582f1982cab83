package app.presenter

/**
 * The model object that ChangePasswordPresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class ActivityModel
