/*
 * Routes a view click to one of thirty static handlers spread over many fragments, so a single
 * listener class serves all of them. The constructor stores a receiver and an index. onClick
 * switches on the index, casts the stored receiver to the type that handler expects and passes it
 * along with the clicked view. Receiver and index are fixed at construction and must match each
 * other, because the cast is only checked when a click arrives.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan;

import android.view.View;

/**
 * Click listener shared by several fragments: the index picks which
 * fragment's static click handler receives the click.
 */
public final class OpenMeterPlanClickRouter implements View.OnClickListener {
    /**
     * Receiver for the handler, typed as Object because its type depends on the index; it is a
     * fragment in every case except index 2, where it must be an EditText.
     */
    public final Object target;
    /**
     * Chooses the handler: 0 through 28 map to their own cases, and every other value, negatives
     * and anything above 28 included, falls to the default branch.
     */
    public final int classIndex;

    /**
     * Nothing is checked here; a receiver of the wrong type for its index fails only later, as a
     * ClassCastException inside onClick.
     */
    public OpenMeterPlanClickRouter(Object target, int classIndex) {
        // Both fields are final, so a router never changes receiver or handler after construction;
        // rebinding needs a new instance.
        this.target = target;
        this.classIndex = classIndex;
    }

    /**
     * Each branch casts, calls and then breaks, so one click runs exactly one handler.
     */
    @Override
    public void onClick(View v) {
        // Example: classIndex 13 with a QuoteSimulatorFirstPageFragment calls its onGoAheadClick,
        // while the same fragment stored with index 14 throws on the cast to
        // QuoteSimulatorFourthPageFragment.
        switch (classIndex) {
            // Index 0 serves this package's own POD fragment; every other case reaches into
            // another fragment package.
            case  0: com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan.OpenMeterPlanPODFragment.onButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan.OpenMeterPlanPODFragment) target, v); break;
            case  1: com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsThirdPageFragment.onGoHomeClicked((com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsThirdPageFragment) target, v); break;
            // Here the stored receiver is the EditText itself, handed straight to the handler
            // together with the clicked view.
            case  2: com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment.clearText((android.widget.EditText) target, v); break;
            case  3: com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment.onNewRequestClick((com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment) target, v); break;
            case  4: com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseFourthPageFragment.onGoHomeButtonClicked((com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseFourthPageFragment) target, v); break;
            case  5: com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDThirdPageFragment.onGoToHomeButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDThirdPageFragment) target, v); break;
            case  6: com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseFourthPageFragment.onButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseFourthPageFragment) target, v); break;
            case  7: com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ChangePasswordFragment.onChangePasswordClicked((com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ChangePasswordFragment) target, v); break;
            // Indices 8 and 9 call methods of the same name on two different fragment classes, so
            // only the index decides which class the receiver is cast to.
            case  8: com.lorrivia.mobile.edistribuzione.ui.fragment.profile.DeleteProfileFragment.handleBackHomeClick((com.lorrivia.mobile.edistribuzione.ui.fragment.profile.DeleteProfileFragment) target, v); break;
            case  9: com.lorrivia.mobile.edistribuzione.ui.fragment.profile.EmailProfileFragment.handleBackHomeClick((com.lorrivia.mobile.edistribuzione.ui.fragment.profile.EmailProfileFragment) target, v); break;
            case 10: com.lorrivia.mobile.edistribuzione.ui.fragment.profile.UserDataProfileFragment.openBornDatePicker((com.lorrivia.mobile.edistribuzione.ui.fragment.profile.UserDataProfileFragment) target, v); break;
            case 11: com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDetailDraftFragment.onCloseClick((com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDetailDraftFragment) target, v); break;
            case 12: com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDraftsFragment.onNewSimulationClick((com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDraftsFragment) target, v); break;
            case 13: com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFirstPageFragment.onGoAheadClick((com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFirstPageFragment) target, v); break;
            case 14: com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFourthPageFragment.onGoButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFourthPageFragment) target, v); break;
            case 15: com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsTableFragment.onBottomButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsTableFragment) target, v); break;
            // Indices 16 and 17 likewise both call onConfirmButtonClick, on two different
            // registration fragments.
            case 16: com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationEmailFragment.onConfirmButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationEmailFragment) target, v); break;
            case 17: com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationExistCellFragment.onConfirmButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationExistCellFragment) target, v); break;
            case 18: com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationExistPswFragment.onGoAheadClick((com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationExistPswFragment) target, v); break;
            case 19: com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationLastPageFragment.onConfirmClick((com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationLastPageFragment) target, v); break;
            case 20: com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light.LightRegistrationCodeFragment.onConfirmClick((com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light.LightRegistrationCodeFragment) target, v); break;
            case 21: com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsFourthPageFragment.onGoHomeButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsFourthPageFragment) target, v); break;
            case 22: com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswCodeFragment.onEnterCodeClick((com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswCodeFragment) target, v); break;
            case 23: com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswEmailFragment.onEnterEmailClick((com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswEmailFragment) target, v); break;
            case 24: com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies.SearchSuppliesFilterFragment.onSearchClick((com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies.SearchSuppliesFilterFragment) target, v); break;
            case 25: com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFourthPageFragment.handleGoToHomeClick((com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFourthPageFragment) target, v); break;
            case 26: com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsFourthPageFragment.onGoToHomeClick((com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsFourthPageFragment) target, v); break;
            case 27: com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionThirdPageFragment.onGoHomeClicked((com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionThirdPageFragment) target, v); break;
            case 28: com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingBottomFragment.onSendFeedbackClick((com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingBottomFragment) target, v); break;
            // Index 29 and every out-of-range value land here, so a mistyped index ends on
            // TrackingFilterFragment and its cast.
            default: com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingFilterFragment.onSearchButtonClick((com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingFilterFragment) target, v); break;
        }
    }
}
