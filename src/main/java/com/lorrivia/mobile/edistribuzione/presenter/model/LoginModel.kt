package com.lorrivia.mobile.edistribuzione.presenter.model

/**
 * The model object that LoginPresenter hands to its BasePresenter; it holds no state of its own.
 */
class LoginModel
