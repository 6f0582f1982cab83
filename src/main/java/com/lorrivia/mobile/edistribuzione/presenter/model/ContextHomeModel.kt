package com.lorrivia.mobile.edistribuzione.presenter.model

/**
 * The model object that HomeWelcomeMultisitePresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ContextHomeModel
