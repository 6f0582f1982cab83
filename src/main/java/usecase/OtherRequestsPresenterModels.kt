package usecase

/**
 * The model objects the other-requests page presenters (category, detail, form) hand to their BasePresenter; they hold no state of their own.
 */
class OtherRequestsCategoryUseCase

class OtherRequestsDetailUseCase

class OtherRequestsFormUseCase
