package interactor

/**
 * The model object that ReferentButtonPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ReferentButtonValidator
