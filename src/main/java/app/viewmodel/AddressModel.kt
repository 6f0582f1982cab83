package app.viewmodel

/**
 * The own model object that ShiftImplantsAddressPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class AddressModel
