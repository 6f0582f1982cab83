package viewstate

/**
 * The model object that OpenMeterPlanSendPresenter hands to its BasePresenter; it holds no state of its own.
 */
class OpenMeterPlanSendModel
