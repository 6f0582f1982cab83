/*
 * Routes clicks from many screens through one View.OnClickListener keyed by an integer case. Each
 * case casts the stored target to one concrete activity, adapter class or fragment. It then calls
 * that owner's static handler, calls a method on it, or runs inline view and navigation steps
 * against the owner's view. Listener getters are null-checked before use. Presenters are used
 * without checks, and requireView and requireActivity throw IllegalStateException if the fragment
 * has no view or is detached.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings;
import com.lorrivia.mobile.edistribuzione.ui.adapter.ItemClickViewHolder;
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter;
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView;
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
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.ReportConfirmListener;
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.ReportInterruptionSummaryFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.TimerExpiredFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsSendCsvFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageThirdPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionFourthPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.util.FiscalDataValidator;
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils;
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils;
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation;

import java.util.Locale;

import app.launch.ActivityLaunch;
import app.navigation.Navigator;

/**
 * One click listener shared by many screens. Each creator passes its own object with a fixed case
 * index, and onClick runs that owner's handler for the clicked control: its static handler, a
 * method of the owner, or the statements the owner runs for that control, through the owner.
 * Indices are positional: inserting or removing a case shifts every later index, so call sites
 * using higher numbers would then reach the wrong handler.
 */
public final class FragmentClickListener implements View.OnClickListener {
    // Selects which handler the click is routed to; target is cast to that handler's owner
    public final int caseIndex; @NonNull public final Object target;public FragmentClickListener(@NonNull Object target, int caseIndex) {this.caseIndex = caseIndex;this.target = target;}
           @java.lang.Override
           public final void onClick(View view) {
               // Cases 0 and 1 route to activities, 2 and 3 to adapter-side classes, and 4 through
               // 28 to fragment handlers. Each case returns right after its handler code, so exactly
               // one handler runs per click.
               switch (caseIndex) {
// Reads the activity's force-update flag and store URL at click time and passes both to its
// presenter's onButtonPress.
case 0: {CheckVersionActivity owner = (CheckVersionActivity) target;
        owner.getPresenter().onButtonPress(owner.getForceUpdate(), owner.getUrlStore());return;}
case 1: ((ShowMessagesActivity)target).onCheckCurrentVersionCompleted();return;
// Reads the holder's adapter position when clicked and hands it to the holder's item click
// callback through invoke, with no null check on that callback.
case 2: {ItemClickViewHolder<?> owner = (ItemClickViewHolder<?>) target;
        owner.getOnItemClickListener().invoke(owner.getAdapterPosition());return;}
// The search listener is fetched from the adapter at click time and used without a null check.
case 3: ((PodSpinnerAdapter)target).getSearchListener().onSearchClick();return;
// Static handlers such as this one receive both the owning fragment and the clicked view.
case 4: CollectiveConnectionThirdPageFragment.onGoHomeClicked((CollectiveConnectionThirdPageFragment)target,view);return;
case 5: {DemolitionGripFourthPageFragment owner = (DemolitionGripFourthPageFragment) target;
        // The feedback view's timer is stopped before the listener check, so it is invalidated
        // even when no listener is set to navigate home.
        owner.requireView().<CustomFeedbackView>findViewById(ViewIdentifiers.feedback_layout).invalidateTimer();
        // With no DemolitionGripListener set, the click only stops the timer.
        if (owner.getDemolitionGripListener() != null) owner.getDemolitionGripListener().goToHome();return;}
case 6: {DemolitionGripSPIDThirdPageFragment owner = (DemolitionGripSPIDThirdPageFragment) target;
        // Same steps as case 5, except that the feedback view is looked up through R.id instead of
        // ViewIdentifiers.
        owner.requireView().<CustomFeedbackView>findViewById(R.id.feedback_layout).invalidateTimer();
        if (owner.getDemolitionGripSPIDListener() != null) owner.getDemolitionGripSPIDListener().goToHome();return;}
case 7: EPaymentInsertCodeFragment.onSearchButtonClick((EPaymentInsertCodeFragment)target,view);return;
case 8: {EPaymentOtherFiltersFragment owner = (EPaymentOtherFiltersFragment) target;
        // Filter state is saved before the listener is asked to show the filter fragment, and it
        // is saved even when no listener is set.
        owner.saveFilterState();
        if (owner.getEPaymentListener() != null) owner.getEPaymentListener().showFilterFragment();return;}
case 9: EPaymentShoppingCartBottomFragment.onPayButtonClick((EPaymentShoppingCartBottomFragment)target,view);return;
// This handler is reached through the fragment's Companion object, unlike the other static
// handlers here.
case 10: EpinNoValido1Fragment.Companion.onVerifyClick((EpinNoValido1Fragment)target,view);return;
case 11: EpinNoValido2Fragment.onButtonClick((EpinNoValido2Fragment)target,view);return;
case 12: EpinValidoFragment.onButtonClick((EpinValidoFragment)target,view);return;
// Order matters: hide the keyboard, read the e-PIN, lock orientation, swap the verify button for
// the progress bar, and only then start verification.
case 13: {EpinVerificationFragment owner = (EpinVerificationFragment) target;
        KeyboardUtils.hideKeyboard(owner);
        // The code is read once, before any view changes, and is passed as typed, with no trimming
        // or case change (unlike the POD in case 22).
        String epinCode = owner.requireView().<EditText>findViewById(ViewIdentifiers.et_epin).getText().toString();
        ScreenOrientation.lockOrientation(owner, true);
        // Hiding the button with GONE stops a second tap from starting another verification while
        // the progress bar is shown.
        owner.requireView().findViewById(ViewIdentifiers.bt_verifica).setVisibility(View.GONE);
        owner.requireView().findViewById(ViewIdentifiers.pb_loading).setVisibility(View.VISIBLE);
        owner.getPresenter().executeEpinVerification(epinCode);return;}
case 14: ((FOCSecondPageFragment)target).handleSendClick(view);return;
case 15: ((FOCThirdPageFragment)target).handleGoHomeClick(view);return;
case 16: {GSETernaGraphFragment owner = (GSETernaGraphFragment) target;
        // The graph fragment here and the table fragment in case 18 both forward to
        // onSendButtonPressed, and both skip the call when the listener is null.
        if (owner.getItemSelectListener() != null) owner.getItemSelectListener().onSendButtonPressed();return;}
// The date click goes straight to the presenter, with no view change in this class.
case 17: ((GSETernaSelectDateFragment)target).getPresenter().onDateClick();return;
case 18: {GSETernaTableFragment owner = (GSETernaTableFragment) target;
        if (owner.getItemSelectListener() != null) owner.getItemSelectListener().onSendButtonPressed();return;}
case 19: {DrawerPrefsFragment owner = (DrawerPrefsFragment) target;
        // Views are disabled before the notification config screen opens, so disabled views ignore
        // further taps during the launch.
        owner.enableViews(false);
        // Cases 19 to 21 all build an ActivityLaunch from the host activity with false and null.
        Navigator.INSTANCE.openENotifyConfig(new ActivityLaunch(owner.requireActivity(), false, null));return;}
case 20: Navigator.INSTANCE.openServiceFullList(new ActivityLaunch(((HomeServicesFragment)target).requireActivity(), false, null));return;
case 21: Navigator.INSTANCE.openSearchSupplies(new ActivityLaunch(((HomeWelcomeMultisiteFragment)target).requireActivity(), false, null), "home");return;
case 22: {HomeWelcomeValidateFragment owner = (HomeWelcomeValidateFragment) target;
        // The POD text is uppercased with Locale.ROOT before validation, so a lowercase entry is
        // checked in its uppercase form. An invalid POD only shows the error popup and leaves the
        // button and progress bar as they were.
        if (!FiscalDataValidator.INSTANCE.isPodOk(owner.requireView().<EditText>findViewById(ViewIdentifiers.et_pod).getText().toString().toUpperCase(Locale.ROOT))) {
            owner.showPopupErrorPodInserted();
        } else {
            ScreenOrientation.lockOrientation(owner, true);
            owner.requireView().findViewById(ViewIdentifiers.btn_verifica).setVisibility(View.GONE);
            owner.requireView().findViewById(ViewIdentifiers.pb_loading).setVisibility(View.VISIBLE);
            // The field is read and uppercased again, giving the same text that passed isPodOk
            // within this click.
            owner.getPresenter().validatePOD(owner.requireView().<EditText>findViewById(ViewIdentifiers.et_pod).getText().toString().toUpperCase(Locale.ROOT));
        }
        return;}
case 23: {NewReportFragment owner = (NewReportFragment) target;
        // The description ends with the configured outage timer minutes. For example, a value of
        // 15 ends it with " 15 minuti.". Confirming goes to a ReportConfirmListener bound to this
        // fragment, and the remaining listener arguments are null.
        PopupDialogUtils.INSTANCE.showPopup(owner.getCtx(), false, owner.getString(R.string.segnala_title),
                owner.getString(R.string.outage_confirmation_popup_desc) + " " + AlertSettings.INSTANCE.getOutagesTimerMinutes() + " minuti.",
                owner.getString(R.string.ok), owner.getString(R.string.annulla), "", true, true, false, new ReportConfirmListener(owner), null, null);return;}
case 24: {NextOutageErrorFragment owner = (NextOutageErrorFragment) target;
        // Cases 24 and 26 share the same go-home step through the report interruption listener,
        // skipped when that listener is null.
        if (owner.getReportInterruptionListener() != null) owner.getReportInterruptionListener().goToHome();return;}
case 25: {ReportInterruptionSummaryFragment owner = (ReportInterruptionSummaryFragment) target;
        // Passes the fragment's stored action, question title, question and buttons on to open the
        // questions fragment.
        if (owner.getReportInterruptionListener() != null) owner.getReportInterruptionListener().openQuestionsFragment(owner.getAction(), owner.getQuestionTitle(), owner.getQuestion(), owner.getButtons());return;}
case 26: {TimerExpiredFragment owner = (TimerExpiredFragment) target;
        if (owner.getReportInterruptionListener() != null) owner.getReportInterruptionListener().goToHome();return;}
case 27: {LoadChartsSendCsvFragment owner = (LoadChartsSendCsvFragment) target;
        // Nothing happens when no button press listener is set.
        if (owner.getButtonPressListener() != null) owner.getButtonPressListener().onSendCsvPress();return;}
case 28: ((NetworkPowerOutageThirdPageFragment)target).onGoHomeClick();return;
// default takes index 29 and any other unmatched value, negatives included, so index 40 also
// reaches NewConnectionFourthPageFragment's go-home code rather than failing.
default: {NewConnectionFourthPageFragment owner = (NewConnectionFourthPageFragment) target;
        // Same timer-then-home order as cases 5 and 6, using R.id for the feedback view.
        owner.requireView().<CustomFeedbackView>findViewById(R.id.feedback_layout).invalidateTimer();
        if (owner.getNewConnectionListener() != null) owner.getNewConnectionListener().goToHome();return;}}    }}
