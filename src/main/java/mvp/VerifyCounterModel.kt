package mvp

/**
 * The model object that VerifyCounterPresenter hands to its BasePresenter; it holds no state of its own.
 */
class VerifyCounterModel
