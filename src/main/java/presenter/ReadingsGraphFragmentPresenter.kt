package presenter

import contract.ActivityModelContract

/**
 * The contract of a readings screen's presenter: only the shared lifecycle and error checks.
 */
interface ReadingsGraphFragmentPresenter : ActivityModelContract
