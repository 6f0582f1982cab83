package app.presenter

/**
 * The model object that ChangePasswordPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ActivityModel
