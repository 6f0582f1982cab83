package lifecycle

import contract.ActivityModelContract

/**
 * Presenter of the server notices screen: the notices come with the intent, so it only takes part
 * in the screen's lifecycle.
 */
interface ShowMessagesActivityPresenter : ActivityModelContract
