package contract

/**
 * The own model object that NewConnectionThirdPageFragmentPresenterImpl hands to BasePresenter; the presenter keeps no state in it.
 */
class ModifyProfileAltContract
