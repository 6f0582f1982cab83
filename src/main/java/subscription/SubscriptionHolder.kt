package subscription

/**
 * The model object that PodValidationPresenter and MonthYearPickerPresenter hand to its BasePresenter; it holds no state of its own.
 */
class SubscriptionHolder
