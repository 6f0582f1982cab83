/*
 * Packs one of five deferred calls into a single Runnable. The kind chosen at construction picks a
 * static method, and that method receives target and argument cast to the types it expects. Kind 0
 * posts an error popup on the login activity, and the other kinds go to job-scheduler and Firebase
 * component methods.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Map;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object argument;

    /**
     * The argument order differs from the field order: target comes first, argument second and
     * kind last. A wrong cast fails only when run is called.
     */
    public MultiTaskRunnable(Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AppAuthLoginActivity.postErrorPopup((AppAuthLoginActivity)this.target, (String)this.argument);
                return;
            case 1:
                JobInfoSchedulerService.a((JobInfoSchedulerService)this.target, (JobParameters)this.argument);
                return;
            case 2:
                com.google.firebase.components.r_2.b((com.google.firebase.components.E_2)this.target, (o1.c_2)this.argument);
                return;
            case 3:
                com.google.firebase.components.r_2.d((com.google.firebase.components.C_2)this.target, (o1.c_2)this.argument);
                return;
            default:
                com.google.firebase.components.z_2.a((Map.Entry)this.target, (m1.a_2)this.argument);
                return;
        }
    }
}
