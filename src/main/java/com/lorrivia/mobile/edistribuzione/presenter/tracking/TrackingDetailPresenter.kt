/*
 * Drives the tracking detail screen. getTrackingDetail builds a bearer token and user agent from
 * the user and hands the request to the use case. TrackingDetailSuccessHandler and
 * TrackingDetailErrorHandler receive the result and call back into this presenter through its view
 * and crashlytics fields. The success handler calls calculateFeedbackProcess to open the feedback
 * sheet, and getVerticalStepperByTrackingTrack maps a TrackingItemView to stepper rows. destroy
 * clears the use case after the base presenter's teardown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperItemView
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperProduttoriBodyItemView
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperProduttoriMacroFaseItemView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import app.model.DetailTracking
import app.model.StringHelper
import app.model.User
import app.crashlytics.CrashlyticsProvider
import app.response.GetDetailTrackingResponseDataTrack
import scheduling.SchedulerProviderImpl
import persistence.Persistence
import app.view2.TrackingView
import app.tracking.DetailTrackingUseCase

/**
 * Presenter for the tracking detail screen
 * @see BasePresenter
 */
class TrackingDetailPresenter(
    view: TrackingView,
    persistence: Persistence,
    private val getDetailTrackingUseCase: DetailTrackingUseCase
) : BasePresenter<TrackingView>(view, persistence, SchedulerProviderImpl()), TrackingDetailView {

    /**
     * Internal so TrackingDetailErrorHandler in this package can set keys and record exceptions
     * through it; it is assigned once in init.
     */
    internal var crashlytics: FirebaseCrashlytics

    init {
        crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    }

    override fun getTrackingDetail(
        user: User?, requestID: String, reqType: String) {
        view.showLoading()
        // A missing user, token or session id gives just the "Bearer " prefix instead of stopping
        // the request.
        val token = "Bearer " + (user?.token?.result?.sessionId ?: "")
        // A null or empty leadId falls back to StringHelper.appendUserId. Otherwise the prefix is joined
        // to the id, so leadId "123" gives "Android-123".
        val userId = if (user != null && user.leadId.isNullOrEmpty()) StringHelper.appendUserId(user, StringBuilder("Android-"))
                else "Android-" + (user?.leadId ?: "")
        // The same name is logged here, passed to the use case and used by the error handler as
        // the Crashlytics custom key and in recorded messages.
        val methodUser = "SmartTrackingDetailOrder"
        crashlytics.log("New request to $methodUser")
        val getDetailTracking = DetailTracking(requestID, reqType, "APP")
        // The call does not return the result; the success or error handler decides what the view
        // shows next.
        getDetailTrackingUseCase.execute(
                token = token,
                userAgent = userId,
                methodUser = methodUser,
                getDetailTracking = getDetailTracking,
                onSuccess = TrackingDetailSuccessHandler(this),
                onError = TrackingDetailErrorHandler(this, methodUser, getDetailTracking)
        )
    }

    // Shows the feedback dialog when the last step with a feedback action carries a "feedback.<id>" field
    internal fun calculateFeedbackProcess(
        data: List<GetDetailTrackingResponseDataTrack>,
        requestID: String) {
        // findLast takes the last matching step in list order, so the caller sorts the track with
        // StepComparator first. Example: if step 2 has action "x;feedback.7" and step 5 has
        // "feedback.9", step 5 is chosen.
        val feedbackData: GetDetailTrackingResponseDataTrack? = data.findLast { it.action?.contains("feedback") == true  }
        // An action can hold several ';'-separated fields, and only the first one containing
        // "feedback" is kept. For example, "call;feedback.42" gives "feedback.42".
        val feedbackField: String? = feedbackData?.action?.split(";")?.find { it.contains("feedback") }
        if (!feedbackField.isNullOrEmpty()) {
            // The text after the first dot is the id, so "feedback.42" sends "42" to the view
            // along with the request id.
            view.showBottomFragment(feedbackField.split(".")[1], requestID)
        }
    }


    override fun destroy() {
        super.destroy()
        getDetailTrackingUseCase.clear()
    }

    /**
     * Builds one stepper row per track step. Producer tracks take title and message from the
     * step's produttore and carry either one body or a list of macro phases. Other tracks take
     * title and message from the step itself and carry the tracking's pod and request id. Every
     * row starts with all position flags false, and the flags are set after the loop.
     */
    override fun getVerticalStepperByTrackingTrack(tracking: TrackingItemView): ArrayList<VerticalStepperItemView> {
        val list = ArrayList<VerticalStepperItemView>()
        // isProduttori is nullable, and null is treated as a non-producer track.
        if (tracking.isProduttori == true){
            for (step in tracking.track){
                val item: VerticalStepperItemView
                // A step without macro phases puts its produttore fields into a single body and
                // gets an empty macro phase list.
                if (step.macroFaseList.isEmpty()){
                    item = VerticalStepperItemView(
                            step = step.step,
                            title = step.produttore?.title,
                            message = step.produttore?.message,
                            date = if (!step.date.isNullOrEmpty()) step.date else null,
                            done = step.done,
                            action = step.action,
                            firstStep = false,
                            lastStep = false,
                            currentStep = false,
                            produttori = VerticalStepperProduttoriBodyItemView(
                                    title = step.produttore?.title,
                                    message = step.produttore?.message,
                                    extendedMessage = step.produttore?.extendedMessage,
                                    owner = step.produttore?.owner,
                                    expirationDate = step.produttore?.expirationDate,
                                    statoFase = step.produttore?.statoFase
                            ),
                            macroFaseList = listOf()
                    )
                }else{
                    val macroFaseItemList = ArrayList<VerticalStepperProduttoriMacroFaseItemView>()
                    for (macro in step.macroFaseList){
                        // A macro phase without sub-phases uses its own produttore as its body. A
                        // macro phase with sub-phases gets one body per sub-phase, plus a header
                        // body titled only with produttore?.subMacroFase.
                        if (macro.subMacroFaseList.isEmpty()){
                            macroFaseItemList.add(VerticalStepperProduttoriMacroFaseItemView(
                                    subMacroFaseList = listOf(),
                                    produttori = VerticalStepperProduttoriBodyItemView(
                                            title = macro.produttore?.title,
                                            message = macro.produttore?.message,
                                            extendedMessage = macro.produttore?.extendedMessage,
                                            owner = macro.produttore?.owner,
                                            expirationDate = macro.produttore?.expirationDate,
                                            statoFase = macro.produttore?.statoFase
                                    )
                            ))
                        }else{
                            val bodyItemList = ArrayList<VerticalStepperProduttoriBodyItemView>()
                            for (sub in macro.subMacroFaseList){
                                val bodyItem = VerticalStepperProduttoriBodyItemView(
                                        title = sub.title,
                                        message = sub.message,
                                        extendedMessage = sub.extendedMessage,
                                        owner =  sub.owner,
                                        expirationDate = sub.expirationDate,
                                        statoFase = sub.statoFase
                                )
                                bodyItemList.add(bodyItem)
                            }
                            macroFaseItemList.add(VerticalStepperProduttoriMacroFaseItemView(
                                    subMacroFaseList = bodyItemList,
                                    produttori = VerticalStepperProduttoriBodyItemView(
                                            title = macro.produttore?.subMacroFase
                                    )
                            ))
                        }
                    }

                    // Steps with macro phases leave produttori at the constructor default; their
                    // detail is carried in macroFaseList.
                    item = VerticalStepperItemView(
                            step = step.step,
                            title = step.produttore?.title,
                            date = if(!step.date.isNullOrEmpty()) step.date else null,
                            message = step.produttore?.message,
                            done = step.done,
                            action = step.action,
                            firstStep = false,
                            lastStep = false,
                            currentStep = false,
                            macroFaseList = macroFaseItemList
                    )
                }

                list.add(item)
            }

            // first() and last() throw NoSuchElementException on an empty track, and the catch
            // returns the empty list unchanged. With a single step, that row is marked both first
            // and last.
            try {
                list.first().firstStep = true
                list.last().lastStep = true
            }catch (e: Exception){e.printStackTrace()}


        }else {
            for (step in tracking.track) {
                val item = VerticalStepperItemView(
                        step = step.step,
                        title = step.title,
                        message = step.message,
                        date = if (!step.date.isNullOrEmpty()) step.date else null,
                        done = step.done,
                        action = step.action,
                        firstStep = false,
                        lastStep = false,
                        currentStep = false,
                        pod = tracking.pod,
                        requestID = tracking.requestID
                )
                list.add(item)
            }

            try {
                list.first().firstStep = true
                list.last().lastStep = true
                // Only the first row whose done is false becomes current. For example, done values
                // true, true, false, false mark the third row. If no row has done false, first
                // throws after the first and last flags are already set, so no row is current.
                list.first { it.done == false }.currentStep = true
            }catch (e: Exception){e.printStackTrace()}
        }

        return list
    }
}
