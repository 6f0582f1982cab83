package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import retrofit2.HttpException

/**
 * GetComuneErrorHandler is a class that extends the Function1 interface
 * with a single parameter of type <throwable>.
 * It's a handler that handles the throwable error from the "GET_COMUNE" api call */
class GetComuneErrorHandler(private val presenter: ModifyProfileCommunePresenterImpl,
                            private val province: String):
 Function1<Throwable, Unit>{
     override fun invoke(error: Throwable) {
         // HTTP failures are logged with their response code and others with a fixed text. The
         // view then shows the network error or the throwable's message.
         val method:String =  "GET_COMUNE"
         presenter.crashlytics.setCustomKey("method_user", method)
         if(error is HttpException){
             val code = StringHelper.appendResponseCodeString(
                 error,
                 StringBuilder("Error code "),
                 " for request $method"
             )
             presenter.crashlytics.recordException(Exception(code))

         }else
             StringHelper.recordException("Error for request $method",presenter.crashlytics)

         if(!presenter.checkAndDisplayNetworkError(error))
             presenter.view.showError(error.message.toString())
             }
         }
