package state

/**
 * The own model object that AddressDataPresenter (move meter) hands to BasePresenter; the presenter keeps no state in it.
 */
class DeliveryAddressState
