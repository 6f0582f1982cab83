package viewstate

/**
 * The model object that OpenMeterPlanPodsPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ActivityResultCallbackListener
