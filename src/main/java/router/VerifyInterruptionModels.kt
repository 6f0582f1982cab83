package router

/** The model object that PodSelectionPresenter hands to its BasePresenter; it holds no state of its own. */
class UpdateDraftRequest

/** The model object that PodVerificationPresenter hands to its BasePresenter; it holds no state of its own. */
class NexiSuccessCallback
