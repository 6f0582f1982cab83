/*
 * List callback: blanks pod's F1, F2 and F3 energies, shows pod with the list, then requests its
 * readings for user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.model.Pod
import app.model.User

class ReadingsListHandler(private val pod: Pod, private val presenter: PodPresenter, private val user: User):
    Function1<List<Pod>, Unit> {
    override fun invoke(p1: List<Pod>) {
        pod.energiaF1 = ""
        pod.energiaF2 = ""
        pod.energiaF3 = ""
        presenter.view.onViewStart(pod, p1)
        presenter.getReadings(user, pod)
    }
}
