package app.activity

/**
 * The model object that ModifyProfileCommunePresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ActivityModel
