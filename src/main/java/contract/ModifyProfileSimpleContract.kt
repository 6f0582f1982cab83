package contract

/**
 * The own model object that NewConnectionSecondPageFragmentPresenterImpl hands to BasePresenter; the presenter keeps no state in it.
 */
class ModifyProfileSimpleContract
