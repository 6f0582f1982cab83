package app.activity

/**
 * The model object that ModifyProfilePresenter4 hands to its BasePresenter; it holds no state of its own.
 */
class ActivityModel
