package defaults

/**
 * The own model object that UserviceLookupPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class UserviceLookupDefaults
