package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.adapter.ItemClickViewHolder;
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter;
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionThirdPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripFourthPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.DemolitionGripSPIDThirdPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentInsertCodeFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentOtherFiltersFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentShoppingCartBottomFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinNoValido1Fragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinNoValido2Fragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinValidoFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinVerificationFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCSecondPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCThirdPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaGraphFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaSelectDateFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaTableFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.DrawerPrefsFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeServicesFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeMultisiteFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeValidateFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.NewReportFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.NextOutageErrorFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.ReportInterruptionSummaryFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.TimerExpiredFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsSendCsvFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageThirdPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionFourthPageFragment;

/**
 * One click listener shared by many screens. Each creator passes its own object with a fixed case
 * index, and onClick forwards to that owner's static handler with the owner and the clicked view.
 * Indices are positional: inserting or removing a case shifts every later index, so call sites
 * using higher numbers would then reach the wrong handler.
 */
public final class FragmentClickListener implements View.OnClickListener {
    // Selects which handler the click is routed to; target is cast to that handler's owner
    public final int caseIndex; @NonNull public final Object target;public FragmentClickListener(@NonNull Object target, int caseIndex) {this.caseIndex = caseIndex;this.target = target;}
           /**
            * Nothing checks the pairing of target and index at construction, because target is a
            * plain Object. A mismatch surfaces only here, as a ClassCastException on the first
            * click.
            */
           @java.lang.Override
           public final void onClick(View view) {
               // Cases 0 and 1 route to activities, 2 and 3 to adapter-side classes, and 4 through
               // 28 to fragment handlers. Each case returns right after its call, so exactly one
               // handler runs per click.
               switch (caseIndex) {case 0: CheckVersionActivity.onCheckButtonClick((CheckVersionActivity)target,view);return;
case 1: ShowMessagesActivity.onContinueClicked((ShowMessagesActivity)target,view);return;
case 2: ItemClickViewHolder.handleItemClick((ItemClickViewHolder)target,view);return;
case 3: PodSpinnerAdapter.searchClick((PodSpinnerAdapter)target,view);return;
case 4: CollectiveConnectionThirdPageFragment.onGoHomeClicked((CollectiveConnectionThirdPageFragment)target,view);return;
case 5: DemolitionGripFourthPageFragment.handleGoToHomeClick((DemolitionGripFourthPageFragment)target,view);return;
case 6: DemolitionGripSPIDThirdPageFragment.onGoToHomeClick((DemolitionGripSPIDThirdPageFragment)target,view);return;
case 7: EPaymentInsertCodeFragment.onSearchButtonClick((EPaymentInsertCodeFragment)target,view);return;
case 8: EPaymentOtherFiltersFragment.onApplyClicked((EPaymentOtherFiltersFragment)target,view);return;
case 9: EPaymentShoppingCartBottomFragment.onPayButtonClick((EPaymentShoppingCartBottomFragment)target,view);return;
case 10: EpinNoValido1Fragment.onButtonClick((EpinNoValido1Fragment)target,view);return;
case 11: EpinNoValido2Fragment.onButtonClick((EpinNoValido2Fragment)target,view);return;
case 12: EpinValidoFragment.onButtonClick((EpinValidoFragment)target,view);return;
case 13: EpinVerificationFragment.onVerifyClicked((EpinVerificationFragment)target,view);return;
case 14: FOCSecondPageFragment.handleSendClick((FOCSecondPageFragment)target,view);return;
case 15: FOCThirdPageFragment.handleGoHomeClick((FOCThirdPageFragment)target,view);return;
case 16: GSETernaGraphFragment.onSendButtonClick((GSETernaGraphFragment)target,view);return;
case 17: GSETernaSelectDateFragment.handleDateClick((GSETernaSelectDateFragment)target,view);return;
case 18: GSETernaTableFragment.onSendButtonClick((GSETernaTableFragment)target,view);return;
case 19: DrawerPrefsFragment.onENotifyConfigClicked((DrawerPrefsFragment)target,view);return;
case 20: HomeServicesFragment.handleContainerClick((HomeServicesFragment)target,view);return;
case 21: HomeWelcomeMultisiteFragment.handleSearchClick((HomeWelcomeMultisiteFragment)target,view);return;
case 22: HomeWelcomeValidateFragment.onVerifyClicked((HomeWelcomeValidateFragment)target,view);return;
case 23: NewReportFragment.onConfirmClick((NewReportFragment)target,view);return;
case 24: NextOutageErrorFragment.onGoToHomeClicked((NextOutageErrorFragment)target,view);return;
case 25: ReportInterruptionSummaryFragment.onCloseButtonClick((ReportInterruptionSummaryFragment)target,view);return;
case 26: TimerExpiredFragment.onGoToHomeClick((TimerExpiredFragment)target,view);return;
case 27: LoadChartsSendCsvFragment.onSendCsvClicked((LoadChartsSendCsvFragment)target,view);return;
case 28: NetworkPowerOutageThirdPageFragment.onGoHomeClick((NetworkPowerOutageThirdPageFragment)target,view);return;
// default takes index 29 and any other unmatched value, negatives included, so index 40 also
// reaches NewConnectionFourthPageFragment.onGoToHomeClick rather than failing.
default: NewConnectionFourthPageFragment.onGoToHomeClick((NewConnectionFourthPageFragment)target,view);return;}    }}
