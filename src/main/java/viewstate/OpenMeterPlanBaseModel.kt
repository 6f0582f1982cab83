package viewstate

/**
 * The model object that OpenMeterPlanBasePresenter hands to its BasePresenter; it holds no state of its own.
 */
class OpenMeterPlanBaseModel
