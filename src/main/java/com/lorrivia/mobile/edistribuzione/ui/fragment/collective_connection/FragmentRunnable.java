/*
 * Packs many posted UI tasks into one Runnable type. The constructor stores a target object and a
 * mode, and run uses the mode to pick the static method to call, with the target cast to that
 * method's type. Modes 0 to 11 call the static helper named in each case on fragments of this app,
 * while 12 and every other value call into two library classes. Each caller must pair a mode with
 * a target of the matching class.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection;

import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaGraphFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaTableFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsFirstBarChartFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsSecondBarChartFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsThirdChartFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.NoLoadChartsFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsFirstPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsGraphFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsTableFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsSecondPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionSecondPageFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.s_2;

public final class FragmentRunnable implements Runnable {

    /**
     * Selects the branch in run; values 0 to 12 each have their own case, and anything else,
     * negatives included, takes the default branch.
     */
    public final int mode;

    /**
     * Held as Object and cast only inside run, so a target whose class does not match the mode
     * fails with ClassCastException when the task runs, not when it is created.
     */
    public final Object target;

    public FragmentRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CollectiveConnectionSecondPageFragment.onPostedRun((CollectiveConnectionSecondPageFragment) target);
                break;
            case 1:
                GSETernaGraphFragment.scrollToBottom((GSETernaGraphFragment) target);
                break;
            case 2:
                GSETernaTableFragment.scrollToFragmentBottom((GSETernaTableFragment) target);
                break;
            case 3:
                LoadChartsFirstBarChartFragment.scrollToBottom((LoadChartsFirstBarChartFragment) target);
                break;
            case 4:
                LoadChartsSecondBarChartFragment.smoothScrollToBottom((LoadChartsSecondBarChartFragment) target);
                break;
            case 5:
                LoadChartsThirdChartFragment.scrollToBottom((LoadChartsThirdChartFragment) target);
                break;
            case 6:
                NoLoadChartsFragment.scrollToBottom((NoLoadChartsFragment) target);
                break;
            case 7:
                OtherRequestsFirstPageFragment.scrollToGoAheadButton((OtherRequestsFirstPageFragment) target);
                break;
            case 8:
                ReadingsGraphFragment.scrollToBottom((ReadingsGraphFragment) target);
                break;
            case 9:
                ReadingsTableFragment.scrollToBottom((ReadingsTableFragment) target);
                break;
            case 10:
                RequestTracedImplantsSecondPageFragment.scrollToRecyclerViewBottom((RequestTracedImplantsSecondPageFragment) target);
                break;
            case 11:
                SubdivisionSecondPageFragment.scrollRecyclerToBottom((SubdivisionSecondPageFragment) target);
                break;
            // Mode 12 and the default branch pass the target to static methods of classes in the
            // datatransport and firebase installations packages.
            case 12:
                s_2.b((s_2) target);
                break;
            default:
                com.google.firebase.installations.i_2.a((com.google.firebase.installations.i_2) target);
                break;
        }
    }
}
