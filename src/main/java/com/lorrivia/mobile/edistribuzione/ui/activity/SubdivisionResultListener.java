/*
 * Activity result callback for the subdivision screen that routes a result by case index. Index 0
 * goes to the camera handler, 1 to the gallery handler, and any other index, negatives included,
 * to the file handler.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

public final class SubdivisionResultListener implements ActivityResultCallback {
    // Selects which activity handler the result is routed to
    public final int caseIndex; @NonNull public final SubdivisionActivity activity;public SubdivisionResultListener(@NonNull SubdivisionActivity activity, int caseIndex) {this.caseIndex = caseIndex;this.activity = activity;}
           @java.lang.Override
           public final void onActivityResult(Object result) {
               // Each handler is static and receives the activity plus the result cast to
               // ActivityResult, so any other result type throws ClassCastException.
               switch (caseIndex) {case 0: SubdivisionActivity.onCameraResult(activity,(ActivityResult)result);return;
case 1: SubdivisionActivity.onGalleryResult(activity,(ActivityResult)result);return;
default: SubdivisionActivity.onFileResult(activity,(ActivityResult)result);return;}    }}
