package activity

/**
 * The model object that SuppliesSearchPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ResetPswActivityCompanion
