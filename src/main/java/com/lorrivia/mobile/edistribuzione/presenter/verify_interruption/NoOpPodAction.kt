/*
 * A POD callback that does nothing with the POD it receives.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.model.Pod

val NoOpPodAction = { _: Pod -> }
