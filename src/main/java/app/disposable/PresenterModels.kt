package app.disposable

/** The model object that ValidatePhoneNumberBasicPresenter hands to its BasePresenter; it holds no state of its own. */
class BasicDisposableBag

/** The model object that ValidatePhoneNumberPresenter hands to its BasePresenter; it holds no state of its own. */
class DisposableBag
