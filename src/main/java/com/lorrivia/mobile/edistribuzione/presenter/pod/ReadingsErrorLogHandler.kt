/*
 * Error callback for a readings request: tags Crashlytics with the method name, records an
 * exception whose message includes the HTTP response code when the error is an HttpException, then
 * still shows the POD's readings.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.model.Pod
import app.model.StringHelper
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

class ReadingsErrorLogHandler(private val presenter: PodPresenter, private val methodUser: String, private val pod: Pod, private val newStartDate: Ref.ObjectRef<String>, private val newEndDate: Ref.ObjectRef<String>): Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // The message starts with "Error code ", gains appendResponseCode's text with the "
            // for request " suffix, and ends with methodUser.
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(
                Exception(
                    builder.append(methodUser).toString()
                )
            )
        } else {
            presenter.crashlytics.recordException(
                Exception(
                    "Error for request $methodUser"
                )
            )
        }
        // Both branches end here, showing pod as it stands instead of an error.
        presenter.view.showReadings(pod)
    }
}
