package n0

import contract.ActivityModelContract

/**
 * The contract of the readings info screen's presenter: only the shared lifecycle and error checks.
 */
interface ReadingsInfoPresenter : ActivityModelContract
