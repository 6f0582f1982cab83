package app.executor

/** The model object that ResetPasswordPresenter hands to its BasePresenter; it holds no state of its own. */
class UiThreadExecutor
