package action

/**
 * The model object that SuppliesPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PasswordChangedDismissAction
